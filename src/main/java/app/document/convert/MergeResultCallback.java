package app.document.convert;

import android.widget.Toast;

import com.brisabex.offline.document.ui.result.MergeResultActivity;

import java.io.File;

/**
 * Runs after the reward ad of the merge result's save button (MergeResultClickListener mode 1):
 * kind 2 keeps the merged PDF in the tool's output folder and lights up the actions that need a
 * saved file.
 */
public final class MergeResultCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MergeResultActivity activity;
    public final int kind;

    public MergeResultCallback(MergeResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke() {
        File saved = this.activity.exportFile();
        if (saved != null) {
            Toast.makeText(this.activity, "已保存", Toast.LENGTH_SHORT).show();
            this.activity.updateButtonStates();
        } else {
            Toast.makeText(this.activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
