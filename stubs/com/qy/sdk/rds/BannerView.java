// Stand-in for the QY ad SDK's banner (see RdAd): its placeholder goes to the caller through rdView.
package com.qy.sdk.rds;

import android.view.ViewGroup;

public class BannerView extends RdAd {
    public BannerView() {
        super("QY Banner", 0xFF1565C0);
    }

    @Override
    void place(ViewGroup ad) {
        listener.rdView(ad);
    }
}
