/*
 * Derives ripple colours from a base ColorStateList and checks ripple lists before use.
 * createRippleColorStateList builds a three-entry list for selected, focused and any other state,
 * each entry taking the base colour for a related state with its alpha doubled through
 * getRippleColorForState. sanitizeRippleColor turns null into transparent and only logs on older
 * releases. isInteractiveState tests a state set for enabled together with pressed, focused or
 * hovered.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class RippleColors {
  public static final int[] STATE_ENABLED_PRESSED = new int[] {
      android.R.attr.state_enabled, android.R.attr.state_pressed};
  public static final int[] STATE_FOCUSED = new int[] {android.R.attr.state_focused};
  public static final int[] STATE_PRESSED = new int[] {android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED = new int[] {android.R.attr.state_selected};
  public static final int[] STATE_SELECTED_PRESSED = new int[] {
      android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final String TAG = RippleColors.class.getSimpleName();

  public static ColorStateList createRippleColorStateList(
      final ColorStateList colorStateList) {
    final int[][] states = new int[3][];
    final int[] colors = new int[3];

    int i = 0;

    // Selected state
    states[i] = STATE_SELECTED;
    // The selected entry takes the colour the base list gives for selected and pressed together.
    colors[i] = getRippleColorForState(colorStateList, STATE_SELECTED_PRESSED);
    i++;

    // Focused state
    states[i] = STATE_FOCUSED;
    colors[i] = getRippleColorForState(colorStateList, STATE_FOCUSED);
    i++;


    // "Default" state
    states[i] = StateSet.NOTHING;
    // StateSet.NOTHING matches every state set, so this entry must stay last; ColorStateList
    // returns the first match.
    colors[i] = getRippleColorForState(colorStateList, STATE_PRESSED);

    return new ColorStateList(states, colors);
  }

  public static int getRippleColorForState(
      final ColorStateList colorStateList, final int[] state) {
    if (colorStateList == null) {
      return Color.TRANSPARENT;
    }

    // Unmatched states fall back to the default colour. Alpha 0x3D (61) becomes 122, while 0x90
    // (144) would become 288 and is capped at 255.
    final int rippleColor = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
    return ColorUtils.setAlphaComponent(
        rippleColor, Math.min(Color.alpha(rippleColor) * 2, 0xFF));
  }

  public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
    if (rippleColor == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    } else if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1
        && Color.alpha(rippleColor.getDefaultColor()) == 0
        && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
      // On API 27 and lower, a transparent default with a visible enabled-pressed colour is only
      // logged; the list is returned unchanged.
      Log.w(
          TAG,
          "Use a non-transparent color for the default color as it will be used to finish"
              + " ripple animations.");
    }
    return rippleColor;
  }

  public static boolean isInteractiveState(int[] stateList) {
    boolean enabled = false;
    boolean pressedOrFocused = false;
    for (int state : stateList) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        pressedOrFocused = true;
      }
    }
    return enabled && pressedOrFocused;
  }
}
