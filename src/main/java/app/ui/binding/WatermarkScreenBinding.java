/*
 * Holds the views of the add-watermark screen. The views come from the caller in one ordered
 * constructor call and are stored in final fields. Three of them get second names for the screen's
 * listeners. Each second name is the same object as its source, so the overlay, spacing panel and
 * toolbar stay in step whichever name is used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.binding2.ToolbarBinding;
import com.brisabex.offline.image.ui.widget.WatermarkOverlayView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the add-watermark screen (activity_image_watermark); the other names are the ones its listeners read.
 */
public final class WatermarkScreenBinding implements ViewBinding {
    /**
     * Root ConstraintLayout, returned by getRoot.
     */
    public final ConstraintLayout root;
    public final LinearLayout barEdit;
    public final LinearLayout barExport;
    public final MaterialButton btnAddImage;
    public final MaterialButton btnAddText;
    public final MaterialButton btnChangeBg;
    public final MaterialButton btnExportContinue;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnSave;
    public final MaterialCardView cardPick;
    /**
     * Horizontal and vertical spacing inputs. Both are EditTexts that sit next to each other in
     * the argument list, so swapping them compiles but exchanges the two fields.
     */
    public final EditText etHSpacing;
    public final EditText etVSpacing;
    public final LinearLayout layoutSpacing;
    public final LinearLayout llWatermarkItems;
    public final NestedScrollView scrollEdit;
    public final NestedScrollView scrollPick;
    /**
     * Switch for the tile option. Its own checked state is stored in the widget, and this binding
     * keeps no copy.
     */
    public final SwitchMaterial switchTile;
    public final ToolbarBinding toolbarBinding;
    public final WatermarkOverlayView wmOverlay;
    /**
     * layerView is wmOverlay itself, so layers added through either name end up on the same
     * overlay.
     */
    public final WatermarkOverlayView layerView;
    /**
     * spacingPanel is layoutSpacing, so showing or hiding it changes the same panel that holds the
     * two spacing inputs.
     */
    public final LinearLayout spacingPanel;
    public final ToolbarBinding toolbar;

    /**
     * Nine argument types repeat, for example six MaterialButtons and two NestedScrollViews. The
     * order must match the declared list.
     */
    public WatermarkScreenBinding(ConstraintLayout root, LinearLayout barEdit, LinearLayout barExport, MaterialButton btnAddImage, MaterialButton btnAddText, MaterialButton btnChangeBg, MaterialButton btnExportContinue, MaterialButton btnGenerate, MaterialButton btnSave, MaterialCardView cardPick, EditText etHSpacing, EditText etVSpacing, LinearLayout layoutSpacing, LinearLayout llWatermarkItems, NestedScrollView scrollEdit, NestedScrollView scrollPick, SwitchMaterial switchTile, ToolbarBinding toolbarBinding, WatermarkOverlayView wmOverlay) {
        this.root = root;
        this.barEdit = barEdit;
        this.barExport = barExport;
        this.btnAddImage = btnAddImage;
        this.btnAddText = btnAddText;
        this.btnChangeBg = btnChangeBg;
        this.btnExportContinue = btnExportContinue;
        this.btnGenerate = btnGenerate;
        this.btnSave = btnSave;
        this.cardPick = cardPick;
        this.etHSpacing = etHSpacing;
        this.etVSpacing = etVSpacing;
        this.layoutSpacing = layoutSpacing;
        this.llWatermarkItems = llWatermarkItems;
        this.scrollEdit = scrollEdit;
        this.scrollPick = scrollPick;
        this.switchTile = switchTile;
        this.toolbarBinding = toolbarBinding;
        this.wmOverlay = wmOverlay;
        this.layerView = wmOverlay;
        this.spacingPanel = layoutSpacing;
        this.toolbar = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
