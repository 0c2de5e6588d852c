package app.ui.click;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;

/**
 * Full-screen callback of the main screen's disconnect ads. type 0 is the interstitial and 1 the
 * rewarded interstitial. Once the ad is gone, shown or not, the VPN disconnects.
 */
public final class MainAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final int type;

    public MainAdCallback(MainActivity mainActivity, int type) {
        this.activity = mainActivity;
        this.type = type;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        disconnect();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        disconnect();
    }

    private void disconnect() {
        // A shown ad cannot be shown again, so the activity's reference is dropped.
        if (type == 0) {
            activity.interstitialDisconnectAd = null;
        } else {
            activity.rewardedInterstitialAd = null;
        }
        activity.changeUiStateToDisconnected();
    }
}
