package app.audio;

import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import app.videopicker.VideoItem;
import app.videopicker.VideoListAdapter;
import app.videopicker.VideoListFragment;
import app.videopicker.VideoPickerListener;

// Left out of the build (build/left-out.txt): ViewActionCallback's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class ViewActionCallbackPendingCases {
    public final Object invoke(Object obj, Object obj2) {
        switch (i2) {
            case 3: {
                int iIntValue2 = ((Number) obj).intValue();
                String path = (String) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
                ImagesToGifActivity imagesToGifActivity = (ImagesToGifActivity) objValueOf;
                int maxImages = ImagesToGifActivity.MAX_IMAGES;
                imagesToGifActivity.showPreview(iIntValue2, path);
                return unit;
            }
            case 5: {
                String path2 = (String) obj;
                boolean zBooleanValue2 = ((Boolean) obj2).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path2, "path");
                VideoListFragment videoListFragment = (VideoListFragment) objValueOf;
                androidx.fragment.app.FragmentActivity hostActivity2 = videoListFragment.getActivity();
                VideoPickerListener videoPickerListener = hostActivity2 instanceof VideoPickerListener ? (VideoPickerListener) hostActivity2 : null;
                if (videoPickerListener != null) {
                    ((VideoFilePickerActivity) videoPickerListener).updateSelection(path2, zBooleanValue2);
                    // index stays null without an adapter or a video list. It is -1 when no video
                    // has this path. Only a non-negative index reaches the adapter.
                    Integer index = null;
                    VideoListAdapter videoListAdapter2 = videoListFragment.adapter;
                    if (videoListAdapter2 != null) {
                        List list = videoListAdapter2.videos;
                        if (list != null) {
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
                    if (index != null && index.intValue() >= 0) {
                        androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = videoListFragment.adapter;
                        if (adapter2 != null) {
                            adapter2.notifyItemChanged(index);
                        }
                    }
                }
                return unit;
            }
            // Both arguments are unboxed but not used. The labels are read from startMs and endMs
            // on the activity.
        }
    }
}
