package app.activity.callback;

// Left out of the build (build/left-out.txt): the parts of CallbackDispatcher that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into CallbackDispatcher.

import app.image.ui.ImageBatchClickListener;
import app.pdf.task.MergeFileItem;
import app.ui.binding.BatchProcessBinding;
import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.ralvonia.decompressionking.ui.decompress.FolderBrowserActivity;
import filelist.OnFileTapListener;
import pdf.DocumentHelper;

final class CallbackDispatcherPendingCases {
    // cases of: public void onActivityResult(Object o) {
    void pending() {
        switch (kind) {
            case 4: {
                PdfMergeActivity activity = (PdfMergeActivity) target;
                int i2 = PdfMergeActivity.DEFAULT_STATE;
                ActivityResult m2 = (ActivityResult) o;
                // -1 is Activity.RESULT_OK. A cancelled or failed pick returns without touching
                // the merge list.
                if (m2.getResultCode() != -1) return;
                int i3 = 0;
                Intent intent = m2.getData();
                ArrayList<String> stringArrayListExtra = intent != null ? intent.getStringArrayListExtra("selected_paths") : null;
                // A missing or empty selection returns early, so picking nothing never empties the
                // current merge list.
                if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
                    i3 = 1;
                }
                if (i3 != 0) {
                    return;
                }
                // The returned paths are the complete new selection, and the current list is
                // brought in line with them. For current [a, b] and returned [b, c], c is added, a
                // is removed, and b keeps its existing item and position.
                ArrayList selected_paths = activity.selectedFiles;
                ArrayList l2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected_paths, 10));

                Iterator it = selected_paths.iterator();
                while (it.hasNext()) {
                    l2.add(((MergeFileItem) it.next()).path);
                }
                // Both lookups go through sets, so each membership test is constant time instead
                // of a scan per element.
                Set file_set = CollectionsKt.toSet(l2);
                ArrayList new_files = new ArrayList();
                Iterator it2 = stringArrayListExtra.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (!file_set.contains((String) next)) {
                        new_files.add(next);
                    }
                }
                Set set_5 = CollectionsKt.toSet(stringArrayListExtra);
                ArrayList deletedFiles = new ArrayList();
                Iterator it4 = selected_paths.iterator();
                while (it4.hasNext()) {
                    Object element = it4.next();
                    if (!set_5.contains(((MergeFileItem) element).path)) {
                        deletedFiles.add(element);
                    }
                }
                // Removal uses a set of the dropped items, so every list entry equal to one of
                // them goes.
                if (!deletedFiles.isEmpty()) {
                    selected_paths.removeAll(CollectionsKt.toSet(deletedFiles));
                }
                // New paths are added in the order the picker returned them, after the items that
                // were kept.
                Iterator it2_1 = new_files.iterator();
                while (it2_1.hasNext()) {
                    String path_2 = (String) it2_1.next();
                    activity.addFile(path_2);
                }
                // The adapter is notified once, after both removals and additions, so it only ever
                // sees the final list.
                activity.mergeAdapter.notifyDataSetChanged();
                activity.refreshMergeState();
                return;
            }
            case 11: {
                ImageBatchProcessActivity activity = (ImageBatchProcessActivity) target;
                int i2 = ImageBatchProcessActivity.DEFAULT_STATE;
                ActivityResult result_3 = (ActivityResult) o;
                if (result_3.getResultCode() != -1) return;
                Intent intent = result_3.getData();
                int i3 = ImagePickerActivity.defaultState;
                List<Uri> result_2 = ImagePickerActivity.getSelectedUris(intent);

                Object[] objArr = new Object[2];

                List<Uri> selectedUris = activity.selectedUris;
                selectedUris.clear();
                // The new pick replaces the previous selection and is capped at maxCount. With
                // maxCount 9 and 12 images picked, only the first 9 are kept.
                selectedUris.addAll(CollectionsKt.take(result_2, activity.maxCount));

                // The count text gets two arguments: how many were kept and the cap.
                objArr[0] = selectedUris.size();
                objArr[1] = activity.maxCount;
                ((BatchProcessBinding) activity.getBinding()).pickedCountText.setText(activity.getString(R.string.batch_picked_count, objArr));
                ((BatchProcessBinding) activity.getBinding()).thumbContainer.removeAllViews();
                // Each thumbnail is 60dp square with a 6dp end margin. The bitmap is decoded with
                // 120 x 120 passed as the bounds, which keeps the memory per thumbnail small.
                Iterator it_2 = selectedUris.iterator();
                while (it_2.hasNext()) {
                    Uri uri_2 = (Uri) it_2.next();
                    ImageView img_thumb = new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.dpToPx(60), activity.dpToPx(60));
                    params.setMarginEnd(activity.dpToPx(6));
                    img_thumb.setLayoutParams(params);
                    img_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img_thumb.setBackgroundColor(-855051);
                    // A thumbnail that fails to decode stays as a blank coloured tile, and the
                    // loop goes on with the remaining images.
                    try {
                        img_thumb.setImageBitmap(DocumentHelper.decodeSampledBitmap(activity, uri_2, 120, 120));
                    } catch (Exception e) {
                    }
                    ((BatchProcessBinding) activity.getBinding()).thumbContainer.addView(img_thumb);
                }

                // The add tile is rebuilt and appended after the thumbnails every time, because
                // removeAllViews above cleared it along with them.
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.dpToPx(80), activity.dpToPx(80));
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setBackground(linearLayout.getResources().getDrawable(R.drawable.bg_dashed_border, null));
                linearLayout.setOnClickListener(new ImageBatchClickListener(activity, 4));


                TextView textView1 = new TextView(activity);
                textView1.setText("+");
                textView1.setTextSize(22.0f);
                textView1.setTextColor(-15304705);
                textView1.setGravity(Gravity.CENTER);
                // -2 is LayoutParams.WRAP_CONTENT.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                textView1.setLayoutParams(layoutParams2);
                linearLayout.addView(textView1);

                TextView textView2 = new TextView(activity);
                textView2.setText(activity.getString(R.string.batch_add_image));
                textView2.setTextSize(11.0f);
                textView2.setTextColor(-15304705);
                textView2.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                textView2.setLayoutParams(layoutParams3);
                linearLayout.addView(textView2);
                ((BatchProcessBinding) activity.getBinding()).thumbContainer.addView(linearLayout);
                // The start button state depends on the selection count, so it is updated after
                // the selection is replaced.
                activity.updateStartButton();
                return;
            }
        }
    }


    // cases of: public void onCheckedChanged(ChipGroup chip_group_1, List chip_group) {
    void pending() {
        switch (kind) {
        }
    }


}
