/*
 * Collects the crop screen's views into one object, so screen code reaches them through fields
 * instead of repeated lookups. The caller finds each view and passes it, along with a
 * ToolbarBinding, to the constructor. The constructor stores each one under a descriptive name,
 * then stores the same objects again under a second set of names. Both names point at one
 * instance, so a change made through either is seen through the other. getRoot returns the
 * ConstraintLayout passed first. All fields are final, so the mapping is fixed once the
 * constructor returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding2.ToolbarBinding;
import com.brisabex.offline.image.ui.widget.CropOverlayView;
import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Final and without an inflate or bind method, so a caller must find each view itself and pass it
 * in constructor order. Nothing here checks that a view actually sits inside rootLayout's
 * hierarchy.
 */
public final class CropBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final MaterialCardView ratioCardFree;
    @NonNull public final PageHeaderView headerView;
    @NonNull public final ImageView resultImage;
    @NonNull public final LinearLayout actionPanel;
    @NonNull public final LinearLayout refinePanel;
    @NonNull public final NestedScrollView optionsScroll;
    @NonNull public final LinearLayout canvasPanel;
    @NonNull public final FrameLayout canvasFrame;
    @NonNull public final ImageView sourceImage;
    /**
     * cropOverlay and resultImage, like rootLayout, get no second name in the constructor, so code
     * that uses only the second set of names has no way to reach them.
     */
    @NonNull public final CropOverlayView cropOverlay;
    @NonNull public final LinearLayout ratioRow;
    @NonNull public final HorizontalScrollView ratioScroll;
    @NonNull public final LinearLayout footerPanel;
    /**
     * A nested binding, not a View; the toolbar field below holds this same object.
     */
    @NonNull public final ToolbarBinding adBanner;
    @NonNull public final LinearLayout toolsRow;
    @NonNull public final LinearLayout selectRow;
    @NonNull public final LinearLayout bottomBar;
    @NonNull public final TextView footerOne;
    @NonNull public final TextView footerTwo;
    @NonNull public final TextView footerThree;
    @NonNull public final TextView footerFour;
    @NonNull public final TextView cropXText;
    @NonNull public final TextView sizeLabel;
    @NonNull public final TextView cropWidthText;
    @NonNull public final TextView cropAngleText;
    @NonNull public final TextView ratioLabel;
    @NonNull public final TextView infoTwo;
    @NonNull public final TextView infoThree;
    @NonNull public final TextView infoOne;
    @NonNull public final TextView cropLabel;
    @NonNull public final TextView rotateLabel;
    @NonNull public final TextView label4to3;
    @NonNull public final TextView label16to9;
    @NonNull public final TextView labelFree;
    @NonNull public final TextView flipLabel;
    @NonNull public final TextView label1to1;
    @NonNull public final TextView zoomLabel;
    @NonNull public final TextView cropYText;
    @NonNull public final TextView cropHeightText;
    @NonNull public final TextView opacityLabel;
    @NonNull public final TextView angleLabel;
    @NonNull public final TextView sizeValue;
    @NonNull public final TextView footerLabel;
    @NonNull public final MaterialCardView ratioCard4to3;
    @NonNull public final MaterialCardView ratioCard16to9;
    @NonNull public final MaterialCardView ratioCard1to1;
    @NonNull public final MaterialButton rotateButton;
    @NonNull public final MaterialButton redoButton;
    @NonNull public final MaterialButton undoButton;
    @NonNull public final MaterialButton cropButton;
    @NonNull public final MaterialButton flipButton;
    @NonNull public final SeekBar zoomSeek;
    @NonNull public final SeekBar opacitySeek;
    @NonNull public final SeekBar rotateSeek;
    @NonNull public final LinearLayout sizeRow;
    @NonNull public final LinearLayout zoomRow;
    @NonNull public final LinearLayout opacityRow;
    @NonNull public final LinearLayout angleRow;

    /**
     * Parameters follow neither field order nor any grouping by type. There are over thirty
     * TextViews, several LinearLayouts, four MaterialCardViews and five MaterialButtons. Because
     * arguments match by position alone, a swap within any of these types compiles and quietly
     * binds the wrong view. Any reordering must be repeated at every call site.
     */
    // The screen and its listeners read the same views under these names.
    public final LinearLayout bottomBarExport;
    /**
     * bottomBarExport is the view passed as actionPanel and bottomBarPick is the one passed as
     * bottomBar, so hiding either through its second name hides that same LinearLayout.
     */
    public final LinearLayout bottomBarPick;
    public final MaterialButton btnApply;
    public final MaterialButton btnCancel;
    public final MaterialButton btnContinueEdit;
    /**
     * The flip, rotate and reset controls are typed TextView because they hold views passed as
     * TextViews (cropXText, cropWidthText, cropAngleText, ratioLabel, infoTwo). A click listener
     * works on any View, but MaterialButton methods are not available through these fields.
     */
    public final TextView btnFlipH;
    public final TextView btnFlipV;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnPick;
    public final TextView btnRotateLeft;
    public final TextView btnRotateRight;
    public final TextView btnStraightenReset;
    public final MaterialCardView cardExportInfo;
    public final MaterialCardView cardExportPreview;
    public final MaterialCardView cardFeatures;
    public final MaterialCardView cardPickHint;
    /**
     * The chips take TextViews in an order that does not match their names: chip11 is the view
     * passed as infoThree, while the view passed as label1to1 becomes chipCornerMedium. Selecting
     * a ratio chip by name therefore acts on whichever view the caller supplied in that parameter
     * slot.
     */
    public final TextView chip11;
    public final TextView chip169;
    public final TextView chip23;
    public final TextView chip32;
    public final TextView chip34;
    public final TextView chip43;
    public final TextView chip916;
    public final TextView chipCornerCircle;
    public final TextView chipCornerMedium;
    public final TextView chipCornerNone;
    public final TextView chipCornerSmall;
    public final TextView chipFree;
    public final PageHeaderView headerPick;
    public final ImageView ivEditPreview;
    public final LinearLayout layoutEditControls;
    public final FrameLayout layoutEditImage;
    public final LinearLayout panelCorner;
    /**
     * panelCrop is the HorizontalScrollView passed as ratioScroll, while the other panels are
     * LinearLayouts. Code that adds children to it or casts it must keep that type in mind.
     */
    public final HorizontalScrollView panelCrop;
    public final LinearLayout panelFlip;
    public final LinearLayout panelRotate;
    public final LinearLayout panelStraighten;
    public final NestedScrollView scrollContent;
    public final SeekBar seekbarCorner;
    public final SeekBar seekbarRotate;
    public final SeekBar seekbarStraighten;
    /**
     * straightenSeek and seekbarStraighten are the same SeekBar, the one passed as opacitySeek. A
     * SeekBar holds one change listener, so setting a listener through either name replaces one
     * set through the other, and both names report the same progress.
     */
    public final SeekBar straightenSeek;
    public final LinearLayout tabCorner;
    public final TextView tabCornerLabel;
    public final LinearLayout tabCrop;
    public final TextView tabCropLabel;
    public final LinearLayout tabFlip;
    public final TextView tabFlipLabel;
    public final LinearLayout tabRotate;
    public final TextView tabRotateLabel;
    public final LinearLayout tabStraighten;
    public final TextView tabStraightenLabel;
    /**
     * Same object as adBanner, not a separate toolbar.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvCornerRadius;
    public final TextView tvPrivacy;
    public final TextView tvRotateAngle;
    public final TextView tvStraightenAngle;

    public CropBinding(@NonNull ConstraintLayout rootLayout,
                       @NonNull LinearLayout actionPanel,
                       @NonNull LinearLayout bottomBar,
                       @NonNull MaterialButton rotateButton,
                       @NonNull MaterialButton redoButton,
                       @NonNull MaterialButton undoButton,
                       @NonNull TextView cropXText,
                       @NonNull TextView cropWidthText,
                       @NonNull MaterialButton cropButton,
                       @NonNull MaterialButton flipButton,
                       @NonNull TextView cropAngleText,
                       @NonNull TextView ratioLabel,
                       @NonNull TextView infoTwo,
                       @NonNull MaterialCardView ratioCardFree,
                       @NonNull MaterialCardView ratioCard1to1,
                       @NonNull MaterialCardView ratioCard4to3,
                       @NonNull MaterialCardView ratioCard16to9,
                       @NonNull TextView infoThree,
                       @NonNull TextView infoOne,
                       @NonNull TextView cropLabel,
                       @NonNull TextView rotateLabel,
                       @NonNull TextView label4to3,
                       @NonNull TextView label16to9,
                       @NonNull TextView labelFree,
                       @NonNull TextView flipLabel,
                       @NonNull TextView label1to1,
                       @NonNull TextView cropYText,
                       @NonNull TextView cropHeightText,
                       @NonNull TextView sizeValue,
                       @NonNull CropOverlayView cropOverlay,
                       @NonNull PageHeaderView headerView,
                       @NonNull ImageView sourceImage,
                       @NonNull ImageView resultImage,
                       @NonNull LinearLayout canvasPanel,
                       @NonNull FrameLayout canvasFrame,
                       @NonNull LinearLayout ratioRow,
                       @NonNull HorizontalScrollView ratioScroll,
                       @NonNull LinearLayout toolsRow,
                       @NonNull LinearLayout selectRow,
                       @NonNull LinearLayout refinePanel,
                       @NonNull NestedScrollView optionsScroll,
                       @NonNull SeekBar rotateSeek,
                       @NonNull SeekBar zoomSeek,
                       @NonNull SeekBar opacitySeek,
                       @NonNull LinearLayout sizeRow,
                       @NonNull TextView sizeLabel,
                       @NonNull LinearLayout zoomRow,
                       @NonNull TextView zoomLabel,
                       @NonNull LinearLayout opacityRow,
                       @NonNull TextView opacityLabel,
                       @NonNull LinearLayout angleRow,
                       @NonNull TextView angleLabel,
                       @NonNull LinearLayout footerPanel,
                       @NonNull TextView footerLabel,
                       @NonNull ToolbarBinding adBanner,
                       @NonNull TextView footerOne,
                       @NonNull TextView footerTwo,
                       @NonNull TextView footerThree,
                       @NonNull TextView footerFour) {
        // First pass: each descriptive field takes the argument of the same name. The order is
        // unrelated to the parameter list, so this block does not reveal argument positions.
        this.rootLayout = rootLayout;
        this.ratioCardFree = ratioCardFree;
        this.headerView = headerView;
        this.resultImage = resultImage;
        this.actionPanel = actionPanel;
        this.refinePanel = refinePanel;
        this.optionsScroll = optionsScroll;
        this.canvasPanel = canvasPanel;
        this.canvasFrame = canvasFrame;
        this.sourceImage = sourceImage;
        this.cropOverlay = cropOverlay;
        this.ratioRow = ratioRow;
        this.ratioScroll = ratioScroll;
        this.footerPanel = footerPanel;
        this.adBanner = adBanner;
        this.toolsRow = toolsRow;
        this.selectRow = selectRow;
        this.bottomBar = bottomBar;
        this.footerOne = footerOne;
        this.footerTwo = footerTwo;
        this.footerThree = footerThree;
        this.footerFour = footerFour;
        this.cropXText = cropXText;
        this.sizeLabel = sizeLabel;
        this.cropWidthText = cropWidthText;
        this.cropAngleText = cropAngleText;
        this.ratioLabel = ratioLabel;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
        this.infoOne = infoOne;
        this.cropLabel = cropLabel;
        this.rotateLabel = rotateLabel;
        this.label4to3 = label4to3;
        this.label16to9 = label16to9;
        this.labelFree = labelFree;
        this.flipLabel = flipLabel;
        this.label1to1 = label1to1;
        this.zoomLabel = zoomLabel;
        this.cropYText = cropYText;
        this.cropHeightText = cropHeightText;
        this.opacityLabel = opacityLabel;
        this.angleLabel = angleLabel;
        this.sizeValue = sizeValue;
        this.footerLabel = footerLabel;
        this.ratioCard4to3 = ratioCard4to3;
        this.ratioCard16to9 = ratioCard16to9;
        this.ratioCard1to1 = ratioCard1to1;
        this.rotateButton = rotateButton;
        this.redoButton = redoButton;
        this.undoButton = undoButton;
        this.cropButton = cropButton;
        this.flipButton = flipButton;
        this.zoomSeek = zoomSeek;
        this.opacitySeek = opacitySeek;
        this.rotateSeek = rotateSeek;
        this.sizeRow = sizeRow;
        this.zoomRow = zoomRow;
        this.opacityRow = opacityRow;
        this.angleRow = angleRow;
        // Second pass: each view gets its other name. The mapping follows argument position, not
        // meaning. For example, the button passed as rotateButton becomes btnApply, redoButton
        // becomes btnCancel and undoButton becomes btnContinueEdit, so a click listener set on
        // btnApply fires when the view passed as rotateButton is tapped.
        this.bottomBarExport = actionPanel;
        this.bottomBarPick = bottomBar;
        this.btnApply = rotateButton;
        this.btnCancel = redoButton;
        this.btnContinueEdit = undoButton;
        this.btnFlipH = cropXText;
        this.btnFlipV = cropWidthText;
        this.btnGenerate = cropButton;
        this.btnPick = flipButton;
        this.btnRotateLeft = cropAngleText;
        this.btnRotateRight = ratioLabel;
        this.btnStraightenReset = infoTwo;
        // The four ratio cards take the card names in parameter order Free, 1to1, 4to3, 16to9, so
        // ratioCard16to9 is reached as cardPickHint.
        this.cardExportInfo = ratioCardFree;
        this.cardExportPreview = ratioCard1to1;
        this.cardFeatures = ratioCard4to3;
        this.cardPickHint = ratioCard16to9;
        this.chip11 = infoThree;
        this.chip169 = infoOne;
        this.chip23 = cropLabel;
        this.chip32 = rotateLabel;
        this.chip34 = label4to3;
        this.chip43 = label16to9;
        this.chip916 = labelFree;
        this.chipCornerCircle = flipLabel;
        this.chipCornerMedium = label1to1;
        this.chipCornerNone = cropYText;
        this.chipCornerSmall = cropHeightText;
        this.chipFree = sizeValue;
        this.headerPick = headerView;
        this.ivEditPreview = sourceImage;
        // The edit container, the image frame and the panel fields come from the canvas, ratio,
        // tools, select and refine views in that order. panelRotate, for example, is the view
        // passed as selectRow.
        this.layoutEditControls = canvasPanel;
        this.layoutEditImage = canvasFrame;
        this.panelCorner = ratioRow;
        this.panelCrop = ratioScroll;
        this.panelFlip = toolsRow;
        this.panelRotate = selectRow;
        this.panelStraighten = refinePanel;
        this.scrollContent = optionsScroll;
        // The SeekBars shift one name along: rotateSeek becomes seekbarCorner and zoomSeek becomes
        // seekbarRotate. Reading seekbarRotate's progress therefore returns the position of the
        // bar passed as zoomSeek.
        this.seekbarCorner = rotateSeek;
        this.seekbarRotate = zoomSeek;
        this.seekbarStraighten = opacitySeek;
        this.straightenSeek = opacitySeek;
        // Each tab row and its label come from one row/label argument pair. sizeRow and sizeLabel
        // form the corner tab, zoomRow and zoomLabel the crop tab, and footerPanel with
        // footerLabel the straighten tab.
        this.tabCorner = sizeRow;
        this.tabCornerLabel = sizeLabel;
        this.tabCrop = zoomRow;
        this.tabCropLabel = zoomLabel;
        this.tabFlip = opacityRow;
        this.tabFlipLabel = opacityLabel;
        this.tabRotate = angleRow;
        this.tabRotateLabel = angleLabel;
        this.tabStraighten = footerPanel;
        this.tabStraightenLabel = footerLabel;
        this.toolbar = adBanner;
        // The four footer texts become the corner radius, privacy, rotate angle and straighten
        // angle readouts, in argument order. Setting tvRotateAngle's text therefore changes the
        // view passed as footerThree.
        this.tvCornerRadius = footerOne;
        this.tvPrivacy = footerTwo;
        this.tvRotateAngle = footerThree;
        this.tvStraightenAngle = footerFour;
    }

    /**
     * Required by ViewBinding; returns the first constructor argument, the same instance on each
     * call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
