/*
 * Holds in final fields how one tool picks its input: the file filter, whether multiple selection
 * is on, the maximum count, a display label and the activity class. equals, hashCode and toString
 * all cover these five fields, so two configs with the same values are interchangeable as map
 * values or set members.
 */
package app.tools;

import app.player.FileNameBuilder;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ToolPickerConfig {
   public final Class activityClass;
   public final boolean allowMultiple;
   public final String filter;
   public final int maxCount;
   public final String toolName;

   public ToolPickerConfig(String filter, int maxCount, String toolName, Class activityClass, boolean allowMultiple) {
      this.filter = filter;
      this.allowMultiple = allowMultiple;
      this.maxCount = maxCount;
      this.toolName = toolName;
      this.activityClass = activityClass;
   }

   public ToolPickerConfig(String filter, String toolName, Class activityClass) {
      // Single-file form with maxCount 1 and allowMultiple false.
      this(filter, 1, toolName, activityClass, false);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ToolPickerConfig)) {
         return false;
      } else {
         ToolPickerConfig config = (ToolPickerConfig) other;
         // Intrinsics.areEqual is null-safe, so equals tolerates a null filter, toolName or
         // activityClass.
         if (!Intrinsics.areEqual(this.filter, config.filter)) {
            return false;
         } else if (this.allowMultiple != config.allowMultiple) {
            return false;
         } else if (this.maxCount != config.maxCount) {
            return false;
         } else if (!Intrinsics.areEqual(this.toolName, config.toolName)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.activityClass, config.activityClass);
         }
      }
   }

   @Override
   public int hashCode() {
      // Unlike equals, hashCode dereferences filter and activityClass, so both must be non-null.
      // For filter "pdf" (hash 110834) with allowMultiple true, result is 3435854 and withMultiple
      // is (3435854 + 1) * 31 = 106511505.
      int result = this.filter.hashCode() * 31;
      int multiple = this.allowMultiple ? 1 : 0;
      int withMultiple = (result + (multiple != 0 ? 1 : multiple)) * 31;
      int withCount = StringUtils.mix(this.maxCount, withMultiple, 31);
      int withName = FileNameBuilder.combine(this.toolName, withCount, 31);
      return this.activityClass.hashCode() + withName;
   }

   @Override
   public String toString() {
      return "ToolPickerConfig(filter=" + this.filter + ", allowMultiple=" + this.allowMultiple + ", maxCount=" + this.maxCount + ", toolName=" + this.toolName + ", activityClass=" + this.activityClass + ')';
   }
}
