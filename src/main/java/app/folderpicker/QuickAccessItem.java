/*
 * Immutable value for one quick-access shortcut: a label, a count, the folder it opens and an icon
 * resource. FolderClickHandler opens dir when the shortcut is clicked. Equality and hashing cover
 * all four fields.
 */
package app.folderpicker;

import com.ralvonia.decompressionking.R;

import java.io.File;

import app.util.StringUtils;

/**
 * GIF文件浏览器数据模型
 */
public final class QuickAccessItem {

    public final String label;

    public final int iconRes;

    public final int count;

    public final File dir;

    public QuickAccessItem(String str, int i, File file) {
        this.label = str;
        // The icon is fixed to the yellow folder drawable; the constructor has no icon parameter.
        this.iconRes = R.drawable.ic_folder_yellow;
        this.count = i;
        this.dir = file;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof QuickAccessItem)) return false;
        QuickAccessItem quickAccessItem = (QuickAccessItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, quickAccessItem.label)) return false;
        if (this.iconRes != quickAccessItem.iconRes) return false;
        if (this.count != quickAccessItem.count) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.dir, quickAccessItem.dir);
    }

    public final int hashCode() {
        // label and dir must be non-null, since their hashCode is called directly here.
        return this.dir.hashCode() + StringUtils.combine(this.count, StringUtils.combine(this.iconRes, this.label.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "QuickAccessItem(label=" + this.label + ", iconRes=" + this.iconRes + ", count=" + this.count + ", dir=" + this.dir + ")";
    }
}
