/*
 * Runs one scripted session with ShadowLog streaming to standard output, and asserts nothing. Each
 * step requests an ad, idles for PLAY_MILLIS so that loads answer and timed callbacks fire, and
 * then taps the placeholder or dialog button. The QY ads come first, then the Mi ones, and the
 * session ends with exit.
 */
package com.mivovio.XiaoMi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.djptyx.mi.R;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.mivovio.QY.QYADManager;
import com.mivovio.hexapuzzle.UnityPlayerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game's activity and plays the game's part: each ad once, closed as a user would.
 * Run by the README's start command; prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdWorkerFactory.PLAY_MILLIS));
    }

    private static void closeLatestDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Both the QY and Mi videos are expected to hand this type back when closed.
        activity.rewardType = "coins";

        QYADManager.showChaPing(activity);
        idle();
        // Child 1 of content is the QY interstitial placeholder, which sits above the UnityPlayer
        // view at child 0.
        content.getChildAt(1).performClick();
        QYADManager.showBanner(activity);
        idle();
        ((ViewGroup) activity.findViewById(R.id.myLayoutBannerHeng)).getChildAt(0).performClick();
        QYADManager.getInstance().showVideo(activity);
        idle();
        content.getChildAt(1).performClick();

        MiMananger mi = MiMananger.getInstance();
        mi.showChaPing("chaping");
        idle();
        // The dialog shown beside the Mi interstitial is closed first, and then the placeholder is
        // closed, which is the last child of the decor view.
        closeLatestDialog();
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        mi.showBanner("banner");
        idle();
        closeLatestDialog();
        ((ViewGroup) activity.findViewById(R.id.myLayoutBanner)).getChildAt(0).performClick();
        mi.showVideo("video");
        idle();
        // A second idle ensures the completion has fired before the close, so the close sends the
        // reward. Together the two idles reach the 30 s BANNER_INTERVAL, so the Mi banner is
        // expected back before exit.
        idle();
        mi.mLandscapeVideoAdWorker.close();
        mi.exit();
    }
}
