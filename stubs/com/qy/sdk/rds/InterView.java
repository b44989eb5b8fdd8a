// Stand-in for the QY ad SDK's interstitial (see RdAd).
package com.qy.sdk.rds;

public class InterView extends RdAd {
    public InterView() {
        super("QY 插屏", 0xFFC05000);
    }
}
