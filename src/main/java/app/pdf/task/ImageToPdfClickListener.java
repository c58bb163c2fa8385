/*
 * Handles the three buttons of the image-to-PDF screen, and caseId, fixed at construction, picks
 * the behaviour. 0 closes the screen, 1 opens the multi-select image picker seeded with the images
 * already chosen, and any other value starts the conversion. The listener reads the activity's
 * images list and its scaleMode and quality fields, which the screen and its option listener keep
 * current, and passes them to the processing screen as Intent extras. No conversion work happens
 * here: the listener only builds the output path and launches the next activity.
 */
package app.pdf.task;

public final class ImageToPdfClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch of onClick that runs; every value other than 0 and 1 falls to the convert
     * branch.
     */
    public final int caseId;
    /**
     * Screen whose fields are read and whose methods are called; the listener keeps this reference
     * for its whole lifetime.
     */
    public final com.brisabex.offline.document.ui.pdf.ImageToPdfActivity activity;

    public ImageToPdfClickListener(com.brisabex.offline.document.ui.pdf.ImageToPdfActivity imageToPdfActivity, int i) {
        this.caseId = i;
        this.activity = imageToPdfActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.caseId) {
            case 0:
                com.brisabex.offline.document.ui.pdf.ImageToPdfActivity imageToPdfActivity = this.activity;
                int i = com.brisabex.offline.document.ui.pdf.ImageToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageToPdfActivity, "this$0");
                imageToPdfActivity.finish();
                return;
            case 1:
                com.brisabex.offline.document.ui.pdf.ImageToPdfActivity imageToPdfActivity2 = this.activity;
                int i2 = com.brisabex.offline.document.ui.pdf.ImageToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageToPdfActivity2, "this$0");
                // Copies the current selection before the Intent is built, so the picker gets the
                // list as it stood at the click.
                java.util.Collection imagePathList = kotlin.collections.CollectionsKt.toList(imageToPdfActivity2.images);
                android.content.Intent intent = new android.content.Intent(imageToPdfActivity2, com.brisabex.offline.document.ui.picker.PdfPickerActivity.class);
                intent.putExtra("filter", "image");
                intent.putExtra("tool_name", "图片转PDF");
                intent.putExtra("allow_multiple", true);
                // Caps the picker at 50 images for one selection.
                intent.putExtra("max_count", 50);
                // The pre-selection extra is added only when images are already chosen; with an
                // empty list the picker starts with nothing preselected.
                if (!imagePathList.isEmpty()) {
                    intent.putStringArrayListExtra("pre_selected_paths", new java.util.ArrayList<>(imagePathList));
                }
                // The chosen paths return to the activity's onActivityResult under this request
                // code, so the handler there must check the same number.
                imageToPdfActivity2.startActivityForResult(intent, 9070);
                return;
            default:
                com.brisabex.offline.document.ui.pdf.ImageToPdfActivity imageToPdfActivity3 = this.activity;
                int i3 = com.brisabex.offline.document.ui.pdf.ImageToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageToPdfActivity3, "this$0");
                java.util.ArrayList images = imageToPdfActivity3.images;
                // An empty selection only shows a short toast and starts nothing.
                if (images.isEmpty()) {
                    android.widget.Toast.makeText(imageToPdfActivity3, "请至少选择一张图片", 0).show();
                    return;
                } else {
                    java.lang.String timeStamp = app.util.StringUtils.formatCurrentTime(new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()));
                    // Output goes to a sub folder of the app cache, and mkdirs makes sure it
                    // exists before the processing screen writes there; the call is harmless when
                    // the folder already exists.
                    java.io.File file = new java.io.File(imageToPdfActivity3.getCacheDir(), "doc_image_to_pdf_temp");
                    file.mkdirs();
                    // The three pieces passed are a fixed prefix, the second-resolution timestamp
                    // and the .pdf extension, in that order.
                    java.lang.String absolutePath = new java.io.File(file, app.player.FileNameBuilder.concatThree("图片合成PDF_", timeStamp, ".pdf")).getAbsolutePath();
                    android.content.Intent intent2 = new android.content.Intent(imageToPdfActivity3, com.brisabex.offline.document.ui.result.DocConvertProcessingActivity.class);
                    intent2.putExtra("mode", "image_to_pdf");
                    // The display name is the image count followed by a fixed suffix, so three
                    // images give "3" plus that suffix.
                    intent2.putExtra("source_name", images.size() + "张图片");
                    intent2.putExtra("input_format", "IMAGE");
                    intent2.putExtra("output_format", "PDF");
                    intent2.putExtra("output_path", absolutePath);
                    intent2.putExtra("tool_id", "doc_image_to_pdf");
                    // A new ArrayList is built because the extra setter only accepts an ArrayList.
                    intent2.putStringArrayListExtra("extra_image_paths", new java.util.ArrayList<>(images));
                    // The page size travels as the enum constant's name, so the receiver must map
                    // it back using the same constants.
                    intent2.putExtra("extra_page_size_mode", imageToPdfActivity3.scaleMode.name());
                    // Integer set by the quality chips; the option listener only ever stores 95,
                    // 85 or 60.
                    intent2.putExtra("extra_quality", imageToPdfActivity3.quality);
                    imageToPdfActivity3.startActivity(intent2);
                    return;
                }
        }
    }
}
