/*
 * Lets the user pick one photo for an ID photo spec from a three-column grid. setupViews wires the
 * toolbar, the confirm button and the hint's action button, sets up the grid, and ends by clicking
 * that action button itself. onPermissionGranted leads to openAlbum, which empties the list and
 * reads the photos on a background thread. The picked Uri is kept in selectedUri, and
 * updateSelection enables the confirm button only while it is set. showEmpty and updateEmptyView
 * switch between the grid and the hint.
 */
package com.brisabex.offline.idphoto.ui;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.activity.callback.CallbackDispatcher;
import app.base.BaseActivity;
import app.document.convert.MultiTypeListAdapter;
import app.idphoto.task.AlbumClickListener;
import app.player.SwitchRunnable;
import app.ui.LambdaAdapter;
import ui.binding.IdPhotoAlbumBinding;
import util.AndroidUtils;

/**
 * The phone's photos in a grid, newest first, for the spec screen to pick one: a tap selects (or
 * clears) a photo and the confirm button hands its Uri back as "extra_result_uri". Reading the
 * photos needs the image read permission, asked for when the screen opens.
 */
public final class IdPhotoAlbumActivity extends BaseActivity<IdPhotoAlbumBinding> {
    public static final int DEFAULT_STATE = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Null until a photo is tapped; updateSelection reads it to decide whether the confirm button
     * is enabled.
     */
    public Uri selectedUri;
    /**
     * openAlbum empties this list before each load, so a repeated grant or reload starts from
     * nothing. updateEmptyView shows the hint whenever the list is empty.
     */
    public final ArrayList<Uri> photos = new ArrayList<>();
    public MultiTypeListAdapter adapter;
    /**
     * Registered in a field initializer, before the activity is created, because
     * registerForActivityResult must be called before the activity starts.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackDispatcher(this, 10));

    @Override
    public final IdPhotoAlbumBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_idphoto_album, null, false);
        MaterialToolbar toolbar = AndroidUtils.findChildViewById(view, R.id.toolbar);
        RecyclerView albumList = AndroidUtils.findChildViewById(view, R.id.albumList);
        LinearLayout emptyView = AndroidUtils.findChildViewById(view, R.id.emptyView);
        TextView emptyTitle = AndroidUtils.findChildViewById(view, R.id.emptyTitle);
        TextView emptyDesc = AndroidUtils.findChildViewById(view, R.id.emptyDesc);
        MaterialButton emptyAction = AndroidUtils.findChildViewById(view, R.id.emptyAction);
        MaterialButton btnConfirm = AndroidUtils.findChildViewById(view, R.id.btnConfirm);
        return new IdPhotoAlbumBinding((ConstraintLayout) view, toolbar, albumList, emptyView, emptyTitle, emptyDesc, emptyAction, btnConfirm);
    }

    @Override
    public final void setupViews() {
        getBinding().toolbar.setNavigationOnClickListener(new AlbumClickListener(this, 0));
        getBinding().btnConfirm.setOnClickListener(new AlbumClickListener(this, 1));
        getBinding().emptyAction.setOnClickListener(new AlbumClickListener(this, 2));
        adapter = new MultiTypeListAdapter(this, new LambdaAdapter(this, 12));
        getBinding().albumList.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().albumList.setAdapter(adapter);
        // Runs before any photo is loaded, while selectedUri is still null, so the confirm button
        // starts disabled.
        updateSelection();
        // The permission flow runs at once: with access held the photos load straight away
        getBinding().emptyAction.performClick();
    }

    public final void onPermissionGranted() {
        openAlbum();
    }

    /** Reads the photo list off the main thread; the rows arrive through TaskRunnable 23. */
    public final void openAlbum() {
        photos.clear();
        // A fresh single-thread executor runs the read on each call, so openAlbum returns before
        // any photo is listed.
        Executors.newSingleThreadExecutor().execute(new SwitchRunnable(this, 18));
    }

    /**
     * The int action text is boxed on the way, so showEmpty always gets a non-null actionRes from
     * here.
     */
    public final void showPermissionHint(int titleRes, int descRes, boolean showAction, int actionRes) {
        showEmpty(titleRes, descRes, showAction, actionRes);
    }

    /** Replaces the grid with the hint; the action button shows only when asked and given a text. */
    public final void showEmpty(int titleRes, int descRes, boolean showAction, Integer actionRes) {
        getBinding().albumList.setVisibility(View.GONE);
        getBinding().emptyView.setVisibility(View.VISIBLE);
        getBinding().emptyTitle.setText(titleRes);
        getBinding().emptyDesc.setText(descRes);
        // A null actionRes hides the button even when showAction is true, and leaves its old text
        // in place.
        getBinding().emptyAction.setVisibility(showAction && actionRes != null ? View.VISIBLE : View.GONE);
        if (actionRes != null) {
            getBinding().emptyAction.setText(actionRes);
        }
    }

    /** The hint stays up only while there is no photo to show. */
    public final void updateEmptyView() {
        getBinding().emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void updateSelection() {
        getBinding().btnConfirm.setEnabled(selectedUri != null);
    }
}
