/*
 * Handles a tapped frame index from the GIF-to-image frame grid, with the behaviour picked by the
 * index fixed at construction. Index 0 posts a UI update task for the frame to the activity's main
 * handler. Other indexes toggle the frame once allSelected is set. Otherwise they set allSelected,
 * add this frame as the first selected index, push the change to the adapter and refresh the
 * selection UI.
 */
package app.gif.ui;

import com.brisabex.offline.gif.ui.gif.GifToImageActivity;

import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.UiUpdateTask;
import kotlin.Unit;

public final class FrameSelectionHandler extends Lambda implements Function1 {
 
 public final int index;
 public final GifToImageActivity activity;

 
 public FrameSelectionHandler(GifToImageActivity gifToImageActivity, int i) {
 super(1);
 index = i;
 activity = gifToImageActivity;
 }

 
 public final void handleFrame(int i) {
 EmptySet emptySet = EmptySet.INSTANCE;
 int i2 = index;
 GifToImageActivity gifToImageActivity = activity;
 switch (i2) {
 case 0:
 gifToImageActivity.mainHandler.post(new UiUpdateTask(i, 2, gifToImageActivity));
 return;
 case 1:
 // Once allSelected is true, later taps go through toggleFrameSelection. A tap before that only
 // adds its index and sets the flag.
 if (gifToImageActivity.allSelected) {
 gifToImageActivity.toggleFrameSelection(i);
 return;
 }
 gifToImageActivity.allSelected = true;
 gifToImageActivity.selectedIndices.add(Integer.valueOf(i));
 FrameAdapter frameAdapter = gifToImageActivity.frameAdapter;
 if (frameAdapter != null) {
 // The previous selection is passed as empty. Case 1 hands the adapter a copy of the indices,
 // while the default case passes the activity's live set.
 frameAdapter.replaceSelection(emptySet, CollectionsKt.toSet(gifToImageActivity.selectedIndices));
 }
 gifToImageActivity.updateSelectionUi();
 return;
 default:
 if (gifToImageActivity.allSelected) {
 gifToImageActivity.toggleFrameSelection(i);
 return;
 }
 gifToImageActivity.allSelected = true;
 gifToImageActivity.selectedIndices.add(Integer.valueOf(i));
 FrameAdapter frameAdapter2 = gifToImageActivity.frameAdapter;
 if (frameAdapter2 != null) {
 frameAdapter2.replaceSelection(emptySet, gifToImageActivity.selectedIndices);
 }
 gifToImageActivity.updateSelectionUi();
 return;
 }
 }

 
 /**
  * All three cases unbox the argument as a Number and call handleFrame, which switches on index
  * itself. The return value is always Unit.
  */
 @Override 
 public final Object invoke(Object obj) {
 Unit unit = Unit.INSTANCE;
 switch (index) {
 case 0:
 handleFrame(((Number) obj).intValue());
 return unit;
 case 1:
 handleFrame(((Number) obj).intValue());
 return unit;
 default:
 handleFrame(((Number) obj).intValue());
 return unit;
 }
 }
}
