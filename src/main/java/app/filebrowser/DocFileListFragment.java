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

import helpers.AppHelpers;

import lists.CollectionUtils;

import sorting.IntComparator;

import text.StringUtils;

import support.KotlinSupport;

import async.CoroutineScopes;
import async.Job;

import java.util.ArrayList;
import java.util.List;

import collections.ListUtils;

/**
 * Lists files of one type, chosen by the file_type argument, with a search filter. allFiles holds
 * the loaded set and filteredFiles the subset shown.
 */
public final class DocFileListFragment extends BaseFragment {
    public static final int initialPage = 0;
    public AudioItemBinding binding;
    public DocFileAdapter adapter;
    public String fileType = "pdf";
    public String searchQuery = "";
    public final ArrayList allFiles = new ArrayList();
    public final ArrayList filteredFiles = new ArrayList();
    public Job loadJob;

    static {
        KotlinSupport.registerFileType("pdf");
        KotlinSupport.registerFileTypes(new String[]{"doc", "docx"});
        KotlinSupport.registerFileTypes(new String[]{"xls", "xlsx"});
        KotlinSupport.registerFileTypes(new String[]{"ppt", "pptx"});
        KotlinSupport.registerFileTypes(new String[]{"jpg", "jpeg", "png", "bmp", "webp"});
        KotlinSupport.registerFileTypes(new String[]{"html", "htm"});
        KotlinSupport.registerFileType("txt");
    }

    // Filters allFiles by the search query into filteredFiles and updates the empty state
    public static final void applyFilter(DocFileListFragment fragment) {
        List list;
        // An empty query shows every loaded file.
        if (fragment.searchQuery.length() == 0) {
            list = fragment.allFiles;
        } else {
            ArrayList matches = new ArrayList();
            for (Object next : fragment.allFiles) {
                // Matches the query anywhere in the file name, ignoring case.
                if (StringUtils.containsIgnoreCase(((DocFileItem) next).name, fragment.searchQuery, true)) {
                    matches.add(next);
                }
            }
            list = matches;
        }
        // The adapter holds this same list object, so it is refilled in place. Assigning a new
        // list here would leave the adapter showing the old one.
        fragment.filteredFiles.clear();
        fragment.filteredFiles.addAll(list);
        if (fragment.filteredFiles.size() > 1) {
            ListUtils.sortWith(fragment.filteredFiles, new IntComparator(15));
        }
        // Finding no matches while files exist needs a non-empty query, so the message names it.
        // Every branch needs a non-null binding, so this may only run while the view exists.
        if (list.isEmpty() && !fragment.allFiles.isEmpty()) {
            AudioItemBinding emptyBinding = fragment.binding;
            KotlinSupport.checkNotNull(emptyBinding);
            emptyBinding.layoutEmpty.setVisibility(0);
            AudioItemBinding listBinding = fragment.binding;
            KotlinSupport.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(8);
            AudioItemBinding textBinding = fragment.binding;
            KotlinSupport.checkNotNull(textBinding);
            textBinding.tvEmpty.setText("未找到\"" + fragment.searchQuery + "\"相关文件");
        } else if (!list.isEmpty()) {
            AudioItemBinding emptyBinding = fragment.binding;
            KotlinSupport.checkNotNull(emptyBinding);
            emptyBinding.layoutEmpty.setVisibility(8);
            AudioItemBinding listBinding = fragment.binding;
            KotlinSupport.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(0);
            DocFileAdapter docFileAdapter = fragment.adapter;
            if (docFileAdapter != null) {
                docFileAdapter.notifyDataSetChanged();
            }
        } else {
            // Nothing is loaded at all, so the generic message shows whatever the query.
            AudioItemBinding emptyBinding = fragment.binding;
            KotlinSupport.checkNotNull(emptyBinding);
            emptyBinding.layoutEmpty.setVisibility(0);
            AudioItemBinding listBinding = fragment.binding;
            KotlinSupport.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(8);
            AudioItemBinding textBinding = fragment.binding;
            KotlinSupport.checkNotNull(textBinding);
            textBinding.tvEmpty.setText("未找到相关文件");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        KotlinSupport.checkNotNullParameter(view, "view");
        AudioItemBinding currentBinding = this.binding;
        KotlinSupport.checkNotNull(currentBinding);
        RecyclerView recyclerView = (RecyclerView) currentBinding.rvFiles;
        setupViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // The adapter is built over filteredFiles itself, which applyFilter later refills.
        ArrayList items = this.filteredFiles;
        ViewActionCallback callback = new ViewActionCallback(this, 1);
        DocFileAdapter docFileAdapter = new DocFileAdapter(this, items, callback);
        this.adapter = docFileAdapter;
        AudioItemBinding adapterBinding = this.binding;
        KotlinSupport.checkNotNull(adapterBinding);
        ((RecyclerView) adapterBinding.rvFiles).setAdapter(docFileAdapter);

        AudioItemBinding searchBinding = this.binding;
        KotlinSupport.checkNotNull(searchBinding);
        ((EditText) searchBinding.etSearch).addTextChangedListener(new MultiTextWatcher(this, 5));

        AudioItemBinding clearBinding = this.binding;
        KotlinSupport.checkNotNull(clearBinding);
        DispatchingClickListener clearListener = new DispatchingClickListener(this,2);
        clearBinding.ivClearSearch.setOnClickListener(clearListener);

        // Loading starts last, so the adapter is already attached when it runs.
        loadFiles();
    }

    /**
     * Maps fileType to the MIME types to search. The result is never empty, and an unknown type
     * falls back to PDF, like the adapter icon.
     */
    public final List getMimeTypes() {
        switch (this.fileType) {
            case "word":
                return CollectionUtils.asList(new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
            case "excel":
                return CollectionUtils.asList(new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
            case "ppt":
                return CollectionUtils.asList(new String[]{"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"});
            case "image":
                return CollectionUtils.asList(new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
            case "html":
                return CollectionUtils.singleList("text/html");
            case "txt":
                return CollectionUtils.singleList("text/plain");
            case "pdf":
            default:
                return CollectionUtils.singleList("application/pdf");
        }
    }

    public final void loadFiles() {
        if (isAlive()) {
            // Without storage permission no load starts, and the empty state shows a permission
            // message instead.
            if (!AppHelpers.hasStoragePermission(getActivity())) {
                AudioItemBinding progressBinding = this.binding;
                KotlinSupport.checkNotNull(progressBinding);
                ((ProgressBar) progressBinding.progressBar).setVisibility(8);
                AudioItemBinding emptyBinding = this.binding;
                KotlinSupport.checkNotNull(emptyBinding);
                emptyBinding.layoutEmpty.setVisibility(0);
                AudioItemBinding listBinding = this.binding;
                KotlinSupport.checkNotNull(listBinding);
                ((RecyclerView) listBinding.rvFiles).setVisibility(8);
                AudioItemBinding textBinding = this.binding;
                KotlinSupport.checkNotNull(textBinding);
                textBinding.tvEmpty.setText("需要存储权限才能浏览文件");
                return;
            }
            // A previous load is cancelled so only the newest one runs.
            Job job = this.loadJob;
            if (job != null) {
                AppHelpers.cancel(job);
            }
            // Only the progress bar shows, with the list and the empty state hidden, while the
            // load runs.
            AudioItemBinding progressBinding = this.binding;
            KotlinSupport.checkNotNull(progressBinding);
            ((ProgressBar) progressBinding.progressBar).setVisibility(0);
            AudioItemBinding emptyBinding = this.binding;
            KotlinSupport.checkNotNull(emptyBinding);
            emptyBinding.layoutEmpty.setVisibility(8);
            AudioItemBinding listBinding = this.binding;
            KotlinSupport.checkNotNull(listBinding);
            ((RecyclerView) listBinding.rvFiles).setVisibility(8);
            this.loadJob = KotlinSupport.launch(CoroutineScopes.getScope(this), null, new LoadFilesCoroutine(this, null), 3);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String string;
        super.onCreate(bundle);
        BaseBundle arguments = this.arguments;
        // Missing arguments and a missing file_type key both default to pdf.
        if (arguments == null || (string = arguments.getString("file_type")) == null) {
            string = "pdf";
        }
        this.fileType = string;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        KotlinSupport.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_doc_file_list, viewGroup, false);
        // i tracks the ID being looked up, so the exception names the first view missing from the
        // layout.
        int i = R.id.et_search;
        EditText etSearch = (EditText) AppHelpers.findChildViewById(view, R.id.et_search);
        if (etSearch != null) {
            i = R.id.iv_clear_search;
            ImageView ivClearSearch = (ImageView) AppHelpers.findChildViewById(view, R.id.iv_clear_search);
            if (ivClearSearch != null) {
                i = R.id.layout_empty;
                LinearLayout layoutEmpty = (LinearLayout) AppHelpers.findChildViewById(view, R.id.layout_empty);
                if (layoutEmpty != null) {
                    i = R.id.layout_search_bar;
                    LinearLayout layoutSearchBar = (LinearLayout) AppHelpers.findChildViewById(view, R.id.layout_search_bar);
                    if (layoutSearchBar != null) {
                        i = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) AppHelpers.findChildViewById(view, R.id.progress_bar);
                        if (progressBar != null) {
                            i = R.id.rv_files;
                            RecyclerView recyclerView = (RecyclerView) AppHelpers.findChildViewById(view, R.id.rv_files);
                            if (recyclerView != null) {
                                i = R.id.tv_empty;
                                TextView textView = (TextView) AppHelpers.findChildViewById(view, R.id.tv_empty);
                                if (textView != null) {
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
        // The load is cancelled before the binding is cleared, because applyFilter and loadFiles
        // fail on a null binding.
        Job job = this.loadJob;
        if (job != null) {
            AppHelpers.cancel(job);
        }
        this.binding = null;
        this.isLoadedmJob = true;
    }
}
