/*
 * Runs the disconnecting screen on the shared message-dialog layout. onCreate sets the texts,
 * hides the positive button and posts task 0. continueAfterAdLoad then posts task 1 when neither
 * disconnect ad is held, or else shows the disconnected text and reveals the positive button. Both
 * buttons hand off to DisConnectingClickListener, with 0 for positive and 1 for negative, and
 * completeDisconnect closes the screen. As the reward listener, the activity only logs what was
 * earned.
 */
package com.soldebex.bbeta2025.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.soldebex.bbeta2025.app.R;

import app.ads.DisConnectingActivityTask;
import app.ads.DisConnectingClickListener;
import app.bindings.DialogLayoutBinding;

/**
 * The disconnecting screen: stops the VPN, then offers the disconnect ad before it closes.
 */
public class DisConnectingActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    public final String adTag = "DisConnectingActivityAds";
    public final String logTag = "DisConnectingActivity";
    public DialogLayoutBinding binding;
    public InterstitialAd interstitialAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.textMessage.setText(R.string.disconnecting);
        binding.buttonPositive.setText(R.string.continue_text);
        // INVISIBLE rather than GONE keeps the button's space, so revealing it later does not
        // shift the layout.
        binding.buttonPositive.setVisibility(View.INVISIBLE);
        binding.buttonPositive.setOnClickListener(new DisConnectingClickListener(this, 0));
        binding.buttonNegative.setText(R.string.exit);
        binding.buttonNegative.setOnClickListener(new DisConnectingClickListener(this, 1));
        handler.post(new DisConnectingActivityTask(this, 0));
    }

    @Override
    protected void onDestroy() {
        // Drops posted tasks, so none of them runs after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** After the ad's load: a loaded ad waits for the positive button; without one the screen ends. */
    public void continueAfterAdLoad() {
        // Task 1 is posted rather than run inline, so it runs only after the current call has
        // returned.
        if (interstitialAd == null && rewardedInterstitialAd == null) {
            handler.post(new DisConnectingActivityTask(this, 1));
            return;
        }
        binding.textMessage.setText(R.string.state_disconnected);
        binding.buttonPositive.setVisibility(View.VISIBLE);
    }

    public void completeDisconnect() {
        binding.textMessage.setText(R.string.state_disconnected);
        finish();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d(adTag, "Reward earned: " + rewardItem.amount + " " + rewardItem.type);
    }
}
