/*
 * Robolectric tests for the MiMananger singleton. The same manager serves every test, while
 * start() creates a new activity each time, so the manager must follow the latest activity.
 * idle(millis) advances the main looper's clock, which fires the stub's load answers, the MyTimmer
 * reshow timers and the video completion at PLAY_MILLIS. closedDialog checks the MndjAds dialog
 * shown beside each ad and dismisses it.
 */
package com.mivovio.XiaoMi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.djptyx.mi.R;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.mivovio.MyTimmer;
import com.mivovio.QY.QYADManager;
import com.mivovio.QY.QYADManagerTest;
import com.mivovio.hexapuzzle.UnityPlayerActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MiManangerTest {
    /**
     * With none of these granted, launching is expected to request all three at once, in this
     * order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET};
    private final MiMananger mi = MiMananger.getInstance();
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * idleFor moves the clock forward and runs every task that falls due. For example, idle(60000)
     * reaches the interstitial reshow.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Checks that the latest dialog carries the given message, taps its positive button, runs the
     * posted dismissal and returns the dialog so callers can compare identities.
     */
    private static AlertDialog closedDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void launchAsksMissingPermissionsAndAttachesBothContainers() {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request is expected to use request code 0.
        assertEquals(0, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertTrue(activity.findViewById(R.id.myLayoutBanner) != null && activity.findViewById(R.id.myLayoutBannerHeng) != null);
        assertTrue(QYADManager.width > 0 && QYADManager.height > 0);

        // Once all three permissions are granted, a new activity must make no request, which
        // Robolectric reports as null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void interstitialShowsWithDialogAndAgainAfterTheTimer() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        // The stub fails a load for an empty id, so neither a view nor a dialog may appear.
        mi.showChaPing("");
        idle(0);
        assertEquals(children, decor.getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        mi.showChaPing("chaping");
        idle(0);
        // The interstitial placeholder is added to the decor view after its existing children.
        assertEquals(children + 1, decor.getChildCount());
        AlertDialog dialog = closedDialog("Mi_ChaPing");
        // The placeholder sits at index "children". Tapping it dismisses the ad, which must start
        // the 60 s timer.
        decor.getChildAt(children).performClick();
        assertEquals(children, decor.getChildCount());
        idle(MyTimmer.CHAPING_INTERVAL);
        assertEquals(children + 1, decor.getChildCount());
        // The dialog after the reshow must be a new object, not the first dialog shown again.
        assertTrue(dialog != closedDialog("Mi_ChaPing"));
    }

    @Test
    public void bannerShowsOnceWithDialogAndAgainAfterTheTimer() {
        ViewGroup banner = activity.findViewById(R.id.myLayoutBanner);
        mi.showBanner("banner");
        idle(0);
        mi.showBanner("banner");
        idle(0);
        // Two requests for the banner must produce one banner view and one dialog.
        assertEquals(1, banner.getChildCount());
        closedDialog("Mi_Banner");

        banner.getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());
        // Closing the banner must start the 30 s timer, and when it fires the banner is back.
        idle(MyTimmer.BANNER_INTERVAL);
        assertEquals(1, banner.getChildCount());
        banner.getChildAt(0).performClick();
    }

    @Test
    public void videoRewardsOnlyWhenPlayedToTheEnd() {
        activity.rewardType = "coins";
        mi.showVideo("video");
        // Idling for the full play time lets the stub report completion before the close, so this
        // close must give exactly one reward.
        idle(AdWorkerFactory.PLAY_MILLIS);
        mi.mLandscapeVideoAdWorker.close();
        assertEquals(Arrays.asList("AdManager.Reward(coins)"), QYADManagerTest.logs("Unity"));

        mi.showVideo("video");
        idle(0);
        // This time the close comes first and cancels the completion. Idling afterwards must add
        // no second reward, so the log still holds one entry.
        mi.mLandscapeVideoAdWorker.close();
        idle(AdWorkerFactory.PLAY_MILLIS);
        assertEquals(Arrays.asList("AdManager.Reward(coins)"), QYADManagerTest.logs("Unity"));
    }

    @Test
    public void eachVideoAskedBeforeTheLastLoadsShowsItsOwnWorker() {
        activity.rewardType = "coins";
        mi.showVideo("first");
        // The first worker is kept here because the field is overwritten by the second request.
        IRewardVideoAdWorker first = mi.mLandscapeVideoAdWorker;
        mi.showVideo("second");
        idle(0);
        // The second video is closed before it completes. The first is left to complete during the
        // idle and then closed, and the single expected reward shows that each worker keeps its
        // own listener.
        mi.mLandscapeVideoAdWorker.close();
        idle(AdWorkerFactory.PLAY_MILLIS);
        first.close();
        assertEquals(Arrays.asList("AdManager.Reward(coins)"), QYADManagerTest.logs("Unity"));
    }

    @Test
    public void exitFinishesTheActivity() {
        mi.exit();
        // This is checked with no idle, so exit must finish the activity within the call.
        assertTrue(activity.isFinishing());
    }
}
