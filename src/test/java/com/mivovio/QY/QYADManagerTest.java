/*
 * Robolectric tests for QYADManager, each run against a new UnityPlayerActivity. The stub SDK
 * answers loads on the main looper, so the state seen before idle() is the state before the load.
 * Child 0 of content is the UnityPlayer view, and any further children are QY placeholders. The
 * online flags are static, so each test that sets one clears it again.
 */
package com.mivovio.QY;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.djptyx.mi.R;
import com.mivovio.hexapuzzle.UnityPlayerActivity;
import com.mivovio.onlineControl.online;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QYADManagerTest {
    private UnityPlayerActivity activity;
    private ViewGroup content;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has already set instance and started
        // both managers.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Returns the messages logged under a tag, in order. MiManangerTest also uses it to read the
     * reward line from the Unity stub.
     */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void interstitialShowsOnceLoadedAndWritesEvents() {
        QYADManager.showChaPing(activity);
        // At this point the load has not answered yet, so content holds only the UnityPlayer view.
        assertEquals(1, content.getChildCount());
        shadowOf(getMainLooper()).idle();
        // Idling delivers the load success, and the interstitial is then placed as a second child
        // of content.
        assertEquals(2, content.getChildCount());
        // Exactly these two events are expected, the request first and the display second.
        assertEquals(Arrays.asList("ChaPing Request QY", "QY 趣盈插屏显示 oppo"), logs("TDManager"));
    }

    @Test
    public void bannerIsPlacedOnceUntilClosedOrANewActivity() {
        ViewGroup heng = activity.findViewById(R.id.myLayoutBannerHeng);
        QYADManager.showBanner(activity);
        shadowOf(getMainLooper()).idle();
        View banner = heng.getChildAt(0);
        QYADManager.showBanner(activity);
        shadowOf(getMainLooper()).idle();
        // While a banner is up, a second request must leave the same view in place and must not
        // add a second one.
        assertSame(banner, heng.getChildAt(0));

        // A tap closes the stub banner, which empties the container so that the next request can
        // place a banner again.
        banner.performClick();
        assertEquals(0, heng.getChildCount());
        QYADManager.showBanner(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, heng.getChildCount());

        // This builds a new activity while the old one still shows a banner, and the new
        // activity's container must get its own banner.
        start();
        QYADManager.showBanner(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.myLayoutBannerHeng)).getChildCount());
    }

    @Test
    public void eitherOnlineSwitchStopsTheBanner() {
        ViewGroup heng = activity.findViewById(R.id.myLayoutBannerHeng);
        online.isCloseArea = true;
        QYADManager.showBanner(activity);
        online.isCloseArea = false;
        online.isCloseTime = true;
        QYADManager.showBanner(activity);
        online.isCloseTime = false;
        // Idling happens only after both calls, so any load that either call posted would still
        // run before the check.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, heng.getChildCount());
    }

    @Test
    public void closedVideoRewardsTheGame() {
        activity.rewardType = "coins";
        QYADManager.getInstance().showVideo(activity);
        shadowOf(getMainLooper()).idle();
        // Child 1 is the video placeholder. Tapping it closes the video, which must remove the
        // placeholder and send the reward type stored at the start of the test.
        content.getChildAt(1).performClick();
        assertEquals(1, content.getChildCount());
        assertEquals(Arrays.asList("AdManager.Reward(coins)"), logs("Unity"));
    }
}
