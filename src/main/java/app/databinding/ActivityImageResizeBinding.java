/*
 * Holds the resize screen's views and passes the same views to the InputDialogBinding superclass,
 * so code typed against either class reaches one set of views. Every field is final and set once
 * in the constructor from a parameter, unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;


/**
 * Views of the resize screen (activity_image_resize) under the names the screen reads; its
 * listeners read the same object as InputDialogBinding, the name they give it.
 */
public final class ActivityImageResizeBinding extends app.ui.binding.InputDialogBinding {
    /**
     * Top-level layout of the screen, also handed to the superclass.
     */
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    /**
     * btnCompare, btnReadjust and btnReselect are TextViews, not MaterialButtons, whatever their
     * prefix suggests.
     */
    public final TextView btnCompare;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnPick;
    public final TextView btnReadjust;
    public final TextView btnReselect;
    public final LinearLayout cardPreview;
    public final MaterialCardView cardUpload;
    public final EditText etHeight;
    public final EditText etWidth;
    public final ImageView ivPreview;
    public final LinearLayout layoutCompareBar;
    public final LinearLayout layoutPickHint;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvInputError;
    public final TextView tvLockTip;
    public final TextView tvLockToggle;
    public final TextView tvOriginalInfo;

    /**
     * Parameter order matters: etHeight comes before etWidth, and both are EditText, so swapped
     * arguments still compile but exchange the two boxes.
     */
    public ActivityImageResizeBinding(ConstraintLayout root, TextView btnCompare, MaterialButton btnGenerate, MaterialButton btnPick, TextView btnReadjust, TextView btnReselect, LinearLayout cardPreview, MaterialCardView cardUpload, EditText etHeight, EditText etWidth, ImageView ivPreview, LinearLayout layoutCompareBar, LinearLayout layoutPickHint, ToolbarBinding toolbarBinding, TextView tvInputError, TextView tvLockTip, TextView tvLockToggle, TextView tvOriginalInfo) {
        // The superclass receives every parameter in the same order as given here.
        super(root, btnCompare, btnGenerate, btnPick, btnReadjust, btnReselect, cardPreview, cardUpload, etHeight, etWidth,
                ivPreview, layoutCompareBar, layoutPickHint, toolbarBinding, tvInputError, tvLockTip, tvLockToggle, tvOriginalInfo);
        this.root = root;
        // toolbar is set from the toolbarBinding parameter, so toolbar and toolbarBinding always
        // hold the same object.
        this.toolbar = toolbarBinding;
        this.btnCompare = btnCompare;
        this.btnGenerate = btnGenerate;
        this.btnPick = btnPick;
        this.btnReadjust = btnReadjust;
        this.btnReselect = btnReselect;
        this.cardPreview = cardPreview;
        this.cardUpload = cardUpload;
        this.etHeight = etHeight;
        this.etWidth = etWidth;
        this.ivPreview = ivPreview;
        this.layoutCompareBar = layoutCompareBar;
        this.layoutPickHint = layoutPickHint;
        this.toolbarBinding = toolbarBinding;
        this.tvInputError = tvInputError;
        this.tvLockTip = tvLockTip;
        this.tvLockToggle = tvLockToggle;
        this.tvOriginalInfo = tvOriginalInfo;
    }

}
