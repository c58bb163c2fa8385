/*
 * Click handler for the GIF split screen, where the action code fixed at construction picks the
 * behaviour. Action 0 closes the activity. Actions 1 and 2 open the file picker once privacy terms
 * are agreed, and otherwise show the privacy dialog. Any other action runs the same privacy check,
 * then either starts the conversion progress screen in gif_split mode or shows a toast when no
 * file is selected.
 */
package app.gif.ui;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifSplitActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import kotlin.jvm.internal.Intrinsics;

public final class GifSplitClickListener implements View.OnClickListener {
 
 public final int action;

 
 public final GifSplitActivity activity;

 
 public GifSplitClickListener(GifSplitActivity gifSplitActivity, int i) {
 this.action = i;
 this.activity = gifSplitActivity;
 }

 
 @Override 
 public final void onClick(View view) {
 int i = this.action;
 GifSplitActivity gifSplitActivity = this.activity;
 int i2 = GifSplitActivity.UNSET_VALUE;
 switch (i) {
 case 0:
 Intrinsics.checkNotNullParameter(gifSplitActivity, "this$0");
 gifSplitActivity.finish();
 break;
 case 1:
 Intrinsics.checkNotNullParameter(gifSplitActivity, "this$0");
 if (gifSplitActivity.hasPrivacyAgreed()) {
 gifSplitActivity.launchPicker();
 break;
 } else {
 gifSplitActivity.showPrivacyDialog();
 break;
 }
 case 2:
 Intrinsics.checkNotNullParameter(gifSplitActivity, "this$0");
 if (gifSplitActivity.hasPrivacyAgreed()) {
 gifSplitActivity.launchPicker();
 break;
 } else {
 gifSplitActivity.showPrivacyDialog();
 break;
 }
 default:
 Intrinsics.checkNotNullParameter(gifSplitActivity, "this$0");
 if (gifSplitActivity.hasPrivacyAgreed()) {
 // An empty selectedPath means no GIF has been picked yet, so nothing is launched.
 if (gifSplitActivity.selectedPath.length() == 0) {
 gifSplitActivity.showToastRes(R.string.gms_split_no_file);
 break;
 } else {
 // The path, segment count and duration are read from activity fields when the click happens and
 // handed to the progress screen under these extra keys.
 Intent intent = new Intent(gifSplitActivity, GifConvertProgressActivity.class);
 intent.putExtra("mode", "gif_split");
 intent.putExtra("gif_path", gifSplitActivity.selectedPath);
 intent.putExtra("split_segments", gifSplitActivity.segmentCount);
 intent.putExtra("estimated_duration", gifSplitActivity.durationMs);
 gifSplitActivity.startActivity(intent);
 break;
 }
 } else {
 gifSplitActivity.showPrivacyDialog();
 break;
 }
 }
 }
}
