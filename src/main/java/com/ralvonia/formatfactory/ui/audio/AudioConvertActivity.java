/*
 * Lists the audio tools from the loaded tool configuration in a RecyclerView and places a banner
 * ad at the bottom. Tapping a tool records its id and title and opens the audio file picker
 * through an activity-result launcher, whose result goes to MultiHandler. The banner helper is
 * created lazily, loaded in every onResume and released in onDestroy. createBinding checks that
 * each required view exists and names the first one missing.
 */
package com.ralvonia.formatfactory.ui.audio;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.base.BaseActivity;
import app.pdf.task.ToolDispatcher;
import app.features.FeatureAdapter;
import app.filelist.MultiHandler;

import model.ToolCategory;


import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;
import com.ralvonia.formatfactory.ui.widget.FormatFactoryBannerCard;


import app.lazy.LazyValue;

import java.util.List;


import toolconfig.ToolCategoryConfig;
import toolconfig.ToolConfigLoader;
import toolconfig.ToolItemConfig;

import layouts.ActivityAudioConvertBinding;

public final class AudioConvertActivity
        extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Tool id of the last tool launched; stays "" until a tool is tapped.
     */
    public String category = "";

    /**
     * Each use casts getValue() to BannerAdHelper; the helper is built from a ToolDispatcher with
     * this activity and 20.
     */
    public final LazyValue adBannerHelper = new LazyValue(new ToolDispatcher(this, 20));

    public String toolTitle = "";

    /**
     * Registered in a field initializer, since registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiHandler(this, 1));

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_audio_convert, null, false);
        // id always names the view being checked, so the exception reports the first one missing;
        // for example, with banner_card present but layout_ad_banner absent, the message names
        // layout_ad_banner.
        int id = R.id.banner_card;
        if ((FormatFactoryBannerCard) ViewBindings.findChildViewById(view, R.id.banner_card) != null) {
            id = R.id.layout_ad_banner;
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_ad_banner) != null) {
                id = R.id.rv_tools;
                RecyclerView rvTools = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_tools);
                if (rvTools != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The banner card and ad frame are only checked here; the binding keeps
                        // the root, the list and the toolbar.
                        return new ActivityAudioConvertBinding((LinearLayout) view, rvTools, toolbar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Toolbar
        ((ActivityAudioConvertBinding) getBinding()).toolbar.setTitle(R.string.category_audio_convert);
        ((ActivityAudioConvertBinding) getBinding()).toolbar.setNavigationOnClickListener(v -> finish());

        // 从 JSON 配置加载分区和工具列表
        List<ToolCategoryConfig> configs = ToolConfigLoader.loadCategories(this);
        // The first config whose category is AUDIO is used; later duplicates are ignored.
        ToolCategoryConfig audioConfig = null;
        for (ToolCategoryConfig config : configs) {
            if (config.category == ToolCategory.AUDIO) {
                audioConfig = config;
                break;
            }
        }
        // Returning here leaves the list without an adapter and the banner unbound, though
        // onResume still calls load().
        if (audioConfig == null) {
            Log.e("AudioConvertActivity", "AUDIO category config not found in tool_config.json, configs size=" + configs.size());
            return;
        }
        List sections = audioConfig.sections;
        Log.d("AudioConvertActivity", "AUDIO config loaded: " + sections.size() + " sections");

        // The click handler returns Unit because the adapter takes a Kotlin function type.
        FeatureAdapter adapter = new FeatureAdapter(sections, (ToolItemConfig item) -> { launchTool(this, item); return kotlin.Unit.INSTANCE; });

        ((ActivityAudioConvertBinding) getBinding()).rvTools.setLayoutManager(
                new androidx.recyclerview.widget.LinearLayoutManager(this));
        ((ActivityAudioConvertBinding) getBinding()).rvTools.setAdapter(adapter);

        // Banner AD
        BannerAdHelper bannerHelper = (BannerAdHelper) adBannerHelper.getValue();
        LinearLayout root = ((ActivityAudioConvertBinding) getBinding()).root;
        // Binds the banner into the layout_ad_banner frame at the bottom of the root.
        BannerAdHelper.bindBottom(bannerHelper, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // AD
        BannerAdHelper adBannerController = (BannerAdHelper) adBannerHelper.getValue();
        // The banner is loaded again on every resume, not just once.
        adBannerController.load();
    }

    @Override
    public final void onDestroy() {
        // Banner AD
        BannerAdHelper adBannerController1 = (BannerAdHelper) adBannerHelper.getValue();
        // The helper is released before super.onDestroy tears down the activity.
        adBannerController1.release();
        super.onDestroy();
    }

    public static final void launchTool(AudioConvertActivity activity, ToolItemConfig cfg) {
        activity.category = cfg.toolId;
        activity.toolTitle = activity.getString(cfg.titleRes);
        // Only the "audio_merge" tool lets the picker select several files.
        boolean multi = "audio_merge".equals(cfg.toolId);
        Intent intent = new Intent(activity, AudioFilePickerActivity.class);
        intent.putExtra("tool_name", activity.toolTitle);
        intent.putExtra("multi_select", multi);
        activity.pickerLauncher.launch(intent);
    }
}
