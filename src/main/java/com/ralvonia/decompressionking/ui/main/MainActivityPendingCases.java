package com.ralvonia.decompressionking.ui.main;

// Left out of the build (build/left-out.txt): pieces of MainActivity for screens not in the build
// yet. Move each back when its screen lands.

import common.AppHost;

final class MainActivityPendingCases {
    // handleIntent
        if (uri != null) {
            new AppHost(this).handleUri(uri);
        }
}
