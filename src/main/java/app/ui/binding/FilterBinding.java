/*
 * Holds the views of the filter screen and is the only binding here that inflates its own layout.
 * A caller gets an instance from inflate, which builds the layout and then resolves every field
 * once, by id, in the private constructor. The fields are final, so they keep pointing at the same
 * view objects for the life of the binding. getRoot hands back the root layout, which the screen
 * sets as its content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

/**
 * Views of the filter screen (activity_image_filter). The filter, category, effect-tab and slider
 * rows are filled by the screen itself.
 */
public final class FilterBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is cast in the constructor, so the layout's top element must
     * be a LinearLayout.
     */
    public final LinearLayout root;
    public final MaterialButton btnPick;
    public final ImageView previewImage;
    public final TextView strengthText;
    public final LinearLayout categoryChips;
    public final LinearLayout filterGrid;
    public final LinearLayout effectTabs;
    public final LinearLayout effectPanel;
    public final MaterialButton btnRotateLeft;
    public final MaterialButton btnRotateRight;
    public final MaterialButton btnFlipH;
    public final MaterialButton btnFlipV;
    public final MaterialButton btnReset;
    public final MaterialButton btnApply;
    public final MaterialButton btnConfirm;
    public final MaterialButton btnExport;

    private FilterBinding(View root) {
        // The cast throws ClassCastException if the layout root is any other view type, and it
        // throws before any other field is set.
        this.root = (LinearLayout) root;
        // findViewById searches only this root's subtree and returns null for an id it cannot
        // find, so a field whose id is missing from the layout stays null.
        this.btnPick = root.findViewById(R.id.btn_pick);
        this.previewImage = root.findViewById(R.id.iv_filter_preview);
        this.strengthText = root.findViewById(R.id.tv_filter_strength);
        this.categoryChips = root.findViewById(R.id.layout_filter_categories);
        this.filterGrid = root.findViewById(R.id.layout_filter_grid);
        this.effectTabs = root.findViewById(R.id.layout_effect_tabs);
        this.effectPanel = root.findViewById(R.id.layout_effect_panel);
        this.btnRotateLeft = root.findViewById(R.id.btn_rotate_left);
        this.btnRotateRight = root.findViewById(R.id.btn_rotate_right);
        this.btnFlipH = root.findViewById(R.id.btn_flip_h);
        this.btnFlipV = root.findViewById(R.id.btn_flip_v);
        this.btnReset = root.findViewById(R.id.btn_reset);
        this.btnApply = root.findViewById(R.id.btn_apply);
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
        this.btnExport = root.findViewById(R.id.btn_export);
    }

    /**
     * No parent is passed and attachToRoot is false, so the root view comes back detached. The
     * caller must attach it, for example as the activity's content view.
     */
    public static FilterBinding inflate(android.view.LayoutInflater inflater) {
        return new FilterBinding(inflater.inflate(R.layout.activity_image_filter, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
