/*
 * Logs every lifecycle event of the native banner in the disconnect dialog to Firebase Analytics,
 * using one event name per callback and the label NativeBanner for each. Only the load-failure
 * event carries error text as its detail. The class keeps no state and changes no UI.
 */
package app.ads;

import app.bundle.BundleUtils;
import app.context.AppContext;
import app.util.AdMobUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class NativeBannerAdListener extends AdListener {
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent("NatDisDialogAdClicked1.1", BundleUtils.of("label", "NativeBanner", "detail", ""));
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent("NatDisDialogAdClosed1.1", BundleUtils.of("label", "NativeBanner", "detail", ""));
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdMobUtils.requireParam("loadAdError", loadAdError);
        // This is the only detail sent here, and it has no WithoutVPN or ByVPN prefix; domain D,
        // code 3 and message M give "domain: D, code: 3, message: M".
        String error = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
        String detail = "" + error;
        AdMobUtils.requireParam("detail", detail);
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent("NatDisDialogAdFailedToLoad1.1", BundleUtils.of("label", "NativeBanner", "detail", detail));
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent("NatDisDialogAdImpression1.1", BundleUtils.of("label", "NativeBanner", "detail", ""));
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent("NatDisDialogAdLoaded1.1", BundleUtils.of("label", "NativeBanner", "detail", ""));
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent("NatDisDialogAdOpened1.1", BundleUtils.of("label", "NativeBanner", "detail", ""));
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdSwipeGestureClicked() {
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent("NatDisDialogAdSwipeGestureClicked1.1", BundleUtils.of("label", "NativeBanner", "detail", ""));
    }
}
