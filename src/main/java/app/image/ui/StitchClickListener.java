/*
 * Handles the buttons of the image stitching screen, with each variant one action: open the
 * picker, clear the selection, start a stitch, or close the screen. Starting a stitch copies the
 * current settings and bitmap list into a StitchRunnable that runs on the activity's executor. The
 * stitching therefore happens off the main thread, and the result returns through runOnUiThread in
 * that class.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.ralvonia.decompressionking.R;

import app.ui.binding.ItemListBinding;
import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StitchClickListener implements View.OnClickListener {
    public final int variant;
    public final ImageStitchActivity activity;

    public StitchClickListener(ImageStitchActivity imageStitchActivity, int i) {
        this.variant = i;
        this.activity = imageStitchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        ImageStitchActivity activity = this.activity;

        switch (i) {
            case 0:
                int i2 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Variants 0 to 2 are separate controls that all open the picker.
                activity.pickImages();
                break;
            case 1:
                int i3 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.pickImages();
                break;
            case 2:
                int i4 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.pickImages();
                break;
            case 3:
                int i5 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList arrayList = activity.selectedBitmaps;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Bitmap bitmap = (Bitmap) it.next();
                    // Each selected bitmap is recycled before the list is cleared; the isRecycled
                    // check skips any already released.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                arrayList.clear();
                RecyclerView.Adapter thumbAdapter = activity.thumbAdapter;
                if (thumbAdapter == null) {
                    // An uninitialized thumbAdapter throws UninitializedPropertyAccessException
                    // here instead of a NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("thumbAdapter");
                    throw null;
                }
                // Notified after clearing, so the list does not rebind recycled bitmaps.
                thumbAdapter.notifyDataSetChanged();
                activity.updateCountDisplay();
                ((ItemListBinding) activity.getBinding()).emptyIcon.setImageBitmap(null);
                ((ItemListBinding) activity.getBinding()).listCard.setVisibility(8);
                break;
            case 4:
                int i6 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList arrayList2 = activity.selectedBitmaps;
                // Stitching needs at least two images; with zero or one, a toast is shown and
                // nothing starts.
                if (arrayList2.size() < 2) {
                    activity.showToastRes(R.string.istch_no_images);
                } else {
                    ((ItemListBinding) activity.getBinding()).primaryButton.setEnabled(false);
                    ((ItemListBinding) activity.getBinding()).listCard.setVisibility(0);
                    ((ItemListBinding) activity.getBinding()).topPanel.setVisibility(0);
                    // toList copies the list, so later changes to selectedBitmaps do not alter
                    // what the worker iterates; the bitmaps themselves are shared.
                    List bitmaps = CollectionsKt.toList(arrayList2);
                    int i7 = activity.spacing;
                    int i8 = activity.backgroundColor;
                    int i9 = activity.selectedStyle;
                    float f = activity.cornerRadius;
                    // Variant 1 saves the result to a PNG file. The settings are read now, so
                    // changes made during the stitch do not affect it.
                    StitchRunnable stitchRunnable = new StitchRunnable(activity, bitmaps, i7, i8, i9, f, 1);
                    activity.executor.execute(stitchRunnable);
                }
                break;
            default:
                int i10 = ImageStitchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
        }
    }
}
