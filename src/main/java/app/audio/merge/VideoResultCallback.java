/*
 * Two-argument callback taking a success flag and a message, with kind choosing how the result is
 * applied. Kind 0 posts a ConvertCompletionTask to the audio merge activity's UI thread. Kind 1
 * records only a failure into a shared BooleanRef and ObjectRef, so the caller can read it after
 * the call returns. Any other kind finishes video processing by opening the result screen or
 * showing an error.
 */
package app.audio.merge;




import java.io.Serializable;
import android.content.Intent;
import app.files.FileUtils;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import app.gif.resultui.ConvertCompletionTask;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

public final class VideoResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Serializable path;
    public final Object target;

    /**
     * target and path change type with kind: an activity and a path string, a BooleanRef and an
     * ObjectRef, or the processing activity and the output path.
     */
    public VideoResultCallback(Object obj, Serializable serializable, int i) {
        super(2);
        this.kind = i;
        this.target = obj;
        this.path = serializable;
    }

    public final void onResult(String str, boolean z) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                AudioMergeProgressActivity audioMergeProgressActivity = (AudioMergeProgressActivity) this.target;
                audioMergeProgressActivity.runOnUiThread(new ConvertCompletionTask(z, (String) this.path, audioMergeProgressActivity));
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "msg");
                // Success leaves both refs untouched, so the caller's starting values stand; a
                // failure clears the flag and keeps the message.
                if (z) {
                    return;
                }
                ((kotlin.jvm.internal.Ref.BooleanRef) this.target).element = false;
                ((kotlin.jvm.internal.Ref.ObjectRef) this.path).element = str;
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "message");
                VideoProcessingActivity videoProcessingActivity = (VideoProcessingActivity) this.target;
                // Results that arrive while processingStarted is false are ignored.
                if (videoProcessingActivity.processingStarted) {
                    if (z) {
                        File file = new File((String) this.path);
                        // Success counts only if the output file exists and is non-empty.
                        // Otherwise the empty-output text replaces the callback's message and the
                        // error path runs.
                        if (file.exists() && file.length() != 0) {
                            videoProcessingActivity.updateProgress(100);
                            videoProcessingActivity.keepTempFiles = true;
                            SimpleDateFormat simpleDateFormat = FileUtils.timestampFormat;
                            String extension = FileUtils.getExtension(videoProcessingActivity.inputPath);
                            Locale locale = Locale.ROOT;
                            // The input's extension is upper-cased under the root locale (mp4
                            // becomes MP4) and sent as the source format.
                            String upperCase = extension.toUpperCase(locale);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                            Intent intent = new Intent(videoProcessingActivity, VideoResultActivity.class);
                            intent.putExtra("output_path", (String) this.path);
                            intent.putExtra("tool_id", videoProcessingActivity.toolId);
                            intent.putExtra("source_format", upperCase);
                            // The result screen receives the output path, tool id and source
                            // format, and then this screen finishes so Back does not return to it.
                            videoProcessingActivity.startActivity(intent);
                            videoProcessingActivity.finish();
                            return;
                        }
                        str = videoProcessingActivity.getString(R.string.vidproc_error_empty_output);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                    // Reached for a reported failure with the callback's own message, or for a
                    // success whose output was empty.
                    videoProcessingActivity.showError(str);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Boolean flag arrives as obj and the message as obj2, and they are swapped into
        // onResult's (message, flag) order. All three kinds unbox and forward them the same way.
        String str = (String) obj2;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                onResult(str, booleanValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                onResult(str, booleanValue2);
                return kotlin.Unit.INSTANCE;
            default:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                onResult(str, booleanValue3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
