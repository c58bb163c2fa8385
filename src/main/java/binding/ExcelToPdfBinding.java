/*
 * Keeps the excel-to-pdf screen's views in final fields, each set once by the constructor, so
 * ExcelToPdfActivity reaches them as fields.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of activity_excel_to_pdf.xml that ExcelToPdfActivity looks up; getRoot() returns the root view.
 */
public final class ExcelToPdfBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btnConvert;
    public final MaterialButton btnReselect;
    public final MaterialCardView cardBottom;
    public final MaterialCardView cardFileDetail;
    public final MaterialCardView cardFileSelect;
    public final MaterialToolbar toolbar;
    public final TextView tvFileDetail;
    public final TextView tvFileInfo;
    public final TextView tvFileName;
    public final TextView tvSelectHint;

    /**
     * Arguments follow the field order. They are copied without checks, so a swapped view of the
     * same type compiles but binds the wrong widget.
     */
    public ExcelToPdfBinding(LinearLayout root, MaterialButton btnConvert, MaterialButton btnReselect, MaterialCardView cardBottom,
            MaterialCardView cardFileDetail, MaterialCardView cardFileSelect, MaterialToolbar toolbar, TextView tvFileDetail,
            TextView tvFileInfo, TextView tvFileName, TextView tvSelectHint) {
        this.root = root;
        this.btnConvert = btnConvert;
        this.btnReselect = btnReselect;
        this.cardBottom = cardBottom;
        this.cardFileDetail = cardFileDetail;
        this.cardFileSelect = cardFileSelect;
        this.toolbar = toolbar;
        this.tvFileDetail = tvFileDetail;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
        this.tvSelectHint = tvSelectHint;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
