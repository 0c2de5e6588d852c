/*
 * Turns Google Mobile Ads full-screen events into Firebase Analytics events and flow changes on
 * the connecting screen, with a separate path for the cached smart disconnect ad.
 * InterstitialAdLoadCallback2 attaches it with code 0 or 1 when a connecting interstitial loads.
 * For those codes, showing the ad triggers the "connect" action, while dismissal or a show failure
 * clears the activity's interstitialAd and moves the flow on. For other codes, only dismissal and
 * show failure do anything: both clear AdCache.smartDisconnectAd, and a failure also passes a
 * message to the owner function.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.soldebex.bbeta2025.app.ui.ConnectingActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adstore.AdCache;
import app.bundle.BundleUtils;
import app.context.AppContext;
import app.helpers.ActivityHelper;
import kotlin.jvm.functions.Function1;
import app.util.AdMobUtils;

/**
 * Full-screen callback shared by several flows. Action 0 is the "ByVPN" interstitial on the
 * connecting screen and 1 the "WithOutVPN" one. Any other code is the smart ad held in AdCache.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
    /**
     * Only 0 and 1 log analytics; any other value takes the smart-ad branches.
     */
    public final int action;
    /**
     * The owner's type depends on the action: ConnectingActivity for 0 and 1, a Function1 otherwise. A
     * mismatch throws ClassCastException when the callback fires.
     */
    public final Object owner;

    public InterstitialAdCallback(int action, Object owner) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        switch (this.action) {
            case 0: {
                // Clicks and impressions are only logged, and no code changes state on them.
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", "ByVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdClicked1.1", bundle);
                return;
            }
            case 1: {
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", "WithOutVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdClicked1.1", bundle);
                return;
            }
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Object obj = this.owner;
        switch (this.action) {
            case 0: {
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", "ByVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdDismissedFullScreenContent1.1", bundle);
                // The used ad is dropped from the activity, so the field no longer refers to it
                // once it has closed.
                ConnectingActivity connectingActivity = (ConnectingActivity) obj;
                connectingActivity.interstitialAd = null;
                connectingActivity.sendBroadcast(new Intent("thorvpnchangeUiStateToConnectedBroadCastIntentFilter"));
                // A disconnect requested while the ad was up is sent only now, after the UI has
                // been switched to connected.
                if (connectingActivity.disconnectRequested) {
                    connectingActivity.sendBroadcast(new Intent("thorvpnStopV2rayServiceAndDisconnectIntentFilter"));
                }
                // The same finish-or-wait choice that the delayed code 3 task makes.
                if (connectingActivity.connectionDone) {
                    connectingActivity.finishConnecting();
                    return;
                } else {
                    connectingActivity.waitForConnection();
                    return;
                }
            }
            case 1: {
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", "WithOutVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdDismissedFullScreenContent1.1", bundle);
                ConnectingActivity connectingActivity = (ConnectingActivity) obj;
                connectingActivity.interstitialAd = null;
                // In the WithOutVPN flow the connection is started only after the ad closes, and
                // the screen is finished straight away.
                connectingActivity.sendBroadcast(new Intent("thorvpnconnectV2rayBroadCastIntentFilter"));
                connectingActivity.finishConnecting();
                return;
            }
            default:
                // For the smart ad, dismissal only drops the cached reference; the owner function
                // is not called.
                AdCache.smartDisconnectAd = null;
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Object obj = this.owner;
        int action = this.action;
        switch (action) {
            case 0: {
                AdMobUtils.requireParam("adError", adError);
                // Builds a detail such as "ByVPN - Error: domain: X, code: 3, message: M"; the
                // WithOutVPN variant below has no space after "Error:".
                StringBuilder sb = new StringBuilder("domain: ");
                sb.append(adError.getDomain());
                sb.append(", code: ");
                sb.append(adError.getCode());
                sb.append(", message: ");
                sb.append(adError.getMessage());
                String detail = "ByVPN - Error: " + sb;
                AdMobUtils.requireParam("detail", detail);
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", detail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdFailedToShowFullScreenContent1.1", bundle);
                ConnectingActivity connectingActivity = (ConnectingActivity) obj;
                connectingActivity.interstitialAd = null;
                // Marks the ad as over, because an ad that failed to show produces no dismiss
                // event to do it.
                connectingActivity.adFinished = true;
                // The UI is switched to connected only if the tunnel is already up; the screen
                // closes either way.
                if (connectingActivity.isConnected()) {
                    connectingActivity.sendBroadcast(new Intent("thorvpnchangeUiStateToConnectedBroadCastIntentFilter"));
                }
                connectingActivity.finishConnecting();
                return;
            }
            case 1: {
                AdMobUtils.requireParam("adError", adError);
                StringBuilder sb = new StringBuilder("domain: ");
                sb.append(adError.getDomain());
                sb.append(", code: ");
                sb.append(adError.getCode());
                sb.append(", message: ");
                sb.append(adError.getMessage());
                String detail = "WithOutVPN - Error:" + sb;
                AdMobUtils.requireParam("detail", detail);
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", detail);
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdFailedToShowFullScreenContent1.1", bundle);
                ConnectingActivity connectingActivity = (ConnectingActivity) obj;
                connectingActivity.interstitialAd = null;
                connectingActivity.adFinished = true;
                // The WithOutVPN flow still starts the connection when the ad cannot be shown, so
                // a show failure never blocks connecting.
                connectingActivity.sendBroadcast(new Intent("thorvpnconnectV2rayBroadCastIntentFilter"));
                connectingActivity.finishConnecting();
                return;
            }
            default: {
                AdMobUtils.requireParam("adError", adError);
                String str = "Ad failed to show: " + adError.getMessage();
                ((Function1) obj).invoke(str);
                AdCache.smartDisconnectAd = null;
                return;
            }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        switch (this.action) {
            case 0: {
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", "ByVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdImpression1.1", bundle);
                return;
            }
            case 1: {
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", "WithOutVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdImpression1.1", bundle);
                return;
            }
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        Object obj = this.owner;
        switch (this.action) {
            case 0: {
                Bundle bundle = BundleUtils.of("label", "Interstitial", "detail", "ByVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdShowedFullScreenContent1.1", bundle);
                ConnectingActivity connectingActivity = (ConnectingActivity) obj;
                // The ByVPN flow starts connecting as soon as the ad appears, and the code 3 task
                // then decides one second later whether to finish or keep waiting.
                ActivityHelper.handleAction(connectingActivity, "connect");
                new Handler(Looper.getMainLooper()).postDelayed(new ConnectingActivityTask(connectingActivity, 3), 1000L);
                return;
            }
            case 1: {
                // Here the connect action is triggered before logging, the reverse of code 0.
                ActivityHelper.handleAction((ConnectingActivity) obj, "connect");
                Bundle bundle = new Bundle();
                bundle.putString("label", "Interstitial");
                bundle.putString("detail", "WithOutVPN");
                FirebaseAnalytics.getInstance(AppContext.get()).logEvent("IntConAdShowedFullScreenContent1.1", bundle);
                return;
            }
            default:
                return;
        }
    }
}
