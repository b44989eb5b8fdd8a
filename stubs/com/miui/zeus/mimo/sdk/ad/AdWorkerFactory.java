// Stand-in for the Mi ad SDK's workers, with no network: a load answers on the main looper, failed
// for an empty ad id and loaded otherwise. A show puts one plain placeholder into the container
// given and reports it presented; a tap on it is the user closing the ad. The rewarded video shows
// no view: it reports its start, and its completion after PLAY_MILLIS unless close() comes first.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static final long PLAY_MILLIS = 15000;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static IAdWorker getAdWorker(Context context, final ViewGroup container, final MimoAdListener listener, AdType type) {
        final boolean banner = type == AdType.AD_BANNER;
        final TextView ad = new TextView(context);
        ad.setText(banner ? "Mi Banner" : "Mi 插屏");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(banner ? 0xFF00796B : 0xFFC62828);
        ad.setOnClickListener(v -> {
            container.removeView(ad);
            listener.onAdDismissed();
        });
        return new IAdWorker() {
            public void load(String adId) {
                answer(adId, listener, null);
            }

            public void show() {
                if (ad.getParent() == null) {
                    container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT,
                            banner ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
                    listener.onAdPresent();
                }
            }

            public void loadAndShow(String adId) {
                answer(adId, listener, this::show);
            }
        };
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, final String adId, AdType type) {
        return new IRewardVideoAdWorker() {
            MimoRewardVideoListener listener;
            final Runnable complete = () -> listener.onVideoComplete();

            public void setListener(MimoRewardVideoListener listener) {
                this.listener = listener;
            }

            public void load() {
                answer(adId, listener, null);
            }

            public void show() {
                listener.onAdPresent();
                listener.onVideoStart();
                handler.postDelayed(complete, PLAY_MILLIS);
            }

            public void close() {
                handler.removeCallbacks(complete);
                listener.onAdDismissed();
            }
        };
    }

    private static void answer(final String adId, final MimoAdListener listener, final Runnable then) {
        handler.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed("empty ad id");
                return;
            }
            listener.onAdLoaded(1);
            if (then != null) {
                then.run();
            }
        });
    }
}
