/*
 * Keeps fixed references to the children of one inflated panel whose top view is a RelativeLayout.
 * The constructor only copies its arguments into public final fields, and getRoot returns that
 * RelativeLayout as the ViewBinding contract requires. Nothing changes after construction, so
 * replacing a view means building a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

public final class SettingsPanelBinding implements ViewBinding {
  public final RelativeLayout root;
  public final MaterialButton actionButton;
  public final LinearLayout container;
  public final ChipGroup chipsOne;
  public final ChipGroup chipsTwo;
  public final ChipGroup chipsThree;
  public final ChipGroup chipsFour;
  public final ImageView imageView;
  public final LinearLayout rowOne;
  public final LinearLayout rowTwo;
  public final LinearLayout rowThree;
  public final LinearLayout rowFour;
  public final Slider slider;
  /**
   * A nested binding, not a view; the toolbar's children are reached through it.
   */
  public final ToolbarBinding detailsBinding;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final TextView footerText;

  /**
   * Arguments are stored by position, with no null checks. Four ChipGroups, four LinearLayouts and
   * four TextViews each share a type, so passing two of them in swapped order compiles and
   * silently binds the wrong view.
   */
  public SettingsPanelBinding(RelativeLayout root, MaterialButton actionButton, LinearLayout container, ChipGroup chipsOne, ChipGroup chipsTwo, ChipGroup chipsThree, ChipGroup chipsFour, ImageView imageView, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, Slider slider, ToolbarBinding detailsBinding, TextView titleText, TextView subtitleText, TextView hintText, TextView footerText) {
    this.root = root;
    this.actionButton = actionButton;
    this.container = container;
    this.chipsOne = chipsOne;
    this.chipsTwo = chipsTwo;
    this.chipsThree = chipsThree;
    this.chipsFour = chipsFour;
    this.imageView = imageView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.slider = slider;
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
