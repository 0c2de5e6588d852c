/*
 * Logs the full-screen lifecycle of a disconnect ad as Firebase Analytics events, using type 0 for
 * an interstitial and any other value for a rewarded interstitial to choose event names and
 * labels. When the ad is dismissed or fails to show, it clears the matching ad field on the
 * disconnecting activity and finishes it, so the disconnect flow ends whether or not the ad was
 * seen. Click, impression and shown events only log. InterstitialLoadCallback attaches it with
 * type 0 and RewardedAdLoadCallback with type 1 once their ads load.
 */
package app.ads;

import app.bundle.BundleUtils;
import app.context.AppContext;
import app.util.AdMobUtils;

import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class DisconnectAdCallback extends FullScreenContentCallback {
    /**
     * 0 means interstitial, and any other value means rewarded interstitial, in every callback
     * below.
     */
    public final int type;
    /**
     * The activity whose ad field is cleared and which is finished once the ad closes or cannot be
     * shown.
     */
    public final DisConnectingActivity activity;

    public DisconnectAdCallback(DisConnectingActivity disConnectingActivity, int type) {
        this.type = type;
        this.activity = disConnectingActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        switch (this.type) {
            case 0:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdClicked1.1", BundleUtils.of("label", "InterstitialDisconnect", "detail", "WithoutVPN"));
                return;
            default:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdClicked1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", "WithoutVPN"));
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdDismissedFullScreenContent1.1", BundleUtils.of("label", "InterstitialDisconnect", "detail", "WithoutVPN"));
                // The used ad is dropped because a full-screen ad can be shown only once.
                this.activity.interstitialAd = null;
                break;
            default:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdDismissedFullScreenContent1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", "WithoutVPN"));
                this.activity.rewardedInterstitialAd = null;
                break;
        }
        // Runs for both types after the field is cleared, so the disconnecting screen closes as
        // soon as the ad is gone.
        this.activity.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type) {
            case 0:
                AdMobUtils.requireParam("adError", adError);
                // For domain D, code 3 and message M the logged detail becomes "WithoutVPN -
                // Error: domain: D, code: 3, message: M".
                String interstitialError = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: " + adError.getMessage();
                String interstitialDetail = "WithoutVPN - Error: " + interstitialError;
                AdMobUtils.requireParam("detail", interstitialDetail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdFailedToShowFullScreenContent1.1", BundleUtils.of("label", "InterstitialDisconnect", "detail", interstitialDetail));
                this.activity.interstitialAd = null;
                break;
            default:
                AdMobUtils.requireParam("adError", adError);
                // Same format as the interstitial branch, logged under the rewarded event name and
                // label.
                String rewardedError = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: " + adError.getMessage();
                String rewardedDetail = "WithoutVPN - Error: " + rewardedError;
                AdMobUtils.requireParam("detail", rewardedDetail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdFailedToShowFullScreenContent1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", rewardedDetail));
                this.activity.rewardedInterstitialAd = null;
                break;
        }
        // Finishing here as well as on dismissal means a failed show still ends the flow instead
        // of leaving the user on the disconnecting screen.
        this.activity.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        switch (this.type) {
            case 0:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdImpression1.1", BundleUtils.of("label", "InterstitialDisconnect", "detail", "WithoutVPN"));
                return;
            default:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdImpression1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", "WithoutVPN"));
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        switch (this.type) {
            case 0:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdShowedFullScreenContent1.1", BundleUtils.of("label", "InterstitialDisconnect", "detail", "WithoutVPN"));
                return;
            default:
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdShowedFullScreenContent1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", "WithoutVPN"));
                return;
        }
    }
}
