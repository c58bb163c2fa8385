/*
 * Shows a searchable list of audio files in a RecyclerView, with a banner ad at the bottom.
 * onCreateView builds the binding. onViewCreated wires the search field and focus handlers, then
 * calls loadAudio. loadAudio checks a stored privacy flag and storage permission before it
 * launches a coroutine on the lifecycle scope. showList fills the adapter or shows an empty-state
 * text instead. onDestroyView cancels both jobs and clears binding, and showList returns early
 * once binding is null.
 */
package app.audio.picker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvonia.decompressionking.R;

import java.util.List;

import app.ads.BannerAdHelper;
import app.audio.MultiTextWatcher;
import app.binding.AdBannerBinding;
import app.binding2.AudioListBinding;
import app.ui.BaseFragment;
import kotlinx.coroutines.Job;

public final class AudioListFragment extends BaseFragment {
    /**
     * Lazily creates the BannerAdHelper from the host activity on the first getValue().
     * onViewCreated binds it, and both destroy callbacks release it.
     */
    public final kotlin.Lazy viewModel;
    public AudioListBinding binding;
    public AudioListAdapter adapter;
    public boolean multiSelect;

    // 协程 Job
    public kotlinx.coroutines.Job loadJob;
    /**
     * Cancelled in onDestroyView in the same way as loadJob.
     */
    public Job pendingJob;

    // 搜索相关
    public List allItems = kotlin.collections.CollectionsKt.emptyList();
    /**
     * Current search text; showList uses it together with allItems to choose the empty-state
     * message.
     */
    public String searchQuery = "";

    public AudioListFragment() {
        // 懒加载广告帮助类
        viewModel = kotlin.LazyKt.lazy(() -> new BannerAdHelper(requireActivity()));
    }

    /**
     * Fragment 创建时获取参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle args = getArguments();
        // Single selection is the default when no arguments were passed or the multi_select key is
        // absent. The flag reaches the adapter only when showList first creates it.
        multiSelect = args != null && args.getBoolean("multi_select", false);
    }

    /** 创建视图并绑定控件，缺少控件时抛出异常 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_audio_list, group, false);
        // id always holds the resource looked up last, so the exception below names the view whose
        // lookup returned null. For example, with et_search present but layout_ad_banner missing,
        // the message names layout_ad_banner.
        int id = R.id.et_search;
        TextInputEditText etSearch = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_search);
        if (etSearch != null) {
            id = R.id.layout_ad_banner;
            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBannerView != null) {
                FrameLayout adBannerLayout = (FrameLayout) adBannerView;
                AdBannerBinding adBanner = new AdBannerBinding(adBannerLayout, adBannerLayout, 0);
                id = R.id.layout_search;
                TextInputLayout layoutSearch = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_search);
                if (layoutSearch != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar);
                    if (progressBar != null) {
                        id = R.id.rv_audio;
                        RecyclerView rvAudio = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_audio);
                        if (rvAudio != null) {
                            id = R.id.tv_empty;
                            TextView tvEmpty = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_empty);
                            if (tvEmpty != null) {
                                // The inflated root itself is cast to LinearLayout, so the
                                // layout's root element has to be one.
                                LinearLayout root = (LinearLayout) view;
                                binding = new AudioListBinding(root, etSearch, adBanner, layoutSearch, progressBar,
                                        rvAudio, tvEmpty);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 视图销毁前释放资源
     */
    @Override
    public void onDestroyView() {
        // 释放广告
        ((BannerAdHelper) viewModel.getValue()).release();
        // 主动取消协程
        if (loadJob != null) kotlinx.coroutines.JobKt.cancel(loadJob, null);
        // The null checks allow teardown before any job was ever started.
        if (pendingJob != null) kotlinx.coroutines.JobKt.cancel(pendingJob, null);
        // 释放视图
        binding = null;
        super.onDestroyView();
    }

    /**
     * Fragment 销毁
     */
    @Override
    public void onDestroy() {
        // release is reached both here and in onDestroyView, so a normal teardown calls it twice.
        super.onDestroy();
        ((BannerAdHelper) viewModel.getValue()).release();
    }

    /** 初始化视图和事件 */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 初始化 RecyclerView
        binding.rvAudio.setLayoutManager(new LinearLayoutManager(requireContext()));
        // 初始化进度条
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);

        // 设置搜索输入监听器
        ((TextInputEditText) binding.inputField).addTextChangedListener(new MultiTextWatcher(this, 2));

        // 设置输入框焦点变化监听器
        ((TextInputEditText) binding.inputField).setOnFocusChangeListener(new FocusChangeHandler(this, 0));

        // 加载音频文件
        loadAudio();

        // 加载广告
        BannerAdHelper.bindBottom((BannerAdHelper) viewModel.getValue(),
                (LinearLayout) binding.rootView, R.id.layout_ad_banner);
    }

    /** 加载音频文件列表 */
    public void loadAudio() {
        // Returns quietly when detached, because requireActivity and getString below need an
        // attached fragment.
        if (!isAdded()) return;

        // 检查隐私协议
        Context context = getContext();
        SharedPreferences prefs = context != null ?
                context.getSharedPreferences("app_config", Context.MODE_PRIVATE) : null;
        // A missing context, missing preferences or an absent key all count as not agreed.
        boolean privacyAgreed = prefs != null && prefs.getBoolean("privacy_agreed", false);

        // Without consent the list stays hidden, the empty text explains why, and no job is
        // launched.
        if (!privacyAgreed) {
            ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.tvEmpty.setText(getString(R.string.audio_picker_list_privacy_required));
            binding.rvAudio.setVisibility(View.GONE);
            return;
        }

        // 检查权限
        if (!app.util.ViewBindings.hasStoragePermission(requireActivity())) {
            ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.tvEmpty.setText(getString(R.string.audio_picker_browser_permission_required));
            binding.rvAudio.setVisibility(View.GONE);
            return;
        }

        // Cancels any earlier load so that, when calls overlap, only the latest job can update the
        // list.
        if (loadJob != null) kotlinx.coroutines.JobKt.cancel(loadJob, null);

        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);
        binding.rvAudio.setVisibility(View.GONE);

        // EmptyCoroutineContext adds nothing to the lifecycle scope's own context. The job is kept
        // in loadJob so that a reload or onDestroyView can cancel it.
        loadJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadFilesContinuation(this, null));
    }

    /** 显示文件列表 */
    public void showList(List items) {
        // Guards against calls that arrive after the view was destroyed and binding was set to
        // null.
        if (!isAdded() || binding == null) return;

        if (items.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.rvAudio.setVisibility(View.GONE);
            String emptyText;
            // The no-result message appears only when a query is set and there were items to
            // search. Query "abc" with three loaded items and no matches shows it, but with
            // nothing loaded the no-audio text is shown even during a search.
            if (!searchQuery.isEmpty() && !allItems.isEmpty()) {
                emptyText = getString(R.string.audio_picker_list_search_no_result, searchQuery);
            } else {
                emptyText = getString(R.string.audio_picker_list_no_audio);
            }
            binding.tvEmpty.setText(emptyText);
        } else {
            binding.tvEmpty.setVisibility(View.GONE);
            binding.rvAudio.setVisibility(View.VISIBLE);

            // 创建或更新适配器
            if (adapter == null) {
                // Created once and reused. multiSelect is read only here, so later changes to it
                // do not reach an existing adapter.
                adapter = new AudioListAdapter(multiSelect);
            }
            // Reattaches only when the RecyclerView holds a different adapter, as after the view
            // is recreated while the adapter field survives.
            if (binding.rvAudio.getAdapter() != adapter) {
                binding.rvAudio.setAdapter(adapter);
            }
            if(adapter != null) {
                // Replaces the adapter's contents in place and redraws every row.
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
