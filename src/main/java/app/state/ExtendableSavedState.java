/*
 * Saved-state Parcelable that extends b_2 with a map of string keys to Bundles held in l_2. The
 * parcel form is the superstate, a count, a string array of keys and a typed Bundle array. The
 * parcel constructor reads these back in that order, pairing keys[i] with bundles[i].
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.k3;

import o.l_2;

import s0.b_2;

public final class ExtendableSavedState extends b_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new k3(11);
    public final l_2 states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // The map is sized to the stored count before the pairs are put back.
        this.states = new l_2(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        // A fresh state starts with an empty map.
        this.states = new l_2(0);
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // s0.b_2, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(a, i);
        l_2 states = this.states;
        int size = states.c;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Parallel arrays keep each key at the same index as its Bundle, matching how the reading
        // constructor pairs them.
        for (int index = 0; index < size; index++) {
            keys[index] = (String) states.f(index);
            bundles[index] = (Bundle) states.j(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
}
