/*
 * Shows the image conversion tool list. createBinding inflates the layout and throws with the name
 * of the first missing required view. setupViews titles the toolbar, finds the IMAGE category
 * config, lists its sections through a FeatureAdapter, and binds the banner helper to the root.
 * Tool clicks go to a LambdaAdapter built with this activity; this class keeps no picker launcher
 * or selected-tool state. The banner is loaded on each resume and released on destroy.
 */
package com.ralvonia.formatfactory.ui.image;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.LambdaAdapter;
import app.features.FeatureAdapter;
import app.pdf.task.ToolDispatcher;
import app.audio.merge.DispatchingClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;
import com.ralvonia.formatfactory.ui.widget.FormatFactoryBannerCard;

import app.lazy.LazyValue;

import java.util.List;

import toolconfig.ToolConfigLoader;

import model.ToolCategory;

import toolconfig.ToolCategoryConfig;

import databinding.ActivityImageConvertBinding;

public final class ImageConvertActivity extends BaseActivity {

    /**
     * Read as a BannerAdHelper in setupViews, onResume and onDestroy, so all three act on what
     * this field yields.
     */
    public final LazyValue adBannerLazy = new LazyValue(new ToolDispatcher(this, 23));

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_image_convert, null, false);
        // id moves ahead before each lookup so the thrown message names the missing view. It is
        // banner_card if the card is absent, or toolbar if only that one is absent.
        int id = R.id.banner_card;
        if ((FormatFactoryBannerCard) ViewBindings.findChildViewById(view, R.id.banner_card) != null) {
            id = R.id.layout_ad_banner;
            View adBanner = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBanner != null) {
                // Throws ClassCastException if layout_ad_banner is not a FrameLayout.
                FrameLayout adBannerLayout = (FrameLayout) adBanner;
                id = R.id.rv_tools;
                RecyclerView toolsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_tools);
                if (toolsList != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        return new ActivityImageConvertBinding((LinearLayout) view, toolsList, toolbar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((ActivityImageConvertBinding) this.getBinding()).toolbar.setTitle(R.string.category_image_convert);
        ((ActivityImageConvertBinding) this.getBinding()).toolbar
                .setNavigationOnClickListener(new DispatchingClickListener(this, 27));

        // loadCategories is called each time setupViews runs, and only the first IMAGE category
        // found is used.
        List<ToolCategoryConfig> configs = ToolConfigLoader.loadCategories(this);
        ToolCategoryConfig config = null;
        for (ToolCategoryConfig c : configs) {
            if (c.category == ToolCategory.IMAGE) {
                config = c;
                break;
            }
        }
        // Returning here leaves the list without an adapter and the banner unbound, though the
        // toolbar is already configured.
        if (config == null) {
            android.util.Log.e("ImageConvertActivity", 
                "IMAGE category config not found in tool_config.json, configs size=" + configs.size());
            return;
        }
        List sections = config.sections;
        android.util.Log.d("ImageConvertActivity", "IMAGE config loaded: " + sections.size() + " sections");

        // Clicks are routed to a LambdaAdapter constructed with this activity and 24, not to a
        // method of this class.
        final FeatureAdapter adapter = new FeatureAdapter(sections, new LambdaAdapter(this, 24));

        ((ActivityImageConvertBinding) this.getBinding()).toolsList
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((ActivityImageConvertBinding) this.getBinding()).toolsList
                .setAdapter(adapter);

        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerLazy.getValue();
        LinearLayout root = ((ActivityImageConvertBinding) this.getBinding()).root;
        // The banner helper is attached to the layout_ad_banner container inside the root
        // LinearLayout.
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
    }

    @Override
    public final void onResume() {
        // The banner is loaded after the superclass resume, on every return to the foreground.
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // Called after the banner helper's release so the helper is torn down first.
        super.onDestroy();
    }
}
