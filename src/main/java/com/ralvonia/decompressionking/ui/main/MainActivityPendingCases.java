package com.ralvonia.decompressionking.ui.main;

// Left out of the build (build/left-out.txt): pieces of MainActivity for screens not in the build
// yet. Move each back when its screen lands.

import app.home.StorageFragment;
import common.AppHost;

final class MainActivityPendingCases {
    // showTab
        if (itemId == R.id.nav_storage) {
            fragment = new StorageFragment();
        } else if (itemId == R.id.nav_mine) {
    // handleIntent
        if (uri != null) {
            new AppHost(this).handleUri(uri);
        }
}
