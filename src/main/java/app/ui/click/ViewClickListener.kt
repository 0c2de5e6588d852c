/*
 * Turns clicks on the main screen's buttons, drawer and dialogs into actions on a MainActivity,
 * choosing the behaviour from an integer action code fixed when the listener is built, not from
 * the clicked view. Most branches read AppPreference flags, the activity's view model isRunning
 * value, its selectedLocation and the cached AdCache.smartDisconnectAd, then either show that ad,
 * open another screen or dialog, or call back into the activity. Before each show of the smart ad
 * the code sets activity.smartModeSent to true and clears smartAdsScenario. Action 0 builds a
 * dialog, stores it on the activity, and wires its close button to a new listener with action 6,
 * which later cancels that same stored dialog. Action 3 hands off to handleConnectClick, which
 * runs a connect/disconnect decision chain close to action 2's but checks isConnecting first.
 */
package app.ui.click

import app.adstore.AdCache
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.GravityCompat
import app.views.TextHolder
import com.soldebex.bbeta2025.app.ui.DisConnectingActivity
import com.soldebex.bbeta2025.app.ui.cv.TextViewBold
import com.soldebex.bbeta2025.app.ui.faq.FAQActivity
import com.soldebex.bbeta2025.app.ui.home.MainActivity
import com.soldebex.bbeta2025.app.ui.servers.ServerActivity
import com.soldebex.bbeta2025.app.v2ray.service.V2RayTestService
import com.bumptech.glide.Glide
import com.soldebex.bbeta2025.app.R
import app.dialog.LoadingDialog
import app.logging.ErrorLogger
import app.navigation.SplashNavigator
import app.prefs.AppPreference
import app.storage.ServerGuidStore
import java.io.Serializable

/**
 * Each instance is bound to one activity and one action code; codes 0 to 18 have their own branch,
 * and any other value falls to else, which shares the app as action 18 does.
 */
class ViewClickListener(val activity: MainActivity, val action: Int) : View.OnClickListener {

    /**
     * The view argument is never read here; only action decides the branch. Actions 0, 2, 7, 8, 9,
     * 14 and 16 catch their own exceptions, while the others let any exception from a `!!` or a
     * launch leave onClick.
     */
    override fun onClick(view: View?) {
        when (action) {
            // In smart mode the server list opens only when no smart ad is cached; with an ad
            // cached, the ad is shown instead and the server list is not started here. Outside
            // smart mode the server list always opens.
            1 -> {
                // Server list, behind an interstitial in smart mode
                if (AppPreference.SMART_ACTIVE.getBoolean()) {
                    // The flag is set whether or not an ad is cached, so it is already true when
                    // the server list opens because the ad was missing.
                    activity.smartModeSent = true
                    val interstitialAd = AdCache.smartDisconnectAd
                    if (interstitialAd != null) {
                        // The scenario flag is cleared just before the ad is shown; actions 2 and
                        // 3 repeat this same order before every smartDisconnectAd.show call.
                        AppPreference.smartAdsScenario.setBoolean(false)
                        interstitialAd.show(activity)
                    } else {
                        val serverIntent = Intent(activity, ServerActivity::class.java)
                        activity.startActivity(serverIntent)
                    }
                } else {
                    val serverIntent = Intent(activity, ServerActivity::class.java)
                    activity.startActivity(serverIntent)
                }
            }

            0 -> {
                // Update dialog
                try {
                    // When reward ads are off, this branch does nothing at all: no ad load, no
                    // delayed task and no dialog.
                    if (MainActivity.isRewardAdEnabled()) {
                        // The IS_IRANIAN_USER flag chooses between loading the rewarded ad at once
                        // and posting DelayedTask with action 2 to run 5000 ms later on the main
                        // thread.
                        if (AppPreference.IS_IRANIAN_USER.getBoolean()) {
                            activity.loadRewardedInterstitialAd()
                        } else {
                            // postDelayed keeps the DelayedTask, and so the activity it holds,
                            // reachable until it runs five seconds later, even if the dialog shown
                            // below has been closed by then.
                            Handler(Looper.getMainLooper()).postDelayed(
                                DelayedTask(activity, 2), 5000
                            )
                        }
                        val dialog = LoadingDialog(activity)
                        // The dialog is kept on the activity so that action 6, bound to the close
                        // button below, can find and cancel it through activity.secondaryDialog.
                        activity.secondaryDialog = dialog
                        // A 0.4 dim with a transparent window background means only the inflated
                        // layout is drawn, over a partly dimmed screen.
                        dialog.window?.setDimAmount(0.4f)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The binding is kept on the activity as well. The casts that follow
                        // expect its root and contentLayout to be LinearLayoutCompat and
                        // closeButton to be TextViewBold; a different type throws
                        // ClassCastException, which the catch below logs.
                        activity.optionsHelper = TextHolder.inflate(dialog.layoutInflater)
                        activity.secondaryDialog!!.setCancelable(false)
                        activity.secondaryDialog!!.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.setContentView(activity.optionsHelper!!.root as LinearLayoutCompat)
                        val params =
                            (activity.optionsHelper!!.contentLayout as LinearLayoutCompat).layoutParams
                        (activity.optionsHelper!!.contentLayout as LinearLayoutCompat).layoutParams =
                            params
                        (activity.optionsHelper!!.closeButton as TextViewBold).setOnClickListener(
                            ViewClickListener(activity, 6)
                        )
                        // Glide is given the application context, so these GIF loads follow the
                        // application's lifecycle rather than the activity's or the dialog's; the
                        // same placeholder is loaded into both images.
                        activity.optionsHelper?.apply {
                            Glide.with(activity.applicationContext).asGif().load(R.drawable.ad_placeholder).into(topImage)
                            Glide.with(activity.applicationContext).asGif().load(R.drawable.ad_placeholder).into(bottomImage)
                        }
                        // The dialog is shown only after its content view and listeners are set,
                        // so an exception thrown earlier leaves it built but never shown.
                        dialog.show()
                    }
                } catch (e: Exception) {
                    // A failure at any step is only logged under "showUpdateDialog"; the rewarded
                    // load or delayed task started above is not undone.
                    ErrorLogger.log(
                        activity.logTag, "showUpdateDialog", e, ""
                    )
                }
            }

            // Each check returns as soon as it matches, so order decides the outcome. For example,
            // running, no ad and IS_UI_ON_CONNECTED_STATE false skips the first check and reaches
            // the second, which navigates with code 4. If isRunning holds null, every `== true`
            // and `== false` test fails, and the click does nothing.
            2 -> {
                // Connect button
                try {
                    // isRunning.value is nullable, so comparing with true and with false treats
                    // null as neither running nor stopped.
                    if (activity.viewModel.isRunning.value == true && AdCache.smartDisconnectAd != null) {
                        activity.smartModeSent = true
                        AppPreference.smartAdsScenario.setBoolean(false)
                        AdCache.smartDisconnectAd?.show(activity)
                        return
                    }
                    // Reached only with no interstitial loaded, since the first check returned otherwise.
                    if (activity.viewModel.isRunning.value == true && !AppPreference.IS_UI_ON_CONNECTED_STATE.getBoolean()) {
                        activity.smartModeSent = true
                        if (AdCache.smartDisconnectAd != null) {
                            AppPreference.smartAdsScenario.setBoolean(false)
                            AdCache.smartDisconnectAd?.show(activity)
                        } else {
                            SplashNavigator.navigate(
                                activity,
                                4
                            )
                        }
                        return
                    }
                    // With auto-connect on and the VPN stopped, a cached ad takes priority: it is
                    // shown, and the auto-connect fetch below does not start on this click.
                    if (AppPreference.AUTO_CONNECT.getBoolean() && activity.viewModel.isRunning.value == false && AdCache.smartDisconnectAd != null) {
                        activity.smartModeSent = true
                        AppPreference.smartAdsScenario.setBoolean(false)
                        AdCache.smartDisconnectAd?.show(activity)
                        return
                    }
                    if (AppPreference.AUTO_CONNECT.getBoolean() && activity.viewModel.isRunning.value == false) {
                        // The auto-connect dialog appears only while AUTO_DIALOG_SHOWED is false;
                        // action 14 sets that flag back to false when it cancels the dialog.
                        if (!AppPreference.AUTO_DIALOG_SHOWED.getBoolean()) {
                            activity.showAutoConnectDialog()
                        }
                        // unusedCounter is reset to 1 on every auto-connect start, before either
                        // fetch is called.
                        activity.unusedCounter = 1
                        // AUTO_CONNECT_PING chooses whether servers are fetched with a connection
                        // test or without one.
                        if (AppPreference.AUTO_CONNECT_PING.getBoolean()) {
                            activity.fetchAutoServersWithTest()
                        } else {
                            activity.fetchAutoServersWithoutTest()
                        }
                        return
                    }
                    // Reached only when auto-connect did not match. For a stopped VPN in smart
                    // mode, a cached ad is shown; otherwise the stop broadcast is sent and the
                    // server list opens.
                    if (AppPreference.SMART_ACTIVE.getBoolean() && activity.viewModel.isRunning.value == false) {
                        activity.smartModeSent = true
                        val interstitialAd = AdCache.smartDisconnectAd
                        if (interstitialAd != null) {
                            AppPreference.smartAdsScenario.setBoolean(false)
                            interstitialAd.show(activity)
                        } else {
                            // The broadcast uses a plain action string with no extras and no
                            // target package, and it is sent before the server list is started.
                            val intent =
                                Intent("thorvpnStopV2rayServiceAndDisconnectIntentFilter")
                            Log.d("WSC", "2")
                            activity.sendBroadcast(intent)
                            val serverIntent = Intent(activity, ServerActivity::class.java)
                            activity.startActivity(serverIntent)
                        }
                        return
                    }
                    // Reached when neither auto-connect nor smart mode applies. A stopped VPN with
                    // no selectedLocation opens the server list so one can be picked.
                    if (activity.viewModel.isRunning.value == false && activity.selectedLocation == null) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ServerActivity::class.java
                            )
                        )
                    } else {
                        // A stopped VPN that already has a selectedLocation goes straight to the
                        // connecting UI without any ad step.
                        if (activity.viewModel.isRunning.value == false && activity.selectedLocation != null) {
                            activity.changeUiStateToConnecting()
                        } else {
                            // && binds tighter than ||, so this reads (running, no ad, UI in
                            // connected state) or (auto-connect, running, no ad). The first check has
                            // already returned whenever an ad was loaded while running.
                            if (activity.viewModel.isRunning.value == true && AdCache.smartDisconnectAd == null && AppPreference.IS_UI_ON_CONNECTED_STATE.getBoolean() || AppPreference.AUTO_CONNECT.getBoolean() && activity.viewModel.isRunning.value == true && AdCache.smartDisconnectAd == null) {
                                var loadAds = true
                                // The ad setting is read, but loadAds always stays true.
                                AppPreference.SHOW_ADMOB_ADS.getBoolean()
                                // Opens the disconnect dialog and restyles its button white, on
                                // the enabled background, enabled and clickable, with the ad
                                // progress bar gone, so the user can disconnect at once instead of
                                // waiting on an ad.
                                if (loadAds) {
                                    activity.openDisconnectDialog()
                                    activity.disconnectDialogBinding.disconnectButton.setTextColor(
                                        Color.WHITE
                                    )
                                    activity.disconnectDialogBinding.disconnectButton.setBackgroundResource(R.drawable.bg_button_enabled)
                                    activity.disconnectDialogBinding.disconnectButton.setEnabled(
                                        true
                                    )
                                    activity.disconnectDialogBinding.disconnectButton.setClickable(
                                        true
                                    )
                                    activity.disconnectDialogBinding.adProgressBar.setVisibility(
                                        View.GONE
                                    )
                                } else {
                                    if (AppPreference.LOAD_ADS_BY_VPN.getBoolean()) {
                                        val connectivityManager =
                                            activity.getSystemService(
                                                Context.CONNECTIVITY_SERVICE
                                            ) as ConnectivityManager
                                        val network = connectivityManager.activeNetwork
                                        if (network != null) {
                                            try {
                                                val networkCapabilities =
                                                    connectivityManager.getNetworkCapabilities(
                                                        network
                                                    )
                                                if (!networkCapabilities!!.hasTransport(
                                                        NetworkCapabilities.TRANSPORT_CELLULAR
                                                    ) && !networkCapabilities.hasTransport(
                                                        NetworkCapabilities.TRANSPORT_WIFI
                                                    ) && !networkCapabilities.hasTransport(
                                                        NetworkCapabilities.TRANSPORT_VPN
                                                    )
                                                ) {
                                                    return
                                                }
                                            } catch (_: java.lang.Exception) {
                                                return
                                            }
                                        } else {
                                            return
                                        }
                                    } else {
                                        activity.openDisconnectDialog()
                                        return
                                    }
                                    try {
                                        if (AppPreference.INT_DIS_ACTIVE.getBoolean() && AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT.getString() != null) {
                                            activity.openDisconnectDialog()
                                            activity.loadInterstitialDisconnectAd()
                                            return
                                        }
                                        activity.openDisconnectDialog()
                                        activity.disconnectDialogBinding.disconnectButton.setEnabled(
                                            true
                                        )
                                        activity.disconnectDialogBinding.disconnectButton.setClickable(
                                            true
                                        )
                                        activity.disconnectDialogBinding.adProgressBar.setVisibility(
                                            View.GONE
                                        )
                                    } catch (e: Exception) {
                                        ErrorLogger.log(
                                            activity.logTag,
                                            "initViews",
                                            e,
                                            "btnVpnConnect.setOnClickListener"
                                        )
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the chain is logged under the "initViews" tag and the
                    // button label, and the click then ends with nothing further done.
                    ErrorLogger.log(
                        activity.logTag,
                        "initViews",
                        e,
                        "btnVpnConnect.setOnClickListener"
                    )
                }
            }

            3 -> {
                // Action 3 delegates to handleConnectClick, which adds the isConnecting check and
                // a wider final disconnect condition.
                handleConnectClick(view)
            }

            4 -> {
                // Action 4 only asks the activity to show its cancel-connection dialog.
                activity.showCancelConnectionDialog()
            }

            5 -> {
                // Opens the start drawer; throws when the layout has none
                val drawerLayout =
                    activity.viewBinding!!.drawer
                drawerLayout.openDrawer(GravityCompat.START)
            }

            // Action 6 relies on action 0 having stored a dialog; if secondaryDialog is still
            // null, `!!` throws out of onClick.
            6 -> {
                // Hide the update dialog
                activity.secondaryDialog!!.cancel()
            }

            7 -> {
                // Share the app link
                try {
                    // This link is used only when GOOGLE_PLAY_LINK is null or empty. The
                    // preference is read twice, and the `!!` depends on it not turning null
                    // between the two reads.
                    var googleLink = "https://play.google.com/store/apps/details?id=com.example.vpnapp"
                    if (!AppPreference.GOOGLE_PLAY_LINK.getString().isNullOrEmpty()) {
                        googleLink = AppPreference.GOOGLE_PLAY_LINK.getString()!!
                    }
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Let me recommend you this application\n$googleLink"
                    )
                    shareIntent.type = "text/plain"
                    // createChooser is given a null title, so the system chooser shows its default
                    // heading; a failure to start is caught and logged.
                    activity.startActivity(Intent.createChooser(shareIntent, null))
                } catch (ex: Exception) {
                    ErrorLogger.log(
                        activity.logTag,
                        "setupMenuRecyclerview",
                        ex,
                        "googlePlayLink"
                    )
                }
            }

            8 -> {
                try {
                    // Opens the FAQ screen; a launch failure is logged under "aboutLink" rather
                    // than thrown.
                    activity.startActivity(
                        Intent(
                            activity,
                            FAQActivity::class.java
                        )
                    )
                } catch (ex: Exception) {
                    ErrorLogger.log(
                        activity.logTag,
                        "setupMenuRecyclerview",
                        ex,
                        "aboutLink"
                    )
                }
            }

            9 -> {
                // Privacy policy
                try {
                    // Same fallback rule as the share link: the policy preference replaces this
                    // URL only when it is non-empty. The action string is the standard
                    // ACTION_VIEW, so a device with no app that can open the URL throws
                    // ActivityNotFoundException, which is caught and logged.
                    var link = "http://policy.example/privacy.html"
                    if (!AppPreference.POLICY_LINK.getString().isNullOrEmpty()) {
                        link = AppPreference.POLICY_LINK.getString()!!
                    }
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(link))
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    ErrorLogger.log(
                        activity.logTag,
                        "setupMenuRecyclerview",
                        ex,
                        "policyLink"
                    )
                }
            }

            10 -> {
                // Actions 10 and 17 both only show the support dialog.
                activity.showSupportDialog()
            }

            11 -> {
                // The drawer is closed after the server list is started; if viewBinding is null,
                // `!!` throws after the launch has already been made.
                activity.startActivity(
                    Intent(
                        activity,
                        ServerActivity::class.java
                    )
                )
                activity.viewBinding!!.drawer.closeDrawers()
            }

            12 -> {
                // Action 12 only dismisses the disconnect dialog. Action 13 dismisses it too, and
                // then goes on to disconnect.
                activity.showDisconnectDialog.dismiss()
            }

            13 -> {
                // Because loadAds is true here, action 13 always takes the early return: it
                // switches the UI to disconnected, logs marker 9 and returns, and the steps after
                // it are not reached.
                var loadAds = true
                activity.showDisconnectDialog.dismiss()
                // The ad setting is read, but loadAds always stays true.
                AppPreference.SHOW_ADMOB_ADS.getBoolean()
                val logTag = activity.logTag
                if (loadAds) {
                    activity.changeUiStateToDisconnected()
                    Log.d(logTag, "changeUiStateToDisConnectedBitBak -> 9")
                    return
                }
                if (AppPreference.LOAD_ADS_BY_VPN.getBoolean()) {
                    if (AppPreference.INT_DIS_ACTIVE.getBoolean() && AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT.getString() != null) {
                        if (activity.interstitialDisconnectAd == null) {
                            activity.changeUiStateToDisconnected()
                            Log.d(logTag, "changeUiStateToDisConnectedBitBak -> 7")
                            return
                        }
                        activity.interstitialDisconnectAd?.show(activity)
                        return
                    }
                    activity.changeUiStateToDisconnected()
                    Log.d(logTag, "changeUiStateToDisConnectedBitBak -> 8")
                    return
                }
                if (AppPreference.INT_DIS_ACTIVE.getBoolean() && AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT.getString() != null) {
                    activity.startActivity(
                        Intent(
                            activity,
                            DisConnectingActivity::class.java
                        )
                    )
                    return
                }
                activity.changeUiStateToDisconnected()
                Log.d(logTag, "changeUiStateToDisConnectedBitBak -> 6")
            }

            14 -> {
                // Cancel the auto-connect dialog and stop server testing
                try {
                    // The test service is reached through the application context with an explicit
                    // component, so the intent is not tied to the activity.
                    val context = activity.applicationContext
                    try {
                        val intent = Intent()
                        intent.component = ComponentName(
                            context,
                            V2RayTestService::class.java
                        )
                        // The service receives the fixed "key" extra and an empty string as
                        // "content"; if starting it fails, the exception is only printed and the
                        // remaining steps still run.
                        intent.putExtra("key", 72)
                        intent.putExtra("content", "" as Serializable)
                        context.startService(intent)
                    } catch (ignored: java.lang.Exception) {
                        ignored.printStackTrace()
                    }
                    // The GUIDs of every server held in the view model are saved before the dialog
                    // is cancelled, so they are stored even if a later step throws.
                    val serverGuids = activity.viewModel.allServerGuids.map { it.guid }
                    ServerGuidStore.save(serverGuids.toMutableList())
                    // A null autoConnectDialog makes `!!` throw into the outer catch, which skips
                    // the flag reset, the isFetchingServer change, the handler clear and the UI
                    // change below.
                    activity.autoConnectDialog!!.cancel()
                    // Clearing this flag lets the next auto-connect click in action 2 or 3 show
                    // the auto-connect dialog again.
                    AppPreference.AUTO_DIALOG_SHOWED.setBoolean(false)
                    activity.isFetchingServer = true
                    // Passing null removes every pending callback and message on mainHandler, not
                    // just those tied to auto-connect, before the UI is set to disconnected.
                    activity.mainHandler.removeCallbacksAndMessages(null)
                    activity.changeUiStateToDisconnected()
                } catch (ignored: java.lang.Exception) {
                    ignored.printStackTrace()
                }
            }

            15 -> {
                // Action 15 opens the FAQ without a try block and then closes the drawer, so a
                // launch failure leaves onClick before the drawer closes.
                activity.startActivity(Intent(activity, FAQActivity::class.java))
                activity.viewBinding!!.drawer.closeDrawers()
            }

            16 -> {
                // Privacy policy from the drawer
                try {
                    // Same policy link rule and error logging as action 9.
                    var link = "http://policy.example/privacy.html"
                    if (!AppPreference.POLICY_LINK.getString().isNullOrEmpty()) {
                        link = AppPreference.POLICY_LINK.getString()!!
                    }
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(link))
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    ErrorLogger.log(
                        activity.logTag,
                        "setupMenuRecyclerview",
                        ex,
                        "policyLink"
                    )
                }
                // The drawer close sits outside the try, so it runs even when opening the link
                // failed and was logged.
                activity.viewBinding!!.drawer.closeDrawers()
            }

            17 -> {
                activity.showSupportDialog()
            }

            18 -> {
                // Action 18 and every unmatched action code both call shareApp.
                activity.shareApp()
            }

            else -> {
                activity.shareApp()
            }
        }
    }

    /**
     * Runs the connect/disconnect chain for action 3. Unlike action 2 it is a single if/else-if
     * chain, checks isConnecting right after the running-with-ad case, and widens the final
     * disconnect test with a selectedLocation clause. The view parameter is not read. With
     * isRunning null and isConnecting false, none of the branches matches and nothing happens.
     */
    private fun handleConnectClick(view: View?) {

        // loadAds is never changed after this line, so the final branch always takes its else part
        // at the end of the method.
        var loadAds = true

        try {
            // Logs the four inputs that choose the branch below on every click, before any of them
            // is acted on.
            Log.d(
                "ON_CLICK_VALIDATION",
                "isRunning = ${activity.viewModel.isRunning.value} selectedLocation = ${activity.selectedLocation} AdMobUtils.getSmartAd() = ${AdCache.smartDisconnectAd}  auto = ${AppPreference.AUTO_CONNECT.getBoolean()}"
            )
            // Running with a cached smart ad is handled first, exactly as in action 2, and returns
            // before the isConnecting check.
            if (activity.viewModel.isRunning.value == true && AdCache.smartDisconnectAd != null) {
                activity.smartModeSent = true
                AppPreference.smartAdsScenario.setBoolean(false)
                AdCache.smartDisconnectAd?.show(activity)
                return
            }
            // While a connection attempt is in progress, the cancel-connection dialog wins over
            // every branch below, including auto-connect and smart mode.
            if (activity.isConnecting)
                activity.showCancelConnectionDialog()
            else if (activity.viewModel.isRunning.value == true && !AppPreference.IS_UI_ON_CONNECTED_STATE.getBoolean()) {
                activity.smartModeSent = true
                if (AdCache.smartDisconnectAd != null) {
                    AppPreference.smartAdsScenario.setBoolean(false)
                    AdCache.smartDisconnectAd?.show(activity)
                } else
                    SplashNavigator.navigate(
                        activity,
                        4
                    )
            } else if (AppPreference.AUTO_CONNECT.getBoolean() && (activity.viewModel.isRunning.value == false) && AdCache.smartDisconnectAd != null) {
                activity.smartModeSent = true
                AppPreference.smartAdsScenario.setBoolean(false)
                AdCache.smartDisconnectAd?.show(activity)
            } else if (AppPreference.AUTO_CONNECT.getBoolean() && (activity.viewModel.isRunning.value == false)) {

                // The auto-connect dialog is shown only while AUTO_DIALOG_SHOWED is false; the
                // fetch still starts either way, chosen by AUTO_CONNECT_PING as in action 2.
                if (!AppPreference.AUTO_DIALOG_SHOWED.getBoolean()) {
                    activity.showAutoConnectDialog()
                }
                activity.unusedCounter = 1
                if (AppPreference.AUTO_CONNECT_PING.getBoolean()) {
                    activity.fetchAutoServersWithTest()
                } else {
                    activity.fetchAutoServersWithoutTest()
                }
            } else if (AppPreference.SMART_ACTIVE.getBoolean() && (activity.viewModel.isRunning.value == false)) {
                activity.smartModeSent = true
                if (AdCache.smartDisconnectAd != null) {
                    AppPreference.smartAdsScenario.setBoolean(false)
                    AdCache.smartDisconnectAd?.show(activity)
                } else {
                    val intent = Intent("thorvpnStopV2rayServiceAndDisconnectIntentFilter")
                    Log.d("WSC", "3")
                    activity.sendBroadcast(intent)
                    activity.startActivity(
                        Intent(
                            activity,
                            ServerActivity::class.java
                        )
                    )
                }
            } else if (activity.viewModel.isRunning.value == false && activity.selectedLocation == null) {
                // A stopped VPN with no selectedLocation opens the server list so one can be
                // picked.
                val serverIntent = Intent(activity, ServerActivity::class.java)
                activity.startActivity(serverIntent)
            } else if (activity.viewModel.isRunning.value == false && activity.selectedLocation != null) {
                // A stopped VPN with a selectedLocation goes straight to the connecting UI.
                activity.changeUiStateToConnecting()
            } else if ((activity.viewModel.isRunning.value == true && activity.selectedLocation != null && AdCache.smartDisconnectAd == null) || (AppPreference.AUTO_CONNECT.getBoolean() && activity.viewModel.isRunning.value == true && AdCache.smartDisconnectAd == null) || (activity.viewModel.isRunning.value == true && AdCache.smartDisconnectAd == null && AppPreference.IS_UI_ON_CONNECTED_STATE.getBoolean())) {

                // The ad setting is read, but loadAds always stays true.
                AppPreference.SHOW_ADMOB_ADS.getBoolean()

                if (!loadAds) {
                    if (AppPreference.LOAD_ADS_BY_VPN.getBoolean()) {
                        val connectivityManager =
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            try {
                                val networkCapabilities =
                                    connectivityManager.getNetworkCapabilities(activeNetwork)
                                if (!networkCapabilities!!.hasTransport(
                                        NetworkCapabilities.TRANSPORT_CELLULAR
                                    ) && !networkCapabilities.hasTransport(
                                        NetworkCapabilities.TRANSPORT_WIFI
                                    ) && !networkCapabilities.hasTransport(
                                        NetworkCapabilities.TRANSPORT_VPN
                                    )
                                ) {
                                    return
                                }
                            } catch (exception: java.lang.Exception) {
                                return
                            }
                        } else {
                            return
                        }
                    } else {
                        activity.openDisconnectDialog()
                        return
                    }
                    try {
                        if (AppPreference.INT_DIS_ACTIVE.getBoolean() && AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT.getString() != null) {

                            activity.openDisconnectDialog()
                            activity.loadInterstitialDisconnectAd()
                            return
                        }
                        activity.openDisconnectDialog()
                        activity.disconnectDialogBinding.disconnectButton.setEnabled(
                            true
                        )
                        activity.disconnectDialogBinding.disconnectButton.setClickable(
                            true
                        )
                        activity.disconnectDialogBinding.adProgressBar.setVisibility(
                            View.GONE
                        )
                    } catch (e: Exception) {
                        ErrorLogger.log(activity.logTag, "initViews", e, "btnVpnConnect.setOnClickListener")
                    }
                } else {
                    // Opens the disconnect dialog with its button already enabled, clickable and
                    // styled, and the ad progress bar gone, matching action 2's disconnect path.
                    activity.openDisconnectDialog()
                    activity.disconnectDialogBinding.disconnectButton.setTextColor(Color.WHITE)
                    activity.disconnectDialogBinding.disconnectButton.setBackgroundResource(R.drawable.bg_button_enabled)
                    activity.disconnectDialogBinding.disconnectButton.setEnabled(true)
                    activity.disconnectDialogBinding.disconnectButton.setClickable(
                        true
                    )
                    activity.disconnectDialogBinding.adProgressBar.setVisibility(
                        View.GONE
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception in the chain is logged under the same tag and label as action 2 and
            // ends the click.
            ErrorLogger.log(activity.logTag, "initViews", e, "btnVpnConnect.setOnClickListener")
        }
    }
}
