/*
 * Gathers the widgets of the audio compress screen: add and start buttons, chip groups for mode
 * and output settings, a custom parameters section, an empty-state layout, the file list and count
 * labels. The constructor assigns all sixteen public final fields from its arguments, in order and
 * unchecked. getRoot returns the outer LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of activity_audio_compress.
 */
public final class CompressBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot.
     */
    public final LinearLayout root;
    public final MaterialButton addMoreButton;
    public final MaterialButton startCompressButton;
    public final ChipGroup cgBitrate;
    public final ChipGroup cgChannels;
    public final ChipGroup cgFormat;
    /**
     * Named differently from the cg-prefixed groups beside it, but it is the same ChipGroup type.
     */
    public final ChipGroup modeGroup;
    public final ChipGroup cgSampleRate;
    /**
     * A LinearLayout, so showing or hiding the custom parameters means changing this view's
     * visibility.
     */
    public final LinearLayout customParamsLayout;
    public final LinearLayout emptyLayout;
    public final RecyclerView filesRecyclerView;
    /**
     * A nested ToolbarBinding whose widgets are reached through its own fields.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView tvBottomCount;
    public final TextView tvFileCount;
    public final TextView tvModeHint;
    public final TextView tvResetParams;

    /**
     * Sixteen positional arguments. Four ChipGroups and four trailing TextViews are adjacent, so
     * passing two of the same type in the wrong order compiles and wires the wrong view.
     */
    public CompressBinding(LinearLayout root, MaterialButton addMoreButton, MaterialButton startCompressButton, ChipGroup cgBitrate, ChipGroup cgChannels, ChipGroup cgFormat, ChipGroup modeGroup, ChipGroup cgSampleRate, LinearLayout customParamsLayout, LinearLayout emptyLayout, RecyclerView filesRecyclerView, ToolbarBinding toolbarBinding, TextView tvBottomCount, TextView tvFileCount, TextView tvModeHint, TextView tvResetParams) {
        this.root = root;
        this.addMoreButton = addMoreButton;
        this.startCompressButton = startCompressButton;
        this.cgBitrate = cgBitrate;
        this.cgChannels = cgChannels;
        this.cgFormat = cgFormat;
        this.modeGroup = modeGroup;
        this.cgSampleRate = cgSampleRate;
        this.customParamsLayout = customParamsLayout;
        this.emptyLayout = emptyLayout;
        this.filesRecyclerView = filesRecyclerView;
        this.toolbarBinding = toolbarBinding;
        this.tvBottomCount = tvBottomCount;
        this.tvFileCount = tvFileCount;
        this.tvModeHint = tvModeHint;
        this.tvResetParams = tvResetParams;
    }

    /**
     * Returns root directly; a null passed to the constructor is returned as null.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
