/*
 * Value type pairing a playback speed with its display label. Equality, hashing and text output
 * all use both fields.
 */
package app.gif.ui;

import kotlin.jvm.internal.Intrinsics;
import app.math.FloatMath;

public final class SpeedPreset {
 
 public final String label;
 public final float speed;

 
 public SpeedPreset(float f, String str) {
 this.speed = f;
 this.label = str;
 }

 
 @Override
 public final boolean equals(Object obj) {
 if (this == obj) {
 return true;
 }
 if (!(obj instanceof SpeedPreset)) {
 return false;
 }
 SpeedPreset speedPreset = (SpeedPreset) obj;
 // Float.compare treats NaN as equal to itself and treats 0.0f and -0.0f as different, unlike ==.
 return Float.compare(this.speed, speedPreset.speed) == 0 && Intrinsics.areEqual(this.label, speedPreset.label);
 }

 
 @Override
 public final int hashCode() {
 // Both fields feed the hash, matching equals, so equal presets always hash alike.
 return this.label.hashCode() + (Float.hashCode(this.speed) * 31);
 }

 
 @Override
 public final String toString() {
 StringBuilder builder = new StringBuilder("SpeedPreset(speed=");
 builder.append(this.speed);
 builder.append(", label=");
 return FloatMath.appendWithSuffix(builder, this.label, ')');
 }
}
