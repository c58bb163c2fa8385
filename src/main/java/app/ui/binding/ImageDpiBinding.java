/*
 * Holds the views of the DPI screen. The caller hands in twenty-three views. The constructor
 * stores them, points a set of second names at the same objects, and finds one extra view by id.
 * Several second names share one source view, so showing, hiding or setting text through any of
 * them changes that single view. All fields are final and are set once during construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the DPI screen (activity_image_dpi); the other names are the ones its listeners read.
 */
public final class ImageDpiBinding implements ViewBinding {
    /**
     * Root ConstraintLayout, also exposed as root. The progressBar lookup searches under this
     * view.
     */
    public final ConstraintLayout view;
    public final TextView btnCompare;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnPick;
    public final TextView btnReadjust;
    public final TextView btnReselect;
    public final LinearLayout cardPreview;
    public final MaterialCardView cardUpload;
    /**
     * One TextView per preset chip, each passed in separately. The constructor keeps no list of
     * them, so a caller that needs to loop over the chips must build that list itself.
     */
    public final TextView chip1000;
    public final TextView chip150;
    public final TextView chip200;
    public final TextView chip300;
    public final TextView chip350;
    public final TextView chip500;
    public final TextView chip72;
    public final TextView chip96;
    public final EditText etCustomDpi;
    public final ImageView ivPreview;
    public final LinearLayout layoutCompareBar;
    public final LinearLayout layoutPickHint;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvInputError;
    public final TextView tvOriginalInfo;
    /**
     * All fields below are second names for views passed in above, apart from progressBar.
     */
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    public final LinearLayout contentGroup;
    public final TextView customDpiHint;
    public final EditText customDpiInput;
    public final TextView dpiErrorText;
    public final EditText dpiInput;
    public final TextView errorText;
    public final TextView originalInfoText;
    public final LinearLayout placeholderView;
    public final ImageView previewImage;
    /**
     * Declared as a plain View, so the layout may use any view type for that id. The field is null
     * if the id does not occur under view.
     */
    public final View progressBar;
    public final LinearLayout resultCard;
    public final TextView resultInfoText;

    /**
     * Nine arguments are TextViews. A wrong order compiles but binds the wrong views, including
     * the chips, which are distinguished only by position.
     */
    public ImageDpiBinding(ConstraintLayout view, TextView btnCompare, MaterialButton btnGenerate, MaterialButton btnPick, TextView btnReadjust, TextView btnReselect, LinearLayout cardPreview, MaterialCardView cardUpload, TextView chip1000, TextView chip150, TextView chip200, TextView chip300, TextView chip350, TextView chip500, TextView chip72, TextView chip96, EditText etCustomDpi, ImageView ivPreview, LinearLayout layoutCompareBar, LinearLayout layoutPickHint, ToolbarBinding toolbarBinding, TextView tvInputError, TextView tvOriginalInfo) {
        this.view = view;
        this.btnCompare = btnCompare;
        this.btnGenerate = btnGenerate;
        this.btnPick = btnPick;
        this.btnReadjust = btnReadjust;
        this.btnReselect = btnReselect;
        this.cardPreview = cardPreview;
        this.cardUpload = cardUpload;
        this.chip1000 = chip1000;
        this.chip150 = chip150;
        this.chip200 = chip200;
        this.chip300 = chip300;
        this.chip350 = chip350;
        this.chip500 = chip500;
        this.chip72 = chip72;
        this.chip96 = chip96;
        this.etCustomDpi = etCustomDpi;
        this.ivPreview = ivPreview;
        this.layoutCompareBar = layoutCompareBar;
        this.layoutPickHint = layoutPickHint;
        this.toolbarBinding = toolbarBinding;
        this.tvInputError = tvInputError;
        this.tvOriginalInfo = tvOriginalInfo;
        this.root = view;
        this.toolbar = toolbarBinding;
        this.contentGroup = cardPreview;
        // customDpiHint, dpiErrorText and errorText all refer to tvInputError. A hint shown
        // through one name is overwritten by an error written through another.
        this.customDpiHint = tvInputError;
        this.customDpiInput = etCustomDpi;
        this.dpiErrorText = tvInputError;
        // customDpiInput and dpiInput both refer to etCustomDpi, so reading either one gives the
        // same typed text.
        this.dpiInput = etCustomDpi;
        this.errorText = tvInputError;
        this.originalInfoText = tvOriginalInfo;
        this.placeholderView = layoutPickHint;
        this.previewImage = ivPreview;
        // Looked up by the screen but not handed in: found here by id.
        this.progressBar = view.findViewById(com.ralvonia.decompressionking.R.id.layout_loading);
        // resultCard is the compare bar layout, and resultInfoText is the btnCompare TextView.
        // Setting text on resultInfoText changes the compare button's label.
        this.resultCard = layoutCompareBar;
        this.resultInfoText = btnCompare;
    }

    @Override
    public View getRoot() {
        return view;
    }
}
