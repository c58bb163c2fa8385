/*
 * Holds direct references to the views of one inflated panel, so callers can reach each child
 * without repeated lookups. The constructor copies each argument into a public final field, and
 * getRoot returns the RelativeLayout as the top of the hierarchy for the androidx ViewBinding
 * contract. Nothing here finds or checks views, so the code that builds the binding decides which
 * view lands in which field.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FilterPanelBinding implements ViewBinding {
  public final RelativeLayout root;
  public final MaterialButton actionButton;
  public final LinearLayout container;
  public final ChipGroup chipsOne;
  public final ChipGroup chipsTwo;
  public final ImageView thumbnail;
  public final LinearLayout rowOne;
  public final LinearLayout rowTwo;
  public final LinearLayout rowThree;
  public final LinearLayout rowFour;
  public final Slider slider;
  public final SwitchMaterial toggle;
  /**
   * Holds another binding object rather than a view, so the toolbar's children are reached through
   * it and not through this class.
   */
  public final ToolbarBinding detailsBinding;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final TextView footerText;

  /**
   * Stores the arguments as given, with no null checks. Four LinearLayouts and four TextViews sit
   * next to each other, so passing two of them in swapped order still compiles.
   */
  public FilterPanelBinding(RelativeLayout root, MaterialButton actionButton, LinearLayout container, ChipGroup chipsOne, ChipGroup chipsTwo, ImageView thumbnail, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, Slider slider, SwitchMaterial toggle, ToolbarBinding detailsBinding, TextView titleText, TextView subtitleText, TextView hintText, TextView footerText) {
    this.root = root;
    this.actionButton = actionButton;
    this.container = container;
    this.chipsOne = chipsOne;
    this.chipsTwo = chipsTwo;
    this.thumbnail = thumbnail;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.slider = slider;
    this.toggle = toggle;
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
