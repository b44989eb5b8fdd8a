/*
 * Wraps one ad SDK's interstitial, banner and rewarded video views behind simple show calls. Each
 * call builds a fresh view, registers an RDInterface callback and then calls load(), so nothing
 * appears until the SDK reports onLoadSuccess, which calls show(). Two static fields are shared
 * across calls: hadShowBananer keeps more than one banner from being placed, and playSucessSteps
 * decides on close whether a video earns its reward. initView resets both fields and records the
 * screen size.
 */
package com.mivovio.QY;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.djptyx.mi.R;
import com.mivovio.hexapuzzle.UnityPlayerActivity;
import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.rds.BannerView;
import com.qy.sdk.rds.InterView;
import com.qy.sdk.rds.VideoView;
import com.mivovio.onlineControl.TDManager;
import com.mivovio.onlineControl.online;

public class QYADManager {
    /**
     * Created on the first getInstance call and kept for later calls.
     */
    private static QYADManager Instance;
    /**
     * True once rdView has placed a banner in the container; showBanner returns early while it is
     * set, and onClose or initView clears it.
     */
    private static boolean hadShowBananer = false;
    /**
     * Counts onShow callbacks for the current video; showVideo resets it to 0 before loading, and
     * onClose grants the reward only when it is above 0.
     */
    private static int playSucessSteps = 0;
    /**
     * Screen size in pixels from the default display, filled in by initView.
     */
    public static int width;
    public static int height;

    public static QYADManager getInstance() {
        if (Instance == null) {
            Instance = new QYADManager();
        }
        return Instance;
    }

    public void initView(Activity mActivity) {
        hadShowBananer = false;
        playSucessSteps = 0;
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
    }
    /**
     * A new InterView is made on every call; load and display errors are only logged and nothing
     * is retried.
     */
    public static void showChaPing(final Activity mActivity) {
        Log.e("chaPing","趣盈 开始调用 ");
        TDManager.addEvent("ChaPing Request QY");
        final InterView interView = new InterView();
        interView.setInterface(mActivity, new RDInterface() {
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                interView.show();
                TDManager.addEvent("QY 趣盈插屏显示 oppo");
                Log.e("chaPing","趣盈-插屏-显示 ");
            }

            @Override
            public void onClick() {
                Log.e("chaPing","趣盈-插屏-点击 ");
                TDManager.addEvent("QY 趣盈插屏点击  oppo");
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onError(String msg) {
                Log.e("chaPing","趣盈-插屏-错误 "+msg);
            }

            @Override
            public void onClose() {
                Log.e("chaPing","趣盈-插屏-关闭 ");
                super.onClose();
            }

        });
        // Called after setInterface, so the callback is in place before any load result arrives.
        interView.load();
    }

    public static void showBanner(Activity mActivity) {
        // Either online flag skips the banner entirely without loading anything.
        if(online.isCloseArea||online.isCloseTime){
            return;
        }
        // Stops a second banner from loading while one is already placed.
        if(hadShowBananer){
            return;
        }
        final BannerView bannerView = new BannerView();
        // Needs a LinearLayout with id myLayoutBannerHeng in the current activity's layout.
        final LinearLayout bannerContainer = mActivity.getWindow().getDecorView().findViewById(R.id.myLayoutBannerHeng);
        bannerView.setInterface(mActivity, new RDInterface() {
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                bannerView.show();
                Log.e("banner","QY Banner显示");
            }

            @Override
            public void onClick() {
                Log.e("QY", "Banner  click:");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e("banner","错误:"+msg);
            }

            @Override
            public void onClose() {
                super.onClose();
                Log.e("banner","QY Banner被关闭:");
                // Clearing the flag lets the next showBanner call load a new banner.
                hadShowBananer = false;
            }

            @Override
            public void rdView(ViewGroup adView) {
                super.rdView(adView);
                if (bannerView != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(adView);
                    hadShowBananer = true;
                    Log.e("banner","QY Banner显示jiazai");
                }

            }
        });
        bannerView.load();
    }




    /**
     * The counter is reset on the calling thread, and then the view is created and loaded on the
     * UI thread.
     */
    public void showVideo(final Activity mActivity) {
        Log.e("shipin", "进入趣盈视频");
        playSucessSteps = 0;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final VideoView videoView = new VideoView();
                videoView.setInterface(mActivity, new RDInterface() {

                    @Override
                    public void onLoadSuccess() {
                        super.onLoadSuccess();
                        Log.e("shipin", "趣盈展示视频");
                        videoView.show();

                    }

                    @Override
                    public void onShow() {
                        // Each onShow adds one, so a video that was shown gives a count of 1 or
                        // more by the time it closes.
                        playSucessSteps++;
                    }

                    @Override
                    public void onError(String msg) {
                        Log.e("shipin", "趣盈视频错误 "+msg);

                    }

                    @Override
                    public void onClose() {
                        Log.e("shipin", "趣盈关闭视频");
                        // A close without any onShow, for example after an error, grants nothing;
                        // otherwise the activity's current rewardType is passed to Reward.
                        if (playSucessSteps > 0) {
                            UnityPlayerActivity.instance.Reward(UnityPlayerActivity.instance.rewardType);
                        }
                        super.onClose();

                    }

                });
                videoView.load();
            }
        });
    }
}
