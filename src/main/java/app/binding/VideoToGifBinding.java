/*
 * Collects the views of one screen in public final fields set once by the constructor, and gives
 * many of them extra names so that code written against either name reaches the same object. Of
 * the 28 constructor arguments, 17 are copied into a second field. One more field, toolbar, is a
 * wrapper built from the toolbar binding. Playback buttons, trim inputs, a thumbnail list, a
 * timeline widget and option chip groups are all held here. getRoot returns the RelativeLayout
 * passed first.
 */
package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding2.ToolbarBinding;
import com.brisabex.offline.gif.ui.gif.widget.TrimTimelineView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of activity_video_to_gif. Listeners name the trim fields startHourText/startMinuteText/startMillisText (the min, sec and ms boxes), the empty layout emptyView and the playback row playerControls.
 */
public final class VideoToGifBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnExport;
    public final ImageView btnForward;
    public final LinearLayout btnGifBadge;
    public final ImageView btnPlaySmall;
    public final ImageView btnRewind;
    public final ChipGroup chipGroupFps;
    public final ChipGroup chipGroupLoop;
    public final ChipGroup chipGroupResolution;
    public final EditText etEndMin;
    public final EditText etEndMs;
    public final EditText etEndSec;
    public final EditText etStartMin;
    public final EditText etStartMs;
    public final EditText etStartSec;
    public final ImageView ivPlayPause;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutParams;
    public final LinearLayout layoutPlaybackControls;
    public final FrameLayout layoutTimeline;
    public final LinearLayout layoutTrimControls;
    public final RecyclerView rvThumbnails;
    /**
     * Same RecyclerView as rvThumbnails; the constructor assigns both from one argument.
     */
    public final RecyclerView thumbnailList;
    /**
     * These six inputs and the six *Text fields further down are extra names for the et* boxes, so
     * each box has three names. For example, etStartMin, startMinuteInput and startHourText all
     * hold one EditText.
     */
    public final EditText startMinuteInput;
    public final EditText startSecondInput;
    public final EditText startMillisInput;
    public final EditText endMinuteInput;
    public final EditText endSecondInput;
    public final EditText endMillisInput;
    /**
     * playOverlay and playIcon both hold ivPlayPause, so an image or visibility set through any
     * one of the three names shows through the other two as well.
     */
    public final ImageView playOverlay;
    public final ImageView playIcon;
    public final TextureView textureView;
    public final ToolbarBinding toolbarBinding;
    public final TrimTimelineView trimTimeline;
    public final TextView tvCurrentTime;
    public final TextView tvResolutionBadge;
    public final TextView tvSelectedCount;
    public final LinearLayout emptyView;
    public final EditText startHourText;
    public final EditText startMinuteText;
    public final EditText startMillisText;
    public final EditText endHourText;
    public final EditText endMinuteText;
    public final EditText endMillisText;
    public final LinearLayout playerControls;
    /**
     * Not taken from the arguments; the constructor builds it from toolbarBinding.
     */
    public final app.binding.GifConvertResultBinding.ToolbarViews toolbar;

    /**
     * The et* parameters come in the order Min, Ms, Sec, not Min, Sec, Ms. Passing them as minute,
     * second, millis still compiles, because all six are EditText, and it binds the second and
     * millisecond boxes the wrong way round. The same holds for any two neighbouring parameters of
     * one type.
     */
    public VideoToGifBinding(RelativeLayout rootView, MaterialButton btnExport, ImageView btnForward, LinearLayout btnGifBadge, ImageView btnPlaySmall, ImageView btnRewind, ChipGroup chipGroupFps, ChipGroup chipGroupLoop, ChipGroup chipGroupResolution, EditText etEndMin, EditText etEndMs, EditText etEndSec, EditText etStartMin, EditText etStartMs, EditText etStartSec, ImageView ivPlayPause, LinearLayout layoutEmpty, LinearLayout layoutParams, LinearLayout layoutPlaybackControls, FrameLayout layoutTimeline, LinearLayout layoutTrimControls, RecyclerView rvThumbnails, TextureView textureView, ToolbarBinding toolbarBinding, TrimTimelineView trimTimeline, TextView tvCurrentTime, TextView tvResolutionBadge, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnExport = btnExport;
        this.btnForward = btnForward;
        this.btnGifBadge = btnGifBadge;
        this.btnPlaySmall = btnPlaySmall;
        this.btnRewind = btnRewind;
        this.chipGroupFps = chipGroupFps;
        this.chipGroupLoop = chipGroupLoop;
        this.chipGroupResolution = chipGroupResolution;
        this.etEndMin = etEndMin;
        this.etEndMs = etEndMs;
        this.etEndSec = etEndSec;
        this.etStartMin = etStartMin;
        this.etStartMs = etStartMs;
        this.etStartSec = etStartSec;
        this.ivPlayPause = ivPlayPause;
        this.layoutEmpty = layoutEmpty;
        this.layoutParams = layoutParams;
        this.layoutPlaybackControls = layoutPlaybackControls;
        this.layoutTimeline = layoutTimeline;
        this.layoutTrimControls = layoutTrimControls;
        this.rvThumbnails = rvThumbnails;
        this.textureView = textureView;
        this.toolbarBinding = toolbarBinding;
        this.trimTimeline = trimTimeline;
        this.tvCurrentTime = tvCurrentTime;
        this.tvResolutionBadge = tvResolutionBadge;
        this.tvSelectedCount = tvSelectedCount;
        // From here on every field except toolbar reuses an argument already stored above. The 46
        // fields therefore hold only the 28 views passed in plus one wrapper.
        this.emptyView = layoutEmpty;
        this.thumbnailList = rvThumbnails;
        this.startMinuteInput = etStartMin;
        this.startSecondInput = etStartSec;
        this.startMillisInput = etStartMs;
        this.endMinuteInput = etEndMin;
        this.endSecondInput = etEndSec;
        this.endMillisInput = etEndMs;
        this.playOverlay = ivPlayPause;
        this.playIcon = ivPlayPause;
        this.startHourText = etStartMin;
        this.startMinuteText = etStartSec;
        this.startMillisText = etStartMs;
        this.endHourText = etEndMin;
        this.endMinuteText = etEndSec;
        this.endMillisText = etEndMs;
        this.playerControls = layoutPlaybackControls;
        // Runs last and dereferences toolbarBinding, so a null toolbarBinding makes the
        // constructor throw NullPointerException and no binding is returned. titleToolbar is read
        // once, here; the wrapper keeps what that field held at this moment.
        this.toolbar = new app.binding.GifConvertResultBinding.ToolbarViews(toolbarBinding.titleToolbar);
    }

    /**
     * Returns the concrete RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
