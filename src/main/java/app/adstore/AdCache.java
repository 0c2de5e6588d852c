package app.adstore;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The smart ad: loaded by the smart splash, shown from the main screen, cleared once it is gone.
 */
public final class AdCache {
    public static InterstitialAd smartDisconnectAd;

    private AdCache() {
    }
}
