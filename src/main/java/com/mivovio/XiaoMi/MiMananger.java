/*
 * Shows interstitial, banner and rewarded video ads for a single activity through the ad SDK's
 * AdWorkerFactory. init must run first: it stores the activity that every other method uses, asks
 * for runtime permissions, and inflates the two banner layouts into the Unity player view, where
 * showBanner looks up its container. Each show method builds a worker with a listener and starts
 * loading it, and the listener calls show when onAdLoaded arrives. Static bannerIsShowing blocks
 * duplicate banners. hadReward, set when a video completes, decides on dismiss whether Reward is
 * called. Interstitial and banner dismissals reset MyTimmer timers, and presents trigger MndjAds
 * dialogs.
 */
package com.mivovio.XiaoMi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.djptyx.mi.R;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.mivovio.MndjAds;
import com.mivovio.MyTimmer;
import com.mivovio.hexapuzzle.UnityPlayerActivity;
import com.mivovio.onlineControl.online;
import com.xiaomi.ad.common.pojo.AdType;

public class MiMananger {
    /**
     * Set by init and read by every show method and exit, so those must not run before init.
     */
    private Activity mActivity;
    public static MiMananger instance;


    /**
     * Cleared by each showVideo, set by onVideoComplete, and read in onAdDismissed to decide the
     * reward.
     */
    private boolean hadReward = false;
    IRewardVideoAdWorker mLandscapeVideoAdWorker;

    /**
     * Kept in a field because the listener's onAdLoaded calls show on it; each showBanner call
     * replaces it.
     */
    IAdWorker mBannerAd;
    /**
     * Replaced on each showChaPing call; onAdLoaded shows whatever worker this field holds.
     */
    IAdWorker m_ChaPing;
    /**
     * Static, true from the banner's onAdPresent until its onAdDismissed; showBanner does nothing
     * while it is true.
     */
    private static boolean bannerIsShowing = false;



    public static MiMananger getInstance() {

        if (instance == null)
            instance = new MiMananger();
        return instance;
    }

    /**
     * The layouts are inflated with attachToRoot true, so they are added to mUnityPlayer, and
     * findViewById on the decor view can later find the banner containers.
     */
    public void init(Activity newActivity) {
        mActivity = newActivity;
        initPermisions(mActivity);
        LayoutInflater.from(mActivity).inflate(R.layout.my_layout, UnityPlayerActivity.instance.mUnityPlayer, true);
        LayoutInflater.from(mActivity).inflate(R.layout.my_layout_heng, UnityPlayerActivity.instance.mUnityPlayer, true);
    }

    private void initPermisions(Activity mActivity) {
        // Runtime checks only exist from API 23 on. If any one of the three permissions is
        // missing, all three are requested together with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivity, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, 0);
            }
        }
    }

    public void exit() {
        mActivity.finish();
    }

    /**
     * The worker is attached to the window's decor view as its container. Creating the worker and
     * loading it are in separate try blocks, and each catches and prints its exception, so a
     * failure never reaches the caller.
     */
    public void showChaPing(final String _adID) {

        try {
            m_ChaPing = AdWorkerFactory.getAdWorker(mActivity, (ViewGroup) mActivity.getWindow().getDecorView(),
                    new MimoAdListener() {
                        @Override
                        public void onAdDismissed() {
                            Log.e("chaPing", "小米插屏  关闭");
                            // Restarts the interstitial timer kept in MyTimmer once the ad is
                            // closed.
                            MyTimmer.getInstance().resetChaPingTimmer();
                        }

                        @Override
                        public void onAdFailed(String message) {
                            Log.e("chaPing", "小米插屏失败 " + message);
                        }

                        @Override
                        public void onAdLoaded(int size) {
                            Log.e("chapingMi", "ad loaded");
                            try {
                                m_ChaPing.show();
                                Log.e("chapingMi", "show");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdPresent() {
                            Log.e("chaPing", "小米插屏 显示");
                            // Once the interstitial is on screen, MndjAds shows its close dialog
                            // for the Mi_ChaPing type.
                            MndjAds.getInstance().showCloseDialog(online.typeOfZDJ.Mi_ChaPing);
                        }

                        @Override
                        public void onStimulateSuccess() {

                        }

                        @Override
                        public void onAdClick() {
                            Log.e("chaPing", "小米插屏 被点击");
                        }

                    }, AdType.AD_INTERSTITIAL);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            m_ChaPing.load(_adID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBanner(final String _miBannerAD) {
        // Runs on the UI thread because it looks up and fills views; the bannerIsShowing check is
        // also made there.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {

                if (bannerIsShowing) {
                    return;
                }
                // Relies on my_layout having been inflated by init; this id is looked up in the
                // decor view.
                LinearLayout bannerContainer = mActivity.getWindow().getDecorView().findViewById(R.id.myLayoutBanner);
                try {
                    mBannerAd = AdWorkerFactory.getAdWorker(mActivity, bannerContainer, new MimoAdListener() {

                        @Override
                        public void onAdFailed(String message) {
                            Log.e("banner", "米banner  onAdFailed:  " + message);
                        }

                        @Override
                        public void onAdLoaded(int size) {
                            Log.e("banner", "米banner  onAdLoaded");
                            try {
                                mBannerAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.e("banner", "米banner  onStimulateSuccess");

                        }

                        @Override
                        public void onAdClick() {
                            Log.e("banner", "米banner  onAdClick");

                        }

                        @Override
                        public void onAdDismissed() {
                            bannerIsShowing = false;

                            Log.e("banner", "米banner  onAdDismissed");

                            MyTimmer.getInstance().resetBannerTimmer();

                        }

                        @Override
                        public void onAdPresent() {
                            Log.e("banner", "米banner  onAdPresent");

                            // Set when the banner is actually presented, not when it loads, so a
                            // banner that fails to load does not block the next call.
                            bannerIsShowing = true;

                            // Each presented banner also triggers MndjAds' banner dialog with the
                            // Mi_Banner type.
                            MndjAds.getInstance().showBannerZDJ2(mActivity, online.typeOfZDJ.Mi_Banner);

                        }

                    }, AdType.AD_BANNER);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("banner", "米banner  Exception:" + e);
                }

                try {
                    // Uses loadAndShow with the banner ID, and onAdLoaded also calls show on the
                    // same worker.
                    mBannerAd.loadAndShow(_miBannerAD);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Unlike the other two ad types, the video worker is built from the application context and
     * takes the ad ID at creation, so load() is called without an argument.
     */
    public void showVideo(String _adID) {
        hadReward = false;
        Log.e("shipin", "小米视频  调用");


        try{

            mLandscapeVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(mActivity.getApplicationContext(), _adID, AdType.AD_REWARDED_VIDEO);
            Log.e("shipin", "小米视频  播放成功  ");
            // The listener keeps its own reference to this worker, so a later showVideo that
            // replaces the field does not change which worker it shows.
            mLandscapeVideoAdWorker.setListener(new RewardVideoListener(mLandscapeVideoAdWorker));

        }catch (Exception e){
            Log.e("shipin", "小米视频  错误 "+e);
        }
        try {
            mLandscapeVideoAdWorker.load();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Receives the rewarded video callbacks. It shows the worker as soon as it loads, and passes
     * the completion state to onAdDismissed through the outer hadReward field.
     */
    private class RewardVideoListener implements MimoRewardVideoListener {

        private IRewardVideoAdWorker mAdWorker;

        public RewardVideoListener(IRewardVideoAdWorker adWorker) {
            mAdWorker = adWorker;
        }

        @Override
        public void onAdPresent() {
            Log.e("JiLiShiPin", "onAdPresent");
        }

        @Override
        public void onVideoStart() {
            Log.e("shipin", "小米视频 开始播放");
        }

        @Override
        public void onVideoPause() {
            Log.e("shipin", "小米视频 暂停");
        }

        @Override
        public void onVideoComplete() {
            // Only a video that plays to the end sets the flag; pausing or closing earlier leaves
            // it false.
            hadReward = true;

            Log.e("shipin", "小米视频 播放完毕");
        }

        @Override
        public void onAdDismissed() {
            // Closing after completion passes the activity's current rewardType to Reward; closing
            // before completion grants nothing.
            if (hadReward) {
                Log.e("shipin", "小米视频 给奖励");
                UnityPlayerActivity.instance.Reward(UnityPlayerActivity.instance.rewardType);

            }
        }

        @Override
        public void onAdFailed(String message) {
            Log.e("shipin", "小米视频 失败" + message);

        }

        @Override
        public void onAdLoaded(int size) {
            Log.e("shipin", "小米视频 加载成功" + size);
            try {
                // Shows the video as soon as it has loaded; an exception from show is only
                // printed.
                mAdWorker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClick() {
            Log.e("shipin", "小米视频 点击");
        }

        @Override
        public void onStimulateSuccess() {
            Log.e("shipin", "小米视频 onStimulateSuccess");

        }

    }

}
