/*
 * Runs a stitch on a worker thread and posts the outcome back to the activity's UI thread. The
 * activity's stitchImages does the combining, and the variant decides what happens to the result.
 * Variant 0 hands the stitched bitmap over and recycles any input bitmaps not in the activity's
 * selection. Variant 1, which StitchClickListener uses, writes the result to a temporary PNG and
 * hands over the file. Failures in either variant are caught and reported through a separate UI
 * runnable instead of escaping the worker thread.
 */
package app.image.ui;

import android.graphics.Bitmap;

import app.actionmode.TaskRunnable;
import app.player.SwitchRunnable;
import kotlin.io.CloseableKt;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StitchRunnable implements Runnable {
    public final int variant;
    public final ImageStitchActivity activity;
    public final List bitmaps;
    public final int maxWidth;
    public final int maxHeight;
    public final int spacing;
    public final float scale;

    /**
     * The three ints and the float are passed to stitchImages in this order. StitchClickListener
     * fills them from the activity's spacing, backgroundColor, selectedStyle and cornerRadius.
     */
    public StitchRunnable(ImageStitchActivity imageStitchActivity, List list, int i, int i2, int i3, float f, int i4) {
        this.variant = i4;
        this.activity = imageStitchActivity;
        this.bitmaps = list;
        this.maxWidth = i;
        this.maxHeight = i2;
        this.spacing = i3;
        this.scale = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        int i2;
        int i3;
        float f;
        int i5 = this.variant;
        List list = this.bitmaps;
        ImageStitchActivity activity = this.activity;

        switch (i5) {
            case 0:
                i = this.maxWidth;
                i2 = this.maxHeight;
                i3 = this.spacing;
                f = this.scale;
                int i6 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList arrayList = activity.selectedBitmaps;
                Intrinsics.checkNotNullParameter(list, "$bmpList");
                try {
                    // Runs on the calling thread, which is the executor's thread when started from
                    // StitchClickListener.
                    Bitmap bitmapStitchImages = activity.stitchImages(list, i, i2, i3, f);
                    // Recycles only the working copies, not the bitmaps still shown in the selection
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Bitmap bitmap = (Bitmap) it.next();
                        // Only bitmaps absent from selectedBitmaps are released; shared ones stay
                        // alive for the thumbnail list. The failure path below runs the same loop.
                        if (!arrayList.contains(bitmap) && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    // The stitched bitmap is passed to the UI thread as is.
                    activity.runOnUiThread(new TaskRunnable(activity, 28, bitmapStitchImages));
                } catch (Exception unused) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Bitmap bitmap2 = (Bitmap) it2.next();
                        if (!arrayList.contains(bitmap2) && !bitmap2.isRecycled()) {
                            bitmap2.recycle();
                        }
                    }
                    // A failure is reported through a different runnable that carries no payload.
                    activity.runOnUiThread(new SwitchRunnable(activity, 20));
                }
                break;
            default:
                i = this.maxWidth;
                i2 = this.maxHeight;
                i3 = this.spacing;
                f = this.scale;
                int i7 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$bmpList");
                try {
                    Bitmap bitmapStitchImages2 = activity.stitchImages(list, i, i2, i3, f);
                    // Output goes to processing_temp inside the app cache; mkdirs changes nothing
                    // if the folder already exists.
                    File file = new File(activity.getCacheDir(), "processing_temp");
                    file.mkdirs();
                    // The millisecond timestamp in the name keeps outputs made at different
                    // moments from overwriting each other.
                    File file2 = new File(file, "stitched_" + System.currentTimeMillis() + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        bitmapStitchImages2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                    // Recycled only after the stream is closed, because the UI receives the file
                    // rather than the bitmap.
                    bitmapStitchImages2.recycle();
                    activity.runOnUiThread(new TaskRunnable(activity, 26, file2));
                } catch (Exception e) {
                    // The caught exception itself is passed to the UI runnable; no file is handed
                    // over on this path.
                    activity.runOnUiThread(new TaskRunnable(activity, 27, e));
                }
                break;
        }
    }
}
