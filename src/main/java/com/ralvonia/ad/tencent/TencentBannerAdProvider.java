/*
 * Shows a GDT unified banner inside a caller's container, sized to the full display width at a
 * 6.4:1 ratio with a 30-second rotation setting, and maps SDK listener events onto
 * BannerAdCallback. loadAndShow reuses the current banner when both the placement id and the
 * container match; otherwise it destroys the old view and builds a new one. On each received ad it
 * gives small clickable image views in the banner a dark oval background and overlays its own
 * close button in the container's top-end corner; tapping that button reports onAdClosed and
 * collapses the container.
 */
package com.ralvonia.ad.tencent;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.callback.BannerAdCallback;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯广点通 Banner 广告实现
 */
public class TencentBannerAdProvider implements IBannerAdProvider {

    private static final String TAG = "TencentBannerAd";

    /**
     * The single banner view this provider owns; replaced when the posId or container changes and
     * set to null by destroy.
     */
    private UnifiedBannerView bannerView;
    /**
     * Last container passed to loadAndShow; destroy removes the banner from this container.
     */
    private ViewGroup container;
    /**
     * Read by the listener when each event fires, so events go to the callback from the latest
     * loadAndShow rather than the one in place when the banner was built.
     */
    private BannerAdCallback currentCallback;
    /**
     * Recorded after a new banner starts loading and compared on the next call to decide reuse;
     * destroy clears it.
     */
    private String currentPosId;
    /**
     * The overlay close button from the last received ad; at most one is tracked, and
     * removeCustomCloseBtn detaches and forgets it.
     */
    private View customCloseBtn;

    @Override
    public void loadAndShow(Activity activity, ViewGroup container, String posId, BannerAdCallback callback) {
        // Both fields are updated before the reuse check, so even a reused banner reports to the
        // new callback.
        this.container = container;
        this.currentCallback = callback;

        // 如果已有 Banner 且 posId 没变且容器一致，复用实例调用 loadAD 刷新
        if (bannerView != null && posId.equals(currentPosId) && bannerView.getParent() == container) {
            Log.d(TAG, "loadAndShow: reuse existing bannerView, loadAD to refresh");
            // posId must be non-null once a banner exists, since equals is called on it; reloading
            // the same view keeps its place in the container.
            bannerView.loadAD();
            return;
        }

        // 先清理自己添加的旧 Banner 和关闭按钮
        if (bannerView != null) {
            // The old view is detached from whatever parent it has, which may differ from the new
            // container, before it is destroyed.
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.destroy();
        }
        // The stale overlay is detached here; its field is reset when the next onADReceive calls
        // removeCustomCloseBtn.
        if (customCloseBtn != null && customCloseBtn.getParent() instanceof ViewGroup) {
            ((ViewGroup) customCloseBtn.getParent()).removeView(customCloseBtn);
        }

        // The listener captures this call's activity and container for the overlay button, while
        // every callback lookup goes through the field.
        bannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.w(TAG, "onNoAD: " + adError.getErrorCode() + " - " + adError.getErrorMsg());
                // Drops any overlay left from an earlier ad before reporting, so no close button
                // sits over an empty slot.
                removeCustomCloseBtn();
                if (currentCallback != null) {
                    // The SDK error code and message are copied into the core AdError, tagged with
                    // AdPlatform.TENCENT.
                    currentCallback.onAdError(new com.ralvonia.ad.core.AdError(
                            adError.getErrorCode(), adError.getErrorMsg(), AdPlatform.TENCENT));
                }
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked");
                if (currentCallback != null) {
                    currentCallback.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
                Log.d(TAG, "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "onADClosed");
                // The SDK's own close also removes the overlay, so the button does not outlive the
                // closed ad.
                removeCustomCloseBtn();
                if (currentCallback != null) {
                    currentCallback.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");
                if (currentCallback != null) {
                    currentCallback.onAdExposure();
                }
            }

            @Override
            public void onADReceive() {
                Log.d(TAG, "onADReceive");
                // Every receive removes the previous overlay before adding a new one, so only the
                // latest button exists and is tracked.
                enhanceCloseButton(bannerView);
                removeCustomCloseBtn();
                addCustomCloseButton(activity, container);
                if (currentCallback != null) {
                    currentCallback.onAdLoaded();
                }
            }
        });

        // 设置Banner宽高（6.4:1 的比例）
        Point point = new Point();
        // Width is the default display width in pixels; for example a 1080 px screen gives a 1080
        // x 169 banner, since 1080 / 6.4 = 168.75 rounds to 169.
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                point.x,
                Math.round(point.x / 6.4f)
        );
        container.addView(bannerView, layoutParams);

        // 设置轮播时间
        bannerView.setRefresh(30);
        // 加载并展示广告
        bannerView.loadAD();
        // Set last, so the next call reuses this banner only when both posId and container still
        // match.
        currentPosId = posId;
    }

    @Override
    public void refresh() {
        // Does nothing before the first loadAndShow or after destroy.
        if (bannerView != null) {
            bannerView.loadAD();
        }
    }

    @Override
    public void destroy() {
        // The overlay is removed first, so it goes even when no banner exists; the stored
        // container itself is kept.
        removeCustomCloseBtn();
        if (bannerView != null) {
            if (container != null) {
                container.removeView(bannerView);
            }
            bannerView.destroy();
            bannerView = null;
        }
        // Clearing posId forces the next loadAndShow to build a new banner instead of reusing one.
        currentPosId = null;
    }

    /**
     * 查找并增强 Banner 广告内已有的 SDK 内置关闭按钮。
     * 遍历整个 View 层级，找到可点击的小尺寸 ImageView，
     * 添加半透明黑色圆形背景，使其更清晰可见。
     */
    private static void enhanceCloseButton(View root) {
        // Any exception while walking the view tree is logged and swallowed, so styling never
        // interrupts onADReceive.
        if (root == null) return;
        try {
            traverseAndEnhanceCloseButton(root, 0);
        } catch (Exception e) {
            Log.d(TAG, "enhanceCloseButton failed: " + e.getMessage());
        }
    }

    /**
     * Depth starts at 0 for the banner view, so views nested more than 10 levels below it are not
     * examined.
     */
    private static void traverseAndEnhanceCloseButton(View view, int depth) {
        // 限制递归深度，避免遍历过深
        if (depth > 10) return;

        // A clickable ImageView whose layout width and height are both fixed at 1 to 100 px counts
        // as a close icon; MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the > 0 tests.
        if (view instanceof ImageView
                && view.isClickable()
                && view.getLayoutParams() != null
                && view.getLayoutParams().width > 0
                && view.getLayoutParams().width <= 100
                && view.getLayoutParams().height > 0
                && view.getLayoutParams().height <= 100) {
            // 找到可点击的小图标（视为关闭按钮），添加半透明黑色圆形背景
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            bg.setColor(0x80000000); // 半透明黑色
            view.setBackground(bg);
            // For example at density 2.625, 2 dp gives 2 * 2.625 + 0.5 = 5.75, truncated to 5 px.
            int pad = dpToPx(view, 2);
            view.setPadding(pad, pad, pad, pad);
            Log.d(TAG, "Enhanced SDK built-in close button visibility");
        }

        // Children are searched even after a match, so every qualifying image in the tree gets the
        // background.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                traverseAndEnhanceCloseButton(parent.getChildAt(i), depth + 1);
            }
        }
    }

    /**
     * 在 Banner 广告上方叠加自定义关闭按钮。
     * 在广告容器中添加一个带黑色圆形背景的关闭按钮，确保用户可以关闭广告。
     */
    private void addCustomCloseButton(Activity activity, ViewGroup adContainer) {
        if (adContainer == null) return;

        try {
            ImageView closeBtn = new ImageView(activity);
            closeBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);

            // 黑色半透明圆形背景
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            bg.setColor(0xCC000000);
            closeBtn.setBackground(bg);

            // At density 3 the button is 72 px square with 12 px margins (24 * 3 + 0.5 = 72.5 and
            // 4 * 3 + 0.5 = 12.5, both truncated).
            int size = dpToPx(activity, 24);
            int margin = dpToPx(activity, 4);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            // END follows layout direction, so the button moves to the top-left corner under
            // right-to-left layouts.
            lp.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
            lp.setMargins(margin, margin, margin, margin);
            closeBtn.setLayoutParams(lp);
            closeBtn.setPadding(dpToPx(activity, 2), dpToPx(activity, 2),
                    dpToPx(activity, 2), dpToPx(activity, 2));

            // The lambda holds this container, so a tap collapses the container the button was
            // added to.
            closeBtn.setOnClickListener(v -> closeBanner(adContainer, v));

            // Added after the banner, so it draws above it under the default child drawing order.
            adContainer.addView(closeBtn);
            // Stored only after a successful add, so a failed attempt leaves no button tracked.
            this.customCloseBtn = closeBtn;
            Log.d(TAG, "Custom close button added to banner container");
        } catch (Exception e) {
            Log.d(TAG, "addCustomCloseButton failed: " + e.getMessage());
        }
    }

    /**
     * Handles the overlay tap: reports onAdClosed, then hides the container; the banner view
     * itself stays in place and is not destroyed here.
     */
    private void closeBanner(ViewGroup adContainer, View closeBtn) {
        // 通知回调
        if (currentCallback != null) {
            currentCallback.onAdClosed();
        }

        // 收起广告容器
        if (adContainer != null) {
            // Nothing in this class restores the height or visibility, so showing another banner
            // later needs the caller to undo both.
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            lp.height = 0;
            adContainer.setVisibility(View.GONE);
        }

        // 移除自定义关闭按钮
        removeCustomCloseBtn();
    }

    /**
     * Calling it when no button is tracked does nothing.
     */
    private void removeCustomCloseBtn() {
        if (customCloseBtn != null) {
            if (customCloseBtn.getParent() instanceof ViewGroup) {
                ((ViewGroup) customCloseBtn.getParent()).removeView(customCloseBtn);
            }
            customCloseBtn = null;
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; for example 4 dp at density 2.625
     * gives 10.5 + 0.5 = 11 px.
     */
    private static int dpToPx(Activity activity, float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding as the Activity overload, using the view's own resources, so it works on views
     * inside the SDK's tree.
     */
    private static int dpToPx(View view, float dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
