/*
 * Coroutine body that lays copies of the cropped photo in a grid on one print sheet and returns
 * the sheet, or null if building it throws. The photo size in pixels comes from the activity's
 * spec, which is read when the coroutine runs, so spec must be set before then. The body never
 * suspends.
 */
package app.idphoto.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;

import app.spec.Spec;

public final class PlateTileBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Bitmap croppedBitmap;
    public final IdPhotoPlateActivity activity;

    public PlateTileBuilder(Bitmap bitmap, IdPhotoPlateActivity idPhotoPlateActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.croppedBitmap = bitmap;
        this.activity = idPhotoPlateActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start copies the captured bitmap and activity into a new instance; the receiver
        // argument is ignored.
        return new PlateTileBuilder(this.croppedBitmap, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlateTileBuilder) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
        Spec spec = idPhotoPlateActivity.spec;
        Bitmap bitmap = null;
        if (spec == null) {
            // An unset spec throws UninitializedPropertyAccessException before any drawing.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("spec");
            throw null;
        }
        int i = spec.pxWidth;
        if (spec == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("spec");
            throw null;
        }
        int i2 = spec.pxHeight;
        Bitmap bitmap2 = this.croppedBitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap2, "cropped");
        // The cell pitch is the photo size plus the 30 px gap.
        int i3 = i + 30;
        int i4 = i2 + 30;
        // Tiles the photo on a white 1800x1200 sheet with 30px gaps, centred inside a 24px margin
        try {
            int i5 = 1;
            // n photos and n-1 gaps fit the 1752 px inner width (1800 minus two 24 px margins)
            // when n*(w+30) <= 1782, hence the divisor. At least one column is kept even if the
            // photo is wider than the sheet.
            int i6 = 1782 / i3;
            if (i6 < 1) {
                i6 = 1;
            }
            // Same fit rule for rows against the 1152 px inner height, giving 1182.
            int i7 = 1182 / i4;
            if (i7 >= 1) {
                i5 = i7;
            }
            // Leftover width is split evenly. E.g. with w=300 and h=400, 1782/330 gives 5 columns
            // and (1752-120-1500)/2 = 66, so the first column starts at x=90 and the last ends at
            // 1710, leaving 90 px on each side. For rows, 1182/430 gives 2, starting at y=185. A
            // photo wider than the sheet makes the offset negative, so the single tile is clipped
            // at both edges.
            float width = ((1752 - ((i6 - 1) * 30)) - (i * i6)) / 2.0f;
            int i8 = 24;
            float f = i8 + width;
            float height = ((1152 - ((i5 - 1) * 30)) - (i2 * i5)) / 2.0f + i8;
            Bitmap bitmap3 = Bitmap.createBitmap(1800, 1200, Bitmap.Config.ARGB_8888);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap3, "createBitmap(...)");
            Canvas canvas = new Canvas(bitmap3);
            // -1 is opaque white (0xFFFFFFFF).
            canvas.drawColor(-1);
            // 3 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG.
            Paint paint = new Paint(3);
            for (int i9 = 0; i9 < i5; i9++) {
                for (int i10 = 0; i10 < i6; i10++) {
                    // Spacing uses the spec size, while each copy is drawn unscaled at the cropped
                    // bitmap's own size.
                    canvas.drawBitmap(bitmap2, (i10 * i3) + f, (i9 * i4) + height, paint);
                }
            }
            bitmap = bitmap3;
        } catch (Exception unused) {
        }
        // null means an Exception was thrown during allocation or drawing.
        return bitmap;
    }
}
