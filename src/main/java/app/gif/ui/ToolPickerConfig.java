/*
 * Describes how a tool's file picker behaves and which screen it opens: media kind, whether
 * several items may be chosen and how many, a display name, an optional MIME filter and the
 * activity class. The short constructor derives the count and the filter from a flags value and
 * always disables multiple selection.
 */
package app.gif.ui;

import app.player.FileNameBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ToolPickerConfig {
    public final boolean allowMultiple;
    public final Class activityClass;
    public final int maxCount;
    public final String mediaType;
    /**
     * May be null, meaning no filter; equals, hashCode and toString all accept null here.
     */
    public final String[] mimeFilter;
    public final String toolName;

    public ToolPickerConfig(String mediaType, boolean allowMultiple, int maxCount, String toolName, String[] mimeFilter, Class activityClass) {
        this.mediaType = mediaType;
        this.allowMultiple = allowMultiple;
        this.maxCount = maxCount;
        this.toolName = toolName;
        this.mimeFilter = mimeFilter;
        this.activityClass = activityClass;
    }

    /**
     * Arrays.equals compares mimeFilter by content, so two configs whose separate arrays hold the
     * same types are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolPickerConfig)) {
            return false;
        }
        ToolPickerConfig toolPickerConfig = (ToolPickerConfig) obj;
        if (!Intrinsics.areEqual(this.mediaType, toolPickerConfig.mediaType) || this.allowMultiple != toolPickerConfig.allowMultiple || this.maxCount != toolPickerConfig.maxCount || !Intrinsics.areEqual(this.toolName, toolPickerConfig.toolName) || !Arrays.equals(this.mimeFilter, toolPickerConfig.mimeFilter) || !Intrinsics.areEqual(this.activityClass, toolPickerConfig.activityClass)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int iHashWith = FileNameBuilder.hashWith(this.toolName, ((Boolean.hashCode(this.allowMultiple) + (this.mediaType.hashCode() * 31)) * 31 + this.maxCount) * 31, 31);
        String[] strArr = this.mimeFilter;
        // A null filter contributes 0 to the hash.
        return this.activityClass.hashCode() + ((iHashWith + (strArr == null ? 0 : Arrays.hashCode(strArr))) * 31);
    }

    public final String toString() {
        return "ToolPickerConfig(mediaType=" + this.mediaType + ", allowMultiple=" + this.allowMultiple + ", maxCount=" + this.maxCount + ", toolName=" + this.toolName + ", mimeFilter=" + Arrays.toString(this.mimeFilter) + ", activityClass=" + this.activityClass + ")";
    }

    /**
     * Bit 4 of flags sets maxCount to 1 (otherwise 0), and bit 16 drops the filter. For example,
     * flags 6 gives one item with the filter kept, and 22 gives one item with no filter.
     */
    public ToolPickerConfig(String mediaType, String toolName, String[] mimeFilter, Class activityClass, int flags) {
        this(mediaType, false, (flags & 4) != 0 ? 1 : 0, toolName, (flags & 16) != 0 ? null : mimeFilter, activityClass);
    }
}
