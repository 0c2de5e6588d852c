/*
 * Wraps one ConnectingActivity step in a Runnable so it can be posted to a Handler and run later,
 * with an integer action code choosing the step. Code 3 is posted with a one-second delay by
 * InterstitialAdCallback once the ByVPN interstitial is on screen. Code 0 and any code outside 0–3
 * both call updateState().
 */
package app.ads;

import android.content.Intent;

import com.soldebex.bbeta2025.app.ui.ConnectingActivity;

import app.util.AdMobUtils;
import app.prefs.AppPreference;

public final class ConnectingActivityTask implements Runnable {
    /**
     * Selects the branch in run(); any value other than 1, 2 or 3 falls through to updateState().
     */
    public final int action;
    public final ConnectingActivity activity;

    public ConnectingActivityTask(ConnectingActivity connectingActivity, int action) {
        this.action = action;
        this.activity = connectingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectingActivity connectingActivity = this.activity;
        switch (this.action) {
            case 0: {
                AdMobUtils.requireParam("this$0", connectingActivity);
                connectingActivity.updateState();
                return;
            }
            case 1: {
                AdMobUtils.requireParam("this$0", connectingActivity);
                // Acts only when the tunnel is connected and no ad is on screen; otherwise the
                // task does nothing.
                if (connectingActivity.isConnected() && !connectingActivity.adInProgress) {
                    connectingActivity.adFinished = true;
                    // When LOAD_ADS_BY_VPN is true, only the UI is switched to connected; when
                    // false, the broadcast that starts the V2Ray connection is sent instead.
                    if (AppPreference.LOAD_ADS_BY_VPN.getBoolean()) {
                        connectingActivity.sendBroadcast(new Intent("thorvpnchangeUiStateToConnectedBroadCastIntentFilter"));
                        return;
                    } else {
                        connectingActivity.sendBroadcast(new Intent("thorvpnconnectV2rayBroadCastIntentFilter"));
                        return;
                    }
                }
                return;
            }
            case 2: {
                AdMobUtils.requireParam("this$0", connectingActivity);
                // The service is stopped before finishConnecting(), so the screen closes after the
                // disconnect request has gone out.
                connectingActivity.sendBroadcast(new Intent("thorvpnStopV2rayServiceAndDisconnectIntentFilter"));
                connectingActivity.finishConnecting();
                return;
            }
            case 3:
                AdMobUtils.requireParam("this$0", connectingActivity);
                // Skips all work if the activity is already finishing, since a delayed post can
                // outlive the screen.
                if (!connectingActivity.isFinishing()) {
                    // connectionDone picks between closing now and continuing to wait for the
                    // connection.
                    if (connectingActivity.connectionDone) {
                        connectingActivity.finishConnecting();
                    } else {
                        connectingActivity.waitForConnection();
                    }
                }
                return;
            default: {
                AdMobUtils.requireParam("this$0", connectingActivity);
                connectingActivity.updateState();
                return;
            }
        }
    }
}
