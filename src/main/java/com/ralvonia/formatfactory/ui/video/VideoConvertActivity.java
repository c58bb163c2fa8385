/*
 * Lists the video tools from the loaded tool configuration and turns a tap on one into a
 * video-picker launch. launchTool stores the tool id in selectedTool before starting the picker,
 * so the result handler behind pickerLauncher can tell which tool the picked files belong to. The
 * banner helper is bound under the list in setupViews, loaded on every resume and released on
 * destroy.
 */
package com.ralvonia.formatfactory.ui.video;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;

import java.util.List;

import app.ads.BannerAdHelper;
import app.audio.merge.DispatchingClickListener;
import app.base.BaseActivity;
import app.features.FeatureAdapter;
import app.filelist.MultiHandler;
import app.lazy.LazyValue;
import databinding.ActivityVideoConvertBinding;
import model.ToolCategory;
import toolconfig.ToolCategoryConfig;
import toolconfig.ToolConfigLoader;
import toolconfig.ToolItemConfig;

/**
 * Screen listing the VIDEO category's tools. A tap opens the video picker; MultiHandler's default
 * case opens the tool's screen with the picked file.
 */
public final class VideoConvertActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** The tool whose picker is open; MultiHandler reads and clears it when the pick returns. */
    public String selectedTool = "";
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity starts; every picker result goes to MultiHandler.
     */
    public final ActivityResultLauncher pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiHandler(this, 4));
    public final LazyValue adBannerLazy = new LazyValue(() -> new BannerAdHelper(this));

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the layout's root must be a LinearLayout or
        // the cast below throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_format_video_convert, null, false);
        return new ActivityVideoConvertBinding((LinearLayout) view, (RecyclerView) view.findViewById(R.id.rv_tools),
                (MaterialToolbar) view.findViewById(R.id.toolbar));
    }

    @Override
    public final void setupViews() {
        ActivityVideoConvertBinding binding = (ActivityVideoConvertBinding) getBinding();
        binding.toolbar.setTitle(R.string.category_video_convert);
        binding.toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 28));
        // Only the first category equal to VIDEO is used, and the loop returns as soon as it finds
        // it.
        List<ToolCategoryConfig> configs = ToolConfigLoader.loadCategories(this);
        for (ToolCategoryConfig config : configs) {
            if (config.category == ToolCategory.VIDEO) {
                binding.toolsList.setLayoutManager(new LinearLayoutManager(this));
                // Each item tap calls launchTool; the callback returns kotlin Unit because the
                // adapter takes a Kotlin function.
                binding.toolsList.setAdapter(new FeatureAdapter(config.sections, (ToolItemConfig item) -> {
                    launchTool(this, item);
                    return kotlin.Unit.INSTANCE;
                }));
                // The banner is bound only when the VIDEO category exists, so a missing category
                // leaves the screen with neither a list adapter nor a banner.
                BannerAdHelper.bindBottom((BannerAdHelper) adBannerLazy.getValue(), binding.root, R.id.layout_ad_banner);
                return;
            }
        }
        // Reached only when no category matched; with three loaded categories and none of them
        // VIDEO, the log ends "configs size=3".
        Log.e("VideoConvertActivity", "VIDEO category config not found in tool_config.json, configs size=" + configs.size());
    }

    /**
     * video_merge picks several files, every other tool one.
     */
    public static void launchTool(VideoConvertActivity activity, ToolItemConfig tool) {
        // Must be set before launch, or the returning result would be matched to the previous
        // tool.
        activity.selectedTool = tool.toolId;
        Intent intent = new Intent(activity, VideoFilePickerActivity.class);
        intent.putExtra("tool_name", activity.getString(tool.titleRes));
        // Only the tool id "video_merge" gives true; calling equals on the literal also gives
        // false for a null toolId.
        intent.putExtra("allow_multiple", "video_merge".equals(tool.toolId));
        activity.pickerLauncher.launch(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adBannerLazy.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerLazy.getValue()).release();
        // The banner is released before super.onDestroy, while the activity is still alive.
        super.onDestroy();
    }
}
