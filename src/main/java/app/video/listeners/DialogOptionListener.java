/*
 * Handles a tap in a codec choice list. The tapped position picks a label from the same array the
 * dialog shows, and that label is stored on the trim activity as its video or audio codec. The
 * matching value view then shows it. VideoTrimClickListener builds one with codec 0 for the video
 * list and one with 1 for the audio list.
 */
package app.video.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;

public final class DialogOptionListener implements DialogInterface.OnClickListener {

    /**
     * 0 writes videoCodec, and any other value writes audioCodec.
     */
    public final int codec;
    public final VideoTrimActivity activity;
    public final String[] options;
    public final TextView tvValue;

    public DialogOptionListener(VideoTrimActivity videoTrimActivity, String[] strArr, TextView textView, int i) {
        this.codec = i;
        this.activity = videoTrimActivity;
        this.options = strArr;
        this.tvValue = textView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.codec) {
            case 0:
                int i2 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvValue, "$tvValue");
                // i is the index of the tapped row, so options must be the exact array given to
                // setItems. For example, tapping the third row gives options[2].
                String str = options[i];
                // The trim start button later looks this label up in videoCodecLabels to find a
                // key, and falls back to mpeg4 when the label is not there.
                activity.videoCodec = str;
                tvValue.setText(str);
                return;
            default:
                int i3 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$options");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvValue, "$tvValue");
                String str2 = options[i];
                activity.audioCodec = str2;
                tvValue.setText(str2);
                return;
        }
    }

}
