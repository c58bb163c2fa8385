/*
 * Shows the GIF conversion tool list. setupViews finds the GIF category config, lists its sections
 * through a FeatureAdapter, and binds the banner helper to the root. A tapped tool is looked up by
 * id in GifToolRegistry. A hit is stored in selectedTool and turned into a GifMediaPickerActivity
 * intent, which is launched through pickerLauncher; a miss shows a coming-soon toast. The banner
 * is loaded in onResume and released in onDestroy.
 */
package com.ralvonia.formatfactory.ui.gif;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.features.FeatureAdapter;
import app.filelist.MultiHandler;
import app.gif.ui.GifToolRegistry;
import app.gif.ui.ToolPickerConfig;
import app.pdf.task.ToolDispatcher;
import app.audio.merge.DispatchingClickListener;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.recyclerview.widget.RecyclerView;


import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;
import com.ralvonia.formatfactory.ui.widget.FormatFactoryBannerCard;

import androidx.activity.result.contract.ActivityResultContracts;

import app.lazy.LazyValue;

import java.util.List;

import toolconfig.ToolConfigLoader;
import toolconfig.ToolItemConfig;

import model.ToolCategory;

import toolconfig.ToolCategoryConfig;

import databinding.ActivityGifConvertBinding;

public final class GifConvertActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * This is the ToolPickerConfig from the GIF registry package. It is set right before each
     * picker launch and is null until the first one.
     */
    public ToolPickerConfig selectedTool;
    public final ActivityResultLauncher pickerLauncher;
    public final LazyValue adBannerLazy = new LazyValue(new ToolDispatcher(this, 22));

    public GifConvertActivity() {
        // Registered at construction, as AndroidX requires launchers to be registered before the
        // activity starts. Results go to a MultiHandler built for this activity.
        this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiHandler(this, 3));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_gif_convert, null, false);
        // id is advanced before each lookup so the exception names the first missing view. For
        // example, it is toolbar when the other three views were found.
        int id = R.id.banner_card;
        if ((FormatFactoryBannerCard) ViewBindings.findChildViewById(view, R.id.banner_card) != null) {
            id = R.id.layout_ad_banner;
            View adBanner = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBanner != null) {
                FrameLayout adBannerLayout = (FrameLayout) adBanner;
                id = R.id.rv_tools;
                RecyclerView toolsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_tools);
                if (toolsList != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        return new ActivityGifConvertBinding((LinearLayout) view, toolsList, toolbar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // The message ends with the missing view's resource name, such as one ending in rv_tools
        // when only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((ActivityGifConvertBinding) this.getBinding()).toolbar.setTitle(R.string.category_gif_convert);
        ((ActivityGifConvertBinding) this.getBinding()).toolbar
                .setNavigationOnClickListener(new DispatchingClickListener(this, 26));

        List<ToolCategoryConfig> configs = ToolConfigLoader.loadCategories(this);
        ToolCategoryConfig found = null;
        for (ToolCategoryConfig c : configs) {
            // The first GIF match wins. If none exists, the code logs the list size and returns
            // before the adapter and banner are set up.
            if (c.category == ToolCategory.GIF) {
                found = c;
                break;
            }
        }
        if (found == null) {
            android.util.Log.e("GifConvertActivity", "GIF category config not found in tool_config.json, configs size=" + configs.size());
            return;
        }
        List sections = found.sections;
        android.util.Log.d("GifConvertActivity", "GIF config loaded: " + sections.size() + " sections");

        FeatureAdapter adapter = new FeatureAdapter(sections, 
            (ToolItemConfig item) -> { GifConvertActivity.onToolSelected(this, item); return kotlin.Unit.INSTANCE; });

        ((ActivityGifConvertBinding) this.getBinding()).toolsList
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((ActivityGifConvertBinding) this.getBinding()).toolsList
                .setAdapter(adapter);

        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerLazy.getValue();
        LinearLayout root = ((ActivityGifConvertBinding) this.getBinding()).root;
        // The banner goes into the layout_ad_banner container under the binding's root, after the
        // list is configured.
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
    }

    public static final void onToolSelected(GifConvertActivity activity, ToolItemConfig item) {
        // Every id goes through the registry, with no fixed list. Any id without an entry falls
        // through to the toast.
        ToolPickerConfig pickerConfig = (ToolPickerConfig) GifToolRegistry.tools.get(item.toolId);
        if (pickerConfig != null) {
            activity.selectedTool = pickerConfig;
            // The picker's own factory builds the intent from the entry's media type, multi-select
            // flag, count limit, display name and MIME filter, in that argument order.
            Intent intent = GifMediaPickerActivity.createIntent(
                activity, pickerConfig.mediaType,
                pickerConfig.allowMultiple, pickerConfig.maxCount,
                pickerConfig.toolName, pickerConfig.mimeFilter
            );
            activity.pickerLauncher.launch(intent);
        } else {
            activity.showToastRes(R.string.toast_feature_coming_soon);
        }
    }

    @Override
    public final void onResume() {
        // The superclass resume runs first; the banner is then loaded again on each resume.
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // Superclass teardown runs only after the banner helper has been released.
        super.onDestroy();
    }
}
