/*
 * Receives the result of loading a connecting-screen interstitial and stores it on
 * ConnectingActivity, with code 0 for the ByVPN flow and any other code for WithOutVPN. On success
 * it saves the ad, attaches an InterstitialAdCallback with the matching code 0 or 1, and calls
 * continueAfterAd(). On failure it logs the error to Firebase Analytics and clears the ad. ByVPN
 * then calls onAdLoadFailed(), while WithOutVPN marks the ad finished and still calls
 * continueAfterAd().
 */
package app.ads;

import android.os.Bundle;

import com.soldebex.bbeta2025.app.ui.ConnectingActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.bundle.BundleUtils;
import app.context.AppContext;
import app.util.AdMobUtils;

public final class InterstitialAdLoadCallback2 extends InterstitialAdLoadCallback {
    /**
     * Only 0 is special; every other value, not just 1, takes the WithOutVPN branches.
     */
    public final int action;
    public final ConnectingActivity activity;

    public InterstitialAdLoadCallback2(ConnectingActivity connectingActivity, int action) {
        this.action = action;
        this.activity = connectingActivity;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ConnectingActivity connectingActivity = this.activity;
        int action = this.action;
        switch (action) {
            case 0: {
                AdMobUtils.requireParam("adError", loadAdError);
                StringBuilder sb = new StringBuilder("domain: ");
                sb.append(loadAdError.getDomain());
                sb.append(", code: ");
                sb.append(loadAdError.getCode());
                sb.append(", message: ");
                sb.append(loadAdError.getMessage());
                // Gives, for example, "ByVPN - Error: domain: X, code: 3, message: M"; the other
                // branch writes "WithOutVPN - Error:domain: ..." with no space.
                String detail = "ByVPN - Error: " + sb;
                AdMobUtils.requireParam("detail", detail);
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", detail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdFailedToLoad1.1", bundle);
                // Drops any earlier ad, so the activity does not keep a stale one after a failed
                // load.
                connectingActivity.interstitialAd = null;
                connectingActivity.onAdLoadFailed();
                return;
            }
            default: {
                AdMobUtils.requireParam("adError", loadAdError);
                StringBuilder sb = new StringBuilder("domain: ");
                sb.append(loadAdError.getDomain());
                sb.append(", code: ");
                sb.append(loadAdError.getCode());
                sb.append(", message: ");
                sb.append(loadAdError.getMessage());
                String detail = "WithOutVPN - Error:" + sb;
                AdMobUtils.requireParam("detail", detail);
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", detail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdFailedToLoad1.1", bundle);
                connectingActivity.interstitialAd = null;
                // Unlike the ByVPN failure, this path sets adFinished and calls continueAfterAd(),
                // the same call made on success, so that method is reached here with
                // interstitialAd null.
                connectingActivity.adFinished = true;
                AdMobUtils.requireParam("tag", connectingActivity.adTag);
                connectingActivity.continueAfterAd();
                return;
            }
        }
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        int action = this.action;
        ConnectingActivity connectingActivity = this.activity;
        switch (action) {
            case 0: {
                AdMobUtils.requireParam("interstitialAd", interstitialAd);
                Bundle bundle = new Bundle();
                bundle.putString("label", "Interstitial");
                bundle.putString("detail", "ByVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdLoaded1.1", bundle);
                connectingActivity.interstitialAd = interstitialAd;
                // The full-screen callback is attached before continueAfterAd(), so it is in place
                // whenever the ad is shown from then on.
                interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(0, connectingActivity));
                connectingActivity.continueAfterAd();
                return;
            }
            default: {
                AdMobUtils.requireParam("interstitialAd", interstitialAd);
                Bundle bundle = new Bundle();
                bundle.putString("label", "Interstitial");
                bundle.putString("detail", "WithOutVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdLoaded1.1", bundle);
                connectingActivity.interstitialAd = interstitialAd;
                // Code 1 selects InterstitialAdCallback's WithOutVPN branches, which start the
                // connection when the ad is dismissed or fails to show.
                interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(1, connectingActivity));
                connectingActivity.continueAfterAd();
                return;
            }
        }
    }
}
