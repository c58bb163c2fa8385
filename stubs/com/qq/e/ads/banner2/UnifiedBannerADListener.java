// Stand-in for Tencent's ad SDK (com.qq.e, GDT), which no registry serves: a plain local ad that
// loads, shows and closes on the main thread, with no network and no data collection.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
