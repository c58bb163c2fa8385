/*
 * Hosts a StorageFragment that browses storage directories and keeps it in step with the storage
 * permission. onCreate asks for permission if it is missing and adds the fragment only on a fresh
 * start. Three later paths, a permission result, an activity result and onResume, each mark the
 * fragment as permitted and reload its currentPath; the storagePermitted guard means whichever
 * comes first does the load and the others skip it. Back presses go to the fragment first.
 */
package com.ralvonia.decompressionking.ui.files;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import android.content.Intent;
import android.os.Bundle;

import com.ralvonia.decompressionking.R;

import app.audio.merge.DispatchingClickListener;

import base.BaseActivity;

import app.home.StorageFragment;

import app.util.ToastUtil;

import app.util.ViewBindings;

/**
 * 文件管理页面（目录浏览）
 */
public class FilesActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public StorageFragment fileFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);

        findViewById(R.id.btn_back).setOnClickListener(new DispatchingClickListener(this, 19));

        if (!ViewBindings.hasStoragePermission(this)) {
            ViewBindings.requestStoragePermission(this);
        }

        // On recreation the fragment manager restores the earlier fragment, so it is looked up
        // instead of being added a second time; the lookup can give null, which every later use
        // checks.
        if (savedInstanceState == null) {
            fileFragment = new StorageFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container_files, fileFragment);
            ft.commitAllowingStateLoss();
        } else {
            fileFragment = (StorageFragment) getSupportFragmentManager().findFragmentById(R.id.container_files);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here; other codes reach the superclass alone.
        if (requestCode == 1001) {
            if (ViewBindings.isAllGranted(grantResults)) {
                // Setting the flag before loading keeps onResume and onActivityResult from loading
                // the same directory again.
                if (fileFragment != null && !fileFragment.storagePermitted) {
                    fileFragment.storagePermitted = true;
                    fileFragment.loadDirectory(fileFragment.currentPath);
                }
            } else {
                ToastUtil.show(getString(R.string.toast_grant_storage_first));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (ViewBindings.hasStoragePermission(this)) {
                if (fileFragment != null && !fileFragment.storagePermitted) {
                    fileFragment.storagePermitted = true;
                    fileFragment.loadDirectory(fileFragment.currentPath);
                }
            } else {
                ToastUtil.show(getString(R.string.toast_grant_storage_first));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks up a grant that neither callback above reported; without permission nothing is
        // loaded here.
        if (fileFragment != null && ViewBindings.hasStoragePermission(this)
                && !fileFragment.storagePermitted) {
            fileFragment.storagePermitted = true;
            fileFragment.loadDirectory(fileFragment.currentPath);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onBackPressed() {
        // 优先尝试Fragment内部返回上一级
        if (!(fileFragment != null && fileFragment.navigateUp())) {
            super.onBackPressed();
        }
    }
}
