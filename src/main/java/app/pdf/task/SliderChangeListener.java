/*
 * Routes Material slider changes from several screens to per-screen handlers, and caseId tells
 * which screen the stored target belongs to and how to cast it. onValueChange passes cases 0 to 9
 * to applyValue, which casts target to the matching activity or view, stores the new value there
 * and refreshes the labels or previews that depend on it. onRangeValueChange handles the trim
 * screen's range slider. A caseId that does not match the target's runtime type fails with a
 * ClassCastException at the cast, so the two must be paired correctly when the listener is built.
 * Several cases act only when fromUser is true, so values set in code do not change the screen's
 * state.
 */
package app.pdf.task;

public final class SliderChangeListener implements com.google.android.material.slider.Slider.OnChangeListener {
    /**
     * Chooses the screen and its handler; it must match the runtime type of target.
     */
    public final int caseId;
    /**
     * Typed as KeyEvent.Callback, which both activities and views implement, so one field can hold
     * either.
     */
    public final android.view.KeyEvent.Callback target;

    public SliderChangeListener(android.view.KeyEvent.Callback callback, int i) {
        this.caseId = i;
        this.target = callback;
    }

    @Override
    public final void onValueChange(com.google.android.material.slider.Slider obj, float f, boolean z) {
        // Values outside 0 to 9 are ignored here.
        switch (this.caseId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // The cast does nothing to an argument already typed as Slider; only the value and
                // the fromUser flag matter downstream.
                applyValue((com.google.android.material.slider.Slider) obj, f, z);
                return;
        }
    }

    /**
     * The video trim screen's two-thumb RangeSlider (caseId 10). Java can't implement
     * RangeSlider.OnChangeListener beside Slider.OnChangeListener, so the screen adds this method
     * as its RangeSlider listener.
     */
    public final void onRangeValueChange(com.google.android.material.slider.RangeSlider obj, float f, boolean z) {
        switch (this.caseId) {
            default:
                com.google.android.material.slider.RangeSlider rangeSlider = (com.google.android.material.slider.RangeSlider) obj;
                com.brisabex.offline.video.ui.video.VideoTrimActivity videoTrimActivity = (com.brisabex.offline.video.ui.video.VideoTrimActivity) this.target;
                int i2 = com.brisabex.offline.video.ui.video.VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoTrimActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rangeSlider, "slider");
                java.util.List<java.lang.Float> values = rangeSlider.getValues();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(values, "getValues(...)");
                // Nothing is set until the video duration is known and the slider has exactly two
                // thumbs.
                if (videoTrimActivity.durationMs <= 0 || values.size() != 2) {
                    return;
                }
                // Thumbs are percentages of the duration: with durationMs 60000 and a thumb at 25,
                // startMs is 25 / 100 * 60000 = 15000, and the long cast drops any fraction.
                videoTrimActivity.startMs = (long) (values.get(0).floatValue() / 100.0f * videoTrimActivity.durationMs);
                videoTrimActivity.endMs = (long) (values.get(1).floatValue() / 100.0f * videoTrimActivity.durationMs);
                // Labels refresh only after both ends are stored, so they always show a matching
                // pair.
                videoTrimActivity.updateTimeLabels();
                return;
        }
    }

    public final void applyValue(com.google.android.material.slider.Slider slider, float f, boolean z) {
        int i = this.caseId;
        android.view.KeyEvent.Callback callback = this.target;
        switch (i) {
            case 1:
                com.brisabex.offline.document.ui.pdf.PdfRedactActivity pdfRedactActivity = (com.brisabex.offline.document.ui.pdf.PdfRedactActivity) callback;
                int i3 = com.brisabex.offline.document.ui.pdf.PdfRedactActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRedactActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // Only user drags change the stroke width; a setValue from code leaves it
                // unchanged.
                if (z) {
                    ((app.ui.binding2.RedactBinding) pdfRedactActivity.getBinding()).redactView.setRedactStrokeWidth(f);
                    return;
                }
                return;
            case 0:
                com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity pdfPageNumberActivity = (com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity) callback;
                int i2 = com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    // fontSize keeps the exact float, but the label shows it truncated, so 12.7
                    // shows as 12.
                    pdfPageNumberActivity.fontSize = f;
                    ((app.ui.binding2.PdfPageNumberBinding) pdfPageNumberActivity.getBinding()).tvTextSize.setText(java.lang.String.valueOf((int) f));
                    // The preview is rebuilt after fontSize is stored, so it uses the new size.
                    pdfPageNumberActivity.updatePreview();
                    return;
                }
                return;
            case 3:
                // Here target is a drawing view rather than an activity, and the width is applied
                // for changes from code and from the user alike.
                com.brisabex.offline.document.ui.pdf.SignatureDrawView signatureDrawView = (com.brisabex.offline.document.ui.pdf.SignatureDrawView) callback;
                int i5 = com.brisabex.offline.document.ui.pdf.PdfSignActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                signatureDrawView.setStrokeWidth(f);
                return;
            case 7:
                com.brisabex.offline.gif.ui.gif.GifToImageActivity gifToImageActivity = (com.brisabex.offline.gif.ui.gif.GifToImageActivity) callback;
                int i10 = com.brisabex.offline.gif.ui.gif.GifToImageActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifToImageActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    java.util.List arrayList = gifToImageActivity.frameList;
                    if (arrayList.isEmpty()) {
                        return;
                    }
                    // The slider counts from 1 and the frame list from 0: a value of 3.0 shows
                    // list entry 2, and the range check skips values outside the list.
                    int i11 = ((int) f) - 1;
                    if (i11 >= 0 && i11 < arrayList.size()) {
                        android.widget.ImageView imageView = ((app.binding.GifToImageBinding) gifToImageActivity.getBinding()).ivPreview;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivPreview");
                        // Each list entry is a file path, loaded into the preview through Coil's
                        // shared image loader.
                        java.io.File file = new java.io.File((java.lang.String) arrayList.get(i11));
                        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
                        requestBuilder.data(file);
                        requestBuilder.target(imageView);
                        // enqueue returns at once; the image appears in the preview when the load
                        // finishes, while the labels below update right away.
                        imageLoader.enqueue(requestBuilder.build());
                        ((app.binding.GifToImageBinding) gifToImageActivity.getBinding()).tvFrameIndex.setVisibility(0);
                        ((app.binding.GifToImageBinding) gifToImageActivity.getBinding()).tvFrameIndex.setText(gifToImageActivity.getString(com.ralvonia.decompressionking.R.string.gti_frame_index, java.lang.Integer.valueOf(i11 + 1), java.lang.Integer.valueOf(gifToImageActivity.frameCount)));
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
                // Takes the integer part, so 75.0 becomes 75, and updates even when the change
                // comes from code.
                gifCompressActivity.scalePercent = (int) f;
                app.binding.SettingsPanelBinding settingsPanelBinding = (app.binding.SettingsPanelBinding) gifCompressActivity.getBinding();
                java.lang.String string = gifCompressActivity.getString(com.ralvonia.decompressionking.R.string.gc_scale_value, java.lang.Integer.valueOf(gifCompressActivity.scalePercent));
                settingsPanelBinding.hintText.setText(string);
                // The estimate reads the new scalePercent, so it must run after the assignment.
                gifCompressActivity.updateEstimatedSize();
                return;
            case 5:
                com.brisabex.offline.gif.ui.gif.GifSpeedActivity gifSpeedActivity = (com.brisabex.offline.gif.ui.gif.GifSpeedActivity) callback;
                int i7 = com.brisabex.offline.gif.ui.gif.GifSpeedActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifSpeedActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    // Speed keeps the raw float, and the label shows it with one decimal and an x
                    // suffix, so 1.5 shows as 1.5x.
                    gifSpeedActivity.playbackSpeed = f;
                    ((databinding.ActivityGifSpeedBinding) gifSpeedActivity.getBinding()).tvSpeedValue.setText(app.util.StringUtils.formatArgs(new java.lang.Object[]{java.lang.Float.valueOf(f)}, 1, "%.1fx", "format(format, *args)"));
                    gifSpeedActivity.updateEstimatedDuration();
                    com.google.android.material.chip.ChipGroup chipGroup = ((databinding.ActivityGifSpeedBinding) gifSpeedActivity.getBinding()).chipGroupPreset;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup, "chipGroupPreset");
                    // Preset chips carry their speed as a Float tag; the loop checks the first
                    // chip that matches and stops there.
                    int childCount = chipGroup.getChildCount();
                    for (int i8 = 0; i8 < childCount; i8++) {
                        android.view.View childAt = chipGroup.getChildAt(i8);
                        com.google.android.material.chip.Chip chip = childAt instanceof com.google.android.material.chip.Chip ? (com.google.android.material.chip.Chip) childAt : null;
                        if (chip != null) {
                            java.lang.Object tag = chip.getTag();
                            java.lang.Float f4 = tag instanceof java.lang.Float ? (java.lang.Float) tag : null;
                            // The tolerance absorbs float steps: a value of 1.98 still checks a
                            // chip tagged 2.0, since the gap is 0.02.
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
                // Takes the integer part of the value; the label is refreshed, but nothing else is
                // recomputed here.
                gifSplitActivity.segmentCount = (int) f;
                app.binding.ActivityGifSplitBinding activityGifSplitBinding = (app.binding.ActivityGifSplitBinding) gifSplitActivity.getBinding();
                java.lang.String string2 = gifSplitActivity.getString(com.ralvonia.decompressionking.R.string.gms_split_segment_value, java.lang.Integer.valueOf(gifSplitActivity.segmentCount));
                activityGifSplitBinding.tvSegmentValue.setText(string2);
                return;
            case 8:
                com.brisabex.offline.gif.ui.gif.ImagesToGifActivity imagesToGifActivity = (com.brisabex.offline.gif.ui.gif.ImagesToGifActivity) callback;
                int i12 = com.brisabex.offline.gif.ui.gif.ImagesToGifActivity.FLAG_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagesToGifActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The delay is stored in seconds and shown with two decimals, so 0.1 shows as
                // 0.10s; the size estimate is then recomputed from it.
                imagesToGifActivity.frameDelaySeconds = f;
                ((app.binding.ActivityImagesToGifBinding) imagesToGifActivity.getBinding()).tvFrameDelayValue.setText(app.util.StringUtils.formatArgs(new java.lang.Object[]{java.lang.Float.valueOf(f)}, 1, "%.2fs", "format(format, *args)"));
                imagesToGifActivity.updateEstimatedSize();
                return;
        }
    }
}
