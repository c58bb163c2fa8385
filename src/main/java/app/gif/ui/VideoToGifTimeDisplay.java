/*
 * Writes a clip's start and end times into six text fields of the video-to-GIF screen when
 * invoked. The constructor captures the hour, minute and millisecond parts for both ends. invoke
 * zero-pads each part, sets the matching field and returns Unit.
 */
package app.gif.ui;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

import app.binding.VideoToGifBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.StringUtils;
import kotlin.Unit;

public final class VideoToGifTimeDisplay extends Lambda implements Function0 {
 
 public final VideoToGifActivity activity;
 public final int endHour;
 public final int endMillis;
 public final int endMinute;
 public final int startHour;
 public final int startMillis;
 public final int startMinute;

 
 /**
  * Parts are stored as given with no range check, so callers must split the times into hours,
  * minutes and milliseconds before passing them.
  */
 public VideoToGifTimeDisplay(VideoToGifActivity videoToGifActivity, int i, int i2, int i3, int i4, int i5, int i6) {
 super(0);
 this.activity = videoToGifActivity;
 this.startHour = i;
 this.startMinute = i2;
 this.startMillis = i3;
 this.endHour = i4;
 this.endMinute = i5;
 this.endMillis = i6;
 }

 
 @Override 
 public final Object invoke() {
 VideoToGifActivity videoToGifActivity = this.activity;
 VideoToGifBinding binding = VideoToGifActivity.getBinding(videoToGifActivity);
 // Hours and minutes pad to two digits and milliseconds to three, so 0 h, 5 min and 42 ms show as
 // 00, 05 and 042. A value wider than its padding, such as 1234 ms, prints in full.
 String format = StringUtils.formatArgs(new Object[]{this.startHour}, 1, "%02d", "format(format, *args)");
 binding.startHourText.setText(format);
 VideoToGifBinding binding2 = VideoToGifActivity.getBinding(videoToGifActivity);
 String format2 = StringUtils.formatArgs(new Object[]{this.startMinute}, 1, "%02d", "format(format, *args)");
 binding2.startMinuteText.setText(format2);
 VideoToGifBinding binding3 = VideoToGifActivity.getBinding(videoToGifActivity);
 String format3 = StringUtils.formatArgs(new Object[]{this.startMillis}, 1, "%03d", "format(format, *args)");
 binding3.startMillisText.setText(format3);
 VideoToGifBinding binding4 = VideoToGifActivity.getBinding(videoToGifActivity);
 String format4 = StringUtils.formatArgs(new Object[]{this.endHour}, 1, "%02d", "format(format, *args)");
 binding4.endHourText.setText(format4);
 VideoToGifBinding binding5 = VideoToGifActivity.getBinding(videoToGifActivity);
 String format5 = StringUtils.formatArgs(new Object[]{this.endMinute}, 1, "%02d", "format(format, *args)");
 binding5.endMinuteText.setText(format5);
 VideoToGifBinding binding6 = VideoToGifActivity.getBinding(videoToGifActivity);
 String format6 = StringUtils.formatArgs(new Object[]{this.endMillis}, 1, "%03d", "format(format, *args)");
 binding6.endMillisText.setText(format6);
 return Unit.INSTANCE;
 }
}
