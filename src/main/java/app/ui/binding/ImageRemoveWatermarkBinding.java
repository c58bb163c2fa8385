/*
 * Holds the views of the remove-watermark screen, where a mask is drawn over the picked image. The
 * caller passes seventeen views. The constructor stores them and then gives some of them the
 * second names the screen's listeners read. A second name is the same object as its source, so
 * drawing, clearing or hiding through either name acts on one view. All fields are final and set
 * only in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.binding2.ToolbarBinding;
import com.brisabex.offline.image.ui.widget.MaskPaintView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the remove-watermark screen (activity_image_remove_watermark); the other names are the ones its listeners read.
 */
public final class ImageRemoveWatermarkBinding implements ViewBinding {
    /**
     * Root ConstraintLayout, returned by getRoot.
     */
    public final ConstraintLayout root;
    public final LinearLayout barDraw;
    public final MaterialButton btnClear;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnInpaint;
    public final MaterialButton btnModeBrush;
    public final MaterialButton btnModeRect;
    public final MaterialButton btnPickAgain;
    public final MaterialButton btnUndo;
    public final MaterialCardView cardPick;
    public final LinearLayout layoutBrushSize;
    public final LinearLayout layoutDraw;
    public final MaskPaintView maskPaintView;
    public final NestedScrollView scrollPick;
    public final Slider sliderBrush;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvBrushSize;
    /**
     * maskView and brushView are both maskPaintView, so brush settings and mask reads go to the
     * one drawing view.
     */
    public final MaskPaintView maskView;
    public final MaskPaintView brushView;
    /**
     * applyButton is btnInpaint, not btnGenerate. A listener set through applyButton replaces any
     * listener already set on btnInpaint.
     */
    public final MaterialButton applyButton;
    public final LinearLayout contentView;
    public final NestedScrollView emptyView;

    /**
     * Several arguments share a type, for example seven MaterialButtons. A swapped order compiles
     * but moves the button names onto the wrong views.
     */
    public ImageRemoveWatermarkBinding(ConstraintLayout root, LinearLayout barDraw, MaterialButton btnClear, MaterialButton btnGenerate, MaterialButton btnInpaint, MaterialButton btnModeBrush, MaterialButton btnModeRect, MaterialButton btnPickAgain, MaterialButton btnUndo, MaterialCardView cardPick, LinearLayout layoutBrushSize, LinearLayout layoutDraw, MaskPaintView maskPaintView, NestedScrollView scrollPick, Slider sliderBrush, ToolbarBinding toolbarBinding, TextView tvBrushSize) {
        this.root = root;
        this.barDraw = barDraw;
        this.btnClear = btnClear;
        this.btnGenerate = btnGenerate;
        this.btnInpaint = btnInpaint;
        this.btnModeBrush = btnModeBrush;
        this.btnModeRect = btnModeRect;
        this.btnPickAgain = btnPickAgain;
        this.btnUndo = btnUndo;
        this.cardPick = cardPick;
        this.layoutBrushSize = layoutBrushSize;
        this.layoutDraw = layoutDraw;
        this.maskPaintView = maskPaintView;
        this.scrollPick = scrollPick;
        this.sliderBrush = sliderBrush;
        this.toolbarBinding = toolbarBinding;
        this.tvBrushSize = tvBrushSize;
        this.maskView = maskPaintView;
        this.brushView = maskPaintView;
        this.applyButton = btnInpaint;
        // contentView is the draw layout and emptyView is the pick scroll container. The screen
        // toggles these two to switch between picking and drawing.
        this.contentView = layoutDraw;
        this.emptyView = scrollPick;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
