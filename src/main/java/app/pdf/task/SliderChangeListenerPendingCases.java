package app.pdf.task;

// Left out of the build (build/left-out.txt): the cases of SliderChangeListener for screens not in the build
// yet, moved here verbatim. Each owner moves its case back into the switch when its screen lands.

final class SliderChangeListenerPendingCases {
    // onValueChange (was a) default: the video trim RangeSlider:
    // applyValue cases 0-8 and default:
            case 2:
                com.brisabex.offline.document.ui.pdf.PdfSignActivity pdfSignActivity = (com.brisabex.offline.document.ui.pdf.PdfSignActivity) callback;
                int i4 = com.brisabex.offline.document.ui.pdf.PdfSignActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfSignActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    // The label shows the percentage truncated with '%' appended. f2 is the width
                    // fraction, so 30 gives 0.3.
                    pdfSignActivity.signSizePercent = f;
                    ((app.ui.binding2.SignBinding) pdfSignActivity.getBinding()).tvSizePercent.setText(app.player.FileNameBuilder.appendIntAndChar(new java.lang.StringBuilder(), (int) f, '%'));
                    float f2 = f / 100.0f;
                    // signatures placed on the current page
                    java.util.ArrayList pageSignatures = new java.util.ArrayList<>();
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
                        signatureItem.widthRatio = f2;
                        // Height fraction = width fraction × preview aspect × bitmap aspect,
                        // capped at 0.6. Example: preview 1000×1500, 30 %, bitmap 400×200 gives
                        // (1000/1500)·0.3·0.5 = 0.1.
                        float f3 = ((width / height2) * f2) * height;
                        if (f3 > 0.6f) {
                            f3 = 0.6f;
                        }
                        signatureItem.heightRatio = f3;
                        pdfSignActivity.updateSignaturePreview();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                com.brisabex.offline.gif.ui.gif.GifCompressActivity gifCompressActivity = (com.brisabex.offline.gif.ui.gif.GifCompressActivity) callback;
                int i6 = com.brisabex.offline.gif.ui.gif.GifCompressActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The percentage is truncated to an int before it is shown and used for the size
                // estimate.
                gifCompressActivity.scalePercent = (int) f;
                app.binding.SettingsPanelBinding settingsPanelBinding = (app.binding.SettingsPanelBinding) gifCompressActivity.getBinding();
                java.lang.String string = gifCompressActivity.getString(com.ralvonia.decompressionking.R.string.gc_scale_value, java.lang.Integer.valueOf(gifCompressActivity.scalePercent));
                settingsPanelBinding.hintText.setText(string);
                gifCompressActivity.updateEstimatedSize();
                return;
            case 5:
                com.brisabex.offline.gif.ui.gif.GifSpeedActivity gifSpeedActivity = (com.brisabex.offline.gif.ui.gif.GifSpeedActivity) callback;
                int i7 = com.brisabex.offline.gif.ui.gif.GifSpeedActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifSpeedActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    gifSpeedActivity.playbackSpeed = f;
                    ((databinding.ActivityGifSpeedBinding) gifSpeedActivity.getBinding()).tvSpeedValue.setText(app.util.StringUtils.formatArgs(new java.lang.Object[]{java.lang.Float.valueOf(f)}, 1, "%.1fx", "format(format, *args)"));
                    gifSpeedActivity.updateEstimatedDuration();
                    com.google.android.material.chip.ChipGroup chipGroup = ((databinding.ActivityGifSpeedBinding) gifSpeedActivity.getBinding()).chipGroupPreset;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup, "chipGroupPreset");
                    // The first chip whose Float tag lies within 0.05 of the speed is checked, and
                    // the loop stops there. A tag of 1.5 matches 1.46 but not 1.56. Chips without
                    // a Float tag are skipped.
                    int childCount = chipGroup.getChildCount();
                    for (int i8 = 0; i8 < childCount; i8++) {
                        android.view.View childAt = chipGroup.getChildAt(i8);
                        com.google.android.material.chip.Chip chip = childAt instanceof com.google.android.material.chip.Chip ? (com.google.android.material.chip.Chip) childAt : null;
                        if (chip != null) {
                            java.lang.Object tag = chip.getTag();
                            java.lang.Float f4 = tag instanceof java.lang.Float ? (java.lang.Float) tag : null;
                            if (f4 != null && java.lang.Math.abs(f4.floatValue() - f) < 0.05f) {
                                chip.setChecked(true);
                                return;
                            }
                        }
                    }
                    // no preset matches the value: uncheck all chips
                    chipGroup.clearCheck();
                    return;
                }
                return;
            case 6:
                com.brisabex.offline.gif.ui.gif.GifSplitActivity gifSplitActivity = (com.brisabex.offline.gif.ui.gif.GifSplitActivity) callback;
                int i9 = com.brisabex.offline.gif.ui.gif.GifSplitActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifSplitActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The segment count is truncated to an int.
                gifSplitActivity.segmentCount = (int) f;
                app.binding.ActivityGifSplitBinding activityGifSplitBinding = (app.binding.ActivityGifSplitBinding) gifSplitActivity.getBinding();
                java.lang.String string2 = gifSplitActivity.getString(com.ralvonia.decompressionking.R.string.gms_split_segment_value, java.lang.Integer.valueOf(gifSplitActivity.segmentCount));
                activityGifSplitBinding.tvSegmentValue.setText(string2);
                return;
            case 8:
                com.brisabex.offline.gif.ui.gif.ImagesToGifActivity imagesToGifActivity = (com.brisabex.offline.gif.ui.gif.ImagesToGifActivity) callback;
                int i12 = com.brisabex.offline.gif.ui.gif.ImagesToGifActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagesToGifActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The delay is in seconds, shown with two decimals: 0.1 displays as "0.10s".
                imagesToGifActivity.frameDelaySeconds = f;
                ((app.binding.ActivityImagesToGifBinding) imagesToGifActivity.getBinding()).tvDelayValue.setText(util.StringUtils.formatArgs(new java.lang.Object[]{java.lang.Float.valueOf(f)}, 1, "%.2fs", "format(format, *args)"));
                imagesToGifActivity.updateEstimatedSize();
                return;
            default:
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
