/*
 * Handles a dialog button for GifConvertResultActivity on the UI thread. Action 0 deletes the
 * temporary output and closes the screen at once. Any other action, including the 1 used by the
 * delete confirmation, queues ResultBackgroundTask action 2 on ioExecutor, so the file and
 * database deletion stay off the UI thread.
 */
package app.gif.resultui;

import android.content.DialogInterface;

import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;

public final class ResultDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GifConvertResultActivity activity;

    public ResultDialogClickListener(GifConvertResultActivity a, int k) {
        this.action = k;
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        int k = this.action;
        var a = this.activity;
        switch (k) {
            case 0 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                a.deleteTempOutput();
                a.finish();
            }
            default -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                a.ioExecutor.execute(new ResultBackgroundTask(a, 2));
            }
        }
    }
}
