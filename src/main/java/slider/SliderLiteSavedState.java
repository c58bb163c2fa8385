/*
 * Saved view state holding one float value and a focused index on top of a parent state.
 */
package slider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SliderLiteSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SliderLiteSavedState> CREATOR = new c.a_2(17);
    public float value;
    public int focusedIndex;

    public SliderLiteSavedState(Parcel source) {
        // Reads in the order writeToParcel writes: parent state, value, focusedIndex; changing one
        // order without the other misreads the fields.
        super(source.readParcelable(SliderLiteSavedState.class.getClassLoader()));
        value = source.readFloat();
        focusedIndex = source.readInt();
    }

    public SliderLiteSavedState(SliderSavedState parentState) {
        super(parentState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(value);
        dest.writeInt(focusedIndex);
    }
}
