package app.ui.splash;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.soldebex.bbeta2025.app.ui.smartsplash.SecondSplashActivity;

import app.adstore.AdCache;
import app.navigation.SplashNavigator;

/**
 * Full-screen callback of the smart ad shown by the smart splash. Once the ad is gone, shown or
 * not, the slot is emptied and the main screen comes back.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public final SecondSplashActivity activity;
    public final int type;

    public SplashAdCallback(SecondSplashActivity secondSplashActivity, int type) {
        this.activity = secondSplashActivity;
        this.type = type;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        backToMain();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        backToMain();
    }

    private void backToMain() {
        activity.interstitialAd = null;
        AdCache.smartDisconnectAd = null;
        SplashNavigator.navigate(activity, SplashNavigator.MAIN_SCREEN);
        activity.finish();
    }
}
