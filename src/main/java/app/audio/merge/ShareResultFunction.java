/*
 * Zero-argument callbacks bound to an AudioMergeResultActivity, with kind choosing the job. Kinds
 * 0 and 1 build and return a banner or reward ad helper for that activity, and every other kind
 * runs handleAction and returns Unit. handleAction either marks the local save as busy and queues
 * SwitchRunnable mode 10 on the activity's executor, or shares the result files through the system
 * chooser. For any kind other than 2 and 3 it resets the preview to its stopped state.
 */
package app.audio.merge;

import android.content.Intent;
import android.net.Uri;

import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.ralvonia.decompressionking.R;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.binding2.AudioMergeResultBinding;
import app.files.FileUtils;
import app.player.SwitchRunnable;

import java.io.File;
import java.util.ArrayList;

public final class ShareResultFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 and 1 make invoke return an ad helper; 2, 3 and any other value are actions.
     */
    public final int kind;
    public final AudioMergeResultActivity activity;

    public ShareResultFunction(AudioMergeResultActivity audioMergeResultActivity, int i10) {
        super(0);
        this.kind = i10;
        this.activity = audioMergeResultActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AudioMergeResultActivity audioMergeResultActivity = this.activity;
        switch (this.kind) {
            case 0:
                return new BannerAdHelper(audioMergeResultActivity);
            case 1:
                return new RewardAdHelper(audioMergeResultActivity);
            case 2:
                handleAction();
                return unit;
            case 3:
                handleAction();
                return unit;
            default:
                handleAction();
                return unit;
        }
    }

    public final void handleAction() {
        int i10 = this.kind;
        AudioMergeResultActivity audioMergeResultActivity = this.activity;
        switch (i10) {
            case 2:
                int i11 = AudioMergeResultActivity.DEFAULT_POSITION;
                ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnSaveLocal.setEnabled(false);
                ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnSaveLocal.setIcon(androidx.core.content.ContextCompat.getDrawable(audioMergeResultActivity, android.R.drawable.ic_menu_rotate));
                // The button is disabled and given a rotating icon before the task is queued, so
                // repeat taps have no effect until other code enables it again.
                audioMergeResultActivity.executor.execute(new SwitchRunnable(audioMergeResultActivity, 10));
                return;
            case 3:
                int i12 = AudioMergeResultActivity.DEFAULT_POSITION;
                audioMergeResultActivity.getClass();
                try {
                    Intent intent;
                    // Split results with several files are shared together; otherwise the single output is shared
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(audioMergeResultActivity.operation, "merge") && audioMergeResultActivity.outputPaths.size() > 1) {
                        ArrayList arrayList = new ArrayList();
                        // A path whose file is missing or whose share URI cannot be built is
                        // skipped rather than failing the whole share; for example, three outputs
                        // with one deleted give two URIs.
                        for (String s : (ArrayList<String>) audioMergeResultActivity.outputPaths) {
                            File file = new File(s);
                            Uri uri = null;
                            if (file.exists()) {
                                try {
                                    uri = FileUtils.getShareUri(audioMergeResultActivity, file);
                                } catch (Exception unused) {
                                    uri = null;
                                }
                            }
                            if (uri != null) {
                                arrayList.add(uri);
                            }
                        }
                        ArrayList arrayList2 = new ArrayList(arrayList);
                        // If no file could be shared, nothing opens and no message is shown.
                        if (arrayList2.isEmpty()) {
                            return;
                        }
                        intent = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent.setType("audio/*");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList2);
                    } else {
                        File file2 = new File(audioMergeResultActivity.outputPath);
                        // A missing single output also returns silently.
                        if (!file2.exists()) {
                            return;
                        }
                        // An exception from getShareUri here goes to the outer handler and is
                        // reported in the failure toast.
                        Uri uri2 = FileUtils.getShareUri(audioMergeResultActivity, file2);
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType("audio/*");
                        intent.putExtra("android.intent.extra.STREAM", uri2);
                    }
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the shared URIs.
                    intent.addFlags(1);
                    audioMergeResultActivity.startActivity(Intent.createChooser(intent, audioMergeResultActivity.getString(R.string.audio_result_share_title)));
                    return;
                } catch (Exception e) {
                    // Any exception becomes a toast that carries the exception message, or an
                    // empty string when the message is null.
                    Object[] objArr = new Object[1];
                    String message = e.getMessage();
                    objArr[0] = message == null ? "" : message;
                    String string = audioMergeResultActivity.getString(R.string.audio_result_share_failed, objArr);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    audioMergeResultActivity.showToast(string);
                    return;
                }
            default:
                // Marks the preview as not ready and puts the play icon back on the button.
                audioMergeResultActivity.previewReady = false;
                ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnPlayResult.setImageResource(R.drawable.ic_play);
                return;
        }
    }
}
