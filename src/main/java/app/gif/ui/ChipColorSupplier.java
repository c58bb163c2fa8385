/*
 * Builds values on demand for the GIF speed screen. The index fixed at construction picks the
 * result each time invoke is called. Index 0 gives a new banner ad helper for the activity. Any
 * other index has chipColorStateList read one of six chip colour resources from the activity and
 * wrap it in a ColorStateList that holds that one colour.
 */
package app.gif.ui;

import android.content.res.ColorStateList;

import app.ads.BannerAdHelper;
import com.brisabex.offline.gif.ui.gif.GifSpeedActivity;
import com.ralvonia.decompressionking.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Index 0 creates the banner helper; every other index yields one of the speed chip colours.
public final class ChipColorSupplier extends Lambda implements Function0 {
 
 public final int index;
 public final GifSpeedActivity activity;

 
 public ChipColorSupplier(GifSpeedActivity gifSpeedActivity, int i) {
 super(0);
 index = i;
 activity = gifSpeedActivity;
 }

 
 /**
  * Any index outside 1 to 5 falls to the unchecked text colour, including negatives and values
  * above 5. invoke never calls this with 0, so 0 cannot reach that fallback from here.
  */
 public final ColorStateList chipColorStateList() {
 int i = index;
 GifSpeedActivity gifSpeedActivity = activity;
 switch (i) {
 case 1:
 return ColorStateList.valueOf(gifSpeedActivity.getColor(R.color.gs_chip_checked_bg));
 case 2:
 return ColorStateList.valueOf(gifSpeedActivity.getColor(R.color.gs_chip_checked_stroke));
 case 3:
 return ColorStateList.valueOf(gifSpeedActivity.getColor(R.color.gs_chip_checked_text));
 case 4:
 return ColorStateList.valueOf(gifSpeedActivity.getColor(R.color.gs_chip_unchecked_bg));
 case 5:
 return ColorStateList.valueOf(gifSpeedActivity.getColor(R.color.gs_chip_unchecked_stroke));
 default:
 return ColorStateList.valueOf(gifSpeedActivity.getColor(R.color.gs_chip_unchecked_text));
 }
 }

 
 /**
  * Cases 1 to 5 and the default all call chipColorStateList, which switches on index again. Only
  * case 0 behaves differently.
  */
 @Override 
 public final Object invoke() {
 switch (index) {
 case 0:
 return new BannerAdHelper(activity);
 case 1:
 return chipColorStateList();
 case 2:
 return chipColorStateList();
 case 3:
 return chipColorStateList();
 case 4:
 return chipColorStateList();
 case 5:
 return chipColorStateList();
 default:
 return chipColorStateList();
 }
 }
}
