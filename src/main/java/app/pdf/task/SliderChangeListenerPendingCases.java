/*
 * Holds two slider-change handlers, each casting the captured callback to its screen and acting on
 * the new value f. On the sign screen, and only when z is true, f becomes signSizePercent and the
 * size label. One signature on the current page then gets f/100 as its width fraction, and a
 * height fraction derived from the preview and bitmap shapes, before updateSignaturePreview
 * redraws. On the watermark-removal screen every change sets the brush size and its label, with no
 * z check.
 */
package app.pdf.task;

// Left out of the build (build/left-out.txt): the cases of SliderChangeListener for screens not in the build
// yet, moved here verbatim. Each owner moves its case back into the switch when its screen lands.

final class SliderChangeListenerPendingCases {
    // onValueChange (was a) default: the video trim RangeSlider:
    // applyValue cases 0-8 and default:
            case 2:
                /**
                 * The cast expects the callback to be the sign screen; any other type throws
                 * ClassCastException here.
                 */
                com.brisabex.offline.document.ui.pdf.PdfSignActivity pdfSignActivity = (com.brisabex.offline.document.ui.pdf.PdfSignActivity) callback;
                int i4 = com.brisabex.offline.document.ui.pdf.PdfSignActivity.NONE;
                /**
                 * Either null argument throws NullPointerException before any state changes.
                 */
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfSignActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                /**
                 * With z false the case changes nothing, not even the label.
                 */
                if (z) {
                    // The label shows the percentage truncated with '%' appended. f2 is the width
                    // fraction, so 30 gives 0.3.
                    pdfSignActivity.signSizePercent = f;
                    ((app.ui.binding2.SignBinding) pdfSignActivity.getBinding()).tvSizePercent.setText(app.player.FileNameBuilder.appendIntAndChar(new java.lang.StringBuilder(), (int) f, '%'));
                    float f2 = f / 100.0f;
                    // signatures placed on the current page
                    java.util.ArrayList pageSignatures = new java.util.ArrayList<>();
                    // Signatures on other pages are skipped by comparing each item's pageIndex
                    // with currentPage.
                    for (java.lang.Object item : pdfSignActivity.signatures) {
                        if (((SignatureItem) item).pageIndex == pdfSignActivity.currentPage) {
                            pageSignatures.add(item);
                        }
                    }
                    // Only one signature on the current page is resized. With none on that page,
                    // only signSizePercent and the label change.
                    if (!pageSignatures.isEmpty()) {
                        SignatureItem signatureItem = (SignatureItem) ga.o_2.o2(pageSignatures);
                        // Bitmap aspect ratio as height over width.
                        float height = (float) signatureItem.bitmap.getHeight() / signatureItem.bitmap.getWidth();
                        android.view.View layoutPreview = ((app.ui.binding2.SignBinding) pdfSignActivity.getBinding()).layoutPreview;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutPreview, "layoutPreview");
                        float width = layoutPreview.getWidth();
                        float height2 = layoutPreview.getHeight();
                        // Before the preview is laid out its size is zero. The resize is then
                        // skipped entirely, widthRatio included, which also avoids dividing by a
                        // zero height.
                        if (width <= 0.0f || height2 <= 0.0f) {
                            return;
                        }
                        // widthRatio takes the slider fraction uncapped, unlike heightRatio below.
                        signatureItem.widthRatio = f2;
                        // Height fraction = width fraction × preview aspect × bitmap aspect,
                        // capped at 0.6. Example: preview 1000×1500, 30 %, bitmap 400×200 gives
                        // (1000/1500)·0.3·0.5 = 0.1.
                        float f3 = ((width / height2) * f2) * height;
                        // The cap applies, for example, with a 1000×1000 preview, 100 % and a
                        // 400×400 bitmap: 1·1·1 = 1, which is stored as 0.6.
                        if (f3 > 0.6f) {
                            f3 = 0.6f;
                        }
                        signatureItem.heightRatio = f3;
                        // The preview is redrawn only after both ratios are stored, so it shows
                        // the new size.
                        pdfSignActivity.updateSignaturePreview();
                        return;
                    }
                    return;
                }
                return;
            default:
                /**
                 * Every code not listed above lands here, so its callback must be the
                 * watermark-removal screen or the cast throws.
                 */
                com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity imageRemoveWatermarkActivity = (com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity) callback;
                int i13 = com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageRemoveWatermarkActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                app.ui.binding.ImageRemoveWatermarkBinding imageRemoveWatermarkBinding = (app.ui.binding.ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding();
                // The brush keeps the float size, while the label shows it truncated to an int.
                imageRemoveWatermarkBinding.brushView.setBrushSize(f);
                ((app.ui.binding.ImageRemoveWatermarkBinding) imageRemoveWatermarkActivity.getBinding()).tvBrushSize.setText(java.lang.String.valueOf((int) f));
                return;
}
