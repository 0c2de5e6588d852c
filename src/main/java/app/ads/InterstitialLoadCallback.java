/*
 * Handles the result of loading an interstitial for one of three screens, chosen by type: 0 for
 * the disconnecting screen, 1 for the disconnect dialog on the main screen, any other value for
 * the second splash screen. Each result is logged to Firebase Analytics. The ad, or null on
 * failure, is then stored on that activity, and on success it gets a full-screen callback bound to
 * the same screen. Type 0 continues the disconnect flow in both cases, and type 1 re-enables the
 * disconnect button and hides its spinner in both cases. The default branch also mirrors the ad in
 * AdCache and, on failure, navigates on with code 4.
 */
package app.ads;

import app.adstore.AdCache;
import app.bundle.BundleUtils;
import app.context.AppContext;
import app.navigation.SplashNavigator;
import app.ui.click.MainAdCallback;
import app.ui.splash.SplashAdCallback;
import app.util.AdMobUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;
import com.soldebex.bbeta2025.app.ui.smartsplash.SecondSplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Decides both the branch and the activity cast, so it must match the activity's real class or
     * a ClassCastException follows.
     */
    public final int type;
    public final AppCompatActivity activity;

    public InterstitialLoadCallback(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdMobUtils.requireParam("adError", loadAdError);
        // Built once before the switch because every branch embeds it; domain D, code 2 and
        // message M give "domain: D, code: 2, message: M".
        String error = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
        switch (this.type) {
            case 0:
                // No space follows the colon, so the logged detail reads "WithoutVPN -
                // Error:domain: D, ...".
                String withoutVpnDetail = "WithoutVPN - Error:" + error;
                AdMobUtils.requireParam("detail", withoutVpnDetail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdFailedToLoad1.1", BundleUtils.of("label", "InterstitialDisconnect", "detail", withoutVpnDetail));
                DisConnectingActivity disConnectingActivity = (DisConnectingActivity) this.activity;
                disConnectingActivity.interstitialAd = null;
                // Called on failure as well as on success, so the disconnect flow goes on without
                // an ad.
                disConnectingActivity.continueAfterAdLoad();
                return;
            case 1:
                String byVpnDetail = "ByVPN - Error:" + error;
                AdMobUtils.requireParam("detail", byVpnDetail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdFailedToLoad1.1", BundleUtils.of("label", "InterstitialDisconnect", "detail", byVpnDetail));
                MainActivity mainActivity = (MainActivity) this.activity;
                mainActivity.interstitialDisconnectAd = null;
                // Re-enable the button and hide the loading indicator
                mainActivity.disconnectDialogBinding.disconnectButton.setTextColor(Color.WHITE);
                mainActivity.disconnectDialogBinding.disconnectButton.setBackgroundResource(R.drawable.bg_button_enabled);
                mainActivity.disconnectDialogBinding.disconnectButton.setEnabled(true);
                mainActivity.disconnectDialogBinding.disconnectButton.setClickable(true);
                mainActivity.disconnectDialogBinding.adProgressBar.setVisibility(View.GONE);
                return;
            default:
                String splashDetail = "ByVPN - Error: " + error;
                AdMobUtils.requireParam("detail", splashDetail);
                // The splash branch logs under its own event name and the plain Interstitial
                // label, not the InterstitialDisconnect label.
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("SmartDisconnectAd Failed1.1", BundleUtils.of("label", "Interstitial", "detail", splashDetail));
                SecondSplashActivity secondSplashActivity = (SecondSplashActivity) this.activity;
                secondSplashActivity.interstitialAd = null;
                AdCache.smartDisconnectAd = null;
                // Both the activity field and the shared cache are cleared before navigating, so
                // no earlier ad is left in either place for the next screen.
                SplashNavigator.navigate(secondSplashActivity, 4);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdMobUtils.requireParam("interstitialAd", interstitialAd);
        // One bundle is filled per branch; only its label and detail differ by type.
        Bundle bundle = new Bundle();
        switch (this.type) {
            case 0:
                bundle.putString("label", "InterstitialDisconnect");
                bundle.putString("detail", "WithoutVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdLoaded1.1", bundle);
                DisConnectingActivity disConnectingActivity = (DisConnectingActivity) this.activity;
                disConnectingActivity.interstitialAd = interstitialAd;
                // The callback is attached before continueAfterAdLoad, so it is already in place
                // if that call shows the ad.
                interstitialAd.setFullScreenContentCallback(new DisconnectAdCallback(disConnectingActivity, 0));
                disConnectingActivity.continueAfterAdLoad();
                return;
            case 1:
                bundle.putString("label", "InterstitialDisconnect");
                bundle.putString("detail", "ByVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntDisAdLoaded1.1", bundle);
                MainActivity mainActivity = (MainActivity) this.activity;
                mainActivity.interstitialDisconnectAd = interstitialAd;
                // MainAdCallback type 0 is paired with this interstitial, while the rewarded path
                // on the main screen uses type 1.
                interstitialAd.setFullScreenContentCallback(new MainAdCallback(mainActivity, 0));
                // The button is enabled on success too, so the user can disconnect whether or not
                // the ad loaded.
                mainActivity.disconnectDialogBinding.disconnectButton.setTextColor(Color.WHITE);
                mainActivity.disconnectDialogBinding.disconnectButton.setBackgroundResource(R.drawable.bg_button_enabled);
                mainActivity.disconnectDialogBinding.disconnectButton.setEnabled(true);
                mainActivity.disconnectDialogBinding.disconnectButton.setClickable(true);
                mainActivity.disconnectDialogBinding.adProgressBar.setVisibility(View.GONE);
                return;
            default:
                bundle.putString("label", "Interstitial");
                bundle.putString("detail", "ByVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("SmartDisconnectAd Loaded1.1", bundle);
                SecondSplashActivity secondSplashActivity = (SecondSplashActivity) this.activity;
                secondSplashActivity.interstitialAd = interstitialAd;
                // SplashAdCallback type 0 receives the full-screen events; unlike the failure
                // path, this branch neither shows the ad nor navigates.
                interstitialAd.setFullScreenContentCallback(new SplashAdCallback(secondSplashActivity, 0));
                // Keep the loaded ad available outside the splash screen
                AdCache.smartDisconnectAd = interstitialAd;
                return;
        }
    }
}
