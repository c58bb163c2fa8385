// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.qq.e.comm.managers.LocalAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * The "video" is a dialog that plays for two seconds: then the reward is given and the dialog
 * closes. Backing out earlier closes it without a reward.
 */
public class RewardVideoAD {
    static final long VIDEO_MS = 2000;
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTime;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        LocalAd.HANDLER.post(() -> {
            AdError error = LocalAd.checkFetch(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            shown = false;
            // A fixed thirty minutes from loading, whereas the SDK takes the expiry sent with the
            // ad.
            expireTime = System.currentTimeMillis() + 30 * 60 * 1000L;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return System.currentTimeMillis() < expireTime;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!isValid() || shown || (context instanceof Activity && ((Activity) context).isFinishing())) {
            listener.onError(new AdError(4015, "ad not ready"));
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(LocalAd.makeView(context, posId));
        dialog.setOnDismissListener(d -> listener.onADClose());
        dialog.show();
        listener.onADShow();
        listener.onADExpose();
        LocalAd.HANDLER.postDelayed(() -> {
            if (!dialog.isShowing()) return;
            listener.onVideoComplete();
            Map<String, Object> info = new HashMap<>();
            // Made up from the position id and expiry, not a transaction id issued by the ad
            // server.
            info.put("transId", posId + "-" + expireTime);
            listener.onReward(info);
            dialog.dismiss();
        }, VIDEO_MS);
    }
}
