/*
 * Holds the views of the image picker screen. It does not inflate or look up anything itself: the
 * caller finds each view and passes all sixteen to the constructor. The constructor stores them
 * and also fills three second names that point at the same objects. Because every field is final,
 * each name keeps the same view for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the image picker (activity_image_picker), under the name its activity gives the binding.
 */
public final class FormatOption implements ViewBinding {
    /**
     * Top layout of the picker; root points at the same object, and getRoot returns it.
     */
    public final LinearLayout inflate;
    public final MaterialButton btnConfirm;
    public final MaterialButton btnPreview;
    public final MaterialButton btnStateAction;
    public final EditText etSearch;
    public final ImageView ivStateIcon;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutFolderSwitch;
    public final LinearLayout layoutLoading;
    public final FrameLayout layoutSearch;
    public final FrameLayout layoutState;
    public final RecyclerView rvImages;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvFolderName;
    public final TextView tvStateDesc;
    public final TextView tvStateTitle;
    /**
     * root, toolbar and stateIconView are second names for inflate, toolbarBinding and
     * ivStateIcon. Changing a view through either name changes the same view.
     */
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final ImageView stateIconView;

    /**
     * Arguments must come in the listed order. All of them are LinearLayout, FrameLayout, TextView
     * and similar types, so two arguments of the same type can be swapped without a compile error,
     * and the swap would silently bind the wrong views.
     */
    public FormatOption(LinearLayout inflate, MaterialButton btnConfirm, MaterialButton btnPreview, MaterialButton btnStateAction, EditText etSearch, ImageView ivStateIcon, LinearLayout layoutEmpty, LinearLayout layoutFolderSwitch, LinearLayout layoutLoading, FrameLayout layoutSearch, FrameLayout layoutState, RecyclerView rvImages, ToolbarBinding toolbarBinding, TextView tvFolderName, TextView tvStateDesc, TextView tvStateTitle) {
        this.inflate = inflate;
        this.btnConfirm = btnConfirm;
        this.btnPreview = btnPreview;
        this.btnStateAction = btnStateAction;
        this.etSearch = etSearch;
        this.ivStateIcon = ivStateIcon;
        this.layoutEmpty = layoutEmpty;
        this.layoutFolderSwitch = layoutFolderSwitch;
        this.layoutLoading = layoutLoading;
        this.layoutSearch = layoutSearch;
        this.layoutState = layoutState;
        this.rvImages = rvImages;
        this.toolbarBinding = toolbarBinding;
        this.tvFolderName = tvFolderName;
        this.tvStateDesc = tvStateDesc;
        this.tvStateTitle = tvStateTitle;
        this.root = inflate;
        this.toolbar = toolbarBinding;
        this.stateIconView = ivStateIcon;
    }

    /**
     * Returns LinearLayout instead of View, so callers can use the root as a LinearLayout without
     * a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return inflate;
    }
}
