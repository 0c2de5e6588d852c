/*
 * Drives MainActivity with taps on its main screen, its drawer and its dialogs, and checks what
 * each tap starts, shows or stores. Helpers wrap the repeated steps. `started` takes the next
 * started intent and matches it by screen class or action. `connect` sends the connect broadcast
 * and waits until the view model reports running. `connectedMain` serves a port, picks server de-1
 * and starts a connected screen. Tests set AppPreference values before `startMain`, or before a
 * resume, so the screen meets them as it starts. `idleFor` and `settle` let time pass so that
 * delayed steps and the drawer's slide finish.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.ConnectingActivity;
import com.soldebex.bbeta2025.app.ui.faq.FAQActivity;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;
import com.soldebex.bbeta2025.app.ui.servers.ServerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;


import app.dialog.LoadingDialog;
import app.engine.VpnEngine;
import app.prefs.AppPreference;

/** Each main screen and drawer job, run from a tap. */
public class MainScreenJobsTest extends AppTestBase {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. The L makes the product long. The
     * update tests use it to set LAST_UPDATE_TIME just inside or just outside one day ago.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * `what` is a Class for a screen or an action string. Example: `started(main,
     * FAQActivity.class)` compares FAQActivity's full class name with the intent's component
     * class. `started(main, Intent.ACTION_VIEW)` compares it with the intent's action. Each call
     * consumes one started intent, so calls must come in the matching order. If nothing was
     * started, the null intent makes the comparison throw.
     */
    private static Intent started(Activity main, Object what) {
        Intent intent = nextStarted(main);
        boolean screen = what instanceof Class;
        assertEquals(screen ? ((Class<?>) what).getName() : what, screen ? intent.getComponent().getClassName() : intent.getAction());
        return intent;
    }

    /**
     * Setting the package restricts the broadcast to receivers in the app's own package.
     * `Boolean.TRUE.equals` keeps a null isRunning from throwing while waiting.
     */
    private static void connect(MainActivity main) throws InterruptedException {
        main.sendBroadcast(new Intent("thorvpnconnectV2rayBroadCastIntentFilter").setPackage(main.getPackageName()));
        waitFor("connected", () -> Boolean.TRUE.equals(main.viewModel.isRunning.getValue()));
    }

    /**
     * The port is served and de-1 stored before the screen starts, so the connect broadcast finds
     * a chosen server.
     */
    private MainActivity connectedMain() throws Exception {
        serve(FIRST_PORT);
        AppPreference.SELECTED_SERVER.setString("de-1");
        MainActivity main = startMain();
        connect(main);
        return main;
    }

    /**
     * `assertEquals(false, …)` fails on a null isRunning too, where `assertFalse` would throw on
     * unboxing. The labels are checked as well as the flags, so a screen that stopped the engine
     * but did not redraw still fails.
     */
    private static void assertDisconnected(MainActivity main) {
        assertFalse(VpnEngine.isRunning());
        assertEquals(false, main.viewModel.isRunning.getValue());
        assertFalse(main.isConnecting);
        assertEquals(string(R.string.state_disconnected), text(main.viewBinding.rootView, R.id.statusText));
        assertEquals(string(R.string.connect), text(main.viewBinding.rootView, R.id.connectButton));
    }

    /** Opens the disconnect dialog from the connect button and taps its disconnect button. */
    private static Dialog confirmDisconnect(MainActivity main) {
        tap(main, R.id.connectButton);
        tapInDialog(R.id.disconnectButton);
        // This is whatever dialog showed last: the closed disconnect dialog, or a LoadingDialog
        // that the disconnect opened, as the rewarded tests show.
        return latestDialog();
    }

    /** Draws the screen while time passes, so that the drawer's animation runs to its end. */
    private static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The canvas matches the decor view's size, so each draw covers the whole screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 20 rounds of 50 ms give one second of time, with a draw after each step.
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            screen.draw(canvas);
        }
    }

    @Test
    public void connectButtonOpensServersConnectsOrAsksByState() throws Exception {
        serve(FIRST_PORT);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.connectButton);
        started(main, ServerActivity.class);
        AppPreference.SELECTED_SERVER.setString("de-1");
        // de-1 was stored after the screen started, so the screen is paused and resumed before the
        // next tap. That tap then connects instead of opening the server list.
        controller.pause().resume();
        tap(main, R.id.connectButton);
        started(main, ConnectingActivity.class);
        assertTrue(main.isConnecting);
        assertEquals(string(R.string.state_connecting), text(main.viewBinding.rootView, R.id.statusText));
        // A tap while connecting asks whether to cancel instead of starting another attempt.
        tap(main, R.id.connectButton);
        assertEquals(string(R.string.cancel_connection_question), text(latestDialog().getWindow().getDecorView(), R.id.textMessage));
        latestDialog().dismiss();
        connect(main);
        // The recreated activity must still show connected, so the state it shows cannot rest on
        // the old instance alone.
        main = controller.recreate().get();
        assertEquals(string(R.string.state_connected), text(main.viewBinding.rootView, R.id.statusText));
        assertEquals(string(R.string.disconnect), text(main.viewBinding.rootView, R.id.connectButton));
        tap(main, R.id.connectButton);
        Dialog dialog = latestDialog();
        assertSame(main.showDisconnectDialog, dialog);
        assertTrue(dialog.isShowing());
        TextView button = dialog.findViewById(R.id.disconnectButton);
        assertTrue(button.isEnabled() && button.isClickable());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(View.GONE, dialog.findViewById(R.id.adProgressBar).getVisibility());
        dialog.dismiss();
        // With isRunning null, the tap neither reopens the dialog nor starts a screen.
        main.viewModel.isRunning.setValue(null);
        tap(main, R.id.connectButton);
        assertFalse(dialog.isShowing());
        assertSame(dialog, latestDialog());
        assertNull(nextStarted(main));
    }

    @Test
    public void disconnectDialogCancelsOrDisconnectsAndShowsBanner() throws Exception {
        MainActivity main = connectedMain();
        tap(main, R.id.connectButton);
        tapInDialog(R.id.cancelButton);
        assertFalse(latestDialog().isShowing());
        assertTrue(VpnEngine.isRunning());
        assertTrue(events().contains("NatDisDialogAdLoaded1.1 {detail=, label=NativeBanner}"));
        assertFalse(confirmDisconnect(main).isShowing());
        assertDisconnected(main);
    }

    @Test
    public void rewardedDisconnectShowsAdThenDisconnects() throws Exception {
        // The flag is set before the screen starts, so the disconnect goes through the rewarded
        // path.
        AppPreference.REW_INT_DIS_ACTIVE.setBoolean(true);
        MainActivity main = connectedMain();
        Dialog wait = confirmDisconnect(main);
        assertTrue(wait instanceof LoadingDialog && wait.isShowing());
        assertFalse(shadowOf(wait).isCancelable());
        ImageView top = wait.findViewById(R.id.topImage), bottom = wait.findViewById(R.id.bottomImage);
        waitFor("wait dialog art", 0, () -> top.getDrawable() != null && bottom.getDrawable() != null);
        // The wait must last past 4,900 ms and end by 5,100 ms. Until then the VPN stays up, and
        // only after the wait does the disconnect happen.
        idleFor(4900);
        assertTrue(wait.isShowing() && VpnEngine.isRunning());
        idleFor(200);
        assertFalse(wait.isShowing());
        assertDisconnected(main);
        assertEquals("Reward earned: 1 Reward", ShadowLog.getLogsForTag(main.adsLogTag).get(0).msg);

        // With this flag set, no wait dialog stays up: the disconnect is immediate, and the ads
        // log gains one entry, making two.
        AppPreference.IS_IRANIAN_USER.setBoolean(true);
        connect(main);
        wait = confirmDisconnect(main);
        assertFalse(wait.isShowing());
        assertDisconnected(main);
        assertEquals(2, ShadowLog.getLogsForTag(main.adsLogTag).size());
    }

    @Test
    public void rewardedDisconnectFailureOrEarlyCloseKeepsVpn() throws Exception {
        MainActivity main = connectedMain();
        AppPreference.REW_INT_DIS_ACTIVE.setBoolean(true);
        Dialog wait = confirmDisconnect(main);
        // Closing the wait dialog early ends it, yet once the 5,100 ms pass the VPN is still
        // running.
        tapInDialog(R.id.closeButton);
        idleFor(5100);
        assertFalse(wait.isShowing());
        assertTrue(VpnEngine.isRunning());

        AppPreference.IS_IRANIAN_USER.setBoolean(true);
        // With this ad unit set, the wait dialog shows the rewarded error texts instead. It can be
        // cancelled, and closing it keeps the VPN.
        AppPreference.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.setString("ca-app-pub-1/2");
        wait = confirmDisconnect(main);
        View root = wait.getWindow().getDecorView();
        assertEquals(string(R.string.rewarded_ad_error_title), text(root, R.id.titleText));
        assertEquals(string(R.string.rewarded_ad_error_message), text(root, R.id.messageText));
        assertTrue(shadowOf(wait).isCancelable());
        tapInDialog(R.id.closeButton);
        assertFalse(wait.isShowing());
        assertTrue(VpnEngine.isRunning());
    }

    @Test
    public void cancelConnectionAttemptAsksFirst() {
        AppPreference.SELECTED_SERVER.setString("de-1");
        MainActivity main = startMain();
        // This starts a connection attempt. Tapping the status text during it asks before
        // cancelling.
        tap(main, R.id.connectButton);
        tap(main, R.id.statusText);
        // The negative button only closes the question, so the attempt goes on.
        tapInDialog(R.id.buttonNegative);
        assertFalse(latestDialog().isShowing());
        assertTrue(main.isConnecting);
        tap(main, R.id.statusText);
        // The positive button sends the stop broadcast and returns the screen to disconnected.
        tapInDialog(R.id.buttonPositive);
        assertFalse(latestDialog().isShowing());
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "thorvpnStopV2rayServiceAndDisconnectIntentFilter".equals(i.getAction())));
        assertDisconnected(main);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.viewBinding.drawer;
        int[] rows = {R.id.includedLayout1, R.id.includedLayout2, R.id.includedLayout3};
        Object[] opens = {ServerActivity.class, FAQActivity.class, Intent.ACTION_VIEW};
        for (int i = 0; i < rows.length; i++) {
            // Each row needs the drawer opened first. `settle` lets the slide finish so that
            // `isDrawerOpen` sees the final state after opening and after the row closes it.
            tap(main, R.id.menuButton);
            settle(main);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            tap(main, rows[i]);
            settle(main);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = started(main, opens[i]);
            // Only the third row's intent carries a data link to check.
            if (i == 2) {
                assertEquals("http://policy.example/privacy.html", intent.getDataString());
            }
        }
        String share = "Let me recommend you this application\n";
        // Share starts a chooser. The text is inside the wrapped intent, as the share line
        // followed by the store link.
        tap(main, R.id.linearLayout4);
        Intent chooser = started(main, Intent.ACTION_CHOOSER);
        assertEquals(share + "https://play.google.com/store/apps/details?id=com.example.vpnapp",
                chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));

        // New links are stored after the screen started. The rows below must use them, so the
        // links are read when a row is clicked.
        AppPreference.POLICY_LINK.setString("https://p.example/");
        AppPreference.GOOGLE_PLAY_LINK.setString("https://g.example/");
        RecyclerView list = main.findViewById(R.id.navigationDrawerList);
        // Measuring and laying out the list by hand creates its row views, so `getChildAt` can
        // reach all four rows inside 320×480.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        String[] labels = {string(R.string.share), string(R.string.faq), string(R.string.privacy), string(R.string.support)};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i)).getText().toString());
            list.getChildAt(i).performClick();
            // Idling after each click lets posted work start its screen or dialog before the next
            // click.
            idle();
        }
        // Screens started last come first.
        assertEquals("https://p.example/", started(main, Intent.ACTION_VIEW).getDataString());
        started(main, FAQActivity.class);
        chooser = started(main, Intent.ACTION_CHOOSER);
        assertEquals(share + "https://g.example/", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        // The fourth row, support, starts no screen; it opens the support dialog.
        assertTrue(latestDialog().isShowing() && latestDialog().findViewById(R.id.state4Layout) != null);
    }

    @Test
    public void supportDialogSendsTypedMessage() {
        MainActivity main = startMain();
        // The fourth drawer row opens the support dialog. Its fourth choice gets the selected
        // background and the others the unselected one.
        tap(main, R.id.includedLayout4);
        Dialog dialog = latestDialog();
        tapInDialog(R.id.state4Layout);
        int[] states = {R.id.state1Layout, R.id.state2Layout, R.id.state3Layout, R.id.state4Layout};
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 3 ? R.drawable.bg_state_selected : R.drawable.bg_state_unselected,
                    shadowOf(dialog.findViewById(states[i]).getBackground()).getCreatedFromResId());
        }
        assertTrue(dialog.findViewById(R.id.state4Input).isShown() && dialog.findViewById(R.id.state4Button).isShown());
        // With the input empty, the send button starts nothing.
        tapInDialog(R.id.state4Button);
        assertNull(nextStarted(main));
        ((TextView) dialog.findViewById(R.id.state4Input)).setText(" help ");
        tapInDialog(R.id.state4Button);
        Intent mail = started(main, Intent.ACTION_SENDTO);
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals("help", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogSkipCloseOrContinue() {
        // Version 2 counts as newer and 1 does not, as the next test shows.
        AppPreference.LATEST_VERSION.setLong(2);
        for (int button : new int[] {R.id.downloadSkip, R.id.downloadClose}) {
            // One day plus 1,000 ms ago is past the once-per-day limit, so each start shows the
            // update dialog.
            AppPreference.LAST_UPDATE_TIME.setLong(System.currentTimeMillis() - DAY - 1000);
            startMain();
            Dialog dialog = latestDialog();
            assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.txtNumber));
            long before = System.currentTimeMillis();
            tapInDialog(button);
            assertFalse(dialog.isShowing());
            long stored = AppPreference.LAST_UPDATE_TIME.getLong();
            // Skip and close each store the moment of the tap, so the stored time must fall
            // between `before` and now.
            assertTrue(stored >= before && stored <= System.currentTimeMillis());
        }
        // A zero time shows the dialog. Continue closes it and opens the store page.
        AppPreference.LAST_UPDATE_TIME.setLong(0);
        MainActivity main = startMain();
        tapInDialog(R.id.downloadContinue);
        assertFalse(latestDialog().isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.vpnclient",
                started(main, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void updateDialogOnlyForNewerVersionOncePerDay() {
        AppPreference.LATEST_VERSION.setLong(1);
        startMain();
        assertNull(latestDialog());
        AppPreference.LATEST_VERSION.setLong(2);
        // Now − DAY + 60,000 is 23 h 59 min ago, inside the day, so no dialog. At −60,000 it is
        // past the day and the dialog shows.
        AppPreference.LAST_UPDATE_TIME.setLong(System.currentTimeMillis() - DAY + 60_000);
        startMain();
        assertNull(latestDialog());
        AppPreference.LAST_UPDATE_TIME.setLong(System.currentTimeMillis() - DAY - 60_000);
        startMain();
        assertTrue(latestDialog().isShowing());
    }
}
