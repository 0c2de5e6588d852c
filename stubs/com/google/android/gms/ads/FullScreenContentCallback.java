/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
 * Only the members this app calls. Loads fill only for Google's published test ad unit ids.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
