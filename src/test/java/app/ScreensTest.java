/*
 * Starts each screen through Robolectric and checks one thing it shows. The main screen is checked
 * for its labels, its four-item drawer and its not-running state. The server list, the FAQ
 * answers, the connecting step, the disconnecting message and the splash text follow. Most screens
 * go through a full `setup`, but the disconnecting screen is only created.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.ConnectingActivity;
import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.soldebex.bbeta2025.app.ui.faq.FAQActivity;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;
import com.soldebex.bbeta2025.app.ui.servers.ServerActivity;
import com.soldebex.bbeta2025.app.ui.smartsplash.SecondSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Each screen starts and shows what it is for. */
public class ScreensTest extends AppTestBase {
    @Test
    public void mainScreenShowsDisconnectedStateAndDrawer() {
        MainActivity main = startMain();
        assertEquals(string(R.string.state_disconnected), ((TextView) main.findViewById(R.id.statusText)).getText().toString());
        assertEquals(string(R.string.connect), ((TextView) main.findViewById(R.id.connectButton)).getText().toString());
        assertTrue(main.findViewById(R.id.connectButton).isShown());
        // The drawer list holds four items. isRunning must be false, not null, before any connect.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.navigationDrawerList)).getAdapter().getItemCount());
        assertEquals(false, main.viewModel.isRunning.getValue());
    }

    @Test
    public void serverListShowsEveryServer() {
        ServerActivity servers = Robolectric.buildActivity(ServerActivity.class).setup().get();
        RecyclerView list = (RecyclerView) contentView(servers);
        // Laying the list out by hand creates its rows, so the first one can be read as "1.
        // Germany".
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        assertEquals("1. Germany", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void faqShowsAnswers() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        TextView text = (TextView) ((ViewGroup) contentView(faq)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("How do I connect?"));
    }

    @Test
    public void connectingScreenShowsConnectStepWhileItsAdIsUp() {
        // After a full setup the status shows the connect step.
        ConnectingActivity connecting = Robolectric.buildActivity(ConnectingActivity.class).setup().get();
        assertEquals("Step: connect", ((TextView) connecting.findViewById(R.id.statusText)).getText().toString());
    }

    @Test
    public void disconnectingScreenShowsDisconnecting() {
        // Only `create()` runs, so the binding and its message are checked straight after
        // creation, before the screen starts or resumes.
        DisConnectingActivity disconnecting = Robolectric.buildActivity(DisConnectingActivity.class).create().get();
        assertEquals(string(R.string.disconnecting), disconnecting.binding.textMessage.getText().toString());
    }

    @Test
    public void smartSplashShowsLoading() {
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        TextView text = (TextView) contentView(splash);
        assertEquals(string(R.string.splash_loading), text.getText().toString());
    }
}
