/*
 * Drives the main, connecting and disconnecting screens end to end under Robolectric, with
 * loopback sockets as servers. Each test compares a timeline with an expected comma-joined
 * sequence: broadcasts logged by the receiver from watchBroadcasts under the tag "Broadcast",
 * merged in log order with analytics events. AppPreference values set in the tests choose the
 * server, the ad units, and whether ads load through the VPN, and these decide the order of
 * connection and ad steps.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.prefs.AppPreference.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.ConnectingActivity;
import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import app.ads.*;
import app.engine.VpnEngine;

/** The connecting and disconnecting screens, end to end. */
public class ConnectionFlowTest extends AppTestBase {
    /**
     * These action strings are compared as they appear in the timeline, so they must match the
     * app's actions exactly.
     */
    private static final String CONNECT = "thorvpnconnectV2rayBroadCastIntentFilter";
    private static final String STOP = "thorvpnStopV2rayServiceAndDisconnectIntentFilter";
    private static final String UI = "thorvpnchangeUiStateToConnectedBroadCastIntentFilter";
    /**
     * The receiver logs a broadcast carrying the "connected" extra as action=value, so this is the
     * "VPN is up" entry.
     */
    private static final String UP = MainActivity.ACTION_VPN_STATE + "=true";
    /**
     * The four events of a connect ad that loads, shows, is counted and is dismissed, comma-joined
     * like the timeline.
     */
    private static final String CON_AD = "IntConAdLoaded,IntConAdShowedFullScreenContent,IntConAdImpression,"
            + "IntConAdDismissedFullScreenContent";

    /** The first server is chosen; each broadcast is logged as received, in line with the events. */
    @Before
    public void watchBroadcasts() {
        // The connecting tests serve FIRST_PORT before using this server; "us-1", chosen below,
        // has no listener.
        SELECTED_SERVER.setString("de-1");
        IntentFilter filter = new IntentFilter(CONNECT);
        filter.addAction(STOP);
        filter.addAction(UI);
        filter.addAction(MainActivity.ACTION_VPN_STATE);
        // Registered on the application, so the receiver outlives each activity;
        // RECEIVER_NOT_EXPORTED limits it to this app's own broadcasts.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Logging keeps broadcasts in the same ShadowLog stream as analytics events, so
                // their relative order shows in the timeline.
                Log.i("Broadcast", intent.getAction()
                        + (intent.hasExtra("connected") ? "=" + intent.getBooleanExtra("connected", false) : ""));
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Test
    public void withoutAdsByVpnTheAdComesBeforeTheConnection() throws Exception {
        serve(FIRST_PORT);
        var main = startMain();
        var connecting = connecting(main);
        waitForStatus(main, R.string.state_connected);
        // Without ads by VPN the whole ad cycle is logged before CONNECT is sent.
        assertEquals(seq(CON_AD, CONNECT, UP), timeline());
        assertTrue(connecting.isFinishing() && VpnEngine.isRunning() && main.viewModel.isRunning.getValue());
    }

    @Test
    public void withAdsByVpnTheConnectionComesBeforeTheAd() throws Exception {
        serve(FIRST_PORT);
        LOAD_ADS_BY_VPN.setBoolean(true);
        var main = startMain();
        var connecting = connecting(main);
        waitForStatus(main, R.string.state_connected);
        // With ads by VPN the connect and "up" broadcasts come first, then the ad cycle, then the
        // UI broadcast.
        assertEquals(seq(CONNECT, UP, CON_AD, UI), timeline());
        // The status is left on the connect step.
        assertEquals("Step: connect", text(connecting, R.id.statusText));
        assertTrue(connecting.connectionDone && connecting.isFinishing() && connecting.interstitialAd == null);
    }

    @Test
    public void failedConnectAdLoadsConnectWithoutAdAndCancelWaitsForTheAd() throws Exception {
        serve(FIRST_PORT);
        // With this unit the ad load fails, which the timeline shows as IntConAdFailedToLoad.
        INTERSTITIAL_CONNECT_AD_UNIT.setString("no-fill");
        var main = startMain();
        // Both modes reuse the same main screen; clearing the log gives each round its own
        // timeline.
        for (boolean byVpn : new boolean[] {false, true}) {
            LOAD_ADS_BY_VPN.setBoolean(byVpn);
            ShadowLog.clear();
            var failed = connecting(main);
            waitForStatus(main, R.string.state_connected);
            // A failed load does not block connecting: without VPN the failure comes before
            // CONNECT, with VPN it follows "up" and precedes UI.
            assertEquals(byVpn ? seq(CONNECT, UP, "IntConAdFailedToLoad", UI) : seq("IntConAdFailedToLoad", CONNECT, UP),
                    timeline());
            assertTrue(failed.adFinished && failed.isFinishing());
        }

        // With the unit reset to null the ad loads again, as the CON_AD entry below shows.
        INTERSTITIAL_CONNECT_AD_UNIT.setString(null);
        ShadowLog.clear();
        ConnectingActivity cancelled;
        synchronized (VpnEngine.class) { // the engine's answer waits until the screen is up
            cancelled = connecting(main);
        }
        // Stepping one task at a time, for at most 500 rounds, stops as soon as adInProgress turns
        // true, so the cancel tap lands while the ad is in progress.
        for (int i = 0; i < 500 && !cancelled.adInProgress; i++) {
            Thread.sleep(10);
            ShadowLooper.runMainLooperOneTask();
        }
        tap(cancelled, R.id.cancelButton);
        waitForStatus(main, R.string.state_disconnected);
        // STOP is logged only after the ad cycle and UI, so the cancel waits for the ad to end
        // before disconnecting.
        assertEquals(seq(CONNECT, UP, CON_AD, UI, STOP), timeline());
    }

    @Test
    public void unreachableServerEndsConnectingAsFailed() throws Exception {
        LOAD_ADS_BY_VPN.setBoolean(true);
        SELECTED_SERVER.setString("us-1");
        var main = startMain();
        var connecting = connecting(main);
        // The connection to the server without a listener fails, so only CONNECT and a "false"
        // state broadcast are logged.
        waitForStatus(main, R.string.state_failed);
        assertEquals(seq(CONNECT, MainActivity.ACTION_VPN_STATE + "=false"), timeline());
        assertTrue(connecting.isFinishing() && !connecting.connectionDone);
        assertFalse(VpnEngine.isRunning() || main.viewModel.isRunning.getValue());
    }

    @Test
    public void connectingTasksDoWhatTheirCodesSay() throws Exception {
        LOAD_ADS_BY_VPN.setBoolean(true);
        // Built without an intent; the task codes are then run directly and judged by their
        // effects on the screen's fields and status text.
        var connecting = build(ConnectingActivity.class);
        run(connecting, 1);
        serve(FIRST_PORT);
        // Starts the engine on the served port directly, ignoring its callback, and waits until it
        // runs.
        VpnEngine.connect("127.0.0.1", FIRST_PORT, (ok, e) -> { });
        waitFor("engine up", VpnEngine::isRunning);
        connecting.adInProgress = true;
        run(connecting, 1);
        assertFalse(connecting.adFinished);
        // After code 9 the status text reads connected.
        run(connecting, 9);
        assertEquals(string(R.string.state_connected), text(connecting, R.id.statusText));
        connecting.adInProgress = false;
        run(connecting, 1);
        assertTrue(connecting.adFinished);
        LOAD_ADS_BY_VPN.setBoolean(false);
        run(connecting, 1);
        VpnEngine.stop();
        run(connecting, 0);
        assertEquals(string(R.string.state_connecting), text(connecting, R.id.statusText));
        run(connecting, 3);
        // Code 3 keeps the screen open for 2500 ms of looper time while connectionDone is false;
        // once the flag is set, another 1000 ms is enough for it to finish.
        idleFor(2500);
        assertFalse(connecting.isFinishing());
        connecting.connectionDone = true;
        idleFor(1000);
        assertTrue(connecting.isFinishing());

        LOAD_ADS_BY_VPN.setBoolean(true);
        var cancelled = build(ConnectingActivity.class);
        // On a fresh screen the cancel tap finishes it at once and sends STOP.
        tap(cancelled, R.id.cancelButton);
        assertTrue(cancelled.isFinishing());
        assertEquals(seq(CONNECT, UI, CONNECT, CONNECT, STOP), timeline());
    }

    @Test
    public void disconnectingScreenStopsThenShowsItsAdAndCloses() {
        var screen = build(DisConnectingActivity.class);
        // After 1900 ms only STOP has been logged; at 2000 ms the positive button has become
        // visible.
        idleFor(1900);
        assertEquals(STOP, timeline());
        idleFor(100);
        assertEquals(View.VISIBLE, screen.binding.buttonPositive.getVisibility());
        // The click hides the button and starts the ad; the screen finishes only after idle runs
        // the ad through to dismissal.
        screen.binding.buttonPositive.performClick();
        assertFalse(screen.isFinishing());
        assertEquals(View.INVISIBLE, screen.binding.buttonPositive.getVisibility());
        idle();
        assertEquals(seq(STOP, "IntDisReqload,IntDisAdLoaded,IntDisAdShowedFullScreenContent,IntDisAdImpression",
                "IntDisAdDismissedFullScreenContent"), timeline());
        assertTrue(screen.isFinishing() && screen.interstitialAd == null);
    }

    @Test
    public void disconnectingScreenPrefersRewardedAdElseEndsWithoutAd() {
        // With the rewarded ad active it is used instead of the interstitial, and the reward is
        // logged under the screen's ad tag.
        REW_INT_DIS_ACTIVE.setBoolean(true);
        var rewarded = disconnecting();
        rewarded.binding.buttonPositive.performClick();
        idle();
        assertTrue(rewarded.isFinishing() && rewarded.rewardedInterstitialAd == null);
        assertEquals("Reward earned: 1 Reward", ShadowLog.getLogsForTag(rewarded.adTag).get(0).msg);
        REW_INT_DIS_ACTIVE.setBoolean(false);
        // A failed interstitial load ends the screen without any tap, and so does turning the
        // interstitial off, which logs only STOP.
        INTERSTITIAL_DISCONNECT_AD_UNIT.setString("no-fill");
        var failed = disconnecting();
        assertTrue(failed.isFinishing());
        INT_DIS_ACTIVE.setBoolean(false);
        assertTrue(disconnecting().isFinishing());
        assertEquals(seq(STOP, "RewIntDisReqload,RewIntDisAdLoaded,RewIntDisAdShowedFullScreenContent",
                "RewIntDisAdImpression,RewIntDisAdDismissedFullScreenContent", STOP, "IntDisReqload,IntDisAdFailedToLoad", STOP),
                timeline());
    }

    @Test
    public void disconnectingExitDialogNoStaysYesStopsAndCloses() {
        var screen = build(DisConnectingActivity.class);
        tap(screen, R.id.buttonNegative);
        var dialog = latestDialog();
        assertEquals(string(R.string.exit_question), text(dialog.findViewById(R.id.textMessage)));
        // The dialog container is 90% of the screen width, truncated to an int: a 320 px wide
        // screen gives 288.
        assertEquals((int) (screen.getResources().getDisplayMetrics().widthPixels * 0.9),
                dialog.findViewById(R.id.dialogContainer).getLayoutParams().width);
        // "No" closes the dialog and keeps the screen; "Yes", tapped after reopening it, closes
        // the dialog and finishes the screen.
        tapInDialog(R.id.buttonNegative);
        assertFalse(dialog.isShowing() || screen.isFinishing());
        tap(screen, R.id.buttonNegative);
        tapInDialog(R.id.buttonPositive);
        assertFalse(latestDialog().isShowing());
        assertTrue(screen.isFinishing());
        assertEquals(seq(STOP, STOP), timeline());
    }

    @Test
    public void mainDisconnectAdLoadsBehindDisabledButtonThenDisconnects() {
        var main = startMain();
        // The UI broadcast puts the main screen into the connected state, which the disconnect
        // dialog needs.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UI));
        idle();
        var dialog = main.disconnectDialogBinding;
        main.openDisconnectDialog();
        // For each unit the button is disabled and the progress bar shown until idle runs the load
        // callback; only the null unit leaves an ad.
        for (String unit : new String[] {"no-fill", null}) {
            INTERSTITIAL_DISCONNECT_AD_UNIT.setString(unit);
            main.loadInterstitialDisconnectAd();
            assertFalse(dialog.disconnectButton.isEnabled());
            assertEquals(View.VISIBLE, dialog.adProgressBar.getVisibility());
            idle();
            assertTrue(dialog.disconnectButton.isEnabled());
            assertEquals(View.GONE, dialog.adProgressBar.getVisibility());
            assertEquals(unit == null, main.interstitialDisconnectAd != null);
        }
        assertEquals(string(R.string.state_connected), text(main, R.id.statusText));
        main.interstitialDisconnectAd.show(main);
        // Idling after show runs the dismissal callback, which disconnects: the status turns to
        // disconnected, the ad field is cleared and the connected flag goes false.
        idle();
        assertEquals(string(R.string.state_disconnected), text(main, R.id.statusText));
        assertTrue(main.interstitialDisconnectAd == null && !IS_UI_ON_CONNECTED_STATE.getBoolean());
    }

    @Test
    public void everyAdCallbackLogsItsEvent() {
        LOAD_ADS_BY_VPN.setBoolean(true);
        var connecting = build(ConnectingActivity.class);
        var disconnecting = build(DisConnectingActivity.class);
        var main = startMain();
        ShadowLog.clear();
        // Error code 3 with message "No fill." is written in the logs as the text in err below.
        var error = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
        for (int type = 0; type < 2; type++) {
            // Both callback classes are run through all five show callbacks for each type value;
            // the expected events show which detail each type logs.
            for (var callback : List.of(new InterstitialAdCallback(type, connecting), new DisconnectAdCallback(disconnecting, type))) {
                callback.onAdClicked();
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
                callback.onAdFailedToShowFullScreenContent(error);
            }
            var connectLoad = new InterstitialAdLoadCallback2(connecting, type);
            connectLoad.onAdLoaded(new InterstitialAd());
            connectLoad.onAdFailedToLoad(error);
            // Type 0 loads against the disconnecting screen and type 1 against the main screen.
            var disconnectLoad = new InterstitialLoadCallback(type == 0 ? disconnecting : main, type);
            disconnectLoad.onAdLoaded(new InterstitialAd());
            disconnectLoad.onAdFailedToLoad(error);
        }
        var rewardedLoad = new RewardedAdLoadCallback(disconnecting, 0);
        rewardedLoad.onAdLoaded(new RewardedInterstitialAd());
        rewardedLoad.onAdFailedToLoad(error);

        // es and en differ only in the space after "Error:", and WithoutVPN and WithOutVPN only in
        // case; each expectation uses the spelling its callback logs.
        String err = "domain: com.google.android.gms.ads, code: 3, message: No fill.", es = " - Error: " + err;
        String en = " - Error:" + err, in = "Interstitial", dis = in + "Disconnect", rew = "Rewarded" + dis;
        String by = "ByVPN", w = "WithoutVPN", o = "WithOutVPN";
        // Order traced through the loops: for type 0 the connect show callback, the disconnect
        // show callback, the connect load and the disconnect load; then the same four for type 1,
        // where the disconnect show callback logs as RewIntDis; the rewarded load comes last.
        assertEquals(seq(expect("IntCon", in, by, by + es, true), expect("IntDis", dis, w, w + es, true),
                expect("IntCon", in, by, by + es, false), expect("IntDis", dis, w, w + en, false),
                expect("IntCon", in, o, o + en, true), expect("RewIntDis", rew, w, w + es, true),
                expect("IntCon", in, o, o + en, false), expect("IntDis", dis, by, by + en, false),
                expect("RewIntDis", rew, w, w + es, false)), String.join(",", events()));
    }

    private static ConnectingActivity connecting(MainActivity main) {
        // The intent the main screen started is reused to build the connecting screen, so that
        // screen gets the same extras.
        main.changeUiStateToConnecting();
        var intent = nextStarted(main);
        assertEquals(ConnectingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConnectingActivity.class, intent).setup().get();
    }

    private static DisConnectingActivity disconnecting() {
        var screen = build(DisConnectingActivity.class);
        // 2000 ms moves past the point where the screen shows its button, and idle runs whatever
        // that posts.
        idleFor(2000);
        idle();
        return screen;
    }

    private static <T extends Activity> T build(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void run(ConnectingActivity connecting, int code) {
        new ConnectingActivityTask(connecting, code).run();
    }

    private static void waitForStatus(MainActivity main, int state) throws InterruptedException {
        waitFor(string(state), () -> text(main, R.id.statusText).equals(string(state)));
        // Idling after the status matches runs tasks posted alongside the change before the caller
        // asserts.
        idle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Event names (no "1.1") and received broadcasts, in order. */
    private static String timeline() {
        // Keeps only broadcast and analytics entries and cuts everything from "1.1 {" on, so
        // "IntConAdLoaded1.1 {detail=ByVPN, label=Interstitial}" becomes "IntConAdLoaded".
        return ShadowLog.getLogs().stream().filter(log -> log.tag.equals("Broadcast") || log.tag.equals("FirebaseAnalytics"))
                .map(log -> log.msg.replaceAll("1\\.1 \\{.*", "")).collect(Collectors.joining(","));
    }

    private static String seq(String... parts) {
        return String.join(",", parts);
    }

    /**
     * Builds full log lines: each step becomes prefix + "Ad" + step + "1.1 {detail=...,
     * label=...}", with error as the detail of the last step; expect("IntCon", "Interstitial",
     * "ByVPN", e, false) gives "IntConAdLoaded1.1 {detail=ByVPN, label=Interstitial}" followed by
     * the FailedToLoad line with e as its detail.
     */
    private static String expect(String prefix, String label, String detail, String error, boolean shows) {
        String[] steps = shows ? new String[] {"Clicked", "ShowedFullScreenContent", "Impression",
            "DismissedFullScreenContent", "FailedToShowFullScreenContent"} : new String[] {"Loaded", "FailedToLoad"};
        for (int i = 0; i < steps.length; i++) {
            steps[i] = prefix + "Ad" + steps[i] + "1.1 {detail=" + (i == steps.length - 1 ? error : detail) + ", label=" + label + "}";
        }
        return seq(steps);
    }
}
