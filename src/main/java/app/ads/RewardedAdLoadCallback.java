/*
 * Handles the result of loading a rewarded interstitial for the disconnecting screen (type 0) or
 * the main screen (any other type), logging each outcome to Firebase Analytics. On the
 * disconnecting screen it stores the ad or null, attaches DisconnectAdCallback type 1 on success,
 * and continues the disconnect flow in both cases. On the main screen, a failure puts text into
 * the waiting dialog and makes the dialog cancelable. A success there is used only if that dialog
 * is showing or absent: the ad is stored and given MainAdCallback type 1, it is shown when the
 * dialog is showing, and the dialog is then cancelled.
 */
package app.ads;

import app.bundle.BundleUtils;
import app.context.AppContext;
import app.dialog.LoadingDialog;
import app.ui.click.MainAdCallback;
import app.util.AdMobUtils;
import app.views.TextHolder;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.soldebex.bbeta2025.app.ui.cv.TextViewBold;
import com.soldebex.bbeta2025.app.ui.cv.TextViewRegular;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardedAdLoadCallback extends RewardedInterstitialAdLoadCallback {
    /**
     * 0 selects the disconnecting screen, and every other value is treated as the main screen.
     */
    public final int type;
    public final AppCompatActivity activity;

    public RewardedAdLoadCallback(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int type = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (type) {
            case 0:
                AdMobUtils.requireParam("adError", loadAdError);
                String withoutVpnError = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
                String withoutVpnDetail = "WithoutVPN - Error: " + withoutVpnError;
                AdMobUtils.requireParam("detail", withoutVpnDetail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdFailedToLoad1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", withoutVpnDetail));
                DisConnectingActivity disConnectingActivity = (DisConnectingActivity) appCompatActivity;
                disConnectingActivity.rewardedInterstitialAd = null;
                // Runs on failure too, so the disconnect flow does not wait for an ad that will
                // never come.
                disConnectingActivity.continueAfterAdLoad();
                return;
            default:
                AdMobUtils.requireParam("adError", loadAdError);
                String byVpnError = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
                String byVpnDetail = "ByVPN - Error: " + byVpnError;
                AdMobUtils.requireParam("detail", byVpnDetail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdFailedToLoad1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", byVpnDetail));
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                // The stored ad is cleared before the dialog is updated, so the main screen holds
                // no rewarded ad after a failed load.
                mainActivity.rewardedInterstitialAd = null;
                try {
                    // Show the error in the waiting dialog and let the user close it
                    TextHolder textHolder = mainActivity.optionsHelper;
                    // The helper and each of its text views are null-checked, because any of them
                    // may be absent when the load ends.
                    if (textHolder != null) {
                        TextViewRegular textViewRegular = (TextViewRegular) textHolder.messageText;
                        if (textViewRegular != null) {
                            textViewRegular.setText(2131951912);
                        }
                    }
                    TextHolder textHolder2 = mainActivity.optionsHelper;
                    if (textHolder2 != null) {
                        TextViewBold textViewBold = (TextViewBold) textHolder2.titleText;
                        if (textViewBold != null) {
                            textViewBold.setText(2131951913);
                        }
                    }
                    LoadingDialog loadingDialog = mainActivity.secondaryDialog;
                    if (loadingDialog != null) {
                        // Nothing here dismisses the dialog; it stays open with the new text until
                        // it is cancelled.
                        loadingDialog.setCancelable(true);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(RewardedInterstitialAd loadedAd) {
        switch (this.type) {
            case 0:
                RewardedInterstitialAd rewardedInterstitialAd = loadedAd;
                AdMobUtils.requireParam("rewardInterstitialAd", rewardedInterstitialAd);
                Bundle bundle = new Bundle();
                bundle.putString("label", "RewardedInterstitialDisconnect");
                bundle.putString("detail", "WithoutVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdLoaded1.1", bundle);
                DisConnectingActivity disConnectingActivity = (DisConnectingActivity) this.activity;
                // The ad is stored before continueAfterAdLoad runs, so it is already in place when
                // that call executes.
                disConnectingActivity.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialAd.setFullScreenContentCallback(new DisconnectAdCallback(disConnectingActivity, 1));
                disConnectingActivity.continueAfterAdLoad();
                return;
            default:
                RewardedInterstitialAd rewardedInterstitialAd2 = loadedAd;
                AdMobUtils.requireParam("rewardInterstitialAd", rewardedInterstitialAd2);
                MainActivity mainActivity = (MainActivity) this.activity;
                // A missing dialog counts as still waiting and the ad is kept; only a dialog that
                // exists but is hidden makes the ad go unstored and unlogged.
                Dialog dialog = mainActivity.secondaryDialog;
                // Ignore the ad once the user has closed the waiting dialog
                if (dialog == null || dialog.isShowing()) {
                    FirebaseAnalytics.getInstance(AppContext.get()).logEvent("RewIntDisAdLoaded1.1", BundleUtils.of("label", "RewardedInterstitialDisconnect", "detail", "ByVPN"));
                    mainActivity.rewardedInterstitialAd = rewardedInterstitialAd2;
                    // The callback is set before show, so every full-screen event of this ad goes
                    // to MainAdCallback.
                    rewardedInterstitialAd2.setFullScreenContentCallback(new MainAdCallback(mainActivity, 1));
                    try {
                        // If the dialog is showing, the ad is shown with mainActivity as the
                        // reward listener; if the dialog is absent, the ad is stored but not shown
                        // here.
                        if (mainActivity.rewardedInterstitialAd != null) {
                            Dialog dialog2 = mainActivity.secondaryDialog;
                            if (dialog2 == null || !dialog2.isShowing()) {
                                AdMobUtils.requireParam("tag", mainActivity.adsLogTag);
                            } else {
                                RewardedInterstitialAd rewardedInterstitialAd3 = mainActivity.rewardedInterstitialAd;
                                if (rewardedInterstitialAd3 != null) {
                                    rewardedInterstitialAd3.show(mainActivity, mainActivity);
                                }
                            }
                        } else {
                            AdMobUtils.requireParam("tag", mainActivity.adsLogTag);
                        }
                    } catch (Exception e) {
                        // A show failure is printed, and the dialog below is still cancelled.
                        e.printStackTrace();
                    }
                    LoadingDialog loadingDialog = mainActivity.secondaryDialog;
                    if (loadingDialog != null) {
                        // Cancelling after the show attempt removes the waiting dialog whether or
                        // not the ad appeared; cancel also fires the dialog's cancel listener, if
                        // one is set.
                        loadingDialog.cancel();
                        return;
                    }
                    return;
                }
                // Reached when the dialog exists but is no longer showing; the loaded ad is
                // neither stored nor logged.
                return;
        }
    }
}
