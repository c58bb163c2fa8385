/*
 * Drives the ad layer end to end on Robolectric's paused main looper. Each test gets a freshly
 * set-up manager and activity, calls a provider taken from AdManager, and advances the looper
 * clock with idle. It then checks the ordered names its callback wrote into events. Every
 * assertion depends on how many milliseconds have been idled since the call. The banner checks
 * also count the container's children.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvonia.ad.core.AdConfig;
import com.ralvonia.ad.core.AdError;
import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.ad.core.callback.BannerAdCallback;
import com.ralvonia.ad.core.callback.RewardAdCallback;
import com.ralvonia.ad.core.callback.SplashAdCallback;
import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.ad.tencent.TencentAdProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AdManager with the Tencent provider, as App.initAdSdk sets it up, over the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFlowTest {
    /**
     * Callback log for the current test. JUnit creates a new instance per test, so it starts empty
     * each time and earlier tests cannot leak entries into the order checks.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;

    @Before
    public void initSdk() {
        // The positions set here are the ones getPosId hands back in the tests below. The banner
        // tests pass the bottom-banner string directly instead of looking it up.
        AdConfig config = new AdConfig.Builder(AdPlatform.TENCENT, "YOUR_GDT_APP_ID")
                .setPosId(AdType.SPLASH, "YOUR_SPLASH_POS_ID")
                .setPosId(AdType.REWARD_VIDEO, "YOUR_REWARD_POS_ID")
                .setPosId(AdType.BANNER_BOTTOM, "YOUR_BANNER_BOTTOM_POS_ID")
                .build();
        // registerProvider returns the manager, so init runs on the same singleton. This runs
        // before every test, so the singleton is configured again each time.
        AdManager.getInstance().registerProvider(new TencentAdProvider()).init(RuntimeEnvironment.getApplication(), config);
        // setup() takes the activity through create, start and resume, so the providers receive a
        // resumed activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due in that
     * window. Tasks posted for later stay queued until a following call.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashAdLoadsShowsTicksAndDismisses() {
        FrameLayout container = new FrameLayout(activity);
        AdManager.getInstance().getSplashAdProvider(AdPlatform.TENCENT).loadAndShow(activity, container,
                AdManager.getInstance().getPosId(AdPlatform.TENCENT, AdType.SPLASH), 0, 3000, new SplashAdCallback() {
                    public void onAdLoaded() { events.add("loaded"); }
                    public void onAdShow() { events.add("show"); }
                    public void onAdTick(long left) { events.add("tick"); }
                    public void onAdExposure() { events.add("exposure"); }
                    public void onAdClicked() { events.add("click"); }
                    public void onAdDismissed() { events.add("dismissed"); }
                    public void onAdError(AdError error) { events.add("error"); }
                });
        // 100 ms yields load, show, exposure and exactly one tick, in that order, with the ad view
        // as the container's only child.
        idle(100);
        assertEquals(List.of("loaded", "show", "exposure", "tick"), events);
        assertEquals(1, container.getChildCount());
        // The extra 3000 ms cover the 3000 passed to loadAndShow. Dismissal then removes the ad
        // view, leaving the container empty.
        idle(3000);
        assertTrue(events.contains("dismissed"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoPaysOutOnceAndIsSpentAfterClosing() {
        IRewardAdProvider reward = AdManager.getInstance().getRewardAdProvider(AdPlatform.TENCENT);
        // Showing before any load must do nothing: no callback is registered yet, so no event may
        // be recorded.
        reward.show();
        assertTrue(events.isEmpty());
        reward.load(activity, AdManager.getInstance().getPosId(AdPlatform.TENCENT, AdType.REWARD_VIDEO), new RewardAdCallback() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onVideoCached() { events.add("cached"); }
            public void onAdShow() { events.add("show"); }
            public void onAdExposure() { events.add("exposure"); }
            public void onAdClicked() { events.add("click"); }
            public void onReward(Map<String, Object> info) { events.add("reward"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdError(AdError error) { events.add("error " + error.getCode()); }
        });
        // 10 ms is enough for the load to finish, after which isReady reports true.
        idle(10);
        assertTrue(reward.isReady());
        reward.show();
        // 2500 ms carry playback through to the close. The reward arrives once, after complete and
        // before closed.
        idle(2500);
        assertEquals(List.of("loaded", "cached", "show", "exposure", "complete", "reward", "closed"), events);
        // Closing spends the loaded ad, so another load is needed before the next show.
        assertFalse(reward.isReady());
    }

    @Test
    public void bannerFillsTheContainerAndItsCloseButtonHidesIt() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT).loadAndShow(activity, container, "YOUR_BANNER_BOTTOM_POS_ID", new BannerAdCallback() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdExposure() { events.add("exposure"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdError(AdError error) { events.add("error"); }
        });
        idle(10);
        assertEquals(List.of("loaded", "exposure"), events);
        // The banner view and the provider's own close button.
        assertEquals(2, container.getChildCount());
        // Child 1 is the close button placed after the banner view. Clicking it hides the whole
        // container and reports closed.
        container.getChildAt(1).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(events.contains("closed"));
    }

    @Test
    public void showingTheBannerAgainKeepsOneCloseButton() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        for (int i = 0; i < 2; i++) {
            // The second call on the same container, this time with no callback, must replace
            // rather than add views, so the count stays at banner plus one close button.
            AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT).loadAndShow(activity, container, "YOUR_BANNER_BOTTOM_POS_ID", null);
            idle(10);
        }
        assertEquals(2, container.getChildCount());
    }
}
