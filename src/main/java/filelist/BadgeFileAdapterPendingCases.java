package filelist;

// Left out of the build (build/left-out.txt): the pieces of BadgeFileAdapter that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import app.document.convert.ResultLongClickListener;

final class BadgeFileAdapterPendingCases {
    // from BadgeFileAdapter.onBindViewHolder (row long click), line 208:
        holder.itemView.setOnLongClickListener(new ResultLongClickListener(this, file, 2));
}
