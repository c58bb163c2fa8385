/*
 * Parcelable snapshot of a slider's range, values, step size and active flag.
 */
package slider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class SliderSavedState extends View.BaseSavedState {
  public static final Parcelable.Creator<SliderSavedState> CREATOR =
      new c.a_2(16);

  public float valueFrom;
  public float valueTo;
  public ArrayList values;
  public float stepSize;
  public boolean active;

  /**
   * Fields are read in exactly the order writeToParcel writes them, and the float list is read
   * into a fresh list with Float's class loader.
   */
  public SliderSavedState(Parcel in) {
    super(in);
    valueFrom = in.readFloat();
    valueTo = in.readFloat();
    values = new ArrayList();
    in.readList(values, Float.class.getClassLoader());
    stepSize = in.readFloat();
    active = in.createBooleanArray()[0];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeFloat(valueFrom);
    dest.writeFloat(valueTo);
    dest.writeList(values);
    dest.writeFloat(stepSize);
    // The flag travels as a one-element boolean array, which the parcel constructor unpacks at
    // index 0.
    dest.writeBooleanArray(new boolean[] {active});
  }
}
