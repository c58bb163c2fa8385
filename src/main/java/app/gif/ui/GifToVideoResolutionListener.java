/*
 * Copies the chosen resolution option's width and height into the GIF-to-video activity, then has
 * the activity recompute its size estimate. The chip's tag selects the option by index. The
 * activity owns the resulting size.
 */
package app.gif.ui;

import com.brisabex.offline.gif.ui.gif.GifToVideoActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * The GIF-to-video screen's resolution chips: each chip's tag is its index in the options, and the
 * chosen option's size (0×0 keeps the GIF's own) becomes the video's target size.
 */
public final class GifToVideoResolutionListener implements ChipGroup.OnCheckedStateChangeListener {
    public final GifToVideoActivity activity;
    public final List<ResOption> options;

    public GifToVideoResolutionListener(GifToVideoActivity activity, List<ResOption> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // An empty list, with every chip unchecked, keeps the last chosen size.
        if (checkedIds.isEmpty()) {
            return;
        }
        Chip chip = group.findViewById(checkedIds.get(0));
        Object tag = chip != null ? chip.getTag() : null;
        // Only the first checked id is read. A missing chip or a non-Integer tag falls back to
        // option 0, and a tag past the end of options makes get throw.
        ResOption option = options.get(tag instanceof Integer ? (Integer) tag : 0);
        activity.gtvWidth = option.width;
        activity.gtvHeight = option.height;
        activity.updateEstimatedSize();
    }
}
