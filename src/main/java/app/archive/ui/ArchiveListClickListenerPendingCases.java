package app.archive.ui;
import com.ralvonia.decompressionking.ui.fileselect.FileSelectActivity;

// Left out of the build (build/left-out.txt): the pieces of ArchiveListClickListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import app.image.ui.MultiActionClickListener;

final class ArchiveListClickListenerPendingCases {
    // from ArchiveListClickListener case 1 (a sort popup row: MultiActionClickListener, image), line 91:
                    textView.setOnClickListener(new MultiActionClickListener(activity, i, popupWindow, popupAction));
    // from ArchiveListClickListener case 6 (the path-find button opens FileSelectActivity, which waits for filelist.FileSelectAdapter), line 175:
            case 6: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                Intent multiSelectIntent = new Intent(activity, FileSelectActivity.class);
                    multiSelectIntent.putExtra("mode", 1);
                    activity.startActivity(multiSelectIntent);
                    return;
            }
}
