/*
 * Shows a plain alert dialog whose message is the enum constant's name, for example "Mi_ChaPing",
 * with one positive button and a null listener, so a tap only dismisses it. One lazily created
 * instance serves every call.
 */
package com.mivovio;

import android.app.Activity;
import android.app.AlertDialog;

import com.mivovio.hexapuzzle.UnityPlayerActivity;
import com.mivovio.onlineControl.online;

/**
 * Plain dialogs shown beside a presented Mi ad, each with a close button.
 */
public class MndjAds {
    private static MndjAds instance;

    public static MndjAds getInstance() {
        if (instance == null)
            instance = new MndjAds();
        return instance;
    }

    public void showCloseDialog(online.typeOfZDJ type) {
        // This reads the static activity that UnityPlayerActivity.onCreate sets, so an activity
        // must have been created first.
        showBannerZDJ2(UnityPlayerActivity.instance, type);
    }

    public void showBannerZDJ2(Activity activity, online.typeOfZDJ type) {
        new AlertDialog.Builder(activity).setMessage(type.name()).setPositiveButton("关闭", null).show();
    }
}
