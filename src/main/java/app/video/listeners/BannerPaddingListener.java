/*
 * Keeps the compress screen's scrolling content clear of the bottom bar and the banner under it.
 * After every global layout pass it recomputes the bottom padding of the scroll container's first
 * child. Both heights are read live, so the padding follows the banner as it appears, resizes or
 * hides.
 */
package app.video.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.binding.editor.CompressActivityBinding;
import com.brisabex.offline.video.ui.video.VideoCompressActivity;

import java.util.Map;

public final class BannerPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FrameLayout bannerContainer;
    public final VideoCompressActivity activity;

    public BannerPaddingListener(FrameLayout frameLayout, VideoCompressActivity videoCompressActivity) {
        this.bannerContainer = frameLayout;
        this.activity = videoCompressActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Map concurrentHashMap = VideoCompressActivity.compressRatios;
        View view = (View) this.bannerContainer;
        VideoCompressActivity videoCompressActivity = (VideoCompressActivity) this.activity;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$bannerContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoCompressActivity, "this$0");

        // Only a VISIBLE banner counts, and INVISIBLE or GONE adds 0. For example, a 56 px bar
        // plus a shown 50 px banner gives 106 px, and a hidden banner gives 56 px.
        int bannerHeight = view.getVisibility() == 0 ? view.getHeight() : 0;
        int height = ((CompressActivityBinding) videoCompressActivity.getBinding()).bottomBar.getHeight() + bannerHeight;
        View childAt = ((CompressActivityBinding) videoCompressActivity.getBinding()).scrollContainer.getChildAt(0);
        // An empty scroll container is skipped, and the left, top and right padding are kept as
        // they are.
        if (childAt != null) {
            childAt.setPadding(childAt.getPaddingLeft(), childAt.getPaddingTop(), childAt.getPaddingRight(), height);
        }
    }
}
