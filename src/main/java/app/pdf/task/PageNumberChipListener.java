/*
 * Turns the checked chip of a chip group into a page-number setting on the owning
 * PdfPageNumberActivity, then refreshes its preview. classId picks the group. With 0, chip ids map
 * to a PageNumberFormat stored in numberFormat. Any other value maps them to a PageNumberPosition
 * stored in numberPosition. In both cases the field is written before updatePreview is called, and
 * an empty checked list leaves the activity untouched.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import app.jaldetro.PageNumberFormat;
import app.jaldetro.PageNumberPosition;

import java.util.ArrayList;

public final class PageNumberChipListener implements ChipGroup.OnCheckedStateChangeListener {
    /**
     * 0 selects format handling; every other value selects position handling, so the chip ids of
     * the two groups never need to be told apart.
     */
    public final int classId;
    public final PdfPageNumberActivity this$0;

    public PageNumberChipListener(PdfPageNumberActivity pdfPageNumberActivity, int classId) {
        this.classId = classId;

        this.this$0 = pdfPageNumberActivity;
    }

    /**
     * Only the first checked id is read, which matches a single-selection group. It is compared in
     * turn against each R.id chip constant until one matches.
     */
    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
        PageNumberFormat pageNumberFormat;
        PageNumberPosition pageNumberPosition;
        switch (this.classId) {
            case 0:
                int formatIndex = PdfPageNumberActivity.DEFAULT_INDEX;
                // With no chip checked, for example after the user unchecks the selected chip in a
                // group that allows it, the method returns early and the previous format stays in
                // force.
                if (!arrayList.isEmpty()) {
                    // The list is expected to hold Integer ids. A null entry fails every num !=
                    // null test and reaches the fallback.
                    Integer num = (Integer) arrayList.get(0);
                    int arabicId = R.id.chip_arabic;
                    if (num != null && num.intValue() == arabicId) {
                        pageNumberFormat = PageNumberFormat.ARABIC;
                    } else {
                        int romanId = R.id.chip_roman;
                        if (num != null && num.intValue() == romanId) {
                            pageNumberFormat = PageNumberFormat.ROMAN;
                        } else {
                            int chineseId = R.id.chip_chinese;
                            if (num != null && num.intValue() == chineseId) {
                                pageNumberFormat = PageNumberFormat.CHINESE;
                            } else {
                                int pageXId = R.id.chip_page_x;
                                if (num != null && num.intValue() == pageXId) {
                                    pageNumberFormat = PageNumberFormat.PAGE_X;
                                } else {
                                    int xOfYId = R.id.chip_x_of_y;
                                    if (num != null && num.intValue() == xOfYId) {
                                        pageNumberFormat = PageNumberFormat.X_OF_Y;
                                    } else {
                                        // An id that matches none of the five format chips, such
                                        // as a chip added to the layout without a branch here,
                                        // falls back to ARABIC.
                                        pageNumberFormat = PageNumberFormat.ARABIC;
                                    }
                                }
                            }
                        }
                    }
                    // The field is set before updatePreview so the preview renders with the newly
                    // chosen format.
                    this.this$0.numberFormat = pageNumberFormat;
                    this.this$0.updatePreview();
                    return;
                }
                return;
            default:
                int positionIndex = PdfPageNumberActivity.DEFAULT_INDEX;
                // Same empty-list rule as the format branch: no checked chip means the position is
                // left as it was.
                if (!arrayList.isEmpty()) {
                    Integer num2 = (Integer) arrayList.get(0);
                    int bottomCenterId = R.id.chip_bottom_center;
                    if (num2 != null && num2.intValue() == bottomCenterId) {
                        pageNumberPosition = PageNumberPosition.BOTTOM_CENTER;
                    } else {
                        int bottomRightId = R.id.chip_bottom_right;
                        if (num2 != null && num2.intValue() == bottomRightId) {
                            pageNumberPosition = PageNumberPosition.BOTTOM_RIGHT;
                        } else {
                            int bottomLeftId = R.id.chip_bottom_left;
                            if (num2 != null && num2.intValue() == bottomLeftId) {
                                pageNumberPosition = PageNumberPosition.BOTTOM_LEFT;
                            } else {
                                int topCenterId = R.id.chip_top_center;
                                if (num2 != null && num2.intValue() == topCenterId) {
                                    pageNumberPosition = PageNumberPosition.TOP_CENTER;
                                } else {
                                    int topRightId = R.id.chip_top_right;
                                    if (num2 != null && num2.intValue() == topRightId) {
                                        pageNumberPosition = PageNumberPosition.TOP_RIGHT;
                                    } else {
                                        int topLeftId = R.id.chip_top_left;
                                        if (num2 != null && num2.intValue() == topLeftId) {
                                            pageNumberPosition = PageNumberPosition.TOP_LEFT;
                                        } else {
                                            // An unrecognised id falls back to BOTTOM_CENTER, the
                                            // same value as the first position chip.
                                            pageNumberPosition = PageNumberPosition.BOTTOM_CENTER;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The position is stored first, so updatePreview reads the new placement.
                    this.this$0.numberPosition = pageNumberPosition;
                    this.this$0.updatePreview();
                    return;
                }
                return;
        }
    }
}
