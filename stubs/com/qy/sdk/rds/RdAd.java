// Stand-in for the QY ad SDK's ad views, with no network: a load answers loaded on the main looper;
// a show lays a plain placeholder over the activity's content (the banner hands it on through
// rdView instead) and reports it shown; a tap on the placeholder is the user closing the ad.
package com.qy.sdk.rds;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qy.sdk.Interfaces.RDInterface;

abstract class RdAd {
    private final String word;
    private final int colour;
    Activity activity;
    RDInterface listener;

    RdAd(String word, int colour) {
        this.word = word;
        this.colour = colour;
    }

    public void setInterface(Activity activity, RDInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadSuccess());
    }

    public void show() {
        final FrameLayout ad = new FrameLayout(activity);
        TextView text = new TextView(activity);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        ad.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.setBackgroundColor(colour);
        ad.setOnClickListener(v -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            listener.onClose();
        });
        place(ad);
        listener.onShow();
    }

    void place(ViewGroup ad) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
