/*
 * Runs the connecting screen between MainActivity and the VPN engine. onCreate registers for the
 * engine's state broadcast, then either sends the connect broadcast at once (ads by VPN) or loads
 * the connect interstitial first. continueAfterAd shows a loaded ad, or without one finishes the
 * flow and closes the screen. onConnectionState closes the screen on failure and, on success with
 * ads by VPN, starts the ad load. The public flags carry state between the ad callbacks, the
 * posted tasks and the cancel button.
 */
package com.soldebex.bbeta2025.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;

import app.ads.ConnectingActivityTask;
import app.ads.InterstitialAdLoadCallback2;
import app.engine.VpnEngine;
import app.prefs.AppPreference;

/**
 * The connecting screen: shows the connect interstitial around the connection. Without ads by
 * VPN the ad comes first and the connect request after it; with ads by VPN the VPN connects
 * first and the ad loads through it.
 */
public class ConnectingActivity extends AppCompatActivity {
    /**
     * Delay of the task 3 post made in waitForConnection.
     */
    private static final long WAIT_MS = 1000;

    public final String adTag = "ConnectingActivityAds";
    /**
     * Set while the ad is on screen; the cancel button then only records disconnectRequested.
     */
    public boolean adInProgress;
    /**
     * Set once the flow goes on without an ad; it blocks a later ad load in onConnectionState.
     */
    public boolean adFinished;
    public boolean connectionDone;
    public boolean disconnectRequested;
    public InterstitialAd interstitialAd;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ConnectionStateReceiver stateReceiver = new ConnectionStateReceiver(this);
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connecting_activity);
        statusText = findViewById(R.id.statusText);
        findViewById(R.id.cancelButton).setOnClickListener(view -> {
            // A cancel during the ad is sent once the ad is gone.
            if (adInProgress) {
                disconnectRequested = true;
            } else {
                new ConnectingActivityTask(this, 2).run();
            }
        });
        // Registered before the connect broadcast goes out, so the engine's answer has a receiver;
        // not exported, so only in-app broadcasts arrive.
        registerReceiver(stateReceiver, new IntentFilter(MainActivity.ACTION_VPN_STATE), Context.RECEIVER_NOT_EXPORTED);
        handler.post(new ConnectingActivityTask(this, 0));
        // With ads by VPN the connect request goes out now and the ad waits for the tunnel;
        // otherwise the ad loads first, with action 1.
        if (AppPreference.LOAD_ADS_BY_VPN.getBoolean()) {
            sendBroadcast(new Intent("thorvpnconnectV2rayBroadCastIntentFilter").setPackage(getPackageName()));
        } else {
            loadAd(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler keeps posted ConnectingActivityTask runs from happening after the
        // screen is gone.
        unregisterReceiver(stateReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadAd(int action) {
        InterstitialAd.load(this, AppPreference.INTERSTITIAL_CONNECT_AD_UNIT.getString(),
                new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback2(this, action));
    }

    /** The engine's answer, from the receiver. A failure ends the screen. */
    void onConnectionState(boolean connected) {
        if (!connected) {
            finishConnecting();
            return;
        }
        connectionDone = true;
        handler.post(new ConnectingActivityTask(this, 0));
        // Loads only with ads by VPN, and only when no ad is held and none has finished, so a
        // repeated connected broadcast starts no second load.
        if (AppPreference.LOAD_ADS_BY_VPN.getBoolean() && interstitialAd == null && !adFinished) {
            loadAd(0);
        }
    }

    public void updateState() {
        statusText.setText(isConnected() ? R.string.state_connected : R.string.state_connecting);
    }

    public boolean isConnected() {
        return VpnEngine.isRunning();
    }

    public void finishConnecting() {
        finish();
    }

    public void waitForConnection() {
        handler.postDelayed(new ConnectingActivityTask(this, 3), WAIT_MS);
    }

    /** After the load: shows the ad if there is one, else goes on without it. */
    public void continueAfterAd() {
        if (interstitialAd != null) {
            // Returns without finishing, so the screen stays open under the ad.
            adInProgress = true;
            interstitialAd.show(this);
            return;
        }
        adFinished = true;
        // No ad: with ads by VPN the connect broadcast already went out in onCreate, so task 1
        // runs; otherwise the broadcast goes out only now. Either way the screen finishes.
        if (AppPreference.LOAD_ADS_BY_VPN.getBoolean()) {
            new ConnectingActivityTask(this, 1).run();
        } else {
            sendBroadcast(new Intent("thorvpnconnectV2rayBroadCastIntentFilter").setPackage(getPackageName()));
        }
        finishConnecting();
    }

    public void onAdLoadFailed() {
        continueAfterAd();
    }
}
