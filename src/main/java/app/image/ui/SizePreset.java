/*
 * Describes a named target size, width by height, as an immutable value compared and hashed by
 * name, width and height.
 */
package app.image.ui;

import app.util.StringUtils;
import app.player.FileNameBuilder;

public final class SizePreset {
    public final int height;
    public final String name;
    public final int width;

    public SizePreset( String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizePreset)) {
            return false;
        }
        SizePreset other = (SizePreset) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual( this.name, other.name)) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the name's hash times 31, folds in width via StringUtils.combineHash, then
        // adds the height's hash; name must be non-null here.
        return Integer.hashCode( this.height) + StringUtils.combineHash( this.width, this.name.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces SizePreset(name=..., width=..., height=...), with the height and closing
        // parenthesis appended by appendIntAndChar.
        return FileNameBuilder.appendIntAndChar( new StringBuilder("SizePreset(name=").append(this.name).append(", width=").append(this.width)
                .append(", height="), this.height, ')');
    }
}
