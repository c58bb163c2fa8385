package app.audio;

import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;

// Left out of the build (build/left-out.txt): ViewActionCallback's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class ViewActionCallbackPendingCases {
    public final Object invoke(Object obj, Object obj2) {
        switch (i2) {
            case 3: {
                int iIntValue2 = ((Number) obj).intValue();
                String path = (String) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
                ImagesToGifActivity imagesToGifActivity = (ImagesToGifActivity) objValueOf;
                int maxImages = ImagesToGifActivity.MAX_IMAGES;
                imagesToGifActivity.showPreview(iIntValue2, path);
                return unit;
            }
            // Both arguments are unboxed but not used. The labels are read from startMs and endMs
            // on the activity.
        }
    }
}
