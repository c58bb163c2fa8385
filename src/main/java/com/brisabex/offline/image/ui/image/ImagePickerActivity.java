/*
 * Shows a three-column grid of device images and lets the user pick up to maxCount of them, with a
 * search box that filters by display name, a folder switch, and a toolbar menu. Startup is gated
 * in setupListeners: first by the "privacy_agreed" flag, then by storage permission. Depending on
 * that outcome, either showLoading starts background work or a permission pane appears. The
 * "picker_perm_denied" preference, shared by setupListeners and both permission callbacks, records
 * a denial so a later launch can show the denied pane instead of asking again. loadImages rebuilds
 * filteredUris from allUris and submits it to the adapter. The adapter's selected set drives the
 * preview and confirm buttons and is kept across recreation through the instance-state bundle.
 */
package com.brisabex.offline.image.ui.image;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ads.BannerAdHelper;
import app.audio.MultiTextWatcher;
import app.base.BaseActivity;
import app.binding2.ToolbarBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.image.ui.CameraLauncherAction;
import app.image.ui.ImageBucket;
import app.image.ui.ImagePickerAdapter;
import app.image.ui.PickerItemAction;
import app.ui.binding.FormatOption;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;



import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;



public final class ImagePickerActivity extends BaseActivity {

    public static final int defaultState = 0;

    /**
     * The pictures a finished pick hands back ("selected_uris"); empty when there is no result.
     */
    public static java.util.List<Uri> getSelectedUris(Intent data) {
        // The extra is read untyped. A null intent and an absent extra both end in a fresh empty
        // list, so callers never see null.
        ArrayList<Uri> uris = data == null ? null : data.getParcelableArrayListExtra("selected_uris");
        return uris == null ? new ArrayList<>() : uris;
    }

    /**
     * The banner helper is built on first getValue, in setupViews. onResume then calls load and
     * onDestroy calls release on the same instance.
     */
    public final app.lazy.LazyValue adBannerLazy = new app.lazy.LazyValue(new CameraLauncherAction(this, 0));
    /**
     * Defaults to 1 until setupViews reads "max_count". A value above 1 switches the confirm label
     * to the "count of max" form and makes the select-all item visible.
     */
    public int maxCount = 1;
    /**
     * Null until setupViews assigns it. Each reader checks for null and throws an
     * uninitialized-property exception, so updateSelectionButtons, loadImages and the
     * instance-state callbacks must run after setupViews.
     */
    public ImagePickerAdapter adapter;
    /**
     * The unfiltered source for the no-bucket path of loadImages, which only reads it.
     */
    public final ArrayList<Uri> allUris = new ArrayList();
    /**
     * Rebuilt from scratch on each no-bucket loadImages. Its size drives the subtitle and the
     * choice between the empty pane and the grid.
     */
    public final ArrayList<Uri> filteredUris = new ArrayList();
    public final ArrayList<ImageBucket> buckets = new ArrayList();
    /**
     * Null means "all images". updateBucketTitle then falls back to the all-images label, and
     * loadImages builds the list itself instead of starting a thread. Saved and restored with the
     * instance state.
     */
    public String currentBucket;
    /**
     * An empty query means no filtering. Otherwise matching is case-insensitive against each
     * image's display name.
     */
    public String searchQuery = "";
    /**
     * Dismissed in onDestroy when set.
     */
    public BottomSheetDialog loadingDialog;
    public Uri pendingUri;
    public final androidx.activity.result.ActivityResultLauncher pickerLauncher;

    public ImagePickerActivity() {
        final androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();

        // Registration happens during construction, before the activity reaches STARTED, which the
        // activity-result API requires.
        pickerLauncher = registerForActivityResult(contract, new app.image.ui.ImagePickerResultCallback(this));
    }

    /**
     * Example: with maxCount 9 and 3 selected, preview shows the count form with 3 and confirm
     * shows 3 of 9. With maxCount 1 and 1 selected, confirm uses the single-count string. With
     * nothing selected, both buttons are disabled and confirm shows the plain select label.
     */
    public final void updateSelectionButtons() {
        ImagePickerAdapter imagePickerAdapter = adapter;
        if (imagePickerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        int selCount = imagePickerAdapter.selectedUris.size();
        boolean hasSelection = selCount > 0;

        ((FormatOption)getBinding()).btnPreview.setEnabled(hasSelection);
        String previewText = hasSelection ? getString(R.string.picker_preview_count, selCount) : getString(R.string.picker_preview);
        ((FormatOption)getBinding()).btnPreview.setText(previewText);

        ((FormatOption)getBinding()).btnConfirm.setEnabled(hasSelection);
        if (hasSelection) {
            String confirmText = this.maxCount > 1 
                ? getString(R.string.picker_confirm_count, selCount, this.maxCount) 
                : getString(R.string.picker_confirm, selCount);
            ((FormatOption)getBinding()).btnConfirm.setText(confirmText);
        } else {
            ((FormatOption)getBinding()).btnConfirm.setText(getString(R.string.picker_select));
        }
    }

    /**
     * Linear search over buckets by id. areEqual is null-safe, so a null currentBucket only
     * matches a bucket whose id is also null.
     */
    public final void updateBucketTitle() {
        ImageBucket found = null;
        for (ImageBucket bucket : this.buckets) {
            if (Intrinsics.areEqual(bucket.id, this.currentBucket)) {
                found = bucket;
                break;
            }
        }
        String str;
        // Both a missing bucket and a found bucket with a null name fall back to the all-images
        // label.
        if (found == null || (str = found.name) == null) {
            str = getString(R.string.picker_all_images);
        }
        ((FormatOption)getBinding()).tvFolderName.setText(str);
    }

    /**
     * Hides the grid (8 is View.GONE) and shows the state frame with only its loading pane visible
     * (0 is View.VISIBLE).
     */
    public final void showLoading() {
        ((FormatOption)getBinding()).rvImages.setVisibility(8);
        ((FormatOption)getBinding()).layoutState.setVisibility(0);
        ((FormatOption)getBinding()).layoutEmpty.setVisibility(8);
        ((FormatOption)getBinding()).layoutLoading.setVisibility(0);
        // Further work runs on a new background thread, so this method returns at once with the
        // loading pane showing.
        new Thread(new app.player.SwitchRunnable(this, 19)).start();
    }

    /**
     * Same pane as showPermissionDenied but with image-specific texts. The action button is always
     * hidden here.
     */
    public final void showEmptyState() {
        ((FormatOption)getBinding()).rvImages.setVisibility(8);
        ((FormatOption)getBinding()).layoutState.setVisibility(0);
        ((FormatOption)getBinding()).layoutEmpty.setVisibility(0);
        ((FormatOption)getBinding()).layoutLoading.setVisibility(8);

        ((FormatOption)getBinding()).stateIconView.setImageResource(R.drawable.ic_image_module);
        ((FormatOption)getBinding()).tvStateTitle.setText(R.string.picker_empty_title);
        ((FormatOption)getBinding()).tvStateDesc.setText(R.string.picker_empty_desc);
        ((FormatOption)getBinding()).btnStateAction.setVisibility(8);
    }

    /**
     * Toggles only the grid and the outer state frame. The inner panes keep their last visibility
     * but are hidden with their parent.
     */
    public final void showContent() {
        ((FormatOption)getBinding()).rvImages.setVisibility(0);
        ((FormatOption)getBinding()).layoutState.setVisibility(8);
    }

    /**
     * isDenied decides whether btnStateAction is shown. setupListeners passes false when privacy
     * is not agreed; the permission callbacks pass true after a refusal.
     */
    public final void showPermissionDenied(boolean isDenied) {
        ((FormatOption)getBinding()).rvImages.setVisibility(8);
        ((FormatOption)getBinding()).layoutState.setVisibility(0);
        ((FormatOption)getBinding()).layoutEmpty.setVisibility(0);
        ((FormatOption)getBinding()).layoutLoading.setVisibility(8);

        ((FormatOption)getBinding()).stateIconView.setImageResource(R.drawable.ic_picker_folder);
        ((FormatOption)getBinding()).tvStateTitle.setText(R.string.picker_no_permission_title);
        ((FormatOption)getBinding()).tvStateDesc.setText(R.string.picker_no_permission_desc);
        ((FormatOption)getBinding()).btnStateAction.setVisibility(isDenied ? 0 : 8);
    }

    /**
     * Zero images clears the subtitle. For example, 42 filtered images show the total-count string
     * with 42.
     */
    public final void updateSubtitle() {
        int count = filteredUris.size();
        ((FormatOption)getBinding()).toolbarBinding.titleToolbar.setSubtitle(count > 0 ? getString(R.string.picker_total_count, count) : "");
    }

    /**
     * Each required child is looked up in a fixed order, and id always holds the last one tried.
     * The first null lookup drops out of the nested ifs and the exception names that view.
     * ad_banner_container and tv_loading must exist but are not passed into the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        // Always overwritten before it is read, so the 0 never reaches getResourceName.
        int id = 0;
        View inflate = getLayoutInflater().inflate(R.layout.activity_image_picker, null, false);
        id = R.id.ad_banner_container;
        FrameLayout adBannerContainer = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
        if (adBannerContainer != null) {
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
            if (btnConfirm != null) {
                id = R.id.btn_preview;
                MaterialButton btnPreview = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
                if (btnPreview != null) {
                    id = R.id.btn_state_action;
                    MaterialButton btnStateAction = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
                    if (btnStateAction != null) {
                        id = R.id.et_search;
                        EditText etSearch = (EditText) ViewBindings.findChildViewById(inflate, id);
                        if (etSearch != null) {
                            id = R.id.iv_state_icon;
                            ImageView ivStateIcon = (ImageView) ViewBindings.findChildViewById(inflate, id);
                            if (ivStateIcon != null) {
                                id = R.id.layout_empty;
                                LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                                if (layoutEmpty != null) {
                                    id = R.id.layout_folder_switch;
                                    LinearLayout layoutFolderSwitch = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                                    if (layoutFolderSwitch != null) {
                                        id = R.id.layout_loading;
                                        LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                                        if (layoutLoading != null) {
                                            id = R.id.layout_search;
                                            FrameLayout layoutSearch = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                                            if (layoutSearch != null) {
                                                id = R.id.layout_state;
                                                FrameLayout layoutState = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                                                if (layoutState != null) {
                                                    id = R.id.rv_images;
                                                    RecyclerView rvImages = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
                                                    if (rvImages != null) {
                                                        id = R.id.toolbar;
                                                        View toolbar = ViewBindings.findChildViewById(inflate, id);
                                                        if (toolbar != null) {
                                                            MaterialToolbar materialToolbar = (MaterialToolbar) toolbar;
                                                            // The same toolbar view is passed for both toolbar
                                                            // arguments.
                                                            ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 2);
                                                            id = R.id.tv_folder_name;
                                                            TextView tvFolderName = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                            if (tvFolderName != null) {
                                                                id = R.id.tv_loading;
                                                                TextView tvLoading = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                if (tvLoading != null) {
                                                                    id = R.id.tv_state_desc;
                                                                    TextView tvStateDesc = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                    if (tvStateDesc != null) {
                                                                        id = R.id.tv_state_title;
                                                                        TextView tvStateTitle = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                        if (tvStateTitle != null) {
                                                                            // The layout's root must be a LinearLayout, or this
                                                                            // cast fails.
                                                                            return (ViewBinding)new FormatOption((LinearLayout)inflate, btnConfirm, btnPreview, btnStateAction, etSearch, ivStateIcon, layoutEmpty, layoutFolderSwitch, layoutLoading, layoutSearch, layoutState, rvImages, toolbarBinding, tvFolderName, tvStateDesc, tvStateTitle);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failed id to its resource name for the message.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void setupViews() {
        // The banner is attached into the container found by id under the root view, not through
        // the binding fields.
        BannerAdHelper.bindBottom((BannerAdHelper)this.adBannerLazy.getValue(), ((FormatOption)getBinding()).getRoot(), R.id.ad_banner_container);

        // A missing extra means single pick.
        this.maxCount = getIntent().getIntExtra("max_count", 1);

        ImagePickerAdapter imagePickerAdapter = new ImagePickerAdapter(new CameraLauncherAction(this,1), new PickerItemAction(this,0));
        this.adapter = imagePickerAdapter;
        // maxCount must be read first so the adapter's selection cap matches the intent extra.
        imagePickerAdapter.selectionLimit = this.maxCount;
        imagePickerAdapter.showCamera = true;
        
        // 4 dp converted to pixels and truncated. Example: density 2.75 gives 11 px, and density
        // 2.625 gives 10.5, truncated to 10.
        int spacingPx = (int) (4 * getResources().getDisplayMetrics().density);
        app.image.ui.GridSpacingDecoration itemDecoration = new app.image.ui.GridSpacingDecoration(spacingPx, spacingPx);

        RecyclerView rvImages = ((FormatOption)getBinding()).rvImages;
        // Three columns. The decoration applies the same spacing in both directions.
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvImages.addItemDecoration(itemDecoration);
        rvImages.setAdapter(this.adapter);

        ((FormatOption)getBinding()).toolbarBinding.titleToolbar.inflateMenu(R.menu.menu_image_picker);
        
        ((FormatOption)getBinding()).toolbarBinding.titleToolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.picker_badge_text));
        ((FormatOption)getBinding()).toolbarBinding.titleToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.picker_badge_text));

        // The overflow icon can be null, so it is tinted only when present.
        Drawable overflowIcon = ((FormatOption)getBinding()).toolbarBinding.titleToolbar.getOverflowIcon();
        if (overflowIcon != null) overflowIcon.setTint(ContextCompat.getColor(this, R.color.picker_badge_text));
        
        Menu menu = ((FormatOption)getBinding()).toolbarBinding.titleToolbar.getMenu();
        int badgeColor = ContextCompat.getColor(this, R.color.picker_badge_text);
        // Every menu icon gets the same tint as the titles. Items without an icon are skipped.
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) icon.setTint(badgeColor);
        }

        ((FormatOption)getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new app.image.ui.ImagePickerActionListener(this, 0));
        ((FormatOption)getBinding()).toolbarBinding.titleToolbar.setOnMenuItemClickListener(new app.image.ui.ImagePickerResultCallback(this));

        // Select-all only makes sense for multi-pick. findItem may return null if the menu lacks
        // the item.
        MenuItem selectAllItem = ((FormatOption)getBinding()).toolbarBinding.titleToolbar.getMenu().findItem(R.id.action_select_all);
        if (selectAllItem != null) {
            selectAllItem.setVisible(this.maxCount > 1);
        }

        ((FormatOption)getBinding()).layoutFolderSwitch.setOnClickListener(new app.image.ui.ImagePickerActionListener(this, 1));

        ((FormatOption)getBinding()).etSearch.addTextChangedListener(new MultiTextWatcher(this, 10));

        ((FormatOption)getBinding()).btnPreview.setOnClickListener(new app.image.ui.ImagePickerActionListener(this, 2));
        ((FormatOption)getBinding()).btnConfirm.setOnClickListener(new app.image.ui.ImagePickerActionListener(this, 3));

        ((FormatOption)getBinding()).btnStateAction.setOnClickListener(new app.image.ui.ImagePickerActionListener(this, 4));

        // Sets the initial button state. Needs the adapter assigned above.
        updateSelectionButtons();
    }

    @Override
    public final void setupListeners() {
        // Until the privacy flag is set, nothing is loaded or requested. The denied pane shows
        // without its action button.
        if (!getSharedPreferences("app_config", 0).getBoolean("privacy_agreed", false)) {
            showPermissionDenied(false);
            return;
        }
        if (app.util.ViewBindings.hasStoragePermission(this)) {
            showLoading();
        } else {
            // Set by the permission callbacks after a refusal and removed once access is granted.
            boolean denied = getSharedPreferences("app_config", 0).getBoolean("picker_perm_denied", false);
            // Denied before and the system will no longer show the prompt below API 30
            if (denied && (Build.VERSION.SDK_INT < 30 && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE"))) {
                // Reached only below API 30 when the flag is set and the system reports no
                // rationale. Example: API 29 with the flag set and no rationale shows the pane
                // with its action button. From API 30 on, this branch is never taken and
                // permission is requested again.
                showPermissionDenied(true);
            } else {
                app.util.ViewBindings.requestStoragePermission(this);
            }
        }
    }

    /**
     * Nothing to do here; loading starts from setupListeners through showLoading.
     */
    @Override
    public final void setupData() {
    }

    /**
     * The bucket list was reloaded: the title names the current bucket again and its images are
     * listed anew.
     */
    public final void refreshBuckets() {
        updateBucketTitle();
        loadImages();
    }

    /**
     * The search text changed: the list is filtered again by the new query.
     */
    public final void applyFilter() {
        loadImages();
    }

    /**
     * With a bucket chosen, the bucket id goes to a background thread and this method returns
     * without touching filteredUris. Without one, the list is rebuilt here on the calling thread
     * with one ContentResolver query per image while a search is active.
     */
    public final void loadImages() {
        String str = this.currentBucket;
        if (str != null) {
            new Thread(new app.actionmode.TaskRunnable(str, 24, this)).start();
            return;
        }
        this.filteredUris.clear();
        if (this.searchQuery.length() > 0) {
            // Both sides are lowercased with Locale.ROOT, so case-insensitivity does not depend on
            // the device language. Example: query "IMG" becomes "img" and matches "img_0012.jpg"
            // but not "Photo.png".
            String query = this.searchQuery.toLowerCase(Locale.ROOT);
            for (Uri it : this.allUris) {
                // Only the display-name column is requested. A null cursor or an empty row leaves
                // name as "", which never contains a non-empty query.
                Cursor cursor = getContentResolver().query(it, new String[]{"_display_name"}, null, null, null);
                String name = "";
                if (cursor != null) {
                    Cursor it2 = cursor;
                    try {
                        if (it2.moveToFirst()) {
                            String displayName = it2.getString(0);
                            if (displayName != null) {
                                name = displayName;
                            }
                        }
                    } catch (Throwable th) {
                        // On failure the cursor is closed and the original throwable rethrown.
                        try {
                            throw th;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(it2, th);
                        }
                    }
                    // Normal path: the cursor is closed after reading.
                    kotlin.io.CloseableKt.closeFinally(it2, null);
                }
                String name2 = name;
                String lowerName = name2.toLowerCase(Locale.ROOT);
                if (kotlin.text.StringsKt.contains(lowerName, query, false)) {
                    this.filteredUris.add(it);
                }
            }
        } else {
            this.filteredUris.addAll(this.allUris);
        }
        ImagePickerAdapter imagePickerAdapter = this.adapter;
        if (imagePickerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A snapshot copy is submitted, so the next clear of filteredUris does not alter the list
        // the adapter holds.
        imagePickerAdapter.submitList(kotlin.collections.CollectionsKt.toList(this.filteredUris));
        updateSubtitle();
        // filteredUris is always a subset of allUris, so this reduces to filteredUris being empty.
        // That covers both "no images" and "no search match" with the same pane.
        if (this.filteredUris.isEmpty() && !this.allUris.isEmpty() || this.allUris.isEmpty()) {
            showEmptyState();
        } else {
            showContent();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 1002: permission is re-checked directly instead of reading a result code.
        if (i == 1002) {
            if (app.util.ViewBindings.hasStoragePermission(this)) {
                // Clears the denial flag so the next launch requests normally, then starts
                // loading.
                getSharedPreferences("app_config", 0).edit().remove("picker_perm_denied").apply();
                showLoading();
            } else {
                // Records the refusal that setupListeners checks on the next launch.
                getSharedPreferences("app_config", 0).edit().putBoolean("picker_perm_denied", true).apply();
                showPermissionDenied(true);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper)this.adBannerLazy.getValue()).load();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Request code 1001. A grant result of 0 is PackageManager.PERMISSION_GRANTED.
        if (i == 1001) {
            // Granted only when there are results and every one of them is granted
            boolean granted = false;
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != 0) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted) {
                // Same flag handling as onActivityResult: cleared on grant, set on refusal.
                getSharedPreferences("app_config", 0).edit().remove("picker_perm_denied").apply();
                showLoading();
            } else {
                getSharedPreferences("app_config", 0).edit().putBoolean("picker_perm_denied", true).apply();
                showPermissionDenied(true);
            }
        }
    }

    /**
     * Releases the banner and dismisses any open dialog before super, so the dialog's window does
     * not outlive the activity.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper)this.adBannerLazy.getValue()).release();
        BottomSheetDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        super.onRestoreInstanceState(bundle);
        // Null when nothing was saved. Selection restore is then skipped, but the bucket is still
        // restored.
        java.util.ArrayList<Uri> arrayList = bundle.getParcelableArrayList("state_selected_uris");
        if (arrayList != null) {
            ImagePickerAdapter imagePickerAdapter = this.adapter;
            if (imagePickerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The adapter's set is replaced in place, then the whole list is redrawn and the
            // buttons are refreshed to match.
            imagePickerAdapter.selectedUris.clear();
            ImagePickerAdapter imagePickerAdapter2 = this.adapter;
            if (imagePickerAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            imagePickerAdapter2.selectedUris.addAll(arrayList);
            ImagePickerAdapter imagePickerAdapter3 = this.adapter;
            if (imagePickerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            imagePickerAdapter3.notifyDataSetChanged();
            updateSelectionButtons();
        }
        // An absent key yields null, which means "all images".
        this.currentBucket = bundle.getString("state_current_bucket");
        updateBucketTitle();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        ImagePickerAdapter imagePickerAdapter = this.adapter;
        if (imagePickerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Copied into an ArrayList because putParcelableArrayList needs one.
        // onRestoreInstanceState reads it back under the same key.
        bundle.putParcelableArrayList("state_selected_uris", new ArrayList(imagePickerAdapter.selectedUris));
        bundle.putString("state_current_bucket", this.currentBucket);
    }
}
