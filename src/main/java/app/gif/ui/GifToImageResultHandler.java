/*
 * Receives two callbacks for the GIF-to-image screen: checked-state changes in the format chip
 * group and the file picker's result. A chip change writes the checked chip's String tag into the
 * activity's outputFormat, which the export click later passes on. A picker result takes the first
 * selected path and loads it if the activity accepts its format. Otherwise an invalid-format toast
 * is shown.
 */
package app.gif.ui;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifToImageActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

public final class GifToImageResultHandler implements ActivityResultCallback, OnCheckedStateChangeListener {
 
 public final GifToImageActivity activity;

 
 public GifToImageResultHandler(GifToImageActivity gifToImageActivity) {
 this.activity = gifToImageActivity;
 }

 
 @Override 
 public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
 GifToImageActivity gifToImageActivity = this.activity;
 int i = GifToImageActivity.NONE;
 Intrinsics.checkNotNullParameter(gifToImageActivity, "this$0");
 Intrinsics.checkNotNullParameter(chipGroup, "group");
 // An empty checked list leaves outputFormat unchanged. Only the first checked id is used, and a
 // missing chip or a tag that is not a String falls back to png.
 if (!arrayList.isEmpty()) {
 Object obj = arrayList.get(0);
 Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
 Chip chip = (Chip) chipGroup.findViewById(((Number) obj).intValue());
 Object tag = chip != null ? chip.getTag() : null;
 String str = tag instanceof String ? (String) tag : null;
 if (str == null) {
 str = "png";
 }
 gifToImageActivity.outputFormat = str;
 }
 }

 
 @Override 
 public final void onActivityResult(Object obj) {
 ArrayList stringArrayListExtra;
 String str;
 ActivityResult activityResult = (ActivityResult) obj;
 GifToImageActivity gifToImageActivity = this.activity;
 int i = GifToImageActivity.NONE;
 Intrinsics.checkNotNullParameter(gifToImageActivity, "this$0");
 // -1 is Activity.RESULT_OK. Cancelled picks are ignored with no message.
 if (activityResult.getResultCode() == -1) {
 Intent data = activityResult.getData();
 // A missing intent, a missing selected_paths extra or an empty list each leave str null, which
 // leads to the invalid-format toast.
 if (data == null || (stringArrayListExtra = data.getStringArrayListExtra("selected_paths")) == null || (str = (String) CollectionsKt.firstOrNull(stringArrayListExtra)) == null) {
 str = null;
 }
 if (str != null && gifToImageActivity.isSupportedFormat(str)) {
 gifToImageActivity.loadGif(str);
 } else {
 String string = gifToImageActivity.getString(R.string.gti_invalid_format);
 Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
 gifToImageActivity.showToast(string);
 }
 }
 }
}
