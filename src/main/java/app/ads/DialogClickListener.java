/*
 * Runs one of three click actions, picked by the integer type given at construction: 0 dismisses a
 * dialog, broadcasts a stop-and-disconnect intent and finishes the disconnecting screen; 1 marks
 * the fourth state as chosen and restyles the selection layout; any other value dismisses an
 * update dialog and opens the store page. Each branch casts the two Object fields to the types it
 * needs, so the constructor arguments must match the type or onClick throws ClassCastException.
 */
package app.ads;

import app.databinding.StateSelectBinding;
import app.logging.ErrorLogger;
import app.prefs.AppPreference;
import app.util.AdMobUtils;
import app.util.SelectionState;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.soldebex.bbeta2025.app.ui.servers.ServerActivity;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches; every other value takes the update-store branch.
     */
    public final int type;
    /**
     * A Dialog for type 0 and the default branch, a SelectionState for type 1.
     */
    public final Object first;
    /**
     * An activity for type 0 and the default branch, a StateSelectBinding for type 1.
     */
    public final Object second;

    public DialogClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object first = this.first;
        Object second = this.second;
        switch (type) {
            case 0:
                Dialog dialog = (Dialog) first;
                AdMobUtils.requireParam("$dialog", dialog);
                DisConnectingActivity disConnectingActivity = (DisConnectingActivity) second;
                AdMobUtils.requireParam("this$0", disConnectingActivity);
                dialog.dismiss();
                // Ask the VPN service to stop and disconnect
                disConnectingActivity.sendBroadcast(new Intent("thorvpnStopV2rayServiceAndDisconnectIntentFilter"));
                disConnectingActivity.finish();
                return;
            case 1:
                AdMobUtils.requireParam("$state4Selected", (SelectionState) first);
                StateSelectBinding stateSelectBinding = (StateSelectBinding) second;
                AdMobUtils.requireParam("$rBinding", stateSelectBinding);
                ((SelectionState) first).value = true;
                stateSelectBinding.state4Layout.setBackgroundResource(R.drawable.bg_state_selected);
                stateSelectBinding.state2Layout.setBackgroundResource(R.drawable.bg_state_unselected);
                stateSelectBinding.state3Layout.setBackgroundResource(R.drawable.bg_state_unselected);
                stateSelectBinding.state1Layout.setBackgroundResource(R.drawable.bg_state_unselected);
                // Only the fourth state's input and button are shown, and this branch hides no
                // other state's views.
                stateSelectBinding.state4Input.setVisibility(View.VISIBLE);
                stateSelectBinding.state4Button.setVisibility(View.VISIBLE);
                return;
            default:
                Dialog updateDialog = (Dialog) first;
                AdMobUtils.requireParam("$dialog", updateDialog);
                ServerActivity serverActivity = (ServerActivity) second;
                AdMobUtils.requireParam("this$0", serverActivity);
                // Any exception, such as an ActivityNotFoundException when no app handles the VIEW
                // intent, is passed to ErrorLogger.log and the method returns before finish, so
                // the server screen stays open.
                try {
                    updateDialog.dismiss();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    AppPreference appPreference = AppPreference.GOOGLE_PLAY_LINK;
                    String string = appPreference.getString();
                    // Fall back to the default store page when no link is configured
                    if (string == null || string.length() == 0) {
                        string = "https://play.google.com/store/apps/details?id=com.example.vpnclient";
                    } else {
                        string = appPreference.getString();
                        AdMobUtils.requireNotNull(string);
                    }
                    intent.setData(Uri.parse(string));
                    serverActivity.startActivity(intent);
                    // Reached only after startActivity returns, so the screen closes only once the
                    // store intent has launched.
                    serverActivity.finish();
                    return;
                } catch (Exception e) {
                    ErrorLogger.log(serverActivity.logTag, "showInvalidUpdateDialog", e, "btnUpdate.setOnClickListener");
                    return;
                }
        }
    }
}
