/*
 * Sends the five banner callbacks back to the object that requested the ad, switching on type and
 * casting target. It then updates that owner's loading flag, retry counter, container height and
 * visibility. A load resets the counter and lets the container wrap its content. An error retries
 * up to twice through the owner's own load method. A close, or a third error, collapses the
 * container, except that the two fragments hand the collapse to collapseAdAfterDelay. posId is
 * used only in the error log lines.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.ralvonia.ad.core.AdError;
import com.ralvonia.ad.core.callback.BannerAdCallback;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.ExternalImportActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import app.convert.ConvertContentFragment;
import app.home.HomeContentFragment;




/**
 * Routes the banner callbacks back to the screen that asked for the ad, chosen by type: 0 is
 * BannerAdHelper, 1 is ConvertContentFragment, 2 to 7 are the selector screens, and
 * any other value is HomeContentFragment. Nothing checks that type and target agree, so a mismatch
 * only shows up as a ClassCastException inside a callback.
 */
public final class BannerAdListener implements BannerAdCallback {

    // Selects which owner the callback belongs to; target is cast accordingly.
    public final int type;
    /**
     * Its fields are written directly by onAdLoaded, onAdError and onAdClosed; onAdExposure and
     * onAdClicked never touch it.
     */
    public final Object target;
    /**
     * Placement id of the request, kept only so error logs can name it.
     */
    public final String posId;

    public BannerAdListener(int type, Object target, String posId) {
        this.type = type;
        this.target = target;
        this.posId = posId;
    }

    /**
     * Only logs, for type 1, type 3 and the default branch; types 0, 2 and 4 to 7 do nothing.
     */
    @Override
    public void onAdExposure() {
        switch (type) {
            case 0: // BannerAdHelper
                break;
            case 2: // ArchiveListActivity
                break;
            case 3: // ExternalImportActivity
                // With no break here, case 3 runs on into the shared break of cases 4 to 7, which
                // ends the switch with nothing more done.
                Log.d("ExternalImportActivity", "Banner ad exposure");
            case 4: // AudioSelectActivity
            case 5: // CompressFileSelectActivity
            case 6: // DocumentSelectActivity
            case 7: // MediaSelectActivity
                break;
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad exposure");
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad exposure");
                break;
        }
    }

    /**
     * Same shape as onAdExposure: it logs for types 1, 3 and the default branch and does nothing
     * for the rest.
     */
    @Override
    public void onAdClicked() {
        switch (type) {
            case 0: // BannerAdHelper
                break;
            case 2: // ArchiveListActivity
                break;
            case 3: // ExternalImportActivity
                Log.d("ExternalImportActivity", "Banner ad clicked");
            case 4: // AudioSelectActivity
            case 5: // CompressFileSelectActivity
            case 6: // DocumentSelectActivity
            case 7: // MediaSelectActivity
                break;
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad clicked");
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad clicked");
                break;
        }
    }

    /**
     * Marks the request as succeeded. It clears the owner's retry counter, and the loading flag
     * where the owner has one, then switches the container from the zero height set before loading
     * to WRAP_CONTENT. requestLayout follows so the new height is measured.
     */
    @Override
    public void onAdLoaded() {
        switch (type) {
            case 0: // BannerAdHelper
                BannerAdHelper bh = (BannerAdHelper) target;
                // Must be cleared, or a later load on this helper would stop at its loading guard.
                bh.loading = false;
                bh.retryCount = 0;
                // Skipped for a released helper (container null) or a finishing activity; the
                // counter and flag above are reset either way.
                if (bh.container != null && !bh.activity.isFinishing()) {
                    android.view.ViewGroup.LayoutParams sp = bh.container.getLayoutParams();
                    if (sp != null) sp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    bh.container.requestLayout();
                }
                break;
            case 2: // ArchiveListActivity
                ArchiveListActivity al = (ArchiveListActivity) target;
                // counter serves as this screen's retry counter. It is reset on load and on
                // close, and onAdError increments it up to 2.
                al.counter = 0;
                if (al.bannerContainer != null && !al.isFinishing()) {
                    // Unlike case 0, the layout params are not null-checked here, so the container
                    // must already have them.
                    al.bannerContainer.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    al.bannerContainer.requestLayout();
                }
                break;
            case 3: // ExternalImportActivity
                ExternalImportActivity ei = (ExternalImportActivity) target;
                // adRetryCount is this screen's retry counter and is read by the < 2 check in
                // onAdError.
                ei.adRetryCount = 0;
                Log.d("ExternalImportActivity", "Banner ad loaded");
                if (ei.bannerContainer != null && !ei.isFinishing()) {
                    ei.bannerContainer.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    ei.bannerContainer.requestLayout();
                }
                break;
            case 4: // AudioSelectActivity
                AudioSelectActivity as = (AudioSelectActivity) target;
                // pendingCount is the retry counter for cases 4 and 5, and mPendingLoads is the
                // one for case 6.
                as.pendingCount = 0;
                if (as.bannerContainer != null && !as.isFinishing()) {
                    as.bannerContainer.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    as.bannerContainer.requestLayout();
                }
                break;
            case 5: // CompressFileSelectActivity
                CompressFileSelectActivity cs = (CompressFileSelectActivity) target;
                cs.pendingCount = 0;
                if (cs.bannerContainer != null && !cs.isFinishing()) {
                    cs.bannerContainer.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    cs.bannerContainer.requestLayout();
                }
                break;
            case 6: // DocumentSelectActivity
                DocumentSelectActivity ds = (DocumentSelectActivity) target;
                ds.mPendingLoads = 0;
                if (ds.mBannerContainer != null && !ds.isFinishing()) {
                    ds.mBannerContainer.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    ds.mBannerContainer.requestLayout();
                }
                break;
            case 7: // MediaSelectActivity
                MediaSelectActivity ms = (MediaSelectActivity) target;
                // tabIndex serves as this screen's retry counter: onAdError raises it to at most
                // 2, and load and close set it back to 0.
                ms.tabIndex = 0;
                if (ms.bannerContainer != null && !ms.isFinishing()) {
                    ms.bannerContainer.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    ms.bannerContainer.requestLayout();
                }
                break;
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad loaded");
                ConvertContentFragment cf = (ConvertContentFragment) target;
                // The fragments keep a loading flag that onAdError and onAdClosed also clear.
                cf.adLoading = false;
                cf.adRetryCount = 0;
                // The container only grows while isAdded() returns true. The counters are
                // reset either way.
                if (cf.adContainer != null && cf.isAdded()) {
                    android.view.ViewGroup.LayoutParams p = cf.adContainer.getLayoutParams();
                    p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    cf.adContainer.requestLayout();
                }
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad loaded");
                // Any type outside 0 to 7, negative values included, lands here and is cast to
                // HomeContentFragment.
                HomeContentFragment hf = (HomeContentFragment) target;
                hf.adLoading = false;
                hf.adRetryCount = 0;
                if (hf.adContainer != null && hf.isAdded()) {
                    android.view.ViewGroup.LayoutParams p = hf.adContainer.getLayoutParams();
                    p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    hf.adContainer.requestLayout();
                }
                break;
        }
    }

    /**
     * While the owner's counter is below 2, this increments it and reloads; otherwise it resets
     * the counter and gives up. Starting from 0, the first error makes it 1 and reloads, and the
     * second makes it 2 and reloads. The third resets it to 0, so a request gets three attempts in
     * all before the banner is hidden or passed to collapseAdAfterDelay.
     */
    @Override
    public void onAdError(AdError error) {
        switch (type) {
            case 0: // BannerAdHelper
                BannerAdHelper bh = (BannerAdHelper) target;
                // Cleared before bh.load() below, which would otherwise return at its loading
                // guard and never retry.
                bh.loading = false;
                Log.w("BannerAdHelper", "Banner ad error with posId " + posId + ": " + error);
                if (bh.retryCount < 2) {
                    bh.retryCount++;
                    bh.load();
                } else {
                    // Reset so that the next bind or load starts with both retries available.
                    bh.retryCount = 0;
                    if (bh.container != null) {
                        // Removing the views as well as hiding keeps load's child-count guard from
                        // treating the slot as already filled.
                        bh.container.removeAllViews();
                        bh.container.setVisibility(View.GONE);
                    }
                }
                break;
            case 2: // ArchiveListActivity
                Log.w("ArchiveListActivity", "Banner ad error with posId " + posId + ": " + error);
                ArchiveListActivity al = (ArchiveListActivity) target;
                if (al.counter < 2) {
                    al.counter++;
                    // Each selector screen sets its own time field to 0 just before retrying:
                    // lastAdLoadTime, lastAdTime, mLastAdTime or lastBannerLoadTime.
                    al.lastAdLoadTime = 0;
                    al.loadBannerAd();
                } else {
                    al.counter = 0;
                    if (al.bannerContainer != null && !al.isFinishing()) {
                        // Height goes back to 0 along with GONE, undoing what onAdLoaded set, so
                        // only a later successful load widens it again.
                        al.bannerContainer.getLayoutParams().height = 0;
                        al.bannerContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 3: // ExternalImportActivity
                Log.w("ExternalImportActivity", "Banner ad error with posId " + posId + ": " + error);
                ExternalImportActivity ei = (ExternalImportActivity) target;
                if (ei.adRetryCount < 2) {
                    ei.adRetryCount++;
                    ei.lastAdLoadTime = 0;
                    ei.loadBannerAd();
                } else {
                    ei.adRetryCount = 0;
                    if (ei.bannerContainer != null && !ei.isFinishing()) {
                        ei.bannerContainer.getLayoutParams().height = 0;
                        ei.bannerContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 4: // AudioSelectActivity
                Log.w("AudioSelectActivity", "Banner ad error with posId " + posId + ": " + error);
                AudioSelectActivity as = (AudioSelectActivity) target;
                if (as.pendingCount < 2) {
                    as.pendingCount++;
                    as.lastAdTime = 0;
                    as.loadBannerAd();
                } else {
                    as.pendingCount = 0;
                    if (as.bannerContainer != null && !as.isFinishing()) {
                        as.bannerContainer.getLayoutParams().height = 0;
                        as.bannerContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 5: // CompressFileSelectActivity
                Log.w("CompressFileSelectActivity", "Banner ad error with posId " + posId + ": " + error);
                CompressFileSelectActivity cs = (CompressFileSelectActivity) target;
                if (cs.pendingCount < 2) {
                    cs.pendingCount++;
                    cs.lastAdTime = 0;
                    cs.loadBannerAd();
                } else {
                    cs.pendingCount = 0;
                    if (cs.bannerContainer != null && !cs.isFinishing()) {
                        cs.bannerContainer.getLayoutParams().height = 0;
                        cs.bannerContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 6: // DocumentSelectActivity
                Log.w("DocumentSelectActivity", "Banner ad error with posId " + posId + ": " + error);
                DocumentSelectActivity ds = (DocumentSelectActivity) target;
                if (ds.mPendingLoads < 2) {
                    ds.mPendingLoads++;
                    ds.mLastAdTime = 0;
                    ds.loadBannerAd();
                } else {
                    ds.mPendingLoads = 0;
                    if (ds.mBannerContainer != null && !ds.isFinishing()) {
                        ds.mBannerContainer.getLayoutParams().height = 0;
                        ds.mBannerContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 7: // MediaSelectActivity
                Log.w("MediaSelectActivity", "Banner ad error with posId " + posId + ": " + error);
                MediaSelectActivity ms = (MediaSelectActivity) target;
                // tabIndex plays the same retry-counter role here as the counters of the other
                // screens.
                if (ms.tabIndex < 2) {
                    ms.tabIndex++;
                    ms.lastBannerLoadTime = 0;
                    ms.loadBannerAd();
                } else {
                    ms.tabIndex = 0;
                    if (ms.bannerContainer != null && !ms.isFinishing()) {
                        ms.bannerContainer.getLayoutParams().height = 0;
                        ms.bannerContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 1: // ConvertContentFragment
                Log.w("ConvertContentFragment", "Banner ad error with posId " + posId + ": " + error);
                ConvertContentFragment cf = (ConvertContentFragment) target;
                // adLoading is cleared here and again just before loadBannerAd; the label is
                // hidden on every error, whether or not a retry follows.
                cf.adLoading = false;
                if (cf.adLabel != null) cf.adLabel.setVisibility(View.GONE);
                if (cf.adRetryCount < 2) {
                    cf.adRetryCount++;
                    Log.d("ConvertContentFragment", "Retrying banner ad, attempt: " + cf.adRetryCount);
                    cf.lastAdLoadTime = 0;
                    cf.adLoading = false;
                    cf.loadBannerAd();
                } else {
                    Log.d("ConvertContentFragment", "Banner ad max retry reached, scheduling reload");
                    cf.adRetryCount = 0;
                    // After the third failure, the fragment does not hide its container here; it
                    // passes itself to the static collapseAdAfterDelay, which the log line above
                    // calls a scheduled reload.
                    ConvertContentFragment.collapseAdAfterDelay(cf);
                }
                break;
            default:
                Log.w("HomeContentFragment", "Banner ad error with posId " + posId + ": " + error);
                HomeContentFragment hf = (HomeContentFragment) target;
                hf.adLoading = false;
                if (hf.adLabel != null) hf.adLabel.setVisibility(View.GONE);
                if (hf.adRetryCount < 2) {
                    hf.adRetryCount++;
                    Log.d("HomeContentFragment", "Retrying banner ad, attempt: " + hf.adRetryCount);
                    hf.lastAdLoadTime = 0;
                    hf.adLoading = false;
                    hf.loadBannerAd();
                } else {
                    Log.d("HomeContentFragment", "Banner ad max retry reached, scheduling reload");
                    hf.adRetryCount = 0;
                    // Same retry and give-up path as the ConvertContentFragment case, applied to
                    // HomeContentFragment's own fields.
                    HomeContentFragment.collapseAdAfterDelay(hf);
                }
                break;
        }
    }

    /**
     * Treats a close as the end of the request. Counters and loading flags go back to 0 and false,
     * so the next request has its full retries, and the slot collapses. The helper and the
     * activities collapse it at once with height 0 or GONE, and the helper also drops its views.
     * The two fragments hide their label and call collapseAdAfterDelay instead.
     */
    @Override
    public void onAdClosed() {
        switch (type) {
            case 0: // BannerAdHelper
                BannerAdHelper bh = (BannerAdHelper) target;
                bh.loading = false;
                bh.retryCount = 0;
                if (bh.container != null) {
                    // Emptied as in release, so a later load is not stopped by the child-count
                    // guard.
                    bh.container.removeAllViews();
                    bh.container.setVisibility(View.GONE);
                }
                break;
            case 2: // ArchiveListActivity
                ArchiveListActivity al = (ArchiveListActivity) target;
                al.counter = 0;
                // The collapse is skipped while the activity is finishing, but the counter reset
                // above still happens.
                if (al.bannerContainer != null && !al.isFinishing()) {
                    android.view.ViewGroup.LayoutParams lp = al.bannerContainer.getLayoutParams();
                    lp.height = 0;
                    al.bannerContainer.setVisibility(View.GONE);
                }
                break;
            case 3: // ExternalImportActivity
                ExternalImportActivity ei = (ExternalImportActivity) target;
                ei.adRetryCount = 0;
                Log.d("ExternalImportActivity", "Banner ad closed");
                if (ei.bannerContainer != null && !ei.isFinishing()) {
                    android.view.ViewGroup.LayoutParams slp = ei.bannerContainer.getLayoutParams();
                    slp.height = 0;
                    ei.bannerContainer.setVisibility(View.GONE);
                }
                break;
            case 4: // AudioSelectActivity
                AudioSelectActivity as = (AudioSelectActivity) target;
                as.pendingCount = 0;
                if (as.bannerContainer != null && !as.isFinishing()) {
                    android.view.ViewGroup.LayoutParams slp = as.bannerContainer.getLayoutParams();
                    slp.height = 0;
                    as.bannerContainer.setVisibility(View.GONE);
                }
                break;
            case 5: // CompressFileSelectActivity
                CompressFileSelectActivity cs = (CompressFileSelectActivity) target;
                cs.pendingCount = 0;
                if (cs.bannerContainer != null && !cs.isFinishing()) {
                    android.view.ViewGroup.LayoutParams slp = cs.bannerContainer.getLayoutParams();
                    slp.height = 0;
                    cs.bannerContainer.setVisibility(View.GONE);
                }
                break;
            case 6: // DocumentSelectActivity
                DocumentSelectActivity ds = (DocumentSelectActivity) target;
                ds.mPendingLoads = 0;
                if (ds.mBannerContainer != null && !ds.isFinishing()) {
                    android.view.ViewGroup.LayoutParams slp = ds.mBannerContainer.getLayoutParams();
                    slp.height = 0;
                    ds.mBannerContainer.setVisibility(View.GONE);
                }
                break;
            case 7: // MediaSelectActivity
                MediaSelectActivity ms = (MediaSelectActivity) target;
                ms.tabIndex = 0;
                if (ms.bannerContainer != null && !ms.isFinishing()) {
                    android.view.ViewGroup.LayoutParams slp = ms.bannerContainer.getLayoutParams();
                    slp.height = 0;
                    ms.bannerContainer.setVisibility(View.GONE);
                }
                break;
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad closed, scheduling reload");
                ConvertContentFragment cf = (ConvertContentFragment) target;
                cf.adLoading = false;
                cf.adRetryCount = 0;
                if (cf.adLabel != null) cf.adLabel.setVisibility(View.GONE);
                ConvertContentFragment.collapseAdAfterDelay(cf);
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad closed, scheduling reload");
                HomeContentFragment hf = (HomeContentFragment) target;
                hf.adLoading = false;
                hf.adRetryCount = 0;
                if (hf.adLabel != null) hf.adLabel.setVisibility(View.GONE);
                HomeContentFragment.collapseAdAfterDelay(hf);
                break;
        }
    }
}
