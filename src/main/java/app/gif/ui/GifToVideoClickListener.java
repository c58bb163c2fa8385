/*
 * Click handler for GifToVideoActivity whose action number selects one of four behaviours. 0
 * closes the screen, 1 starts GIF picking, 2 opens GifConvertProgressActivity with the GIF and
 * every conversion setting as extras, and any other value shows a dialog with the GIF's name,
 * resolution, size and path. Both the convert and the info cases need a non-empty gifPath. With an
 * empty path, convert shows a gtv_no_gif toast and the info case returns silently.
 */
package app.gif.ui;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brisabex.offline.gif.ui.gif.GifToVideoActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/** GifToVideoActivity 的按钮点击监听器，按 action 分派。 */
public final class GifToVideoClickListener implements View.OnClickListener {

    /** Discriminator for the click actions. */
    public final int action;
    public final GifToVideoActivity activity;

    public GifToVideoClickListener(GifToVideoActivity gifToVideoActivity, int action) {
        this.action   = action;
        this.activity = gifToVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        GifToVideoActivity gifToVideoActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(gifToVideoActivity, "this$0");
                gifToVideoActivity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(gifToVideoActivity, "this$0");
                gifToVideoActivity.pickGif();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(gifToVideoActivity, "this$0");
                if (gifToVideoActivity.gifPath.length() == 0) {
                    gifToVideoActivity.showToastRes(R.string.gtv_no_gif);
                    return;
                }
                // Each setting travels only as an extra under a fixed string key, with mode set to
                // gif_to_video; renaming a key changes what the started screen finds in its
                // Intent.
                Intent intent = new Intent(gifToVideoActivity, GifConvertProgressActivity.class);
                intent.putExtra("mode", "gif_to_video");
                intent.putExtra("gif_path", gifToVideoActivity.gifPath);
                intent.putExtra("gif_width", gifToVideoActivity.sourceWidth);
                intent.putExtra("gif_height", gifToVideoActivity.sourceHeight);
                intent.putExtra("estimated_duration", gifToVideoActivity.durationMs);
                intent.putExtra("gtv_width", gifToVideoActivity.gtvWidth);
                intent.putExtra("gtv_height", gifToVideoActivity.gtvHeight);
                intent.putExtra("gtv_fps", gifToVideoActivity.fps);
                intent.putExtra("gtv_bitrate", gifToVideoActivity.bitrate);
                intent.putExtra("gtv_loop_count", gifToVideoActivity.loopCount);
                // The loopEnabled flag is sent under the key reverse.
                intent.putExtra("reverse", gifToVideoActivity.loopEnabled);
                gifToVideoActivity.startActivity(intent);
                return;
            default:
                Intrinsics.checkNotNullParameter(gifToVideoActivity, "this$0");
                if (gifToVideoActivity.gifPath.length() == 0) {
                    return;
                }
                File file = new File(gifToVideoActivity.gifPath);
                // formatFileSize turns the raw byte count into a readable string with a unit, so
                // about 1.5 million bytes shows as roughly 1.5 MB.
                String readableFileSize = Formatter.formatFileSize(gifToVideoActivity, gifToVideoActivity.fileSize);
                String nameLine = "文件名：" + file.getName();
                String resolutionLine = "分辨率：" + gifToVideoActivity.sourceWidth + "×" + gifToVideoActivity.sourceHeight;
                String sizeLine = "文件大小：" + readableFileSize;
                String pathLine = "路径：" + gifToVideoActivity.gifPath;
                // The lines are joined with newlines in the order name, resolution, size, path;
                // their labels are fixed Chinese text, not resource strings.
                String info = nameLine + "\n" + resolutionLine + "\n" + sizeLine + "\n" + pathLine;
                Intrinsics.checkNotNullExpressionValue(info, "StringBuilder().apply(builderAction).toString()");
                AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(gifToVideoActivity);
                materialAlertDialogBuilder.setTitle(gifToVideoActivity.getString(R.string.gtv_title));
                materialAlertDialogBuilder.setMessage(info);
                // A null listener means OK only dismisses the dialog.
                materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, null);
                materialAlertDialogBuilder.show();
                return;
        }
    }
}
