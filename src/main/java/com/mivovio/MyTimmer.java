/*
 * Schedules the Mi interstitial and banner to show again on the main looper. Each reset first
 * cancels any pending run of that ad, then posts a new one after its interval, so only the latest
 * reset counts. The runnables read the static ad ids when they run, so changing an id affects a
 * show that is already scheduled.
 */
package com.mivovio;

import android.os.Handler;
import android.os.Looper;

import com.mivovio.XiaoMi.MiMananger;

/**
 * Shows the Mi interstitial and banner again a set time after each is dismissed.
 */
public class MyTimmer {
    /**
     * This is 60 000 ms. MiManangerTest idles exactly this long and then expects the interstitial
     * back.
     */
    public static final long CHAPING_INTERVAL = 60 * 1000;
    public static final long BANNER_INTERVAL = 30 * 1000;
    public static String miChaPingID = "mi_chaping";
    public static String miBannerID = "mi_banner";
    private static MyTimmer instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable chaPing = () -> MiMananger.getInstance().showChaPing(miChaPingID);
    private final Runnable banner = () -> MiMananger.getInstance().showBanner(miBannerID);

    public static MyTimmer getInstance() {
        if (instance == null)
            instance = new MyTimmer();
        return instance;
    }

    public void resetChaPingTimmer() {
        // If the ad is dismissed twice 10 s apart, it shows once, 60 s after the second dismissal.
        handler.removeCallbacks(chaPing);
        handler.postDelayed(chaPing, CHAPING_INTERVAL);
    }

    public void resetBannerTimmer() {
        handler.removeCallbacks(banner);
        handler.postDelayed(banner, BANNER_INTERVAL);
    }
}
