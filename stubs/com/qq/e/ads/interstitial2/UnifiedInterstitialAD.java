// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.managers.LocalAd;
import com.qq.e.comm.util.AdError;

/** A dialog that stays until the user closes it (back or a tap on it). */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        LocalAd.HANDLER.post(() -> {
            AdError error = LocalAd.checkFetch(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return loaded && dialog == null;
    }

    public void show() {
        if (!isValid() || activity.isFinishing()) return;
        dialog = new Dialog(activity);
        android.view.View view = LocalAd.makeView(activity, posId);
        // A tap closes the dialog and never reports onADClicked, whereas the SDK's interstitial
        // reports a tap as a click.
        view.setOnClickListener(v -> close());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void destroy() {
        loaded = false;
    }
}
