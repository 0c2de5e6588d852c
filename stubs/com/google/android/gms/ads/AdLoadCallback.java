/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
 * Only the members this app calls. Loads fill only for Google's published test ad unit ids.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
