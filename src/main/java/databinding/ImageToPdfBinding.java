/*
 * Keeps the image-to-PDF screen's views, handed in already found: the add and convert buttons, two
 * chip groups, the empty-state layout, the image list and the toolbar. It stores them unchanged
 * and adds no logic.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of activity_image_to_pdf.xml that ImageToPdfActivity binds; getRoot() returns the root view.
 */
public final class ImageToPdfBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btnAddImages;
    public final MaterialButton btnConvert;
    public final ChipGroup groupQuality;
    public final ChipGroup groupSize;
    public final LinearLayout layoutEmpty;
    public final RecyclerView rvImages;
    public final MaterialToolbar toolbar;

    public ImageToPdfBinding(LinearLayout root, MaterialButton btnAddImages, MaterialButton btnConvert, ChipGroup groupQuality,
            ChipGroup groupSize, LinearLayout layoutEmpty, RecyclerView rvImages, MaterialToolbar toolbar) {
        this.root = root;
        this.btnAddImages = btnAddImages;
        this.btnConvert = btnConvert;
        this.groupQuality = groupQuality;
        this.groupSize = groupSize;
        this.layoutEmpty = layoutEmpty;
        this.rvImages = rvImages;
        this.toolbar = toolbar;
    }

    /**
     * The LinearLayout return type narrows ViewBinding's View, so callers get the root without a
     * cast and code typed against ViewBinding still works.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
