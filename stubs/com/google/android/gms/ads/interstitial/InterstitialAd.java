/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
 * Only the members this app calls. Loads fill only for Google's published test ad unit ids.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class InterstitialAd extends AdServer.FullScreenAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            InterstitialAdLoadCallback callback) {
        AdServer.load(adUnitId, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        present(activity, () -> { });
    }
}
