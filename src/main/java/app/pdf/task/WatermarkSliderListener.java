/*
 * Copies one of three watermark sliders into its label and redraws the preview. classId 0 updates
 * the scale label, 1 the opacity label with "%", and any other value the angle label with "°".
 * onValueChange forwards every change to updateLabel, whether fromUser is true or not.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;
import com.google.android.material.slider.Slider;

public final class WatermarkSliderListener implements Slider.OnChangeListener {
    public final int classId;
    public final PdfWatermarkActivity this$0;

    public WatermarkSliderListener(PdfWatermarkActivity pdfWatermarkActivity, int classId) {
        this.classId = classId;

        this.this$0 = pdfWatermarkActivity;
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        switch (this.classId) {
            default:
                updateLabel((Slider) source, value, fromUser);
                return;
        }
    }

    public final void updateLabel(Slider slider, float value, boolean fromUser) {
        switch (this.classId) {
            case 0:
                int scaleMode = PdfWatermarkActivity.DEFAULT_MODE;
                // The (int) cast truncates toward zero, so 36.7 is shown as "36".
                this.this$0.getBinding().scaleLabel.setText(String.valueOf((int) value));
                this.this$0.renderPreview();
                return;
            case 1:
                int opacityMode = PdfWatermarkActivity.DEFAULT_MODE;
                // For example, 50.0 is shown as "50%". The label stays in percent, while the start
                // action divides by 100.
                this.this$0.getBinding().opacityLabel.setText(String.valueOf((int) value) + '%');
                this.this$0.renderPreview();
                return;
            default:
                int angleMode = PdfWatermarkActivity.DEFAULT_MODE;
                // For example, -45.0 is shown as "-45°". Truncation toward zero turns -45.9 into
                // "-45".
                this.this$0.getBinding().angleLabel.setText(String.valueOf((int) value) + '°');
                this.this$0.renderPreview();
                return;
        }
    }
}
