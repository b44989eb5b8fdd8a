// Stand-in for the QY ad SDK's rewarded video (see RdAd).
package com.qy.sdk.rds;

public class VideoView extends RdAd {
    public VideoView() {
        super("QY 视频", 0xFF6A1B9A);
    }
}
