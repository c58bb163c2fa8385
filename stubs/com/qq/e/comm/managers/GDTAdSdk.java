// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    static Context context;
    static String appId;
    static boolean started;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.context = context;
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (appId == null) {
            if (listener != null) listener.onStartFailed(new IllegalStateException("initWithoutStart first"));
            return;
        }
        started = true;
        if (listener != null) listener.onStartSuccess();
    }

    /** An ad can only be fetched once the SDK has started. */
    public static boolean isStarted() {
        return started;
    }
}
