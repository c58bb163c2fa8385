/*
 * Collects image paths into the images list, shows them in a RecyclerView, and holds page-size and
 * quality options for a convert action. Paths come from the launching intent, where setupListeners
 * appends them, or from a picker result, where onActivityResult replaces the list. Each change
 * notifies the adapter when it exists and calls updateEmptyState to swap the placeholder and the
 * list. setupViews also initialises the PDFBox-Android resource loader, guarded by a static flag
 * so later passes skip it.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.BannerAdHelper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.LambdaAdapter;
import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.audio.ItemTouchCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import databinding.ImageToPdfBinding;
import pdf.DocumentHelper;
import app.jaldetro.PageSizeMode;
import app.pdf.task.ImageToPdfClickListener;
import app.pdf.task.ImageToPdfOptionListener;
import app.pdf.task.MultiTypeListAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImageToPdfActivity extends BaseActivity {

    /**
     * This is the list passed to the adapter's constructor. It is only ever changed in place
     * (addAll, clear), never reassigned, so the reference given to the adapter stays the one
     * edited here.
     */
    public final ArrayList<String> images = new ArrayList<>();
    /**
     * Null until setupViews creates it, which is why the population paths check it before
     * notifying.
     */
    public MultiTypeListAdapter adapter;

    /**
     * Default conversion options, fit-to-image sizing and quality 85; nothing in this class
     * changes them after construction.
     */
    public PageSizeMode scaleMode = PageSizeMode.FIT_IMAGE;
    public int quality = 85;

    /** Read by the screen's click and chip listeners. */
    public static final int NONE = 0;

    /**
     * The helper is built lazily on the first getValue, from setupViews, onResume or onDestroy,
     * and the same instance is reused afterwards.
     */
    public final Lazy adBanner = LazyKt.lazy(new app.pdf.task.ToolDispatcher(this, 14));

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_image_to_pdf, null, false);
        // Before each lookup, id is set to the view being checked, so on break it names the
        // missing view for the exception below.
        int id;
        // Bind every required view; the first one missing is reported below.
        missingId:
        {
            id = R.id.btn_add_images;
            MaterialButton btnAddImages = ViewBindings.findChildViewById(view, id);
            if (btnAddImages == null) {
                break missingId;
            }
            id = R.id.btn_convert;
            MaterialButton btnConvert = ViewBindings.findChildViewById(view, id);
            if (btnConvert == null) {
                break missingId;
            }
            // card_config, the three size chips, the three quality chips, layout_ad_banner,
            // progress_bar and tv_progress_text are only checked for presence, not passed to the
            // binding; a layout lacking any of them still throws.
            id = R.id.card_config;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_a4;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_fit_image;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_full_page;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_group_quality;
            ChipGroup chipGroupQuality = ViewBindings.findChildViewById(view, id);
            if (chipGroupQuality == null) {
                break missingId;
            }
            id = R.id.chip_group_size;
            ChipGroup chipGroupSize = ViewBindings.findChildViewById(view, id);
            if (chipGroupSize == null) {
                break missingId;
            }
            id = R.id.chip_quality_compress;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_quality_high;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_quality_standard;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_ad_banner;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(view, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(view, id);
            if (rvImages == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_progress_text;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the arguments must match the binding
            // constructor's order.
            return new ImageToPdfBinding((LinearLayout) view, btnAddImages, btnConvert, chipGroupQuality,
                    chipGroupSize, layoutEmpty, rvImages, toolbar);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((ImageToPdfBinding) getBinding()).toolbar.setNavigationOnClickListener(new ImageToPdfClickListener(this, 0));

        Context applicationContext = getApplicationContext();
        // One-time registration of the application's assets
        if (!DocumentHelper.initialized) {
            // Runs only while the static flag in DocumentHelper is false, so after the first pass
            // every later screen setup skips the loader initialisation.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            DocumentHelper.initialized = true;
        }

        // The adapter is built over images before being attached, so paths added later show up
        // once it is notified.
        adapter = new MultiTypeListAdapter(images, new LambdaAdapter(this, 2), 0);
        ((ImageToPdfBinding) getBinding()).rvImages.setLayoutManager(new LinearLayoutManager(this));
        ((ImageToPdfBinding) getBinding()).rvImages.setAdapter(adapter);

        // ItemTouchHelper sends drag and swipe gestures on rv_images to ItemTouchCallback.
        new ItemTouchHelper(new ItemTouchCallback(this, 1)).attachToRecyclerView(((ImageToPdfBinding) getBinding()).rvImages);

        BannerAdHelper.bindBottom((BannerAdHelper) adBanner.getValue(), ((ImageToPdfBinding) getBinding()).getRoot(), R.id.layout_ad_banner);
    }

    @Override
    public final void setupListeners() {
        // Preselected paths are appended, not swapped in. On a fresh screen the list is empty, so
        // [a.jpg, b.png] yields exactly those two entries.
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("extra_preselected_paths");
        if (stringArrayListExtra != null) {
            images.addAll(stringArrayListExtra);
            // The notification is skipped while adapter is still null; the placeholder state is
            // updated either way.
            MultiTypeListAdapter fileAdapter = adapter;
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
            updateEmptyState();
        }
    }

    @Override
    public final void setupData() {
        ((ImageToPdfBinding) getBinding()).btnAddImages.setOnClickListener(new ImageToPdfClickListener(this, 1));
        ((ImageToPdfBinding) getBinding()).btnConvert.setOnClickListener(new ImageToPdfClickListener(this, 2));

        ((ImageToPdfBinding) getBinding()).groupSize.setOnCheckedStateChangeListener(new ImageToPdfOptionListener(this, 0));
        ((ImageToPdfBinding) getBinding()).groupQuality.setOnCheckedStateChangeListener(new ImageToPdfOptionListener(this, 1));
    }

    /** The name the list's remove callback (LambdaAdapter kind 2) calls. */
    public final void updateState() {
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // An empty list shows layout_empty and hides rv_images (8 is View.GONE, 0 is
        // View.VISIBLE); a non-empty list does the opposite.
        if (images.isEmpty()) {
            ((ImageToPdfBinding) getBinding()).layoutEmpty.setVisibility(0);
            ((ImageToPdfBinding) getBinding()).rvImages.setVisibility(8);
        } else {
            ((ImageToPdfBinding) getBinding()).layoutEmpty.setVisibility(8);
            ((ImageToPdfBinding) getBinding()).rvImages.setVisibility(0);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a RESULT_OK (-1) answer to request code 9070 is handled.
        if (i2 != -1 || i != 9070) {
            return;
        }
        Collection<String> stringArrayListExtra = intent != null ? intent.getStringArrayListExtra("selected_paths") : null;
        // A missing or empty result leaves the list as it was. A non-empty one replaces it: [a, b]
        // followed by a pick of [c] gives [c].
        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
            this.images.clear();
            this.images.addAll(stringArrayListExtra);
            MultiTypeListAdapter fileAdapter = adapter;
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
            updateEmptyState();
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBanner.getValue()).release();
        // The banner helper is released before the base class teardown; if the lazy helper was
        // never used, getValue creates it first.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner load request is repeated on every resume.
        super.onResume();
        ((BannerAdHelper) adBanner.getValue()).load();
    }

}
