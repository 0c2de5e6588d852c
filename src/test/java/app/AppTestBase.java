/*
 * Gives the Robolectric tests shared helpers: starting the main activity, opening loopback server
 * sockets the app can connect to, driving the main looper until a condition holds, and reading
 * views, dialogs, started intents, strings and logged analytics events. After each test it stops
 * the VPN engine, clears the cached smart disconnect ad and closes every socket serve opened, so
 * static state does not carry into the next test.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.soldebex.bbeta2025.app.ui.home.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adstore.AdCache;
import app.engine.VpnEngine;

/** What the app's tests share: the main screen, local servers, waiting, and analytics events. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The ports of servers.json. */
    protected static final int FIRST_PORT = 20801;
    /**
     * Every socket serve opens in the current test; tearDown closes them all.
     */
    private final List<ServerSocket> servers = new ArrayList<>();

    @After
    public void tearDown() throws IOException {
        // The engine and the ad cache are static, so they outlive this test instance and must be
        // reset here.
        VpnEngine.stop();
        AdCache.smartDisconnectAd = null;
        for (ServerSocket server : servers) {
            server.close();
        }
    }

    protected MainActivity startMain() {
        // setup() drives the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A server that accepts connections on this port of this machine. */
    protected void serve(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        // Reuse must be set before bind, so a port closed by an earlier test's tearDown can be
        // bound again at once.
        server.setReuseAddress(true);
        // Nothing calls accept: the system queues incoming connections, so a client's connect
        // succeeds without any reads.
        server.bind(new java.net.InetSocketAddress("127.0.0.1", port));
        servers.add(server);
    }

    /** Runs the main looper, its delayed steps too, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, 100, condition);
    }

    /** The same, moving the looper's clock on by stepMs a round; 0 leaves delayed steps waiting. */
    protected static void waitFor(String what, long stepMs, BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms real sleep plus one looper step: with the default 100 ms
        // step that is about 5 s of real time and 50 s of looper time; the sleep lets background
        // threads such as socket connects progress.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
        }
        // Checked once more after the loop, so the test fails with the given text when the
        // condition never held.
        assertTrue(what, condition.getAsBoolean());
    }

    protected static void idle() {
        // Runs only tasks that are due now; delayed tasks keep waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted before the caller checks the
        // result.
        idle();
    }

    protected static View contentView(Activity activity) {
        // The first child of the content frame is the view the activity passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static Dialog latestDialog() {
        // The most recent dialog Robolectric saw; it may already be dismissed, which callers check
        // with isShowing.
        return ShadowDialog.getLatestDialog();
    }

    protected static void tapInDialog(int id) {
        View view = latestDialog().findViewById(id);
        view.performClick();
        idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent from the started queue, so repeated calls return the
        // following starts, or null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Analytics events as the stand-in logs them: "name {detail=..., label=...}". */
    protected static List<String> events() {
        List<String> events = new ArrayList<>();
        // Only items with this tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
