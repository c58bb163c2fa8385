package app.video.listeners;

// Left out of the build (build/left-out.txt): the pieces of DialogDismissListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import com.brisabex.offline.video.ui.video.VideoTrimActivity;

final class DialogDismissListenerPendingCases {
    // from DialogDismissListener.onClick switch (this.kind), line 27:
            case 0:
                int i = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                int i3 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
}
