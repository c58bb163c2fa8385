/*
 * Hosts a searchable list of device videos or images in a picker, inflated from the
 * fragment_gif_album layout. onCreateView binds every required child view, and onViewCreated reads
 * the arguments, wires the search bar and starts the first load. loadMedia and searchMedia show
 * the progress bar, hide result views and launch a coroutine in the fragment's lifecycle scope,
 * keeping its Job in searchJob so a later search, resetSearch or onDestroyView can cancel it. The
 * binding field is shared by all methods and is non-null only between onCreateView and
 * onDestroyView.
 */
package app.folderpicker;

import androidx.viewbinding.ViewBindings;
import app.ui.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.MultiTextWatcher;
import app.binding.VideoPreviewBinding;

import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

public final class MediaSearchFragment extends BaseFragment {
    public static final int defaultOffset = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; each access through
     * Intrinsics.checkNotNull throws NullPointerException outside that window.
     */
    public VideoPreviewBinding binding;
    public boolean allowMultiple;
    /**
     * Copied from the mime_filter argument; null when the argument or the bundle is absent.
     */
    public String[] mimeFilter;
    /**
     * Replaced from the media_type argument in onViewCreated; stays "video" when that argument is
     * missing.
     */
    public String mediaType = "video";
    public final ArrayList mediaItems = new ArrayList();
    public MediaListAdapter adapter;
    /**
     * Holds the load or search launched most recently; each launch overwrites it, so only that
     * latest job can be cancelled through this field.
     */
    public Job searchJob;
    public boolean isSearching;
    /**
     * Cleared to the empty string by resetSearch.
     */
    public String searchQuery = "";

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup gifContainer
    ) {
        // attachToRoot is false, so the container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_gif_album, gifContainer, false);
        // id always holds the view being looked up at that moment, so when a lookup returns null
        // the exception below names that view's resource.
        int id = R.id.btn_search;
        final LinearLayout searchButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_search);
        if (searchButton != null) {
            id = R.id.et_search;
            EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_search);
            if (searchInput != null) {
                id = R.id.iv_clear_search;
                ImageView searchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_clear_search);
                if (searchImage != null) {
                    id = R.id.layout_empty;
                    LinearLayout emptyLayoutResource = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_empty);
                    if (emptyLayoutResource != null) {
                        id = R.id.layout_filter_bar;
                        LinearLayout filterBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_filter_bar);
                        if (filterBar != null) {
                            id = R.id.layout_search_bar;
                            LinearLayout searchBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_search_bar);
                            if (searchBar != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                if (progressBar != null) {
                                    id = R.id.rv_media;
                                    RecyclerView mediaList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_media);
                                    if (mediaList != null) {
                                        id = R.id.tv_cancel_search;
                                        TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_cancel_search);
                                        if (cancelButton != null) {
                                            id = R.id.tv_empty;
                                            TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_empty);
                                            if (emptyText != null) {
                                                LinearLayout root;
                                                // Reached only when all ten child views were found;
                                                // the root is cast to LinearLayout, so the layout's
                                                // top element must be one.
                                                binding = new VideoPreviewBinding(root = (LinearLayout) rootView, searchButton, searchInput, searchImage, emptyLayoutResource, filterBar, searchBar, progressBar, mediaList, cancelButton, emptyText);
                                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. if tv_cancel_search is missing, id still equals R.id.tv_cancel_search here and its
        // resource name goes into the message.
        String rootName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(rootName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        BaseBundle arguments = getArguments();
        String type;
        if (arguments != null) {
            type = arguments.getString("media_type");
        } else {
            type = null;
        }

        // A missing argument bundle and a missing key both fall back to "video".
        mediaType = type == null ? "video" : type;
        BaseBundle arguments1 = getArguments();
        // False without arguments; getBoolean also gives false for a missing key.
        allowMultiple = arguments1 != null ? arguments1.getBoolean("allow_multiple") : false;

        BaseBundle arguments2 = getArguments();
        // the count limit is read but not applied here
        if (arguments2 != null) {
            arguments2.getInt("max_count");
        }
        BaseBundle arguments3 = getArguments();
        // All arguments are stored before loadMedia runs at the end of this method, so the work
        // launched there sees these values.
        mimeFilter = arguments3 != null ? arguments3.getStringArray("mime_filter") : null;

        VideoPreviewBinding listBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
        // The field cast to RecyclerView gets a LinearLayoutManager, which lists items vertically
        // by default.
        RecyclerView recyclerView = (RecyclerView) listBinding.videoView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        VideoPreviewBinding binding11 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding11);
        EditText textInput = (EditText) binding11.sourceFormatText;
        // The hint depends on mediaType, so this must come after the argument is read above.
        textInput.setHint(this.getString(kotlin.jvm.internal.Intrinsics.areEqual(this.mediaType, "video") ? R.string.gmp_search_hint_video : R.string.gmp_search_hint_image));

        VideoPreviewBinding binding1 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
        // SearchBarClickListener is attached to three views here and below, with the values 0, 1
        // and 2.
        binding1.container.setOnClickListener(new SearchBarClickListener(this, 0));

        VideoPreviewBinding watcherBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(watcherBinding);
        EditText watchedInput = (EditText) watcherBinding.sourceFormatText;
        watchedInput.addTextChangedListener(new MultiTextWatcher(this, 7));
        VideoPreviewBinding editorBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(editorBinding);
        ((EditText) editorBinding.sourceFormatText).setOnEditorActionListener(new SearchEditorActionListener(0, this));

        VideoPreviewBinding clearBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(clearBinding);
        clearBinding.thumbnailFallback.setOnClickListener((android.view.View.OnClickListener) (new SearchBarClickListener(this, 1)));
        VideoPreviewBinding cancelBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(cancelBinding);
        cancelBinding.reselectButton.setOnClickListener((android.view.View.OnClickListener) (new SearchBarClickListener(this, 2)));
        // First load, with no query.
        this.loadMedia();

    }

    /**
     * Shows the progress bar, hides two result views and launches a load; it does not cancel
     * searchJob itself, so searchMedia and resetSearch cancel before calling it.
     */
    public final void loadMedia() {
        VideoPreviewBinding binding11 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding11);
        ProgressBar progressBar = (ProgressBar) binding11.totalTimeText;
        // Progress stays visible and the result views stay hidden until the launched work changes
        // them.
        progressBar.setVisibility(View.VISIBLE);
        VideoPreviewBinding binding12 = this.binding;

        kotlin.jvm.internal.Intrinsics.checkNotNull(binding12);
        ((android.widget.LinearLayout) binding12.playPauseButton).setVisibility(8);

        VideoPreviewBinding binding1 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
        ((RecyclerView) binding1.videoView).setVisibility(8);
        // Launched in the fragment's lifecycle scope, which outlives the view, and stored in
        // searchJob so it can be cancelled later.
        this.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageListLoader(this, null));
    }

    /**
     * Does nothing when the fragment is not added or its binding is null, as after onDestroyView.
     */
    public final void searchMedia(String query) {
        if (this.isAdded() && binding != null) {
            Job previousJob = this.searchJob;
            if (previousJob != null) {
                // Cancels the earlier load or search before starting the next one.
                previousJob.cancel((java.util.concurrent.CancellationException) null);
            }
            // An empty query means a full reload: clearing the text calls loadMedia, while "cat"
            // launches a SearchImageLoader with "cat".
            if (query.length() == 0) {
                this.loadMedia();
            } else {
                VideoPreviewBinding progressBinding = this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(progressBinding);

                ProgressBar progressBar = (ProgressBar) progressBinding.totalTimeText;
                progressBar.setVisibility(View.VISIBLE);

                VideoPreviewBinding binding11 = this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding11);
                ((android.widget.LinearLayout) binding11.playPauseButton).setVisibility(View.GONE);

                VideoPreviewBinding binding12 = binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding12);
                ((RecyclerView) binding12.videoView).setVisibility(View.GONE);

                // Same visibility steps as loadMedia, then the query is handed to the new job.
                this.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchImageLoader(this, query, null));
            }
        }
    }

    /**
     * Leaves search mode: clears the query state, cancels the pending job, swaps two layouts'
     * visibility, hides the keyboard and reloads. Unlike searchMedia it has no guard, so binding
     * must be non-null.
     */
    public final void resetSearch() {
        this.isSearching = false;
        this.searchQuery = "";
        Job job = this.searchJob;
        if (null != job) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }

        VideoPreviewBinding binding1 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
        android.widget.LinearLayout layout = (android.widget.LinearLayout) binding1.previewUnsupported;
        layout.setVisibility(View.GONE);
        binding1 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
        ((android.widget.LinearLayout) binding1.seekBar).setVisibility(View.VISIBLE);
        try {
            // requireContext throws IllegalStateException when the fragment is detached; the catch
            // absorbs that and any keyboard error, and loadMedia still runs.
            Object systemService = this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (imm != null) {
                VideoPreviewBinding binding12 = this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding12);
                imm.hideSoftInputFromWindow(((EditText) binding12.sourceFormatText).getWindowToken(), 0);
            }
        } catch (Exception e) {
            // hiding the keyboard is best effort
        }

        // Reload after the reset, so the list no longer reflects the old query.
        this.loadMedia();

    }

    @Override
    public final void onDestroyView() {
        // The lifecycle scope lives as long as the fragment, not its view, so the pending job is
        // cancelled here.
        Job job = this.searchJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        super.onDestroyView();
        // Dropped after super so the destroyed views aren't held; later checkNotNull calls on
        // binding then throw.
        binding = null;
    }

    public final PickerCallback getPickerListener() {
        FragmentActivity activity = this.getActivity();
        // Null when the fragment has no activity, or when the activity does not implement
        // PickerCallback.
        return activity instanceof PickerCallback ? (PickerCallback) activity : null;
    }

}
