/*
 * Holds fixed references to the children of one inflated layout with a LinearLayout at the top,
 * including two nested binding objects. The constructor only copies arguments into public final
 * fields, and getRoot returns the LinearLayout, so the object never alters the view tree.
 */
package app.binding.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding2.CropPanelBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class ExportBinding implements ViewBinding {
  public final LinearLayout root;
  public final MaterialButton actionButton;
  public final ChipGroup filterChips;
  /**
   * Typed as plain View, so widget-specific calls need a cast.
   */
  public final View divider;
  /**
   * A nested binding object, not a view; its children are reached through its own fields.
   */
  public final CropPanelBinding summaryBinding;
  public final ToolbarBinding detailsBinding;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final TextView footerText;

  public ExportBinding(LinearLayout root, MaterialButton actionButton,
      ChipGroup filterChips, View divider, CropPanelBinding summaryBinding,
      ToolbarBinding detailsBinding, TextView titleText,
      TextView subtitleText, TextView hintText, TextView footerText) {
    this.root = root;
    this.actionButton = actionButton;
    this.filterChips = filterChips;
    this.divider = divider;
    this.summaryBinding = summaryBinding;
    this.detailsBinding = detailsBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}
