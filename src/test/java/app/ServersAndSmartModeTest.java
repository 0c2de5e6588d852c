/*
 * Exercises the server list, auto-connect and smart mode by driving the real activities and the
 * test service under Robolectric and reading back what they start, broadcast, save to preferences
 * and show. Each test sets preferences first, starts MainActivity, taps views, then pops started
 * intents or services from the shadow application to follow control from one screen or service to
 * the next. Helpers at the end pop the next service, run the delay test, check a cancel, and
 * follow a connect through the connecting screen until the status text reads connected.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.ConnectingActivity;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;
import com.soldebex.bbeta2025.app.ui.servers.ServerActivity;
import com.soldebex.bbeta2025.app.ui.smartsplash.SecondSplashActivity;
import com.soldebex.bbeta2025.app.v2ray.service.V2RayTestService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.adstore.AdCache;
import app.engine.VpnEngine;
import app.prefs.AppPreference;
import app.storage.ServerGuidStore;
import app.ui.click.ViewClickListener;

/** The server list, auto-connect with and without the delay test, and smart mode. */
public class ServersAndSmartModeTest extends AppTestBase {
    /**
     * Broadcast action the last smart-mode test looks for among sent broadcasts when connect is
     * tapped with no held ad.
     */
    private static final String STOP = "thorvpnStopV2rayServiceAndDisconnectIntentFilter";

    @Test
    public void serverListTapSelectsServerForMainScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.locationButton);
        ServerActivity servers = Robolectric.buildActivity(ServerActivity.class, nextStarted(main)).setup().get();
        RecyclerView rows = (RecyclerView) contentView(servers);
        // Without a measure and layout pass the RecyclerView binds no rows and getChildAt returns
        // null; 320 by 480 is room enough for the three rows read below.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        assertEquals("3. United States", text(rows.getChildAt(2)));
        // Row index 1 is the second row, the Netherlands server with guid nl-1.
        rows.getChildAt(1).performClick();
        assertTrue(servers.isFinishing());
        // The choice is checked only after main passes through pause and resume again, as it would
        // when the list finishes.
        controller.pause().resume();
        assertEquals("nl-1", main.selectedLocation.guid);
        assertEquals("Netherlands", text(main.findViewById(R.id.locationName)));
    }

    @Test
    public void invalidUpdateDialogOpensStoreOrLogsWhenNoAppCanOpenIt() {
        // With a minimum version of 5 set, the server list opens with the update dialog already
        // showing, as tapUpdate asserts.
        AppPreference.MIN_VERSION.setLong(5);
        ServerActivity servers = tapUpdate();
        // Without a saved store link the update button opens the default store page and the list
        // finishes.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.vpnclient",
                nextStarted(servers).getDataString());
        assertTrue(servers.isFinishing());
        AppPreference.GOOGLE_PLAY_LINK.setString("market://details?id=vpn");
        assertEquals("market://details?id=vpn", nextStarted(tapUpdate()).getDataString());

        // From here Robolectric throws ActivityNotFoundException for intents no activity resolves,
        // so the list logs that under its tag and stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(tapUpdate().isFinishing());
        assertTrue(ShadowLog.getLogsForTag("ServerActivity").get(0).msg.contains("ActivityNotFoundException"));
    }

    @Test
    public void autoConnectTestsServersAndConnectsFastestReachable() throws Exception {
        serve(FIRST_PORT + 1);
        AppPreference.AUTO_CONNECT.setBoolean(true);
        MainActivity main = startMain();
        tap(main, R.id.connectButton);
        // With the delay test enabled the first connect tap shows the auto-connect dialog and
        // records that it was shown.
        assertTrue(main.autoConnectDialog.isShowing() && AppPreference.AUTO_DIALOG_SHOWED.getBoolean());
        runTestService();
        connectThroughConnectingScreen(main);
        // nl-1 is the one reachable server, so the measured order starts with it.
        assertEquals("nl-1", AppPreference.SERVER_ORDER.getString().split(",")[0]);
        assertEquals("nl-1", main.selectedLocation.guid);
        assertFalse(main.autoConnectDialog.isShowing());
    }

    @Test
    public void autoConnectWithoutTestTakesFirstSavedServerAndShowsDialogOnce() throws Exception {
        // Serves a single port, so the test shows the saved order is used as is rather than
        // measured.
        serve(FIRST_PORT + 2);
        AppPreference.AUTO_CONNECT.setBoolean(true);
        AppPreference.AUTO_CONNECT_PING.setBoolean(false);
        // Delay test off and dialog already shown: no dialog is built, so the field stays null.
        AppPreference.AUTO_DIALOG_SHOWED.setBoolean(true);
        ServerGuidStore.save(Arrays.asList("us-1", "de-1", "nl-1"));
        MainActivity main = startMain();
        tap(main, R.id.connectButton);
        assertNull(main.autoConnectDialog);
        connectThroughConnectingScreen(main);
        assertEquals("us-1", main.selectedLocation.guid);
    }

    @Test
    public void cancelAutoConnectDropsPendingConnectAndStopsTheTest() throws Exception {
        serve(FIRST_PORT + 2);
        AppPreference.AUTO_CONNECT.setBoolean(true);
        MainActivity main = startMain();
        tap(main, R.id.connectButton);
        runTestService();
        // The measurement runs on another thread, so this polls until the order preference is
        // written.
        waitFor("test result", () -> !AppPreference.SERVER_ORDER.getString().isEmpty());
        String measured = AppPreference.SERVER_ORDER.getString();
        // Changing the saved list after the measurement lets the next assert show that cancel
        // leaves the measured order alone.
        ServerGuidStore.save(Arrays.asList("x"));
        tapInDialog(R.id.buttonNegative);
        assertEquals(measured, AppPreference.SERVER_ORDER.getString());
        assertCancelled(main, nextService());
        // Two seconds of idle gives any pending connect time to fire; none may open the connecting
        // screen.
        idleFor(2000);
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The dialog shows again; a cancel during the measurement drops its result.
        tap(main, R.id.connectButton);
        assertTrue(main.autoConnectDialog.isShowing());
        // The test service is built by hand here so the cancel can reach the same instance
        // mid-measurement.
        ServiceController<V2RayTestService> service = Robolectric.buildService(V2RayTestService.class, nextService());
        service.create().startCommand(0, 1);
        // Lets the measurement get under way before cancelling.
        Thread.sleep(300);
        latestDialog().findViewById(R.id.buttonNegative).performClick();
        // Delivers the cancel intent, with start id 2, to the running service, as the system
        // would.
        service.get().onStartCommand(assertCancelled(main, nextService()), 0, 2);
        idleFor(2000);
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void cancelWithoutDialogOnlySavesOrder() {
        AppPreference.AUTO_DIALOG_SHOWED.setBoolean(true);
        MainActivity main = startMain();
        // Invokes the listener built with case 14 directly, with a null view.
        new ViewClickListener(main, 14).onClick(null);
        // The order written is the three guids sorted alphabetically.
        assertEquals("de-1,nl-1,us-1", AppPreference.SERVER_ORDER.getString());
        assertTrue(AppPreference.AUTO_DIALOG_SHOWED.getBoolean());
        assertFalse(main.isFetchingServer);
    }

    @Test
    public void smartSplashShowsLoadedAdThenReturnsToMainOrReturnsOnFailure() {
        AppPreference.SMART_ACTIVE.setBoolean(true);
        MainActivity main = startMain();
        ActivityController<SecondSplashActivity> splash =
                Robolectric.buildActivity(SecondSplashActivity.class, nextStarted(main)).create();
        // The ad load answers through a message posted to the main looper, so idling delivers it
        // into the cache.
        idle();
        assertNotNull(AdCache.smartDisconnectAd);
        splash.start().resume();
        // Showing posts the shown and dismissed callbacks, and dismissal starts main and clears
        // the cache.
        idle();
        assertBackToMain(splash.get());
        assertTrue(splash.get().isFinishing());

        // An ad unit id outside the fill list fails to load, and the splash still returns to main.
        AppPreference.SMART_AD_UNIT.setString("no-fill");
        assertBackToMain(Robolectric.buildActivity(SecondSplashActivity.class).setup().get());
    }

    @Test
    public void heldSmartAdShowsFromServerAndConnectElseListOpens() {
        AppPreference.SMART_ACTIVE.setBoolean(true);
        AppPreference.smartAdsScenario.setBoolean(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Only created, so the loaded ad stays held in the cache instead of being shown by the
        // splash.
        Robolectric.buildActivity(SecondSplashActivity.class, nextStarted(main)).create();
        idle();
        InterstitialAd ad = AdCache.smartDisconnectAd;
        // A second main screen started while the ad is held starts nothing.
        assertNull(nextStarted(startMain()));
        controller.pause().resume();
        // The location tap shows the held ad in place of opening the list, marks smart mode sent
        // and clears the scenario flag.
        tap(main, R.id.locationButton);
        assertTrue(main.smartModeSent && !AppPreference.smartAdsScenario.getBoolean());
        assertNull(nextStarted(main));
        assertNull(AdCache.smartDisconnectAd);

        // Puts back the same ad object, already shown once, so its next show fails with the
        // message checked below.
        AdCache.smartDisconnectAd = ad;
        tap(main, R.id.connectButton);
        assertEquals("Ad failed to show: The ad has already been shown.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
        assertNull(AdCache.smartDisconnectAd);
        AdCache.smartDisconnectAd = ad;
        // The listener built with case 3 also consumes the held ad without starting a screen.
        new ViewClickListener(main, 3).onClick(null);
        idle();
        assertNull(nextStarted(main));
        assertNull(AdCache.smartDisconnectAd);

        // With the cache now empty, connect sends the stop broadcast and opens the server list.
        tap(main, R.id.connectButton);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> STOP.equals(intent.getAction())));
        assertEquals(ServerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(main, R.id.locationButton);
        assertEquals(ServerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void runningVpnWithUiNotConnectedBringsMainBackConnected() throws Exception {
        serve(FIRST_PORT);
        // Connects a real socket to the local port served above, so the engine reports running
        // before the UI is touched.
        VpnEngine.connect("127.0.0.1", FIRST_PORT, (connected, error) -> { });
        waitFor("engine connected", VpnEngine::isRunning);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.connectButton);
        Intent back = nextStarted(main);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Clear-top and single-top bring the existing main screen forward, which then gets the
        // intent through onNewIntent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        controller.newIntent(back);
        assertEquals(string(R.string.state_connected), text(main.findViewById(R.id.statusText)));
        assertEquals(string(R.string.disconnect), text(main.findViewById(R.id.connectButton)));
    }

    /**
     * Casts to TextView, so it fails fast if the view is missing or of another kind.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the server list, whose invalid-update dialog shows, and taps its update button. */
    private static ServerActivity tapUpdate() {
        ServerActivity servers = Robolectric.buildActivity(ServerActivity.class).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        tapInDialog(R.id.buttonPositive);
        // The positive button also closes the dialog.
        assertFalse(dialog.isShowing());
        return servers;
    }

    private static Intent nextService() {
        // Pops the next started service intent, so each call sees a later one and returns null
        // once none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static void runTestService() {
        Intent test = nextService();
        // Checks the service is asked to run the delay test before creating it with start id 1.
        assertEquals(V2RayTestService.KEY_TEST, test.getIntExtra("key", 0));
        Robolectric.buildService(V2RayTestService.class, test).create().startCommand(0, 1);
    }

    /** The test service is told to stop, and the screen is reset to disconnected. */
    private static Intent assertCancelled(MainActivity main, Intent cancel) {
        assertEquals(V2RayTestService.class.getName(), cancel.getComponent().getClassName());
        assertEquals(V2RayTestService.KEY_CANCEL, cancel.getIntExtra("key", 0));
        assertFalse(main.autoConnectDialog.isShowing() || AppPreference.AUTO_DIALOG_SHOWED.getBoolean());
        assertTrue(main.isFetchingServer);
        assertEquals(string(R.string.state_disconnected), text(main.findViewById(R.id.statusText)));
        return cancel;
    }

    /** The auto-connect step opens the connecting screen, which connects the chosen server. */
    private static void connectThroughConnectingScreen(MainActivity main) throws InterruptedException {
        // The engine connects on a background thread and posts its result, so the connecting
        // screen and the status text are polled rather than read at once.
        waitFor("connecting screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent connecting = nextStarted(main);
        assertEquals(ConnectingActivity.class.getName(), connecting.getComponent().getClassName());
        Robolectric.buildActivity(ConnectingActivity.class, connecting).setup();
        waitFor("connected", () -> string(R.string.state_connected).equals(text(main.findViewById(R.id.statusText))));
        assertTrue(VpnEngine.isRunning());
    }

    private static void assertBackToMain(Activity splash) {
        Intent back = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertNull(AdCache.smartDisconnectAd);
    }
}
