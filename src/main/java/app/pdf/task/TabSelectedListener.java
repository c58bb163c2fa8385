/*
 * Serves as one tab-selection listener for several editor screens. variant picks both the screen
 * type the activity is cast to and what selecting a tab does. Each branch stores the selected
 * position in a field of that screen, then either toggles panel visibility directly or calls a
 * screen method. The activity is held as a KeyEvent.Callback, so a variant that does not match the
 * screen fails with a ClassCastException on the first selection.
 */
package app.pdf.task;

import com.brisabex.offline.gif.ui.gif.GifToImageActivity;
import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;
import app.ui.binding2.DeletePagesBinding;
import com.brisabex.offline.document.ui.pdf.PdfExtractActivity;
import app.ui.binding2.PdfExtractBinding;
import com.brisabex.offline.document.ui.pdf.PdfSplitActivity;
import app.ui.binding2.SplitActivityBinding;
import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;
import app.binding.editor.EditorBinding;
import com.brisabex.offline.video.ui.video.VideoConvertActivity;
import android.view.KeyEvent;


public final class TabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    public final int variant;
    /**
     * Typed as KeyEvent.Callback so any activity fits. The real type is fixed only by the cast in
     * each branch.
     */
    public final KeyEvent.Callback activity;

    public TabSelectedListener(KeyEvent.Callback callback, int i) {
        this.variant = i;
        this.activity = callback;
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        switch (this.variant) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                PdfDeletePagesActivity pdfDeletePagesActivity = (PdfDeletePagesActivity) this.activity;
                int i = tab.getPosition();
                // Tab 0 shows only selectPanel and tab 1 only rangePanel (0 is VISIBLE, 8 is
                // GONE). Any other position, such as 2, hides both.
                pdfDeletePagesActivity.selectMode = i;
                int i2 = 0;
                ((DeletePagesBinding) pdfDeletePagesActivity.getBinding()).selectPanel.setVisibility(i == 0 ? 0 : 8);
                DeletePagesBinding deletePagesBinding = (DeletePagesBinding) pdfDeletePagesActivity.getBinding();
                if (i != 1) {
                    i2 = 8;
                }
                deletePagesBinding.rangePanel.setVisibility(i2);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                PdfExtractActivity pdfExtractActivity = (PdfExtractActivity) this.activity;
                int i3 = tab.getPosition();
                // Follows the same two-panel rule as the delete screen, with the position kept in
                // extractMode.
                pdfExtractActivity.extractMode = i3;
                ((PdfExtractBinding) pdfExtractActivity.getBinding()).selectPanel.setVisibility(i3 == 0 ? 0 : 8);
                ((PdfExtractBinding) pdfExtractActivity.getBinding()).rangePanel.setVisibility(i3 == 1 ? 0 : 8);
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                PdfSplitActivity pdfSplitActivity = (PdfSplitActivity) this.activity;
                int i4 = tab.getPosition();
                // The position is stored in unusedCount as it stands. Tabs 0 to 3 each show
                // exactly one of equalPanel, sizePanel, countPanel and customPanel and hide the
                // other three.
                pdfSplitActivity.unusedCount = i4;
                SplitActivityBinding splitActivityBinding = (SplitActivityBinding) pdfSplitActivity.getBinding();
                int i5 = 8;
                splitActivityBinding.equalPanel.setVisibility(i4 == 0 ? 0 : 8);
                ((SplitActivityBinding) pdfSplitActivity.getBinding()).sizePanel.setVisibility(i4 == 1 ? 0 : 8);
                ((SplitActivityBinding) pdfSplitActivity.getBinding()).countPanel.setVisibility(i4 == 2 ? 0 : 8);
                SplitActivityBinding splitActivityBinding2 = (SplitActivityBinding) pdfSplitActivity.getBinding();
                if (i4 == 3) {
                    i5 = 0;
                }
                splitActivityBinding2.customPanel.setVisibility(i5);
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                GifCropTrimActivity gifCropTrimActivity = (GifCropTrimActivity) this.activity;
                gifCropTrimActivity.editMode = tab.getPosition();
                // editMode is assigned before updateSectionVisibility is called, so that call runs
                // with the new value in place.
                gifCropTrimActivity.updateSectionVisibility();
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                GifToImageActivity gifToImageActivity = (GifToImageActivity) this.activity;
                gifToImageActivity.tabPosition = tab.getPosition();
                // Uses the same order: tabPosition is set first, then updateExportUi is called.
                gifToImageActivity.updateExportUi();
                break;
            default:
                VideoConvertActivity videoConvertActivity = (VideoConvertActivity) this.activity;
                int i6 = 8;
                // Only this branch accepts a null tab, treating it as position 0. Positions 0, 1
                // and 2 show centerPanel, optionsContainer and leftPanel respectively, one at a
                // time.
                int i7 = tab != null ? tab.getPosition() : 0;
                int i8 = VideoConvertActivity.DEFAULT_INDEX;
                ((EditorBinding) videoConvertActivity.getBinding()).centerPanel.setVisibility(i7 == 0 ? 0 : 8);
                ((EditorBinding) videoConvertActivity.getBinding()).optionsContainer.setVisibility(i7 == 1 ? 0 : 8);
                EditorBinding editorBinding = (EditorBinding) videoConvertActivity.getBinding();
                if (i7 == 2) {
                    i6 = 0;
                }
                editorBinding.leftPanel.setVisibility(i6);
                break;
        }
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tabItem) {
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Reselecting changes nothing. Variants 0 to 4 only reject a null tab, and any other
        // variant ignores the call.
        switch (this.variant) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
        }
    }
}
