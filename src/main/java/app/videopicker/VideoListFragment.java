/*
 * Drives a video picker screen. onCreateView inflates the layout, checks that each required child
 * view exists and wraps them in a binding, or throws naming the first one it cannot find.
 * onViewCreated sets up the list, the search watcher and the banner, then calls
 * checkPermissionAndLoad. That method either shows a permission message or cancels any earlier
 * load and starts a new coroutine in the fragment's lifecycle scope. showVideoList switches
 * between the empty-state text and a fresh adapter, and it returns early once onDestroyView has
 * cancelled the jobs and cleared the binding.
 */
package app.videopicker;

import app.ui.BaseFragment;

import app.ads.BannerAdHelper;
import app.audio.MultiTextWatcher;
import app.audio.ViewActionCallback;
import app.binding.FragmentVideoListBinding;
import coil.ImageLoader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import util.AppUtils;

/**
 * Fragment for selecting videos from device.
 */
public final class VideoListFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /** The same 0 under the names LoadVideosJob and VideoFilePickerActivity read. */
    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_CONST = 0;

    /**
     * Set only when every required view is found in onCreateView, and set back to null in
     * onDestroyView; showVideoList checks it before touching any view.
     */
    public FragmentVideoListBinding binding;
    public VideoListAdapter adapter;
    public ImageLoader mediaHelper;
    public BannerAdHelper adBanner;
    
    /**
     * Starts as the empty list; showVideoList reads it to tell a search with no matches apart from
     * having no videos at all.
     */
    public List videos = EmptyList.INSTANCE;
    /**
     * Handle to the current load coroutine, cancelled before a reload starts and in onDestroyView,
     * so a new load replaces the previous one.
     */
    public Job loadJob;
    
    /**
     * An empty string means no search; a non-empty value selects the no-result message in
     * showVideoList.
     */
    public String searchQuery = "";
    public Job searchJob;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            boolean multiSelect = getArguments().getBoolean("multi_select", false);
        }
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.ralvonia.decompressionking.R.layout.fragment_video_list, container, false);
        // Id of the view being looked up, so a missing one can be reported by name
        int id = com.ralvonia.decompressionking.R.id.et_search;
        TextInputEditText etSearch = (TextInputEditText) AppUtils.findChildViewById(view, com.ralvonia.decompressionking.R.id.et_search);
        // Each nested check moves id forward before the next lookup, so when a lookup returns
        // null, id still holds that view's id. For example, if progress_bar is missing, id is
        // progress_bar and the message names it.
        if (etSearch != null) {
            id = com.ralvonia.decompressionking.R.id.layout_search;
            TextInputLayout layoutSearch = (TextInputLayout) AppUtils.findChildViewById(view, com.ralvonia.decompressionking.R.id.layout_search);
            if (layoutSearch != null) {
                id = com.ralvonia.decompressionking.R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(view, com.ralvonia.decompressionking.R.id.progress_bar);
                if (progressBar != null) {
                    id = com.ralvonia.decompressionking.R.id.rv_videos;
                    RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, com.ralvonia.decompressionking.R.id.rv_videos);
                    if (recyclerView != null) {
                        id = com.ralvonia.decompressionking.R.id.tv_empty;
                        TextView tvEmpty = (TextView) AppUtils.findChildViewById(view, com.ralvonia.decompressionking.R.id.tv_empty);
                        if (tvEmpty != null) {
                            // The root is cast to LinearLayout, so the inflated layout's root must
                            // be one or this cast throws.
                            binding = new FragmentVideoListBinding((LinearLayout) view, etSearch, layoutSearch, progressBar, recyclerView, tvEmpty);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the saved id into its full
        // resource name for the exception text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        
        // Show loading
        binding.progressBar.setVisibility(View.VISIBLE);

        // Setup search
        binding.etSearch.addTextChangedListener(new MultiTextWatcher(this, 12));
        
        adBanner = new BannerAdHelper(requireActivity());
        // Runs after the progress bar is shown; it either hides the bar again behind the
        // permission message or keeps it showing while the new load runs.
        checkPermissionAndLoad();
        
        if (adBanner != null) {
            BannerAdHelper.bindBottom(adBanner, binding.getRoot(), com.ralvonia.decompressionking.R.id.layout_ad_banner);
        }
    }

    @Override public final void onResume() {
        super.onResume();
    }
    
    @Override public final void onPause() {
        super.onPause();
        if (adBanner != null) adBanner.load();
    }

    public final void checkPermissionAndLoad() {
        // Returns while detached because requireActivity and getString below need an attached
        // fragment.
        if (!isAdded()) return;
        if (!AppUtils.hasVideoPermission(requireActivity())) {
            // Permission Denied - show clean empty state with permission message
            binding.progressBar.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.tvEmpty.setText(getString(com.ralvonia.decompressionking.R.string.video_picker_permission_video_required));
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        
        // Permission Granted
        if (loadJob != null) AppUtils.cancel(loadJob);
        
        // Show loading state
        binding.progressBar.setVisibility(View.VISIBLE);
        // Hides the empty text and the list while loading, so a permission message or results from
        // an earlier load are not left on screen.
        binding.tvEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        
        // Load files
        loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFilesContinuation(this, null));
    }

    @Override public final void onDestroyView() {
        if (adBanner != null) adBanner.release();
        // Both coroutines are cancelled before binding is set to null below.
        if (loadJob != null) AppUtils.cancel(loadJob);
        if (searchJob != null) AppUtils.cancel(searchJob);

        mediaHelper = null;
        binding = null;
        super.onDestroyView();
    }

    public final void showVideoList(List list) {
        // Returns without touching views when the fragment is detached or its views have been
        // destroyed.
        if (!isAdded() || binding == null) return;
        
        if (list.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            
            // An empty result counts as a failed search only when a query is typed and the full
            // list is non-empty. For example, query "cat" with 10 videos shows the no-result text
            // including the query, while no videos at all shows the plain text even with a query.
            if (searchQuery.length() > 0 && !videos.isEmpty()) {
                // Search mode with no results
                binding.tvEmpty.setText(getString(com.ralvonia.decompressionking.R.string.video_picker_search_no_result_video, searchQuery));
            } else {
                binding.tvEmpty.setText(getString(com.ralvonia.decompressionking.R.string.video_picker_no_videos));
            }
        } else {
            binding.tvEmpty.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            
            // Create adapter for the current list
            adapter = new VideoListAdapter(list, new ViewActionCallback(this, 5));
            // A new adapter is built for each non-empty list and replaces the old one in the
            // RecyclerView rather than updating it.
            binding.recyclerView.setAdapter(adapter);
        }
    }

}
