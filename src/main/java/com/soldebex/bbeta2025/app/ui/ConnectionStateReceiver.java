/*
 * Forwards each state broadcast to ConnectingActivity.onConnectionState. The extra defaults to
 * false, so a broadcast without "connected" counts as a failure and closes the screen.
 */
package com.soldebex.bbeta2025.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The connecting screen's receiver of the engine's state.
 */
public final class ConnectionStateReceiver extends BroadcastReceiver {
    private final ConnectingActivity activity;

    public ConnectionStateReceiver(ConnectingActivity connectingActivity) {
        this.activity = connectingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onConnectionState(intent.getBooleanExtra("connected", false));
    }
}
