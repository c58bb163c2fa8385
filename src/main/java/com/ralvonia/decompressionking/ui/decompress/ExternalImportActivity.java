/*
 * Shows a guide to bringing archives in from other apps, built from six fixed source entries,
 * along with a banner ad that is throttled to one load a minute. onCreate wires the back, help and
 * dismiss-tip buttons, fills the list and loads the banner, and onResume asks for the banner
 * again. onActivityResult handles request code 2001: it tries to keep read permission on the
 * returned URI and then passes the URI to AppHost.
 */
package com.ralvonia.decompressionking.ui.decompress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdListener;
import app.archive.ui.ArchiveEntryAdapter;
import app.archive.ui.ExternalImportClickListener;
import app.archive.ui.HideParentClickListener;
import app.archive.ui.PageTouchListener;

import base.BaseActivity;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;

import config.AppConfig;

import common.AppHost;

public class ExternalImportActivity extends BaseActivity {

    /** Read by the click listeners before they act; the first import source. */
    public static final int DEFAULT_INDEX = 0;

    public FrameLayout bannerContainer;
    /**
     * Zero means no banner has loaded yet, so the first call passes the one-minute throttle.
     */
    public long lastAdLoadTime = 0L;
    public int adRetryCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_import);

        findViewById(R.id.btn_back).setOnClickListener(new ExternalImportClickListener(this, 0));
        findViewById(R.id.btn_help).setOnClickListener(new ExternalImportClickListener(this, 1));
        findViewById(R.id.btn_dismiss_tip).setOnClickListener(new HideParentClickListener());

        RecyclerView rv = findViewById(R.id.rv_tutorials);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Each entry gets an id, an icon, an icon background, a title and a description; ids 0 to
        // 5 follow the order of the adapter array.
        PageTouchListener systemPicker = new PageTouchListener(0,
                R.drawable.ic_folder,
                R.drawable.bg_cat_icon_import,
                getString(R.string.import_system_picker),
                getString(R.string.import_system_picker_desc));
        PageTouchListener shareRecv = new PageTouchListener(1,
                R.drawable.ic_import,
                R.drawable.bg_icon_circle_blue,
                getString(R.string.import_share_receive),
                getString(R.string.import_share_receive_desc));
        PageTouchListener wechat = new PageTouchListener(2,
                R.drawable.ic_wechat,
                R.drawable.bg_icon_circle_green,
                getString(R.string.import_wechat),
                getString(R.string.import_wechat_desc));
        PageTouchListener qq = new PageTouchListener(3,
                R.drawable.ic_qq,
                R.drawable.bg_icon_circle_blue,
                getString(R.string.import_qq),
                getString(R.string.import_qq_desc));
        PageTouchListener baidu = new PageTouchListener(4,
                R.drawable.ic_baidu_disk,
                R.drawable.bg_icon_circle_orange,
                getString(R.string.import_baidu_disk),
                getString(R.string.import_baidu_disk_desc));
        PageTouchListener quark = new PageTouchListener(5,
                R.drawable.ic_quark,
                R.drawable.bg_icon_circle_blue,
                getString(R.string.import_quark),
                getString(R.string.import_quark_desc));
        rv.setAdapter(new ArchiveEntryAdapter(this,
                new PageTouchListener[]{systemPicker, shareRecv, wechat, qq, baidu, quark}));

        // The container is looked up before loadBannerAd runs, because that method returns early
        // while it is null.
        bannerContainer = findViewById(R.id.fl_banner_ad_container);
        loadBannerAd();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume requests a banner, but loadBannerAd drops calls made within a minute of the
        // last load.
        loadBannerAd();
    }

    @Override
    public final void onDestroy() {
        // Banner views are removed and the container hidden before super.onDestroy.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 with RESULT_OK and a non-null data intent is handled; any other
        // result does nothing here.
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            Uri folderUri = data.getData();
            if (folderUri != null) {
                try {
                    // Persisting the read grant keeps the URI readable after the app restarts. The
                    // call throws when the grant is not persistable, and that case is ignored so
                    // the URI is still handled.
                    getContentResolver().takePersistableUriPermission(
                            folderUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    // ignored
                }
                AppHost appHost = new AppHost(this);
                appHost.handleUri(folderUri);
            }
        }
    }

    public final void loadBannerAd() {
        AppConfig cfg = AppConfig.getInstance();
        // The checks run in order: banner flag, throttle, finishing state, then a missing
        // container.
        if (!cfg.isBannerEnabled()) return;
        // Load at most once per minute
        if (System.currentTimeMillis() - lastAdLoadTime < 60000L) return;
        if (isFinishing()) return;
        if (bannerContainer == null) return;

        IBannerAdProvider bannerAdProvider = AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT);
        // Without a provider the container is hidden and the timestamp is left unchanged, so the
        // next call tries again.
        if (bannerAdProvider == null) {
            Log.w("ExternalImportActivity", "Banner ad provider not available");
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        // Example: after a load at 0 s, a call at 30 s returns early and a call at 61 s loads
        // again.
        lastAdLoadTime = System.currentTimeMillis();
        bannerContainer.getLayoutParams().height = 0;
        bannerContainer.setVisibility(View.VISIBLE);

        bannerAdProvider.loadAndShow(this, bannerContainer, "YOUR_TENCENT_BANNER_AD_ID",
                new BannerAdListener(3, this, "YOUR_TENCENT_BANNER_AD_ID"));
    }
}
