/*
 * Hosts three bottom-navigation tabs in one fragment container and passes a file that arrives by a
 * VIEW or SEND intent to AppHost for import. onCreate wires the tab listener. On a first launch it
 * also shows the home tab and reads the launch intent; onNewIntent handles later intents the same
 * way. The back key first lets the storage fragment move up a folder. Each resume asks the reward
 * ad preloader to preload.
 */
package com.ralvonia.decompressionking.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralvonia.ad.core.RewardAdPreloader;
import com.ralvonia.decompressionking.R;

import app.home.HomeFragment;
import app.home.StorageFragment;
import base.BaseActivity;
import common.AppHost;
import mine.MineFragment;

/**
 * 主页：首页、文件、我的三个标签；处理启动页转交的 VIEW / SEND 文件。
 */
public class MainActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView nav = findViewById(R.id.bottom_navigation);
        // Returning true marks the tapped item as selected. Each tap builds a new fragment, so
        // tapping the current tab again resets it.
        nav.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // A recreated activity keeps the fragment the system restored and has handled its intent already.
        if (savedInstanceState == null) {
            showTab(R.id.nav_home);
            handleIntent(getIntent());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        RewardAdPreloader.getInstance().preload(this);
    }

    /**
     * 文件标签在子目录里时返回上一级，在根目录时照常关闭。
     */
    @Override
    public final void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // When navigateUp returns false there is no folder to go up to, and the default back
        // handling runs.
        if (current instanceof StorageFragment && ((StorageFragment) current).navigateUp()) return;
        super.onBackPressed();
    }

    public final void showTab(int itemId) {
        Fragment fragment;
        // Any other id, including nav_home, falls back to the home fragment.
        if (itemId == R.id.nav_storage) {
            fragment = new StorageFragment();
        } else if (itemId == R.id.nav_mine) {
            fragment = new MineFragment();
        } else {
            fragment = new HomeFragment();
        }
        // replace removes whatever fragment is in the container, and the transaction is not added
        // to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /**
     * 打开或分享进来的压缩包：复制到导入目录后进入解压页。
     */
    public final void handleIntent(Intent intent) {
        Uri uri = null;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            uri = intent.getData();
        } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // SEND carries the file as the EXTRA_STREAM parcelable rather than as the intent data;
            // any other action leaves uri null, so nothing is imported.
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (uri != null) {
            new AppHost(this).handleUri(uri);
        }
    }
}
