/*
 * Receives text from the watermark spacing inputs as a one-argument callback and stores it in the
 * activity: type 0 sets horizontalSpacing and any other type sets verticalSpacing. After each
 * change it calls pushStateToOverlay so the overlay shows the new spacing.
 */
package app.image.ui;

import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;

public final class ImageWatermarkInputListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final ImageWatermarkActivity activity;

    public ImageWatermarkInputListener( ImageWatermarkActivity activity, int type) {
        super( 1);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke( Object obj) {
        switch (this.type) {
            case 0:
                setSpacing( (String) obj);
                return kotlin.Unit.INSTANCE;
            default:
                setSpacing( (String) obj);
                return kotlin.Unit.INSTANCE;
        }
    }

    /** Parses the entered spacing, falling back to 80 when it is not a number. */
    public final void setSpacing( String text) {
        int type = this.type;
        ImageWatermarkActivity activity = this.activity;
        switch (type) {
            case 0: {
                // Any parsed int is stored as is, so "-20" gives -20 and "0" gives 0; there is no
                // range check here.
                Integer parsed = kotlin.text.StringsKt.toIntOrNull( text);
                activity.horizontalSpacing = parsed != null ? parsed.intValue() : 80;
                activity.pushStateToOverlay();
                return;
            }
            default: {
                Integer parsed = kotlin.text.StringsKt.toIntOrNull( text);
                activity.verticalSpacing = parsed != null ? parsed.intValue() : 80;
                activity.pushStateToOverlay();
                return;
            }
        }
    }
}
