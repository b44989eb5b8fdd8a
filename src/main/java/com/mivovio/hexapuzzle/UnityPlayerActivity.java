/*
 * The activity fills its content with a UnityPlayer view. It stores itself in the static instance
 * before starting the Mi and QY managers, so code such as MndjAds can reach it during that
 * start-up. Reward is the way back to the game.
 */
package com.mivovio.hexapuzzle;

import android.app.Activity;
import android.os.Bundle;

import com.mivovio.QY.QYADManager;
import com.mivovio.XiaoMi.MiMananger;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: hosts the Unity player and starts both ad managers.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * This holds the most recently created activity, because every onCreate overwrites it.
     */
    public static UnityPlayerActivity instance;
    public UnityPlayer mUnityPlayer;
    // Set by the game before it asks for a rewarded video; handed back with the reward.
    public String rewardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        MiMananger.getInstance().init(this);
        QYADManager.getInstance().initView(this);
    }

    public void Reward(String type) {
        // For example, Reward("coins") calls AdManager's Reward method with "coins", which the
        // tests read from the log as AdManager.Reward(coins).
        UnityPlayer.UnitySendMessage("AdManager", "Reward", type);
    }
}
