/*
 * Click handler for the GIF-to-image screen, where the action code picks the behaviour. Action 0
 * asks FFmpeg to cancel while a parse runs, then closes the screen. Action 1 opens the file
 * picker, and 2 exports frames by starting the progress screen. Action 3 selects every frame and
 * any higher code clears the selection. Export and selection share the activity's selectedIndices,
 * allSelected, frameList and frameAdapter. Setting adShown on export makes later export clicks
 * return early.
 */
package app.gif.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.brisabex.offline.gif.ui.gif.GifToImageActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import app.binding.GifToImageBinding;
import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Set;

public final class GifToImageClickListener implements View.OnClickListener {
 
 public final int action;

 
 public final GifToImageActivity activity;

 
 public GifToImageClickListener(GifToImageActivity gifToImageActivity, int i) {
 this.action = i;
 this.activity = gifToImageActivity;
 }

 
 @Override 
 public final void onClick(View view) {
 ArrayList<String> arrayList;
 int i;
 Set previousSelection;
 int i2 = this.action;
 GifToImageActivity gifToImageActivity2 = this.activity;
 int i3 = GifToImageActivity.NONE;
 switch (i2) {
 case 0:
 Intrinsics.checkNotNullParameter(gifToImageActivity2, "this$0");
 if (gifToImageActivity2.isParsing) {
 // Cancellation is requested before finish, so a parse in progress is asked to stop before the
 // screen closes.
 FFmpegKitConfig.nativeFFmpegCancel(0L);
 }
 gifToImageActivity2.finish();
 return;
 case 1:
 Intrinsics.checkNotNullParameter(gifToImageActivity2, "this$0");
 gifToImageActivity2.pickFile();
 return;
 case 2:
 Intrinsics.checkNotNullParameter(gifToImageActivity2, "this$0");
 // Export clicks are ignored while a parse is running, or once an export has set adShown.
 if (gifToImageActivity2.adShown || gifToImageActivity2.isParsing) {
 return;
 }
 // Privacy consent is read from the app_config preferences, and a missing key counts as not
 // agreed.
 SharedPreferences sharedPreferences = gifToImageActivity2.getSharedPreferences("app_config", 0);
 Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
 if (!sharedPreferences.getBoolean("privacy_agreed", false)) {
 gifToImageActivity2.showPrivacyDialog();
 return;
 }
 i = R.string.gti_no_file;
 // Tab 0 exports the single frame chosen on the picker. Any other tab exports the frames checked
 // in the grid.
 if (gifToImageActivity2.tabPosition != 0) {
 if (!gifToImageActivity2.frameList.isEmpty()) {
 if (!gifToImageActivity2.selectedIndices.isEmpty()) {
 // Indices are sorted so frames export in ascending order, and getOrNull drops any index beyond
 // frameList. For example, selection {4, 1, 9} on a list of five frames keeps only frames 1 and 4.
 Iterable sortedIndices = CollectionsKt.sorted(gifToImageActivity2.selectedIndices);
 arrayList = new ArrayList<>();
 for (Object obj : sortedIndices) {
 String str = (String) CollectionsKt.getOrNull(gifToImageActivity2.frameList, ((Number) obj).intValue());
 if (str != null) {
 arrayList.add(str);
 }
 }
 if (!arrayList.isEmpty()) {
 gifToImageActivity2.adShown = true;
 ((GifToImageBinding) gifToImageActivity2.getBinding()).exportButton.setEnabled(false);
 Intent intent = new Intent(gifToImageActivity2, GifConvertProgressActivity.class);
 intent.putExtra("mode", "gif_frame_export");
 intent.putStringArrayListExtra("frame_paths", new ArrayList<>(arrayList));
 intent.putExtra("export_format", gifToImageActivity2.outputFormat);
 intent.putExtra("jpg_quality", 95);
 intent.putExtra("gif_path", gifToImageActivity2.sourcePath);
 gifToImageActivity2.startActivity(intent);
 return;
 }
 }
 // Reached when frames exist but nothing usable is selected. An empty frameList skips this line
 // and keeps the no-file message.
 i = R.string.gti_no_selection;
 }
 gifToImageActivity2.showToastRes(i);
 return;
 }
 if (gifToImageActivity2.frameList.isEmpty()) {
 gifToImageActivity2.showToastRes(R.string.gti_no_file);
 return;
 }
 // The picker value is one-based, so value 1 maps to frameList index 0. A value outside the list
 // does nothing and shows no message.
 int value = ((int) ((GifToImageBinding) gifToImageActivity2.getBinding()).framePicker.getValue()) - 1;
 if (value >= 0 && value < gifToImageActivity2.frameList.size()) {
 gifToImageActivity2.adShown = true;
 ((GifToImageBinding) gifToImageActivity2.getBinding()).exportButton.setEnabled(false);
 Intent intent = new Intent(gifToImageActivity2, GifConvertProgressActivity.class);
 intent.putExtra("mode", "gif_frame_export");
 intent.putStringArrayListExtra("frame_paths", CollectionsKt.arrayListOf(new String[]{(String) gifToImageActivity2.frameList.get(value)}));
 intent.putExtra("export_format", gifToImageActivity2.outputFormat);
 intent.putExtra("jpg_quality", 95);
 intent.putExtra("gif_path", gifToImageActivity2.sourcePath);
 gifToImageActivity2.startActivity(intent);
 }
 return;
 case 3:
 Intrinsics.checkNotNullParameter(gifToImageActivity2, "this$0");
 // A copy of the old selection is taken first so the adapter can be told what changed.
 previousSelection = CollectionsKt.toSet(gifToImageActivity2.selectedIndices);
 // The selection becomes 0 up to frameCount, so frameCount 3 gives {0, 1, 2}. A frameCount of 0
 // gives an empty set but still sets allSelected.
 gifToImageActivity2.selectedIndices = CollectionsKt.toMutableSet(RangesKt.until(0, gifToImageActivity2.frameCount));
 gifToImageActivity2.allSelected = true;
 FrameAdapter frameAdapter = gifToImageActivity2.frameAdapter;
 if (frameAdapter != null) {
 frameAdapter.replaceSelection(previousSelection, CollectionsKt.toSet(gifToImageActivity2.selectedIndices));
 }
 gifToImageActivity2.updateSelectionUi();
 return;
 default:
 Intrinsics.checkNotNullParameter(gifToImageActivity2, "this$0");
 previousSelection = CollectionsKt.toSet(gifToImageActivity2.selectedIndices);
 // Clearing also resets allSelected, so the next grid tap in FrameSelectionHandler starts a new
 // selection instead of toggling.
 gifToImageActivity2.selectedIndices.clear();
 gifToImageActivity2.allSelected = false;
 FrameAdapter frameAdapter2 = gifToImageActivity2.frameAdapter;
 if (frameAdapter2 != null) {
 frameAdapter2.replaceSelection(previousSelection, EmptySet.INSTANCE);
 }
 gifToImageActivity2.updateSelectionUi();
 return;
 }
 }
}
