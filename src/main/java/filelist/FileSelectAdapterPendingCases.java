package filelist;

// Left out of the build (build/left-out.txt): pieces of FileSelectAdapter that name classes not in
// the build yet (image's merged app/image/ui/MultiActionClickListener, whose case 3 is the storage
// tab's file menu), moved here verbatim. Move them back when it lands.

import app.image.ui.MultiActionClickListener;
final class FileSelectAdapterPendingCases {
    // onBindViewHolder, after the long-click listener: the row's "more" button
        holder.moreButton.setOnClickListener(new MultiActionClickListener(this, file, i));
}
