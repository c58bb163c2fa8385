/*
 * Lists the files of one document type for picking, with a search box that narrows the list by
 * name. onCreate reads the type from the arguments, onCreateView builds the binding, and
 * onViewCreated attaches the adapter over filteredFiles and the search and clear listeners, then
 * calls loadFiles. Loading runs as a coroutine in the lifecycle scope, and applyFilter copies the
 * part of allFiles whose names match into filteredFiles, which the adapter reads directly. The
 * binding exists only between onCreateView and onDestroyView, and every method that touches views
 * needs it.
 */
package app.filebrowser;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.MultiTextWatcher;
import app.audio.ViewActionCallback;
import app.audio.merge.DispatchingClickListener;
import app.binding2.AudioItemBinding;
import app.ui.BaseFragment;

import com.ralvonia.decompressionking.R;

import sorting.IntComparator;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.List;


public final class DocFileListFragment extends BaseFragment {
    public static final int initialPage = 0;
    public AudioItemBinding binding;
    public DocFileAdapter adapter;
    /**
     * Stays "pdf" until onCreate reads the arguments; both the adapter's icon and getMimeTypes
     * branch on this value.
     */
    public String fileType = "pdf";
    /**
     * An empty query means no filter, and applyFilter then takes every file.
     */
    public String searchQuery = "";
    public final ArrayList allFiles = new ArrayList();
    /**
     * This is the same list instance the adapter shows. It is cleared and refilled in place and,
     * being final, is never replaced, so the adapter's reference stays valid.
     */
    public final ArrayList filteredFiles = new ArrayList();
    /**
     * Holds the running load, which is cancelled before a new one starts and when the view is
     * destroyed.
     */
    public Job loadJob;

    static {
        kotlin.collections.SetsKt.setOf("pdf");
        kotlin.collections.SetsKt.setOf(new String[]{"doc", "docx"});
        kotlin.collections.SetsKt.setOf(new String[]{"xls", "xlsx"});
        kotlin.collections.SetsKt.setOf(new String[]{"ppt", "pptx"});
        kotlin.collections.SetsKt.setOf(new String[]{"jpg", "jpeg", "png", "bmp", "webp"});
        kotlin.collections.SetsKt.setOf(new String[]{"html", "htm"});
        kotlin.collections.SetsKt.setOf("txt");
    }

    // Filters allFiles by the search query into filteredFiles and updates the empty state
    public static final void applyFilter(DocFileListFragment fragment) {
        List list;
        // An empty query takes allFiles as it is, with no per-item test.
        if (fragment.searchQuery.length() == 0) {
            list = fragment.allFiles;
        } else {
            ArrayList matches = new ArrayList();
            for (Object next : fragment.allFiles) {
                // The match ignores case and can occur anywhere in the name; for example, the
                // query "rep" keeps "Report.pdf".
                if (kotlin.text.StringsKt.contains(((DocFileItem) next).name, fragment.searchQuery, true)) {
                    matches.add(next);
                }
            }
            list = matches;
        }
        // The list is cleared and refilled rather than reassigned, so the adapter, which holds
        // this same list, sees the change.
        fragment.filteredFiles.clear();
        fragment.filteredFiles.addAll(list);
        // Only the copy is sorted, so allFiles keeps the order it was loaded in.
        if (fragment.filteredFiles.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(fragment.filteredFiles, new IntComparator(15));
        }
        // There are three outcomes: the query hid every file, some files remain, or there were no
        // files at all. Only the middle case shows the list and notifies the adapter.
        if (list.isEmpty() && !fragment.allFiles.isEmpty()) {
            AudioItemBinding emptyBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(emptyBinding);
            // 0 is View.VISIBLE and 8 is View.GONE.
            emptyBinding.layoutEmpty.setVisibility(0);
            AudioItemBinding listBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(8);
            AudioItemBinding textBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(textBinding);
            // The message quotes the current query, so the user can see which search found
            // nothing.
            textBinding.tvEmpty.setText("未找到\"" + fragment.searchQuery + "\"相关文件");
        } else if (!list.isEmpty()) {
            AudioItemBinding emptyBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(emptyBinding);
            emptyBinding.layoutEmpty.setVisibility(8);
            AudioItemBinding listBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(0);
            DocFileAdapter docFileAdapter = fragment.adapter;
            if (docFileAdapter != null) {
                docFileAdapter.notifyDataSetChanged();
            }
        } else {
            AudioItemBinding emptyBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(emptyBinding);
            emptyBinding.layoutEmpty.setVisibility(0);
            AudioItemBinding listBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(8);
            AudioItemBinding textBinding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(textBinding);
            // This branch is reached only when allFiles itself is empty, so the generic message
            // names no query.
            textBinding.tvEmpty.setText("未找到相关文件");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        AudioItemBinding currentBinding = this.binding;
        // The binding set by onCreateView must still exist, or checkNotNull throws.
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        RecyclerView recyclerView = (RecyclerView) currentBinding.rvFiles;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ArrayList items = this.filteredFiles;
        ViewActionCallback callback = new ViewActionCallback(this, 1);
        // The adapter reads fileType while it is being built, so onCreate must already have run.
        DocFileAdapter docFileAdapter = new DocFileAdapter(this, items, callback);
        this.adapter = docFileAdapter;
        AudioItemBinding adapterBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(adapterBinding);
        ((RecyclerView) adapterBinding.rvFiles).setAdapter(docFileAdapter);

        AudioItemBinding searchBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(searchBinding);
        ((EditText) searchBinding.etSearch).addTextChangedListener(new MultiTextWatcher(this, 5));

        AudioItemBinding clearBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(clearBinding);
        DispatchingClickListener clearListener = new DispatchingClickListener(this,2);
        clearBinding.ivClearSearch.setOnClickListener(clearListener);

        // Loading starts last, after the adapter and listeners are in place.
        loadFiles();
    }

    /**
     * Maps fileType to the MIME types the scanner queries for. Any unknown type gets the PDF list,
     * so every branch returns at least one type.
     */
    public final List getMimeTypes() {
        switch (this.fileType) {
            case "word":
                return kotlin.collections.CollectionsKt.listOf(new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
            case "excel":
                return kotlin.collections.CollectionsKt.listOf(new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
            case "ppt":
                return kotlin.collections.CollectionsKt.listOf(new String[]{"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"});
            case "image":
                return kotlin.collections.CollectionsKt.listOf(new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
            case "html":
                return kotlin.collections.CollectionsKt.listOf("text/html");
            case "txt":
                return kotlin.collections.CollectionsKt.listOf("text/plain");
            case "pdf":
            default:
                return kotlin.collections.CollectionsKt.listOf("application/pdf");
        }
    }

    public final void loadFiles() {
        // Nothing happens when the fragment is not attached, because the permission check and the
        // lifecycle scope both need a host.
        if (isAdded()) {
            // Without storage permission no query runs: the progress bar is hidden and the empty
            // layout shows a permission message instead.
            if (!app.util.ViewBindings.hasStoragePermission(getActivity())) {
                AudioItemBinding progressBinding = this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(progressBinding);
                ((ProgressBar) progressBinding.progressBar).setVisibility(8);
                AudioItemBinding emptyBinding = this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(emptyBinding);
                emptyBinding.layoutEmpty.setVisibility(0);
                AudioItemBinding listBinding = this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
                ((RecyclerView) listBinding.rvFiles).setVisibility(8);
                AudioItemBinding textBinding = this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(textBinding);
                textBinding.tvEmpty.setText("需要存储权限才能浏览文件");
                return;
            }
            Job job = this.loadJob;
            // A load that is still running is cancelled before another one starts.
            if (job != null) {
                kotlinx.coroutines.JobKt.cancel(job, null);
            }
            AudioItemBinding progressBinding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(progressBinding);
            ((ProgressBar) progressBinding.progressBar).setVisibility(0);
            AudioItemBinding emptyBinding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(emptyBinding);
            emptyBinding.layoutEmpty.setVisibility(8);
            AudioItemBinding listBinding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(8);
            // The job runs in the fragment's lifecycle scope, so it is also cancelled when the
            // fragment is destroyed; it is kept in loadJob for the earlier cancellations.
            this.loadJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadFilesCoroutine(this, null));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String string;
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        // Falls back to "pdf" when there are no arguments or no "file_type" key.
        if (arguments == null || (string = arguments.getString("file_type")) == null) {
            string = "pdf";
        }
        this.fileType = string;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_doc_file_list, viewGroup, false);
        // i tracks the ID currently being looked up, so the exception at the end names the first
        // view that is missing.
        int i = R.id.et_search;
        EditText etSearch = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_search);
        if (etSearch != null) {
            i = R.id.iv_clear_search;
            ImageView ivClearSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_clear_search);
            if (ivClearSearch != null) {
                i = R.id.layout_empty;
                LinearLayout layoutEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_empty);
                if (layoutEmpty != null) {
                    i = R.id.layout_search_bar;
                    LinearLayout layoutSearchBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_search_bar);
                    if (layoutSearchBar != null) {
                        i = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar);
                        if (progressBar != null) {
                            i = R.id.rv_files;
                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_files);
                            if (recyclerView != null) {
                                i = R.id.tv_empty;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_empty);
                                if (textView != null) {
                                    // The layout root must be a LinearLayout, or this cast fails.
                                    LinearLayout root = (LinearLayout) view;
                                    this.binding = new AudioItemBinding(root, etSearch, ivClearSearch, layoutEmpty, layoutSearchBar, progressBar, recyclerView, textView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        Job job = this.loadJob;
        // Any running load is stopped together with the view.
        if (job != null) {
            kotlinx.coroutines.JobKt.cancel(job, null);
        }
        // Dropping the binding releases the views. After this, applyFilter, and loadFiles when the
        // fragment is still added, would throw at their checkNotNull calls.
        this.binding = null;
        super.onDestroyView();
    }
}
