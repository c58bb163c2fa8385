/*
 * Holds the views of a convert file row: a preview image, a remove control, file name, metadata
 * and format labels, a play label, a progress section and a result section. All fourteen
 * references are public final fields set once by the constructor, with no checks. getRoot returns
 * the enclosing CardView.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.cardview.widget.CardView;

/**
 * Views of item_convert_file.
 */
public final class ItemConvertFileBinding implements ViewBinding {
    /**
     * Root of the row, returned as is by getRoot.
     */
    public final CardView rootView;
    /**
     * Three ImageViews with separate roles. Each image is set on its own field.
     */
    public final ImageView ivPreview;
    public final ImageView ivRemove;
    public final ImageView ivResultIcon;
    /**
     * The progress and result sections are distinct LinearLayouts. Switching between them means
     * changing visibility on both, since nothing here ties them together.
     */
    public final LinearLayout layoutProgress;
    public final LinearLayout layoutResult;
    /**
     * A platform ProgressBar. tvProgressPct is a separate label that calling code must update
     * alongside it.
     */
    public final ProgressBar progressBar;
    public final TextView tvFileMeta;
    public final TextView tvFileName;
    public final TextView tvFormatBadge;
    public final TextView tvPlay;
    public final TextView tvProgressPct;
    public final TextView tvResultPath;
    public final TextView tvStatus;

    /**
     * Fourteen positional arguments matching the field order. Seven consecutive TextViews at the
     * end make a same-type swap easy to write and invisible to the compiler.
     */
    public ItemConvertFileBinding(CardView rootView, ImageView ivPreview, ImageView ivRemove, ImageView ivResultIcon, LinearLayout layoutProgress, LinearLayout layoutResult, ProgressBar progressBar, TextView tvFileMeta, TextView tvFileName, TextView tvFormatBadge, TextView tvPlay, TextView tvProgressPct, TextView tvResultPath, TextView tvStatus) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.ivRemove = ivRemove;
        this.ivResultIcon = ivResultIcon;
        this.layoutProgress = layoutProgress;
        this.layoutResult = layoutResult;
        this.progressBar = progressBar;
        this.tvFileMeta = tvFileMeta;
        this.tvFileName = tvFileName;
        this.tvFormatBadge = tvFormatBadge;
        this.tvPlay = tvPlay;
        this.tvProgressPct = tvProgressPct;
        this.tvResultPath = tvResultPath;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns rootView with no fallback.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
