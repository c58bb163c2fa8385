/*
 * Callback that takes one chosen string and stores it as given in one of eight activity settings,
 * picked by kind. It also shows the same string in the matching control row. The string is both
 * the setting and the label, so whatever text the caller passes is what later reads from that
 * field.
 */
package app.video.listeners;

import com.brisabex.offline.video.ui.video.VideoConvertActivity;

import app.binding.editor.EditorBinding;

public final class VideoConvertTextSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoConvertActivity activity;

    public VideoConvertTextSetter(com.brisabex.offline.video.ui.video.VideoConvertActivity videoConvertActivity, int i) {
        // Declares an arity of one, matching the single-argument invoke.
        super(1);
        this.kind = i;
        this.activity = videoConvertActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts the argument to String, so any other type throws ClassCastException. The function
        // always returns Unit.
        onValueSelected((String) obj);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Each branch first rejects a null string with a NullPointerException, before any field
     * changes.
     */
    public final void onValueSelected(String str) {
        com.brisabex.offline.video.ui.video.VideoConvertActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                // Kind 0 is horizontal flip, kind 1 vertical flip, kind 2 rotate and kind 3 audio
                // disabled.
                activity.videoHorizontalFlip = str;
                ((EditorBinding) activity.getBinding()).controlRow19.valueText.setText(str);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                activity.videoVerticalFlip = str;
                ((EditorBinding) activity.getBinding()).controlRow22.valueText.setText(str);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                activity.videoRotate = str;
                ((EditorBinding) activity.getBinding()).controlRow14.valueText.setText(str);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                activity.audioDisabled = str;
                ((EditorBinding) activity.getBinding()).controlRow15.valueText.setText(str);
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                // Kind 4 is denoise, kind 5 fade in and kind 6 fade out.
                activity.audioDenoise = str;
                ((EditorBinding) activity.getBinding()).controlRow5.valueText.setText(str);
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                activity.fadeInOption = str;
                ((EditorBinding) activity.getBinding()).controlRow6.valueText.setText(str);
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                activity.fadeOutOption = str;
                ((EditorBinding) activity.getBinding()).controlRow7.valueText.setText(str);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                // Any kind outside 0 to 6 lands here and sets the subtitle switch.
                activity.subtitleEnabled = str;
                ((EditorBinding) activity.getBinding()).controlRow4.valueText.setText(str);
                return;
        }
    }
}
