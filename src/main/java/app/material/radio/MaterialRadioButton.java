/*
 * A radio button that can tint its button with colors taken from the current theme. The
 * constructor reads two styled attributes: an explicit tint list, applied at once, and a flag
 * requesting theme colors. The theme-based list is built lazily and cached in themeTintList. It is
 * applied on attach when the flag is set and no tint is present, and whenever
 * setUseMaterialThemeColors(true) is called.
 */
package app.material.radio;

import bindings.ViewBindings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.j0_2;

import com.bumptech.glide.c_2;
import com.ralvonia.decompressionking.R;

import tint.ButtonTints;

import ui.attrs.StyleableAttrs;

import scopes.CoroutineScopes;

public final class MaterialRadioButton extends j0_2 {
  public ColorStateList themeTintList;
  public boolean useMaterialThemeColors;
  /**
   * Order matters: ColorStateList uses the first row that matches, and a negative attribute means
   * that state must be off. The rows are enabled-checked, enabled-unchecked, disabled-checked and
   * disabled-unchecked.
   */
  public static final int[][] STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
        c_2.d1(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);

    Context themedContext = getContext();

    TypedArray array =
        c_2.I0(
            themedContext, attrs, StyleableAttrs.attrsSet27, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // Index 0 of the attribute array holds the explicit button tint, applied only when present.
    if (array.hasValue(0)) {
      ButtonTints.setTintList(this, ViewBindings.getColorStateList(themedContext, array, 0));
    }

    useMaterialThemeColors = array.getBoolean(1, false);

    // The TypedArray must be recycled after the last read.
    array.recycle();
  }

  /**
   * Calculate Material theme colors
   *
   * @return {@link ColorStateList} used for the tint
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    // Built on first use only; later calls return the same list, even if the theme changes.
    if (themeTintList == null) {
      int[] colors = new int[STATES.length];
      int colorControlActivated =
          CoroutineScopes.resolveColor(this, R.attr.colorControlActivated);
      int colorOnSurface = CoroutineScopes.resolveColor(this, R.attr.colorOnSurface);
      int colorSurface = CoroutineScopes.resolveColor(this, R.attr.colorSurface);
      // Each state's color comes from CoroutineScopes.compositeColor with colorSurface. It uses
      // weight 1 with colorControlActivated for enabled-checked, 0.54 with colorOnSurface for
      // enabled-unchecked, and 0.38 with colorOnSurface for both disabled states.
      colors[0] = CoroutineScopes.compositeColor(colorSurface, 1f, colorControlActivated);
      colors[1] = CoroutineScopes.compositeColor(colorSurface, 0.54f, colorOnSurface);
      colors[2] = CoroutineScopes.compositeColor(colorSurface, 0.38f, colorOnSurface);
      colors[3] = CoroutineScopes.compositeColor(colorSurface, 0.38f, colorOnSurface);

      themeTintList = new ColorStateList(STATES, colors);
    }
    return themeTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A tint already in place, such as one from the XML attribute, wins over theme colors.
    if (useMaterialThemeColors && ButtonTints.getTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false removes the tint entirely, including one set from the XML attribute.
    ButtonTints.setTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
