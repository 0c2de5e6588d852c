/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
 * Only the members this app calls. Loads fill only for Google's published test ad unit ids.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

/** What the stand-in does in place of Google's ad server, and the show steps of a full-screen ad. */
public final class AdServer {
    /** Google's published test ad unit ids, for AdMob and Ad Manager. */
    private static final List<String> TEST_AD_UNITS = Arrays.asList(
            "ca-app-pub-3940256099942544/6300978111", "ca-app-pub-3940256099942544/9214589741",
            "ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/8691691433",
            "ca-app-pub-3940256099942544/5354046379", "ca-app-pub-3940256099942544/5224354917",
            "ca-app-pub-3940256099942544/2247696110", "/21775744923/example/interstitial",
            "/21775744923/example/rewarded-interstitial", "/21775744923/example/fixed-size-banner");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdServer() {
    }

    /** Answers on the main looper: fills for a test ad unit id, otherwise "No fill". */
    public static <T> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        MAIN.post(() -> {
            if (adUnitId != null && TEST_AD_UNITS.contains(adUnitId)) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    /** A full-screen ad shows once: showed and impression, then (after the reward) dismissed. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback callback;
        private boolean shown;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        protected void present(Activity activity, Runnable beforeDismiss) {
            FullScreenContentCallback current = callback;
            if (current == null) {
                return;
            }
            if (shown) {
                MAIN.post(() -> current.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")));
                return;
            }
            shown = true;
            MAIN.post(() -> {
                current.onAdShowedFullScreenContent();
                current.onAdImpression();
            });
            MAIN.post(() -> {
                beforeDismiss.run();
                current.onAdDismissedFullScreenContent();
            });
        }
    }
}
