/*
 * Holds the views of the document conversion progress screen, passed in already found, one public
 * final field each. There is no lookup, listener or state here. By name the fields cover the file
 * name, the input and output format cards with their texts, a status line, a percentage, an
 * estimated time and a hint beside the progress bar, and getRoot returns root.
 */
package databinding;

import android.view.View;

/**
 * Views of activity_doc_convert_processing.xml that its screen looks up; getRoot() returns the root view.
 */
public final class DocConvertProcessingBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.card.MaterialCardView cardInputFormat;
    public final com.google.android.material.card.MaterialCardView cardOutputFormat;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvEstimatedTime;
    public final android.widget.TextView tvFilename;
    public final android.widget.TextView tvHint;
    public final android.widget.TextView tvInputFormat;
    public final android.widget.TextView tvOutputFormat;
    public final android.widget.TextView tvProgressPercent;
    public final android.widget.TextView tvStatus;

    /**
     * Arguments are stored unchanged under the same names; seven TextViews come in a row, so a
     * caller that swaps two still compiles yet writes into the wrong view.
     */
    public DocConvertProcessingBinding(android.widget.LinearLayout root, com.google.android.material.card.MaterialCardView cardInputFormat, com.google.android.material.card.MaterialCardView cardOutputFormat, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvEstimatedTime, android.widget.TextView tvFilename, android.widget.TextView tvHint, android.widget.TextView tvInputFormat, android.widget.TextView tvOutputFormat, android.widget.TextView tvProgressPercent, android.widget.TextView tvStatus) {
        this.root = root;
        this.cardInputFormat = cardInputFormat;
        this.cardOutputFormat = cardOutputFormat;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvFilename = tvFilename;
        this.tvHint = tvHint;
        this.tvInputFormat = tvInputFormat;
        this.tvOutputFormat = tvOutputFormat;
        this.tvProgressPercent = tvProgressPercent;
        this.tvStatus = tvStatus;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
