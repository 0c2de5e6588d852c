/*
 * Wraps one of three disconnect steps for DisConnectingActivity, picked by an integer code. Code 0
 * stops the V2Ray service and schedules code 2 two seconds later on the main thread. Code 2, or
 * any code other than 0 and 1, requests a disconnect ad, preferring the rewarded interstitial over
 * the plain one, and calls completeDisconnect() when neither is enabled. Code 1 calls
 * completeDisconnect() directly. A loaded ad is delivered to RewardedAdLoadCallback or
 * InterstitialLoadCallback together with the activity.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.context.AppContext;
import app.util.AdMobUtils;
import app.prefs.AppPreference;

public final class DisConnectingActivityTask implements Runnable {
    public final int action;
    public final DisConnectingActivity activity;

    public DisConnectingActivityTask(DisConnectingActivity disConnectingActivity, int action) {
        this.action = action;
        this.activity = disConnectingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DisConnectingActivity disConnectingActivity = this.activity;
        switch (this.action) {
            case 0: {
                AdMobUtils.requireParam("this$0", disConnectingActivity);
                disConnectingActivity.sendBroadcast(new Intent("thorvpnStopV2rayServiceAndDisconnectIntentFilter"));
                // A Handler on the main looper runs code 2 on the UI thread 2000 ms after the stop
                // broadcast, so the ad request is made only after that delay.
                new Handler(Looper.getMainLooper()).postDelayed(new DisConnectingActivityTask(disConnectingActivity, 2), 2000L);
                return;
            }
            case 1: {
                AdMobUtils.requireParam("this$0", disConnectingActivity);
                disConnectingActivity.completeDisconnect();
                return;
            }
            default: {
                AdMobUtils.requireParam("this$0", disConnectingActivity);
                // Needs both the active flag and a non-null unit id; an enabled flag with a null
                // unit id falls through to the plain interstitial check.
                if (AppPreference.REW_INT_DIS_ACTIVE.getBoolean() && AppPreference.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.getString() != null) {
                    AppPreference appPreference = AppPreference.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT;
                    // Loading is asynchronous: run() returns right after the request, and any
                    // later step is left to the load callback.
                    RewardedInterstitialAd.load(disConnectingActivity, appPreference.getString(), new AdManagerAdRequest.Builder().build(), new RewardedAdLoadCallback(disConnectingActivity, 0));
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "RewardedInterstitialDisconnect");
                    bundle.putString("detail", "WithoutVPN");
                    // Logs the request itself, not its result, with detail "WithoutVPN".
                    FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisReqload1.1", bundle);
                    return;
                }
                if (AppPreference.INT_DIS_ACTIVE.getBoolean() && AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT.getString() != null) {
                    AppPreference appPreference2 = AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT;
                    InterstitialAd.load(disConnectingActivity, appPreference2.getString(), new AdManagerAdRequest.Builder().build(), new InterstitialLoadCallback(disConnectingActivity, 0));
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("label", "InterstitialDisconnect");
                    bundle2.putString("detail", "WithoutVPN");
                    FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisReqload1.1", bundle2);
                    return;
                }
                // Reached when neither ad type is both enabled and configured, so the disconnect
                // completes without an ad.
                disConnectingActivity.completeDisconnect();
                return;
            }
        }
    }
}
