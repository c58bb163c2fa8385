package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;
import com.brisabex.offline.document.ui.pdf.PdfExtractActivity;
import com.brisabex.offline.document.ui.pdf.PdfSplitActivity;
import app.ui.binding2.DeletePagesBinding;
import app.ui.binding2.PdfExtractBinding;
import app.ui.binding2.SplitActivityBinding;

// Left out of the build (build/left-out.txt): the cases of TabSelectedListener for screens not in the build
// yet, moved here verbatim. Each owner moves its case back into the switch when its screen lands.

final class TabSelectedListenerPendingCases {
    // onTabSelected (was a) cases 0-4 and default:
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                PdfSplitActivity pdfSplitActivity = (PdfSplitActivity) this.activity;
                int i4 = tab.d;
                // The index is stored in unusedCount. Tabs 0 to 3 show equalPanel, sizePanel,
                // countPanel and customPanel, one at a time; any other index hides all four.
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
}
