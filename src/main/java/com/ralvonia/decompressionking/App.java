/*
 * Application entry point. On create it sets the static instance, creates the AppConfig singleton
 * once and opens the database, then observes the process lifecycle. When the whole app goes to the
 * background, it destroys ads if privacy was agreed and notifies the reward preloader. If crash
 * logging is enabled, it also tries to close the Bugly server by reflection. initBugly() and
 * initAdSdk() are public entry points that both return early until privacy is agreed. Bugly
 * setters that may be absent from the linked SDK go through invokeStrategySetter, which logs and
 * skips missing ones.
 */
package com.ralvonia.decompressionking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralvonia.ad.core.AdConfig;
import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.ad.core.RewardAdPreloader;
import com.ralvonia.ad.tencent.TencentAdProvider;
import com.ralvonia.decompressionking.data.db.AppDatabase;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.privacy2.SensitiveDataMasker;

import config.AppConfig;

/**
 * Registered as its own ProcessLifecycleOwner observer, so onStart and onStop fire when the whole
 * process enters the foreground or background, not per activity.
 */
public class App extends Application implements DefaultLifecycleObserver {
    /**
     * Assigned in onCreate, so it is null before the Application is created.
     */
    public static App instance;

    @Override // android.app.Application
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Double-checked creation under the AppConfig class lock, so only one AppConfig is built
        // even if another thread races to create it.
        if (AppConfig.instance == null) {
            synchronized (AppConfig.class) {
                if (AppConfig.instance == null) {
                    AppConfig.instance = new AppConfig(this);
                }
            }
        }
        // Called only to create the database singleton early; the returned instance is not kept.
        AppDatabase.getInstance(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        Log.d("App", "App foreground");
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        Log.d("App", "App background");
        // Ads are destroyed only once privacy was agreed, which matches initAdSdk, since it never
        // initializes the ad SDK before that.
        if (AppConfig.get().isPrivacyAgreed()) {
            AdManager.getInstance().destroyAllAds();
        }
        RewardAdPreloader.getInstance().onBackground();
        // Uses the same crash_log_enabled preference as initBugly; closeBuglyServer is looked up
        // by reflection, so an SDK build without it just logs and continues.
        if (((SharedPreferences) AppConfig.get().prefs).getBoolean("crash_log_enabled", false)) {
            try {
                CrashReport.class.getMethod("closeBuglyServer", Context.class).invoke(null, this);
            } catch (NoSuchMethodException e) {
                Log.d("App", "CrashReport.closeBuglyServer not found, skip.");
            } catch (Exception e2) {
                Log.w("App", "CrashReport.closeBuglyServer failed: " + e2.getMessage());
            }
        }
    }

    public final void initBugly() {
        if (!AppConfig.get().isPrivacyAgreed()) {
            return;
        }
        if (!((SharedPreferences) AppConfig.get().prefs).getBoolean("crash_log_enabled", false)) {
            Log.d("App", "Crash log collection disabled by user, skip Bugly init");
            return;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        try {
            // A failed package lookup only logs a warning; the strategy then keeps whatever
            // version it had by default.
            strategy.setAppVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            Log.w("App", "get versionName failed: " + e.getMessage());
        }
        strategy.setAppChannel("default");
        // Integer.TYPE is int.class, so getMethod matches a primitive-int parameter; invoke boxes
        // and unboxes the 10.
        invokeStrategySetter(strategy, "setCrashReportCacheLimit", Integer.TYPE, 10);
        // Bugly log upload only on an active Wi-Fi connection
        boolean wifiConnected = false;
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // getType() == 1 matches ConnectivityManager.TYPE_WIFI; mobile data or no active
                // network leaves the flag false.
                if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == 1) {
                    wifiConnected = true;
                }
            }
        } catch (Exception e2) {
            // Any failure while querying the network is treated as not on Wi-Fi, which keeps log
            // upload off.
            wifiConnected = false;
        }
        invokeStrategySetter(strategy, "setBuglyLogUploadEnabled", Boolean.TYPE, Boolean.valueOf(wifiConnected));
        invokeStrategySetter(strategy, "setEnableNativeCrashMonitor", Boolean.TYPE, true);
        invokeStrategySetter(strategy, "setEnableBuglyHotfix", Boolean.TYPE, false);
        invokeStrategySetter(strategy, "setEnableUpgrade", Boolean.TYPE, false);
        // All strategy setters run before this call because the strategy object is handed to the
        // SDK here; the false argument is the SDK's debug flag.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        try {
            // Both the method and the escaper class are looked up reflectively; if either is
            // absent, the catch below logs and Bugly runs without the escaper.
            Method setEscaper = CrashReport.class.getMethod("setBuglyLogEscaper", Class.forName("com.tencent.bugly.crashreport.BuglyLogEscaper"));
            // Builds a dynamic proxy that implements the escaper interface, so every call made on
            // it is routed to SensitiveDataMasker as its InvocationHandler.
            Object proxy = Proxy.newProxyInstance(
                Class.forName("com.tencent.bugly.crashreport.BuglyLogEscaper").getClassLoader(),
                new Class[]{Class.forName("com.tencent.bugly.crashreport.BuglyLogEscaper")},
                new SensitiveDataMasker()
            );
            setEscaper.invoke(null, proxy);
            Log.d("App", "Bugly log escaper registered");
        } catch (Exception e3) {
            Log.d("App", "Bugly setBuglyLogEscaper not available: " + e3.getMessage());
        }
    }

    /**
     * Calls a public single-argument setter by name, so a strategy option absent from the linked
     * SDK is skipped with a debug log instead of failing; any other reflection or setter failure
     * is logged as a warning and swallowed.
     */
    public static void invokeStrategySetter(CrashReport.UserStrategy strategy, String methodName, Class<?> paramType, Object value) {
        try {
            // getMethod needs the exact parameter type, e.g. Boolean.TYPE for a boolean setter;
            // passing Boolean.class would not match and would land in the not-found branch.
            Method m = strategy.getClass().getMethod(methodName, paramType);
            m.invoke(strategy, value);
            Log.d("App", "Applied " + strategy.getClass().getSimpleName() + "." + methodName + "(" + value + ")");
        } catch (NoSuchMethodException e) {
            Log.d("App", strategy.getClass().getSimpleName() + "." + methodName + " not found, skip.");
        } catch (Exception e2) {
            Log.w("App", strategy.getClass().getSimpleName() + "." + methodName + " invoke failed", e2);
        }
    }

    public final void initAdSdk() {
        if (!AppConfig.get().isPrivacyAgreed()) {
            Log.w("App", "initAdSdkIfNeeded: privacy not agreed, skip ad SDK init");
            return;
        }
        AppConfig appConfig = AppConfig.get();
        Log.d("App", "initAdSdkIfNeeded: initializing GDT ad SDK, appId=YOUR_GDT_APP_ID, rewardPosId=YOUR_REWARD_POS_ID");
        // flags & 2 tests ApplicationInfo.FLAG_DEBUGGABLE, so debuggable builds turn on ad debug
        // mode; personalized ads stay off unless the user preference is true.
        AdConfig adConfig = new AdConfig.Builder(AdPlatform.TENCENT, "YOUR_GDT_APP_ID")
                .setPosId(AdType.SPLASH, "YOUR_SPLASH_POS_ID")
                .setPosId(AdType.REWARD_VIDEO, "YOUR_REWARD_POS_ID")
                .setPosId(AdType.BANNER_TOP, "YOUR_BANNER_TOP_POS_ID")
                .setPosId(AdType.BANNER_MIDDLE, "YOUR_BANNER_MIDDLE_POS_ID")
                .setPosId(AdType.BANNER_BOTTOM, "YOUR_BANNER_BOTTOM_POS_ID")
                .setDebugMode((getApplicationInfo().flags & 2) != 0)
                .setPersonalizedAdEnabled(((SharedPreferences) appConfig.prefs).getBoolean("personalized_ad_enabled", false))
                .build();
        AdManager.getInstance().registerProvider(new TencentAdProvider()).init(this, adConfig);
        Log.d("App", "GDT ad SDK init done (privacy-compliant mode)");
    }
}
