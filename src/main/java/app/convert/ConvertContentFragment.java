/*
 * Builds the format-conversion tab: one card per loaded tool category, each opening that
 * category's conversion activity, plus a throttled banner ad at the bottom. onViewCreated fills
 * the card list, finds the ad views and starts the first load. loadBannerAd and
 * collapseAdAfterDelay share lastAdLoadTime and adLoading, which gate every load, and
 * collapseAdAfterDelay schedules the next attempt.
 */
package app.convert;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;
import com.ralvonia.formatfactory.ui.audio.AudioConvertActivity;
import com.ralvonia.formatfactory.ui.document.DocumentConvertActivity;
import com.ralvonia.formatfactory.ui.gif.GifConvertActivity;
import com.ralvonia.formatfactory.ui.image.ImageConvertActivity;
import com.ralvonia.formatfactory.ui.video.VideoConvertActivity;

import app.ads.BannerAdListener;
import app.audio.ClickHandler;
import base.ContextAwareBase;
import config.AppConfig;
import model.ToolCategory;
import toolconfig.ToolCategoryConfig;
import toolconfig.ToolConfigLoader;

/**
 * 格式转换：tool_config.json 的每个分类一张卡片，点开对应的转换页；底部一条横幅广告。
 */
public class ConvertContentFragment extends ContextAwareBase {
    public FrameLayout adContainer;
    public TextView adLabel;
    /**
     * Time the last load started, in ms; 0 lets the next load pass the one-minute gate at once.
     */
    public long lastAdLoadTime = 0;
    /**
     * Set when a load starts; while it is set, loadBannerAd does nothing.
     */
    public boolean adLoading = false;
    public int adRetryCount = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_convert_content, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayout list = view.findViewById(R.id.layout_convert_categories);
        for (ToolCategoryConfig config : (Iterable<ToolCategoryConfig>) ToolConfigLoader.loadCategories(requireContext())) {
            View card = getLayoutInflater().inflate(R.layout.item_convert_category, list, false);
            ((TextView) card.findViewById(R.id.tv_title)).setText(config.tabNameRes);
            // Resource id 0 means no icon, so such cards keep the layout's own image.
            if (config.moduleIconRes != 0) {
                ((ImageView) card.findViewById(R.id.iv_icon)).setImageResource(config.moduleIconRes);
            }
            if (config.bgColorRes != 0) {
                card.setBackgroundResource(config.bgColorRes);
            }
            // The intent is built once per card and captured by the click handler, so every tap
            // opens the same activity.
            Intent intent = new Intent(requireContext(), hubOf(config.category));
            card.setOnClickListener(new ClickHandler(this, 23, (Runnable) () -> startActivity(intent)));
            list.addView(card);
        }
        adContainer = view.findViewById(R.id.fl_banner_ad_container);
        adLabel = view.findViewById(R.id.tv_ad_label_convert);
        // The ad views must be assigned before this call, because loadBannerAd returns early while
        // adContainer is null.
        loadBannerAd();
    }

    /**
     * Same throttle as the home banner: no load while one runs or within a minute of the last.
     */
    public final void loadBannerAd() {
        if (!AppConfig.getInstance().isAdEnabled()) return;
        // Example: last load at 100000 ms and a call at 150000 ms gives 50000 < 60000, so nothing
        // loads.
        if (adLoading || System.currentTimeMillis() - lastAdLoadTime < 60000) return;
        if (getActivity() == null || getActivity().isFinishing() || adContainer == null) return;
        IBannerAdProvider bannerAdProvider = AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT);
        if (bannerAdProvider == null) {
            Log.w("ConvertContentFragment", "Banner ad provider not available");
            return;
        }
        adLoading = true;
        lastAdLoadTime = System.currentTimeMillis();
        // The container is made visible at zero height, so it takes no room while the load runs.
        adContainer.getLayoutParams().height = 0;
        adContainer.setVisibility(View.VISIBLE);
        String posId = "YOUR_BANNER_POS_ID";
        bannerAdProvider.loadAndShow(getActivity(), adContainer, posId, new BannerAdListener(1, this, posId));
    }

    /**
     * Folds the banner away and tries again 30 s later.
     */
    public static void collapseAdAfterDelay(ConvertContentFragment fragment) {
        if (fragment.adContainer == null) return;
        // Height changes only while the fragment is added, but the retry is posted in either case.
        if (fragment.isAdded()) {
            fragment.adContainer.getLayoutParams().height = 0;
            fragment.adContainer.requestLayout();
        }
        fragment.adContainer.postDelayed(() -> {
            if (fragment.isAdded()) {
                // Zeroing lastAdLoadTime clears the one-minute gate; a load still running keeps
                // adLoading set and still blocks this retry.
                fragment.lastAdLoadTime = 0;
                fragment.loadBannerAd();
            }
        }, 30000);
    }

    public static Class<?> hubOf(ToolCategory category) {
        // Any category not listed falls through to VideoConvertActivity; a null category throws
        // NullPointerException at the switch.
        switch (category) {
            case AUDIO:
                return AudioConvertActivity.class;
            case DOCUMENT:
                return DocumentConvertActivity.class;
            case GIF:
                return GifConvertActivity.class;
            case IMAGE:
                return ImageConvertActivity.class;
            default:
                return VideoConvertActivity.class;
        }
    }
}
