/*
 * Runnable for two small UI jobs chosen by kind. One reports the outcome of saving an audio result
 * locally on AudioMergeResultActivity, and the other raises the soft keyboard for an EditText.
 * Both change views, so run must execute on the thread that owns them.
 */
package app.audio.merge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.ralvonia.decompressionking.R;

import app.binding2.AudioMergeResultBinding;

import java.io.File;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ResultViewUpdater implements Runnable {
    /**
     * Either the result activity (kind 0) or the EditText (kind 1); KeyEvent.Callback is a
     * supertype both share.
     */
    public final KeyEvent.Callback target;
    /**
     * For kind 0 this says whether the save succeeded. The EditText constructor always sets it
     * false.
     */
    public final boolean showKeyboard;
    public final int kind;

    public ResultViewUpdater(AudioMergeResultActivity audioMergeResultActivity, boolean z9) {
        this.kind = 0;
        this.showKeyboard = z9;
        this.target = audioMergeResultActivity;
    }

    public ResultViewUpdater(EditText editText) {
        this.kind = 1;
        this.target = editText;
        this.showKeyboard = false;
    }

    @Override
    public final void run() {
        WindowInsetsControllerCompat windowInsetsController2;
        switch (this.kind) {
            case 0:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                int i10 = AudioMergeResultActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioMergeResultActivity, "this$0");
                boolean z9 = this.showKeyboard;
                int i11 = R.string.audio_result_save_success;
                // On success the button is dimmed to half opacity and relabelled as saved, and
                // every filename label is refreshed from the current outputPath before
                // updateSaveButton runs.
                if (z9) {
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnSaveLocal.setAlpha(0.5f);
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnSaveLocal.setText(audioMergeResultActivity.getString(R.string.audio_result_saved_local));
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnSaveLocal.setIcon(androidx.core.content.ContextCompat.getDrawable(audioMergeResultActivity, R.drawable.ic_check_circle));
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvResultFilename.setText(new File(audioMergeResultActivity.outputPath).getName());
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).tvOutputFilename.setText(new File(audioMergeResultActivity.outputPath).getName());
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).toolbar.titleToolbar.setTitle(new File(audioMergeResultActivity.outputPath).getName());
                    audioMergeResultActivity.updateSaveButton();
                } else {
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnSaveLocal.setEnabled(true);
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnSaveLocal.setIcon(androidx.core.content.ContextCompat.getDrawable(audioMergeResultActivity, R.drawable.ic_check_circle));
                    // On failure the button is enabled again so it can be pressed once more, and
                    // the toast switches to the failure text.
                    i11 = R.string.audio_result_save_failed;
                }
                // One toast ends both paths, using whichever message id was chosen above.
                String string = audioMergeResultActivity.getString(i11);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                audioMergeResultActivity.showToast(string);
                return;
            default:
                View view = (View) this.target;
                boolean z10 = this.showKeyboard;
                // With the flag false, as the EditText constructor sets it, the insets lookup is
                // skipped and the keyboard is requested straight from InputMethodManager.
                if (z10) {
                    // API 30 and later take the controller from the view; earlier releases build
                    // one from the hosting activity's window.
                    if (Build.VERSION.SDK_INT >= 30) {
                        windowInsetsController2 = ViewCompat.getWindowInsetsController(view);
                    } else {
                        windowInsetsController2 = null;
                        Context context = view.getContext();
                        // Walk up the wrapper chain to the hosting activity
                        while (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                // A missing window leaves the controller null, which leads to the
                                // InputMethodManager fallback.
                                windowInsetsController2 = activity.getWindow() != null ? new WindowInsetsControllerCompat(activity.getWindow(), view) : null;
                                break;
                            } else {
                                context = ((ContextWrapper) context).getBaseContext();
                            }
                        }
                    }
                    // With a controller, the keyboard is shown through it and the fallback is
                    // skipped.
                    if (windowInsetsController2 != null) {
                        windowInsetsController2.show(WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                // Fallback request with flag 1, InputMethodManager.SHOW_IMPLICIT; it is the only
                // path the EditText constructor reaches.
                androidx.core.content.ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
