// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/** What every ad format of the stand-in shares: the main-thread handler, the start check, the ad view. */
public final class LocalAd {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private LocalAd() {}

    /** Null when an ad may be fetched, else the error the listener gets. */
    public static AdError checkFetch(String posId) {
        if (!GDTAdSdk.started) return new AdError(5004, "SDK not started");
        if (posId == null || posId.isEmpty()) return new AdError(4001, "posId is empty");
        return null;
    }

    public static TextView makeView(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("广告 " + posId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
