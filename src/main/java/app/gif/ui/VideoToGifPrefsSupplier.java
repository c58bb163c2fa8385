/*
 * Supplies a value on demand for the video-to-GIF screen, chosen by the index fixed at
 * construction. Index 0 builds a new banner ad helper. Any other index returns the app_config
 * shared preferences opened in private mode.
 */
package app.gif.ui;

import app.ads.BannerAdHelper;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoToGifPrefsSupplier extends Lambda implements Function0 {
 
 public final int index;
 public final VideoToGifActivity activity;

 
 public VideoToGifPrefsSupplier(VideoToGifActivity videoToGifActivity, int i) {
 super(0);
 index = i;
 activity = videoToGifActivity;
 }

 
 @Override 
 public final Object invoke() {
 int i = index;
 VideoToGifActivity videoToGifActivity = activity;
 switch (i) {
 case 0:
 return new BannerAdHelper(videoToGifActivity);
 default:
 return videoToGifActivity.getSharedPreferences("app_config", 0);
 }
 }
}
