/*
 * Closes the dialog it was built with when a dialog button is clicked; the integer action code
 * matters only for codes 6 and 8, which also store the click time in the LAST_UPDATE_TIME
 * preference before dismissing. Every other code, including 2 used by the exit dialog's negative
 * button in DisConnectingClickListener, only dismisses.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import app.util.AdMobUtils;
import app.prefs.AppPreference;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Codes 0–5, 7, 9 and any other value only dismiss; 6 and 8 write the timestamp first.
     */
    public final int action;
    public final Dialog dialog;

    public DialogButtonClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            case 1: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            case 2: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            case 3: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            case 4: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            case 5: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            case 6: {
                AdMobUtils.requireParam("$dialog", dialog);
                // Epoch milliseconds from the system clock, so the stored value moves if the user
                // changes the device clock.
                long currentTimeMillis = System.currentTimeMillis();
                AppPreference.LAST_UPDATE_TIME.setLong(currentTimeMillis);
                dialog.dismiss();
                return;
            }
            case 7: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            case 8: {
                AdMobUtils.requireParam("$dialog", dialog);
                // Same timestamp write as code 6, followed by the same dismissal.
                long currentTimeMillis = System.currentTimeMillis();
                AppPreference.LAST_UPDATE_TIME.setLong(currentTimeMillis);
                dialog.dismiss();
                return;
            }
            case 9: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
            default: {
                AdMobUtils.requireParam("$dialog", dialog);
                dialog.dismiss();
                return;
            }
        }
    }
}
