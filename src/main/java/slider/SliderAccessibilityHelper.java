/*
 * Exposes each thumb of a multi-value slider to accessibility services as its own virtual view,
 * whose id is the thumb's index in slider.getValues(). The override n maps a touch point to an id,
 * o lists the ids, and u describes one thumb with its range, bounds and spoken text. The override
 * s carries out set-progress and scroll actions through slider.setValueAt. A successful change is
 * followed by onValueChanged, a redraw and a call to p with the same id.
 */
package slider;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import l0.j_2;

public final class SliderAccessibilityHelper extends t0.b_2 {

  public final FadeOptionListener slider;
  public final Rect tempRect = new Rect();

  public SliderAccessibilityHelper(FadeOptionListener slider) {
    super(slider);
    this.slider = slider;
  }

  // Returns the index of the thumb whose hit rect contains the point, or -1.
  @Override
  public final int n(float x, float y) {
    for (int i = 0; i < slider.getValues().size(); i++) {
      slider.getHitRect(i, tempRect);

      if (tempRect.contains((int) x, (int) y)) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public final void o(ArrayList virtualViewIds) {
    // Ids run from 0 to size - 1, so three values give 0, 1 and 2.
    for (int i = 0; i < slider.getValues().size(); i++) {
      virtualViewIds.add(i);
    }
  }

  @Override
  public final void u(int virtualViewId, j_2 info) {
    info.b(l0.e_2.m);

    List<Float> values = slider.getValues();
    float value = values.get(virtualViewId);
    float valueFrom = slider.getValueFrom();
    float valueTo = slider.getValueTo();

    // A disabled slider gets no actions; an enabled thumb sitting at valueFrom or valueTo gets
    // only one of the two.
    if (slider.isEnabled()) {
      if (value > valueFrom) {
        info.a(8192);
      }

      if (value < valueTo) {
        info.a(4096);
      }
    }

    AccessibilityNodeInfo.RangeInfo rangeInfo =
        AccessibilityNodeInfo.RangeInfo.obtain(
            AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT, valueFrom, valueTo, value);

    AccessibilityNodeInfo rangeInfo2 = info.a;
    rangeInfo2.setRangeInfo(rangeInfo);
    info.h(SeekBar.class.getName());

    StringBuilder contentDescription = new StringBuilder();
    if (slider.getContentDescription() != null) {
      contentDescription.append(slider.getContentDescription()).append(",");
    }

    String valueText;
    // Whole numbers print with no decimals and others with two, e.g. 3.0 gives 3 and 2.5 gives
    // 2.50; these calls use the default locale, unlike the final format.
    if ((int) value == value) {
      valueText = String.format("%.0f", value);
    } else {
      valueText = String.format("%.2f", value);
    }
    String description = slider.getContext().getString(R.string.material_slider_value);

    // With several thumbs the last index is checked first and labelled range end, index 0 is
    // labelled range start, and middle thumbs get an empty label; a single thumb keeps the plain
    // value label.
    if (values.size() > 1) {
      if (virtualViewId == slider.getValues().size() - 1) {
        description = slider.getContext().getString(R.string.material_slider_range_end);
      } else if (virtualViewId == 0) {
        description = slider.getContext().getString(R.string.material_slider_range_start);
      } else {
        description = "";
      }
    }

    // A slider content description comes first with a trailing comma, giving text like
    // "Desc,label, value".
    contentDescription.append(String.format(Locale.US, "%s, %s", description, valueText));
    rangeInfo2.setContentDescription(contentDescription.toString());
    slider.getHitRect(virtualViewId, tempRect);
    rangeInfo2.setBoundsInParent(tempRect);
  }

  @Override
  public final boolean s(int virtualViewId, int action, Bundle arguments) {
    if (!slider.isEnabled()) {
      return false;
    }
    switch (action) {
      case android.R.id.accessibilityActionSetProgress:
        if (arguments == null
            || !arguments.containsKey(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE)) {
          return false;
        }

        float progress =
            arguments.getFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE);
        if (!slider.setValueAt(progress, virtualViewId)) {
          return false;
        }
        break;
      case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
      case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
        // A step of zero counts as 1. Above 20 stops the step is multiplied by the rounded stops /
        // 20: maxValue 100, minValue 0, step 1 gives 100 stops and a step of 5, while a 0 to 10
        // range keeps step 1.
        float increment = slider.stepSize;
        if (increment == 0) {
          increment = 1;
        }
        float toScaleFrequency = 20;
        float range = (slider.maxValue - slider.minValue) / increment;
        if (range <= toScaleFrequency) {
          // If there is a small number of stops then do not rescale the stepping in the slider.
        } else {
          // There is a large number of stops in the slider.
          // Round the scaled-factor after taking the scaling of the frequency into account, and
          // after that, scale again up by increment.
          increment *=
              (float)
                  Math.round(range / (toScaleFrequency));
        }

        // Backward negates the step and RTL negates it again, so in RTL a forward scroll lowers
        // the value.
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
          increment = -increment;
        }
        if (slider.isRtl()) {
          increment = -increment;
        }
        // The sum is passed to c_2.p with valueFrom and valueTo; setValueAt can still refuse the
        // result, and the action then returns false.
        float newValue = com.bumptech.glide.c_2.p(slider.getValues().get(virtualViewId) + increment,
                            slider.getValueFrom(),
                            slider.getValueTo());
        if (!slider.setValueAt(newValue, virtualViewId)) {
          return false;
        }
        break;
      default:
        return false;
    }
    slider.onValueChanged();
    slider.postInvalidate();
    p(virtualViewId);

    return true;
  }

}
