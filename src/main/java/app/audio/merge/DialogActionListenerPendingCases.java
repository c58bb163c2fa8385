package app.audio.merge;

import app.binding.editor.VideoEditorBinding;
import app.preview.PreviewTask;

// Left out of the build (build/left-out.txt): DialogActionListener's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class DialogActionListenerPendingCases {
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.kind) {
        }
    }
}
