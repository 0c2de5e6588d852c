/*
 * Holds the main screen and routes the connection flow through broadcasts.
 * changeUiStateToConnecting opens ConnectingActivity, which sends the connect action back here.
 * startVpn then hands the chosen server to VpnEngine and broadcasts the outcome as
 * ACTION_VPN_STATE. The stop broadcast, MainAdCallback and the disconnect paths all end in
 * changeUiStateToDisconnected. The server list is servers.json sorted by the guids saved in
 * ServerGuidStore. Auto-connect takes the first of that order, either at once or after
 * V2RayTestService has reordered it. Most clicks go through ViewClickListener with an action
 * number.
 */
package com.soldebex.bbeta2025.app.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.dto.LocationModel;
import com.soldebex.bbeta2025.app.ui.ConnectingActivity;
import com.soldebex.bbeta2025.app.ui.RowAdapter;
import com.soldebex.bbeta2025.app.ui.cv.ButtonRegular;
import com.soldebex.bbeta2025.app.ui.smartsplash.SecondSplashActivity;
import com.soldebex.bbeta2025.app.v2ray.service.V2RayTestService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.DialogButtonClickListener;
import app.ads.DialogClickListener;
import app.ads.InterstitialAdCallback;
import app.ads.InterstitialLoadCallback;
import app.ads.NativeBannerAdListener;
import app.ads.RewardedAdLoadCallback;
import app.adstore.AdCache;
import app.bindings.DialogLayoutBinding;
import app.bindings.DisconnectDialogBinding;
import app.databinding.StateSelectBinding;
import app.dialog.LoadingDialog;
import app.engine.VpnEngine;
import app.logging.ErrorLogger;
import app.prefs.AppPreference;
import app.storage.ServerGuidStore;
import app.ui.click.ViewClickListener;
import app.ui.databinding.DrawerLayoutBinding;
import app.ui.databinding.ProgressOverlayBinding;
import app.util.SelectionState;
import app.views.TextHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The main screen: connect button, chosen server, drawer menu, and the dialogs around them. It
 * runs the VPN engine on the connect and stop broadcasts and shows the state the VPN is in.
 */
public class MainActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    /** Sent whenever the engine connects or fails; extra "connected". */
    public static final String ACTION_VPN_STATE = "thorvpnV2rayStateBroadCastIntentFilter";
    /**
     * ConnectingActivity sends this same literal; receiving it here runs startVpn.
     */
    private static final String ACTION_CONNECT = "thorvpnconnectV2rayBroadCastIntentFilter";
    /**
     * Sent by the cancel-connection dialog; received here, it runs changeUiStateToDisconnected,
     * which stops the engine.
     */
    private static final String ACTION_STOP = "thorvpnStopV2rayServiceAndDisconnectIntentFilter";
    /**
     * Received here, it switches the UI to connected through showConnected without calling the
     * engine.
     */
    private static final String ACTION_UI_CONNECTED = "thorvpnchangeUiStateToConnectedBroadCastIntentFilter";
    private static final String DEFAULT_STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.vpnclient";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L on 24 makes the whole product long arithmetic.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** Auto-connect waits this long on the chosen server, so that its dialog can still cancel it. */
    private static final long AUTO_CONNECT_DELAY_MS = 1000;

    public final String logTag = "MainActivity";
    public final String adsLogTag = "MainActivityAds";
    /**
     * Runs the delayed auto-connect posts on the main thread; onDestroy removes whatever is still
     * pending.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ViewModel viewModel = new ViewModel();
    public DrawerLayoutBinding viewBinding;
    public LocationModel selectedLocation;
    public boolean smartModeSent;
    public int unusedCounter;
    /**
     * True from changeUiStateToConnecting until showConnected, a failed connect or
     * changeUiStateToDisconnected clears it; onNewIntent leaves the UI alone while it is set.
     */
    public boolean isConnecting;
    public boolean isFetchingServer;
    public LoadingDialog secondaryDialog;
    public TextHolder optionsHelper;
    public Dialog showDisconnectDialog;
    public DisconnectDialogBinding disconnectDialogBinding;
    public Dialog autoConnectDialog;
    /**
     * Held between load and show; MainAdCallback clears the one matching its type when the ad
     * closes or fails to show.
     */
    public InterstitialAd interstitialDisconnectAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    private TextView statusText;
    private TextView locationName;
    private ButtonRegular connectButton;

    /** The VPN's running state and the servers in their saved order. */
    public static final class ViewModel {
        /**
         * Set from the engine in onCreate and onNewIntent, by each connect callback, and to false
         * on disconnect.
         */
        public final MutableLiveData<Boolean> isRunning = new MutableLiveData<>(false);
        /**
         * Servers in saved order, rebuilt by orderedServers at start and after each test result.
         */
        public List<LocationModel> allServerGuids = new ArrayList<>();
    }

    /**
     * Registered in onCreate for four actions. Without a handler argument, onReceive runs on the
     * main thread, so it may touch views directly.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_CONNECT:
                    startVpn();
                    break;
                case ACTION_STOP:
                    changeUiStateToDisconnected();
                    break;
                case ACTION_UI_CONNECTED:
                    showConnected();
                    break;
                // Only the test service's result reaches here with this filter; a missing
                // "reachable" extra counts as 0 servers answered.
                default:
                    onServersTested(intent.getStringArrayListExtra("guids"), intent.getIntExtra("reachable", 0));
                    break;
            }
        }
    };

    /**
     * Both conditions must hold; the result picks action 0 or 13 for the disconnect button in
     * openDisconnectDialog.
     */
    public static boolean isRewardAdEnabled() {
        return AppPreference.REW_INT_DIS_ACTIVE.getBoolean()
                && AppPreference.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.getString() != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DrawerLayoutBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.rootView);
        statusText = findViewById(R.id.statusText);
        locationName = findViewById(R.id.locationName);
        connectButton = findViewById(R.id.connectButton);
        // servers.json is read here, so an unreadable file throws IllegalStateException from
        // onCreate.
        viewModel.allServerGuids = orderedServers();
        viewModel.isRunning.setValue(VpnEngine.isRunning());

        connectButton.setOnClickListener(new ViewClickListener(this, 2));
        // The connected look comes back only when the engine runs and the saved UI flag says
        // connected; otherwise the layout's own state stays.
        if (VpnEngine.isRunning() && AppPreference.IS_UI_ON_CONNECTED_STATE.getBoolean()) {
            showConnected();
        }
        findViewById(R.id.locationButton).setOnClickListener(new ViewClickListener(this, 1));
        findViewById(R.id.menuButton).setOnClickListener(new ViewClickListener(this, 5));
        viewBinding.linearLayout3.row1.setOnClickListener(new ViewClickListener(this, 11));
        viewBinding.linearLayout3.row2.setOnClickListener(new ViewClickListener(this, 15));
        viewBinding.linearLayout3.row3.setOnClickListener(new ViewClickListener(this, 16));
        viewBinding.linearLayout3.row4.setOnClickListener(new ViewClickListener(this, 17));
        viewBinding.linearLayout4.setOnClickListener(new ViewClickListener(this, 18));
        RecyclerView menuList = findViewById(R.id.navigationDrawerList);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        List<String> menu = Arrays.asList(getString(R.string.share), getString(R.string.faq),
                getString(R.string.privacy), getString(R.string.support));
        // Rows share, FAQ, privacy and support are actions 7 to 10.
        menuList.setAdapter(new RowAdapter(menu, position -> new ViewClickListener(this, 7 + position).onClick(null)));

        // Built once here and reused; openDisconnectDialog only swaps its banner and rebinds the
        // disconnect button each time.
        showDisconnectDialog = new Dialog(this);
        disconnectDialogBinding = DisconnectDialogBinding.inflate(getLayoutInflater());
        showDisconnectDialog.setContentView(disconnectDialogBinding.root);
        disconnectDialogBinding.cancelButton.setOnClickListener(new ViewClickListener(this, 12));

        // Beyond its own three actions, the filter takes V2RayTestService.ACTION_RESULT, which the
        // receiver's default case handles.
        IntentFilter filter = new IntentFilter(ACTION_CONNECT);
        filter.addAction(ACTION_STOP);
        filter.addAction(ACTION_UI_CONNECTED);
        filter.addAction(V2RayTestService.ACTION_RESULT);
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps; this app's own broadcasts
        // carry setPackage, so they still arrive.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        showUpdateDialogIfDue();
        // With smart mode on and no smart ad cached, the splash opens on top. SplashAdCallback
        // later brings this instance back through SplashNavigator's screen 4, with CLEAR_TOP and
        // SINGLE_TOP, which arrives in onNewIntent.
        if (AppPreference.SMART_ACTIVE.getBoolean() && AdCache.smartDisconnectAd == null) {
            startActivity(new Intent(this, SecondSplashActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks the server whose guid selectLocation saved; if none matches, selectedLocation and
        // the shown name keep their previous values.
        String guid = AppPreference.SELECTED_SERVER.getString();
        for (LocationModel server : viewModel.allServerGuids) {
            if (server.guid.equals(guid)) {
                selectedLocation = server;
                locationName.setText(server.name);
            }
        }
        // A smart ad that the splash did not get to show is shown from here; its failure is told.
        InterstitialAd smartAd = AdCache.smartDisconnectAd;
        if (smartAd != null) {
            // InterstitialAdCallback takes a Kotlin Function1, so the Java lambda must return
            // Unit.INSTANCE.
            Function1<String, Unit> showMessage = message -> {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            };
            // This method only attaches the callback, with code 2 and the toast as its message
            // sink.
            smartAd.setFullScreenContentCallback(new InterstitialAdCallback(2, showMessage));
        }
    }

    /** Screen 4: back on top, showing the state the VPN is really in. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-read from the engine, since a connect or a stop may have finished while other screens
        // were in front.
        viewModel.isRunning.setValue(VpnEngine.isRunning());
        if (VpnEngine.isRunning()) {
            showConnected();
        } else if (!isConnecting) {
            showState(R.string.state_disconnected, R.string.connect);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and clearing pending posts keep broadcasts and delayed connectAutoServer
        // calls from reaching a destroyed activity.
        unregisterReceiver(receiver);
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d(adsLogTag, "Reward earned: " + rewardItem.amount + " " + rewardItem.type);
    }

    /**
     * Servers from servers.json, ranked by their place in the saved guid order; for example, saved
     * "c,a" with file order a, b, c gives c, a, b.
     */
    private List<LocationModel> orderedServers() {
        List<LocationModel> servers = new ArrayList<>(LocationModel.readAll(this));
        List<String> order = ServerGuidStore.load();
        // List.sort is stable, so unranked servers keep their file order among themselves;
        // Integer.compare avoids the overflow that subtracting MAX_VALUE ranks could cause.
        servers.sort((a, b) -> Integer.compare(rank(order, a), rank(order, b)));
        return servers;
    }

    private static int rank(List<String> order, LocationModel server) {
        int index = order.indexOf(server.guid);
        // indexOf returns -1 for an unsaved guid, which is mapped to MAX_VALUE so it sorts last; a
        // duplicated guid ranks by its first place.
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    private void selectLocation(LocationModel server) {
        selectedLocation = server;
        // Persisted so that onResume can restore the choice after a restart.
        AppPreference.SELECTED_SERVER.setString(server.guid);
        locationName.setText(server.name);
    }

    private void startVpn() {
        // Without a chosen server, nothing connects and no state broadcast goes out.
        if (selectedLocation == null) {
            return;
        }
        VpnEngine.connect(selectedLocation.host, selectedLocation.port, (connected, error) -> {
            viewModel.isRunning.setValue(connected);
            // ConnectingActivity's receiver reads the "connected" extra from this broadcast, then
            // finishes or goes on with its ad.
            sendBroadcast(new Intent(ACTION_VPN_STATE).setPackage(getPackageName()).putExtra("connected", connected));
            if (!connected) {
                Log.d(logTag, "Connection failed: " + error);
                isConnecting = false;
                // A failure resets the attempt, so the button offers connect again.
                showState(R.string.state_failed, R.string.connect);
            } else if (!AppPreference.LOAD_ADS_BY_VPN.getBoolean()) {
                // With ads by VPN the connecting screen moves the UI on once its ad is done.
                showConnected();
            }
        });
    }

    private void showState(int status, int button) {
        statusText.setText(status);
        // Clears the status line's cancel listener set by changeUiStateToConnecting and resets the
        // button to action 2.
        statusText.setOnClickListener(null);
        connectButton.setText(button);
        connectButton.setOnClickListener(new ViewClickListener(this, 2));
    }

    private void showConnected() {
        isConnecting = false;
        // Saves the connected flag, which onCreate reads to restore this look when the engine
        // still runs.
        AppPreference.IS_UI_ON_CONNECTED_STATE.setBoolean(true);
        showState(R.string.state_connected, R.string.disconnect);
    }

    /**
     * The connecting look and listeners come first; then ConnectingActivity opens and drives the
     * ad and the connect broadcast.
     */
    public void changeUiStateToConnecting() {
        isConnecting = true;
        statusText.setText(R.string.state_connecting);
        // While the attempt runs, the button and the status line offer to cancel it.
        connectButton.setOnClickListener(new ViewClickListener(this, 3));
        statusText.setOnClickListener(new ViewClickListener(this, 4));
        startActivity(new Intent(this, ConnectingActivity.class));
    }

    public void changeUiStateToDisconnected() {
        // The disconnect dialog has done its part, whichever path (and ad) led here.
        showDisconnectDialog.dismiss();
        // Stops the engine even when only the UI asked, then clears the saved connected flag, so a
        // restart shows disconnected.
        VpnEngine.stop();
        viewModel.isRunning.setValue(false);
        isConnecting = false;
        AppPreference.IS_UI_ON_CONNECTED_STATE.setBoolean(false);
        showState(R.string.state_disconnected, R.string.connect);
    }

    public void openDisconnectDialog() {
        // Rebound on every opening, since isRewardAdEnabled reads the preference anew each time.
        disconnectDialogBinding.disconnectButton.setOnClickListener(new ViewClickListener(this, isRewardAdEnabled() ? 0 : 13));
        AdView banner = new AdView(this);
        banner.setAdUnitId(AppPreference.BANNER_DISCONNECT_AD_UNIT.getString());
        banner.setAdListener(new NativeBannerAdListener());
        // Each opening adds a new AdView; removing the old one first keeps a single banner in the
        // container.
        disconnectDialogBinding.bannerContainer.removeAllViews();
        disconnectDialogBinding.bannerContainer.addView(banner);
        banner.loadAd(new AdManagerAdRequest.Builder().build());
        showDisconnectDialog.show();
    }

    public void loadInterstitialDisconnectAd() {
        // The button stays disabled, with the progress bar shown, while the load runs, so a second
        // tap cannot start another load.
        disconnectDialogBinding.disconnectButton.setEnabled(false);
        disconnectDialogBinding.disconnectButton.setClickable(false);
        disconnectDialogBinding.disconnectButton.setBackgroundResource(R.drawable.bg_button_disabled);
        disconnectDialogBinding.adProgressBar.setVisibility(View.VISIBLE);
        InterstitialAd.load(this, AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT.getString(),
                new AdManagerAdRequest.Builder().build(), new InterstitialLoadCallback(this, 1));
    }

    public void loadRewardedInterstitialAd() {
        // DelayedTask with action 2 calls this; the result goes to RewardedAdLoadCallback with
        // code 1.
        RewardedInterstitialAd.load(this, AppPreference.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.getString(),
                new AdManagerAdRequest.Builder().build(), new RewardedAdLoadCallback(this, 1));
    }

    /** A message dialog with its buttons, not yet shown. */
    private DialogLayoutBinding messageDialog(Dialog dialog, int message) {
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(getLayoutInflater());
        binding.textMessage.setText(message);
        dialog.setContentView(binding.root);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding;
    }

    public void showAutoConnectDialog() {
        autoConnectDialog = new Dialog(this);
        DialogLayoutBinding binding = messageDialog(autoConnectDialog, R.string.auto_connect_message);
        // Only the negative button is offered, labelled cancel and wired to action 14.
        binding.buttonPositive.setVisibility(View.GONE);
        binding.buttonNegative.setText(R.string.cancel);
        binding.buttonNegative.setOnClickListener(new ViewClickListener(this, 14));
        // Not cancelable, so back or an outside tap cannot close it; connectAutoServer or a failed
        // test closes it.
        autoConnectDialog.setCancelable(false);
        autoConnectDialog.show();
        AppPreference.AUTO_DIALOG_SHOWED.setBoolean(true);
    }

    public void showCancelConnectionDialog() {
        Dialog dialog = new Dialog(this);
        DialogLayoutBinding binding = messageDialog(dialog, R.string.cancel_connection_question);
        binding.buttonPositive.setOnClickListener(view -> {
            dialog.dismiss();
            // The stop goes out as a broadcast rather than a direct call; this activity's receiver
            // turns it into changeUiStateToDisconnected.
            sendBroadcast(new Intent(ACTION_STOP).setPackage(getPackageName()));
        });
        binding.buttonNegative.setOnClickListener(new DialogButtonClickListener(dialog, 3));
        dialog.show();
    }

    public void showSupportDialog() {
        Dialog dialog = new Dialog(this);
        StateSelectBinding binding = StateSelectBinding.inflate(getLayoutInflater());
        // Only the fourth state gets a listener; its selection lives in a fresh SelectionState for
        // each dialog.
        binding.state4Layout.setOnClickListener(new DialogClickListener(new SelectionState(), 1, binding));
        binding.state4Button.setOnClickListener(view -> {
            String message = binding.state4Input.getText().toString().trim();
            // Blank or whitespace-only text is ignored, since trim leaves it empty.
            if (message.isEmpty()) {
                return;
            }
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
            mail.putExtra(Intent.EXTRA_TEXT, message);
            // The dialog closes only when a mail app opened; without one, the error is logged and
            // the dialog stays.
            try {
                startActivity(mail);
                dialog.dismiss();
            } catch (ActivityNotFoundException e) {
                ErrorLogger.log(logTag, "showSupportDialog", e, "state4Button");
            }
        });
        dialog.setContentView(binding.root);
        dialog.show();
    }

    public void shareApp() {
        // Same as the first drawer menu row, action 7.
        new ViewClickListener(this, 7).onClick(null);
    }

    /** The update dialog, when a newer version is out and "later" was not chosen within a day. */
    private void showUpdateDialogIfDue() {
        // Returns unless a newer version is saved and at least a day has passed since
        // LAST_UPDATE_TIME. For example, 3 hours since then is 10,800,000 < 86,400,000, so no
        // dialog; a saved 0 there makes the elapsed time huge, so only the version check decides.
        if (AppPreference.LATEST_VERSION.getLong() <= versionCode(this)
                || System.currentTimeMillis() - AppPreference.LAST_UPDATE_TIME.getLong() < DAY_MS) {
            return;
        }
        Dialog dialog = new Dialog(this);
        ProgressOverlayBinding binding = ProgressOverlayBinding.inflate(getLayoutInflater());
        // Shows the newest version code as plain digits.
        binding.txtNumber.setText(String.valueOf(AppPreference.LATEST_VERSION.getLong()));
        binding.downloadSkip.setOnClickListener(new DialogButtonClickListener(dialog, 6));
        binding.downloadClose.setOnClickListener(new DialogButtonClickListener(dialog, 8));
        binding.downloadContinue.setOnClickListener(view -> {
            dialog.dismiss();
            String link = AppPreference.GOOGLE_PLAY_LINK.getString();
            try {
                // An empty saved link falls back to DEFAULT_STORE_LINK; with no app to open it,
                // the error is logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.isEmpty() ? DEFAULT_STORE_LINK : link)));
            } catch (ActivityNotFoundException e) {
                ErrorLogger.log(logTag, "showUpdateDialog", e, "downloadContinue");
            }
        });
        dialog.setContentView(binding.rootView);
        dialog.show();
    }

    /**
     * PackageInfoCompat gives the long version code of the app's own package; a
     * NameNotFoundException is rethrown as an unchecked IllegalStateException.
     */
    public static long versionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Auto-connect with the delay test: V2RayTestService measures every server. */
    public void fetchAutoServersWithTest() {
        // The whole ordered list goes as a Serializable ArrayList extra; the answer comes back as
        // the ACTION_RESULT broadcast handled by onServersTested.
        Intent test = new Intent(this, V2RayTestService.class);
        test.putExtra("key", V2RayTestService.KEY_TEST);
        test.putExtra("content", new ArrayList<>(viewModel.allServerGuids));
        startService(test);
    }

    /** Auto-connect without the test: the first server of the saved order. */
    public void fetchAutoServersWithoutTest() {
        // Requires at least one server; get(0) on an empty list throws IndexOutOfBoundsException.
        LocationModel first = viewModel.allServerGuids.get(0);
        mainHandler.postDelayed(() -> connectAutoServer(first), AUTO_CONNECT_DELAY_MS);
    }

    /** The test's result: guids fastest first, the first "reachable" of them answered. */
    private void onServersTested(List<String> guids, int reachable) {
        // The tested order is saved first, so the list rebuilt from it, and later starts, use the
        // fastest-first order.
        ServerGuidStore.save(guids);
        viewModel.allServerGuids = orderedServers();
        // No server answered: the dialog closes and the UI shows failed without connecting.
        if (reachable == 0) {
            if (autoConnectDialog != null) {
                autoConnectDialog.dismiss();
            }
            showState(R.string.state_failed, R.string.connect);
            return;
        }
        // The first of the rebuilt list is the fastest saved guid; for example, result [c, a, b]
        // with reachable 2 connects to c after one second, if c is in servers.json.
        LocationModel fastest = viewModel.allServerGuids.get(0);
        mainHandler.postDelayed(() -> connectAutoServer(fastest), AUTO_CONNECT_DELAY_MS);
    }

    private void connectAutoServer(LocationModel server) {
        // Null unless showAutoConnectDialog ran, hence the check.
        if (autoConnectDialog != null) {
            autoConnectDialog.dismiss();
        }
        selectLocation(server);
        changeUiStateToConnecting();
    }
}
