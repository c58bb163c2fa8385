/*
 * Builds the home grid of category cards and a banner ad slot. onViewCreated binds nine cards to
 * CategoryClickListener with indexes 0 to 8 and the ID photo card to a lambda, then calls
 * loadBannerAd. onResume calls loadBannerAd again. adLoading and lastAdLoadTime make these calls
 * return early while a load is flagged or less than 60 seconds have passed since the last start.
 * Every screen launch goes through startActivityWithPermission, which shows a storage permission
 * dialog instead of starting the activity when access is missing. onDestroyView empties and hides
 * the ad container.
 */
package app.home;


import app.ads.BannerAdListener;
import base.ContextAwareBase;
import config.AppConfig;
import app.filetask.BackgroundScanTask;
import app.audio.merge.DispatchingDialogListener;
import app.ui.ResolutionChipListener;
import androidx.appcompat.app.AlertDialog;
import app.util.ViewBindings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;
import com.brisabex.offline.idphoto.ui.IdPhotoActivity;


public class HomeContentFragment extends ContextAwareBase {
    /**
     * Set in onViewCreated; loadBannerAd returns without loading while it is still null.
     */
    public FrameLayout adContainer;
    public TextView adLabel;
    /**
     * Start time in milliseconds of the last load; the initial 0 lets the first call pass the 60
     * second check.
     */
    public long lastAdLoadTime = 0;
    /**
     * Set to true just before loadAndShow; while it is true, loadBannerAd returns at once.
     */
    public boolean adLoading = false;
    /**
     * Read here only for the log line in loadBannerAd.
     */
    public int adRetryCount = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_content, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.card_compress)
                .setOnClickListener(new CategoryClickListener(this, 0));

        view.findViewById(R.id.card_decompress)
                .setOnClickListener(new CategoryClickListener(this, 1));

        view.findViewById(R.id.card_locFile)
                .setOnClickListener(new CategoryClickListener(this,2));

        view.findViewById(R.id.category_image)
                .setOnClickListener(new CategoryClickListener(this,3));

        view.findViewById(R.id.category_video)
                .setOnClickListener(new CategoryClickListener(this,4));

        view.findViewById(R.id.category_pdf)
                .setOnClickListener(new CategoryClickListener(this,5));

        view.findViewById(R.id.category_document)
                .setOnClickListener(new CategoryClickListener(this,6));

        view.findViewById(R.id.category_audio)
                .setOnClickListener(new CategoryClickListener(this,7));

        view.findViewById(R.id.category_download)
                .setOnClickListener(new CategoryClickListener(this,8));
        // Unlike the nine cards, this lambda skips the canNavigate gate but still goes through the
        // permission check in openActivity.
        view.findViewById(R.id.card_idphoto).setOnClickListener(v -> openActivity(IdPhotoActivity.class));

        // Must be assigned before loadBannerAd, which returns early when the container is null.
        adContainer = view.findViewById(R.id.fl_banner_ad_container);
        loadBannerAd();

        adLabel = view.findViewById(R.id.tv_ad_label_home);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Right after onViewCreated has started a load, this call returns early because adLoading
        // is already true. Later resumes reload once 60 seconds have passed.
        loadBannerAd();
    }

    public final void loadBannerAd() {
        if (!AppConfig.getInstance().isAdEnabled()) return;
        // Skip while a load is running or the last one started less than a minute ago
        if (adLoading) return;
        // Example: a load started at 1,000,000 ms; a call at 1,030,000 gives 30,000 < 60000 and
        // returns, while a call at 1,060,000 passes.
        if (System.currentTimeMillis() - lastAdLoadTime < 60000) return;
        // Neither the flag nor the timestamp is touched on these early returns, so the next call
        // can try again immediately.
        if (getActivity() == null || getActivity().isFinishing()) return;
        String posId = "YOUR_BANNER_POS_ID";
        Log.d("HomeContentFragment", "Loading banner ad with posId: " + posId + ", retry: " + adRetryCount);
        if (adContainer == null) return;
        IBannerAdProvider bannerAdProvider = AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT);
        if (bannerAdProvider == null) {
            Log.w("HomeContentFragment", "Banner ad provider not available");
            return;
        }
        // The flag and timestamp are set only after a provider was found, so a missing provider
        // does not start the 60 second wait.
        adLoading = true;
        lastAdLoadTime = System.currentTimeMillis();
        // With height 0 the visible container takes no space until its height is changed again.
        adContainer.getLayoutParams().height = 0;
        adContainer.setVisibility(View.VISIBLE);
        bannerAdProvider.loadAndShow(getActivity(), adContainer, posId, new BannerAdListener(8, this, posId));
    }

    public final void startActivityWithPermission(Intent intent) {
        // When permission is missing, the intent is not started here; it is handed to the dialog's
        // confirm listener together with this fragment.
        if (!ViewBindings.hasStoragePermission(requireContext())) {
            // Ask for storage access before opening the screen
            Context context = requireContext();
            DispatchingDialogListener positiveListener = new DispatchingDialogListener(
                    new ResolutionChipListener(this, intent), 12);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppDialogTheme);
            builder.setTitle(R.string.dialog_storage_permission_title);
            builder.setMessage(context.getString(R.string.dialog_storage_permission_message));
            builder.setPositiveButton(R.string.dialog_storage_permission_confirm, positiveListener);
            builder.setNegativeButton(R.string.dialog_storage_permission_cancel, null);
            // Back and outside taps cannot dismiss the dialog, so it closes only through the
            // confirm or cancel button; cancel has no listener and drops the intent.
            builder.setCancelable(false);
            builder.show();
            return;
        }
        // Permission already held, so the screen opens immediately.
        startActivity(intent);
    }

    /**
     * Builds an explicit Intent for the given activity class from attachedContext, so every
     * class-based launch shares the permission check.
     */
    public final void openActivity(Class<?> clickListener) {
        startActivityWithPermission(new Intent(this.attachedContext, clickListener));
    }

    public static void collapseAdAfterDelay(HomeContentFragment homeContentFragment) {
        // The height is reset only when adContainer is non-null and isAdded() holds. The
        // BackgroundScanTask with code 9 is posted 30000 ms (30 s) later either way.
        if (homeContentFragment.adContainer != null && homeContentFragment.isAdded()) {
            homeContentFragment.adContainer.getLayoutParams().height = 0;
            homeContentFragment.adContainer.requestLayout();
        }
        homeContentFragment.adContainer.postDelayed(new BackgroundScanTask(homeContentFragment, 9), 30000);
    }

    @Override
    public final void onDestroyView() {
        // Removes any banner views and hides the slot; the adContainer field itself keeps its
        // reference.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
        super.onDestroyView();
    }
}
