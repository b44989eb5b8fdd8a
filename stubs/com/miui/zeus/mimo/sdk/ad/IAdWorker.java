// Stand-in for the Mi ad SDK's interstitial and banner worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String adId);

    void show();

    void loadAndShow(String adId);
}
