/*
 * Shows a centred loading text while an interstitial ad for the stored smart ad unit loads, and
 * polls every 100 ms on the main thread until the public interstitialAd field is non-null, then
 * shows it. Polling is posted in onResume and removed in onPause, so the ad can only be shown
 * while this screen is in front.
 */
package com.soldebex.bbeta2025.app.ui.smartsplash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.cv.TextViewBold;

import app.ads.InterstitialLoadCallback;
import app.prefs.AppPreference;

/**
 * The smart splash: loads the smart ad and shows it as soon as it is there, while this screen is
 * in front. Its callbacks take the app back to the main screen.
 */
public class SecondSplashActivity extends AppCompatActivity {
    /**
     * A loaded ad waits at most about this long before the next check shows it.
     */
    private static final long CHECK_MS = 100;

    public InterstitialAd interstitialAd;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself only while no ad is set; once it shows the ad it posts nothing more.
     */
    private final Runnable showWhenLoaded = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.show(SecondSplashActivity.this);
            } else {
                handler.postDelayed(this, CHECK_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextViewBold text = new TextViewBold(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.splash_loading);
        setContentView(text);
        InterstitialAd.load(this, AppPreference.SMART_AD_UNIT.getString(), new AdManagerAdRequest.Builder().build(),
                new InterstitialLoadCallback(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post rather than run, so the first check happens after onResume has returned.
        handler.post(showWhenLoaded);
    }

    @Override
    protected void onPause() {
        // Removing the check before super.onPause keeps a pending run from showing the ad while
        // the screen is paused.
        handler.removeCallbacks(showWhenLoaded);
        super.onPause();
    }
}
