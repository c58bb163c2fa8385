/*
 * Several unrelated screens share one two-argument callback. Actions 0, 2 and 4 treat the
 * arguments as start and end slider fractions and pass them to `onRangeChanged`, which updates the
 * audio trim, GIF crop and video-to-GIF screens respectively. Actions 1 and 5 record a file's
 * selection in the PDF or video picker and refresh the list. Action 3 shows an image preview. Any
 * other value refreshes the video trim time labels. Each action casts `target` and the arguments
 * to fixed types, so pairing an action with the wrong target throws ClassCastException.
 */
package app.audio;

import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;
import app.filebrowser.DocFileItem;
import app.filebrowser.DocFileListFragment;
import app.filebrowser.PdfPickerListener;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import app.videopicker.VideoItem;
import app.videopicker.VideoListAdapter;
import app.videopicker.VideoListFragment;
import app.videopicker.VideoPickerListener;

import java.util.Iterator;
import java.util.List;

import app.binding.editor.AudioMergeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;

/**
 * Two-argument callback; {@code action} selects which screen's handler runs on {@code target}.
 */
public final class ViewActionCallback extends Lambda implements Function2 {
    /**
     * Must be paired with the matching `target` type: for example, 0 needs an `AudioTrimActivity`
     * and 1 needs a `DocFileListFragment`.
     */
    public final int action;
    public final Object target;

    public ViewActionCallback(Object obj, int i) {
        super(2);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i2 = this.action;
        Object objValueOf = this.target;
        switch (i2) {
            case 0:
                // For action 0, `onRangeChanged` treats the target as an `AudioTrimActivity`.
                onRangeChanged(((Number) obj).floatValue(), ((Number) obj2).floatValue());
                return unit;
            case 2:
                // For action 2, `onRangeChanged` treats the target as a `GifCropTrimActivity`.
                onRangeChanged(((Number) obj).floatValue(), ((Number) obj2).floatValue());
                return unit;
            case 4:
                // Action 4 has no case of its own in `onRangeChanged`, so it lands in the default
                // branch there and is handled as `VideoToGifActivity`.
                onRangeChanged(((Number) obj).floatValue(), ((Number) obj2).floatValue());
                return unit;
            case 1: {
                // Here the first argument is the tapped document and the second is its new
                // selected state.
                DocFileItem item = (DocFileItem) obj;
                boolean zBooleanValue = ((Boolean) obj2).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                DocFileListFragment docFileListFragment = (DocFileListFragment) objValueOf;
                // `requireActivity` throws IllegalStateException if the fragment is not attached
                // to an activity.
                androidx.fragment.app.FragmentActivity hostActivity = docFileListFragment.requireActivity();
                // If the host does not implement the picker listener, the tap changes nothing.
                PdfPickerListener pdfPickerListener2 = hostActivity instanceof PdfPickerListener ? (PdfPickerListener) hostActivity : null;
                if (pdfPickerListener2 != null) {
                    ((PdfPickerActivity) pdfPickerListener2).updateSelection(item.path, zBooleanValue);
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = docFileListFragment.adapter;
                    if (adapter != null) {
                        // The whole list is redrawn, because rows do not map to positions here.
                        adapter.notifyDataSetChanged();
                    }
                }
                return unit;
            }
            case 5: {
                String path2 = (String) obj;
                boolean zBooleanValue2 = ((Boolean) obj2).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path2, "path");
                VideoListFragment videoListFragment = (VideoListFragment) objValueOf;
                // `getActivity` can return null for a detached fragment; the instanceof check then
                // fails and nothing happens.
                androidx.fragment.app.FragmentActivity hostActivity2 = videoListFragment.getActivity();
                VideoPickerListener videoPickerListener = hostActivity2 instanceof VideoPickerListener ? (VideoPickerListener) hostActivity2 : null;
                if (videoPickerListener != null) {
                    ((VideoFilePickerActivity) videoPickerListener).updateSelection(path2, zBooleanValue2);
                    Integer index = null;
                    VideoListAdapter videoListAdapter2 = videoListFragment.adapter;
                    if (videoListAdapter2 != null) {
                        List list = videoListAdapter2.videos;
                        if (list != null) {
                            // This is a linear search for the first video with an equal path,
                            // giving -1 if none matches. For example, paths [a, b, c] with path b
                            // give index 1.
                            Iterator it2 = list.iterator();
                            int i3 = 0;
                            while (true) {
                                if (!it2.hasNext()) {
                                    i3 = -1;
                                    break;
                                }
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((VideoItem) it2.next()).path, path2)) {
                                    break;
                                }
                                i3++;
                            }
                            index = i3;
                        }
                    }
                    // Only the matching row is redrawn. If the adapter or its list is null, the
                    // index stays null and no row refreshes.
                    if (index != null && index.intValue() >= 0) {
                        androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = videoListFragment.adapter;
                        if (adapter2 != null) {
                            adapter2.notifyItemChanged(index);
                        }
                    }
                }
                return unit;
            }
            case 3: {
                // The first argument is the image position and the second its path; both go
                // unchanged to `showPreview`.
                int iIntValue2 = ((Number) obj).intValue();
                String path = (String) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
                ImagesToGifActivity imagesToGifActivity = (ImagesToGifActivity) objValueOf;
                int maxImages = ImagesToGifActivity.MAX_IMAGES;
                imagesToGifActivity.showPreview(iIntValue2, path);
                return unit;
            }
            default: {
                ((Number) obj).longValue();
                ((Number) obj2).longValue();
                VideoTrimActivity videoTrimActivity = (VideoTrimActivity) objValueOf;
                // The labels are skipped while the slider is held down. They show the activity's
                // own `startMs` and `endMs`, not the callback arguments.
                if (!VideoTrimActivity.bindingOf(videoTrimActivity).rangeSlider.isPressed()) {
                    ((AudioMergeBinding) videoTrimActivity.getBinding()).startTime.setText(VideoTrimActivity.formatTime(videoTrimActivity.startMs));
                    ((AudioMergeBinding) videoTrimActivity.getBinding()).endTime.setText(VideoTrimActivity.formatTime(videoTrimActivity.endMs));
                }
                return unit;
            }
        }
    }

    /**
     * This is reached from `invoke` with actions 0, 2 and 4; the default branch handles 4.
     */
    public final void onRangeChanged(float f, float f2) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 2: {
                // A negative start fraction is ignored for the GIF crop screen.
                if (f < 0.0f) {
                    return;
                }
                GifCropTrimActivity gifCropTrimActivity = (GifCropTrimActivity) obj;
                // Fractions are scaled by `sliderMax`; for example, 0.25 and 0.5 with 4000 give
                // 1000 and 2000 ms.
                gifCropTrimActivity.trimStartMs = (long) (f * gifCropTrimActivity.sliderMax);
                gifCropTrimActivity.trimEndMs = (long) (f2 * gifCropTrimActivity.sliderMax);
                // An end that falls before the start is moved to 200 ms past it; for example,
                // start 1000 and end 800 become 1000 and 1200.
                if (gifCropTrimActivity.trimEndMs < gifCropTrimActivity.trimStartMs) {
                    gifCropTrimActivity.trimEndMs = gifCropTrimActivity.trimStartMs + 200;
                }
                gifCropTrimActivity.updateTrimLabels();
                return;
            }
            case 0: {
                AudioTrimActivity audioTrimActivity = (AudioTrimActivity) obj;
                // Slider moves are ignored while the duration is unknown (0) or a trim is running.
                if (audioTrimActivity.durationMs > 0L && !audioTrimActivity.processing) {
                    // Fractions are clamped to [0, 1] first; for example, -0.1 gives start 0 and
                    // 1.2 gives an end equal to the duration.
                    audioTrimActivity.startMs = (long) (kotlin.ranges.RangesKt.coerceIn(f, 0.0f, 1.0f) * audioTrimActivity.durationMs);
                    float endFraction = kotlin.ranges.RangesKt.coerceIn(f2, 0.0f, 1.0f);
                    long duration = audioTrimActivity.durationMs;
                    long endMs = audioTrimActivity.endMs = (long) (endFraction * duration);
                    long startMs = audioTrimActivity.startMs;
                    // keep the end at least 1 ms after the start, within the duration
                    if (endMs <= startMs) {
                        // For example, start 5000 and end 5000 with duration 10000 give an end of
                        // 5001. When the start is already 10000, the end stays 10000, equal to the
                        // start.
                        long nextMs = startMs + 1L;
                        audioTrimActivity.endMs = nextMs <= duration ? nextMs : duration;
                    }
                    // The displayed range is updated first and the size estimate after it, so the
                    // estimate sees the new bounds.
                    audioTrimActivity.updateTrimRange();
                    audioTrimActivity.updateEstimatedSize();
                }
                return;
            }
            default: {
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) obj;
                // a negative start means only the playback position moved
                if (f < 0.0f) {
                    // Only the second fraction is used, as a playback position clamped to [0,
                    // duration]; for example, 0.5 of 8000 seeks to 4000.
                    long jP = kotlin.ranges.RangesKt.coerceIn((long) (f2 * videoToGifActivity.durationMs), 0L, videoToGifActivity.durationMs);
                    videoToGifActivity.seekPlayerTo(jP);
                    videoToGifActivity.updateTimeLabel(jP);
                    return;
                }
                // Unlike the other two screens, these products are stored without clamping or an
                // order check.
                videoToGifActivity.trimStartMs = (long) (f * videoToGifActivity.durationMs);
                videoToGifActivity.trimEndMs = (long) (f2 * videoToGifActivity.durationMs);
                // Thumbnails are refreshed first, then the label and the player both move to the
                // new trim start.
                videoToGifActivity.refreshThumbnails();
                videoToGifActivity.updateTimeLabel(videoToGifActivity.trimStartMs);
                videoToGifActivity.seekPlayerTo(videoToGifActivity.trimStartMs);
                return;
            }
        }
    }
}
