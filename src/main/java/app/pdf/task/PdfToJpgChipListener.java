/*
 * Checked-state listener for the PDF-to-JPG screen's chip groups, where kind picks the group. Kind
 * 0 handles page scope: it sets the activity's isReady flag from whether the all-pages chip is
 * checked and shows or hides the page range input to match. Any other kind maps the checked
 * quality chip to a dpi and quality pair stored on the activity.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.List;

import app.ui.binding2.PdfToJpgBinding;

import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class PdfToJpgChipListener implements OnCheckedStateChangeListener {
    public final int kind;
    public final PdfToJpgActivity activity;

    public PdfToJpgChipListener(PdfToJpgActivity pdfToJpgActivity, int kind) {
        this.kind = kind;
        this.activity = pdfToJpgActivity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List ids) {
        int kind = this.kind;
        PdfToJpgActivity pdfToJpgActivity = this.activity;
        switch (kind) {
            case 0:
                int pageDefault = PdfToJpgActivity.defaultValue;
                Intrinsics.checkNotNullParameter(pdfToJpgActivity, "this$0");
                Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
                if (!ids.isEmpty()) {
                    // Only the first checked id is considered; an empty list, as when the
                    // selection is cleared, leaves the previous setting untouched.
                    Integer pageChipId = (Integer) ids.get(0);
                    // isReady is true only for the all-pages chip; any other chip, or a null id,
                    // makes it false.
                    pdfToJpgActivity.isReady = pageChipId != null && pageChipId.intValue() == R.id.chip_all_pages;
                    // The page range input is hidden (GONE) when all pages are chosen.
                    ((PdfToJpgBinding) pdfToJpgActivity.getBinding()).pageRangeLayout.setVisibility(pdfToJpgActivity.isReady ? 8 : 0);
                    return;
                }
                return;
            default:
                int qualityDefault = PdfToJpgActivity.defaultValue;
                Intrinsics.checkNotNullParameter(pdfToJpgActivity, "this$0");
                Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
                if (!ids.isEmpty()) {
                    Integer qualityChipId = (Integer) ids.get(0);
                    // Presets: high sets 300 dpi and quality 95, standard 150 and 85, compress 96
                    // and 70; dpi and quality always change together.
                    if (qualityChipId != null && qualityChipId.intValue() == R.id.chip_quality_high) {
                        pdfToJpgActivity.dpi = 300;
                        pdfToJpgActivity.quality = 95;
                        return;
                    } else if (qualityChipId != null && qualityChipId.intValue() == R.id.chip_quality_standard) {
                        pdfToJpgActivity.dpi = 150;
                        pdfToJpgActivity.quality = 85;
                        return;
                    } else if (qualityChipId != null && qualityChipId.intValue() == R.id.chip_quality_compress) {
                        pdfToJpgActivity.dpi = 96;
                        pdfToJpgActivity.quality = 70;
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
