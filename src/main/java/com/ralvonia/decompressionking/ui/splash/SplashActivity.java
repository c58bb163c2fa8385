/*
 * Runs the launch screen: using the stored privacy state, it either sets up crash reporting and
 * the ad SDK and shows a splash ad, shows the consent dialog once, or moves on to the main page
 * after 500 ms. navigateToMain is the one exit to MainActivity, and the navigated flag lets it run
 * only once, so the 4000 ms timeout and any other caller can race without starting the page twice.
 * The shared main-thread handler holds the delayed navigation posts, and both navigateToMain and
 * onDestroy clear it. When the launching Intent is a VIEW with data or a SEND, its action, type,
 * data or stream are passed on to the main page.
 */
package com.ralvonia.decompressionking.ui.splash;

import compat.IntentHelper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.ad.core.provider.ISplashAdProvider;
import com.ralvonia.decompressionking.App;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.main.MainActivity;

import app.dialog.AgreementLinkSpan;
import app.dialog.SplashCancelListener;
import app.dialog.SplashPrivacyClickListener;
import app.splash.SplashHolder;
import base.BaseActivity;

import config.AppConfig;

import splashads.AdLoadCallback;

/**
 * 启动页
 * 加载广告 SDK，并跳转至主页面。
 */
public class SplashActivity extends BaseActivity {

    /**
     * Holds the delayed navigateToMain posts (500 ms and 4000 ms);
     * removeCallbacksAndMessages(null) drops every one of them at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FrameLayout adContainer;
    public View defaultLayout;
    /**
     * Set by the first navigateToMain call; any later call, such as the 4000 ms fallback firing
     * after navigation, returns at once.
     */
    public boolean navigated = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.fl_splash_ad_container);
        defaultLayout = findViewById(R.id.layout_splash_default);

        // Crash reporting and ad SDK setup run only after privacy consent. Without consent, the
        // app goes to the main page after 500 ms and shows no ad. On first start it asks once.
        if (AppConfig.getInstance().isPrivacyAccepted()) {
            // Both inits run before loadSplashAd, which reads the ad position id and provider from
            // AdManager.
            App.instance.initBugly();
            App.instance.initAdSdk();
            loadSplashAd();
        } else if (!AppConfig.getInstance().isPrivacyDialogHandled()) {
            showPrivacyDialog();
        } else {
            handler.postDelayed(this::navigateToMain, 500);
        }
    }

    /**
     * 首次启动的隐私弹窗：同意后初始化 SDK 并加载开屏广告，不同意或取消直接进入主页。
     */
    public final void showPrivacyDialog() {
        Dialog dialog = new Dialog(this, R.style.CommonDialogPrivacy);
        dialog.setContentView(R.layout.dialog_privacy_consent);
        // 《用户协议》 and 《隐私政策》 in the message open the pages through AgreementLinkSpan.
        TextView message = dialog.findViewById(R.id.tv_privacy_message);
        // The TextView text is copied into a SpannableString because click spans can only be set
        // on a Spannable.
        SpannableString text = new SpannableString(message.getText());
        String raw = text.toString();
        int color = 0xFF1E88E5;
        // Each span covers 6 characters, the book-title brackets plus four characters, so the
        // message string must contain both phrases exactly; the last AgreementLinkSpan argument (0
        // or 1) tells the two links apart.
        text.setSpan(new AgreementLinkSpan(this, color, 0), raw.indexOf("《用户协议》"), raw.indexOf("《用户协议》") + 6, 0);
        text.setSpan(new AgreementLinkSpan(this, color, 1), raw.indexOf("《隐私政策》"), raw.indexOf("《隐私政策》") + 6, 0);
        message.setText(text);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        SplashHolder holder = new SplashHolder(this);
        // Both buttons use the same listener type and share one SplashHolder; the third argument,
        // 0 for agree and 1 for disagree, selects the behaviour.
        dialog.findViewById(R.id.btn_privacy_agree).setOnClickListener(new SplashPrivacyClickListener(dialog, holder, 0));
        dialog.findViewById(R.id.btn_privacy_disagree).setOnClickListener(new SplashPrivacyClickListener(dialog, holder, 1));
        // Cancelling by back or outside touch goes through the same holder, so it has its own path
        // apart from either button.
        dialog.setOnCancelListener(new SplashCancelListener(holder));
        dialog.show();
    }

    @Override
    public final void onContentReady() {

    }

    @Override
    public final void onDestroy() {
        // Drops pending navigation posts so none of them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (AdManager.getInstance().getSplashAdProvider(AdPlatform.TENCENT) != null) {
            AdManager.getInstance().getSplashAdProvider(AdPlatform.TENCENT).destroy();
        }
        super.onDestroy();
    }

    /**
     * 跳转至主页（只执行一次）
     */
    public final void navigateToMain() {
        // isFinishing also stops a call that arrives after finish() has already run.
        if (navigated || isFinishing()) return;
        navigated = true;
        // Once navigation starts, the pending timeout and delayed posts are not needed.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, MainActivity.class);
        // 传递原始 Intent 数据
        Intent originalIntent = getIntent();
        if (originalIntent != null) {
            String action = originalIntent.getAction();
            // setData clears any type and setType clears any data, so when a type exists
            // setDataAndType sets both together.
            if (Intent.ACTION_VIEW.equals(action) && originalIntent.getData() != null) {
                // 通过 VIEW URI 传递
                intent.setData(originalIntent.getData());
                intent.setAction(action);
                if (originalIntent.getType() != null) {
                    intent.setDataAndType(originalIntent.getData(), originalIntent.getType());
                }
            } else if (Intent.ACTION_SEND.equals(action)) {
                // 分享文件：通过 STREAM extra 传递
                intent.setAction(action);
                if (originalIntent.getType() != null) {
                    intent.setType(originalIntent.getType());
                }
                // On API 33 and up the stream is read through IntentHelper; older versions use the
                // untyped getParcelableExtra.
                Uri streamUri = (Uri) (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                        ? IntentHelper.getStreamExtra(originalIntent)
                        : originalIntent.getParcelableExtra(Intent.EXTRA_STREAM));
                if (streamUri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, streamUri);
                }
            }
        }
        // finish() right after startActivity keeps the splash out of the back stack; the fade
        // replaces the default transition.
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 加载开屏广告
     */
    public final void loadSplashAd() {
        // The method checks consent itself instead of trusting its caller; without consent it goes
        // straight to the main page.
        if (!AppConfig.getInstance().isPrivacyAccepted()) {
            navigateToMain();
            return;
        }
        String posId = AdManager.getInstance().getPosId(AdPlatform.TENCENT, AdType.SPLASH);
        // A null or empty position id means no ad can load, so the user is not kept waiting for
        // the 4000 ms timeout.
        if (posId == null || posId.isEmpty()) {
            Log.w("SplashActivity", "Splash ad posId not configured, go main directly");
            navigateToMain();
            return;
        }
        Log.d("SplashActivity", "Loading splash ad with posId: " + posId);
        // 显示广告容器
        adContainer.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.GONE);
        // 4 秒后强制跳转兜底（广告加载最长等待）
        handler.postDelayed(this::navigateToMain, 4000);
        // 通过 Provider 加载开屏广告
        ISplashAdProvider splashAdProvider = AdManager.getInstance().getSplashAdProvider(AdPlatform.TENCENT);
        if (splashAdProvider == null) {
            Log.w("SplashActivity", "Splash ad provider not available, go main directly");
            navigateToMain();
            return;
        }
        // The callback gets this activity, mode 0 and the position id; the icon and 3000 are
        // passed through to the provider.
        splashAdProvider.loadAndShow(this, adContainer, posId,
                R.mipmap.ic_launcher,
                3000,
                new AdLoadCallback(this, 0, posId));

    }
}
