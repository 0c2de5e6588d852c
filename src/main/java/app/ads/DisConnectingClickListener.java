/*
 * Handles clicks for DisConnectingActivity with two behaviours picked by an integer code. Code 0
 * hides the positive button and shows "Disconnected". It then shows whichever disconnect ad the
 * activity holds, rewarded interstitial first, or finishes the activity when none applies. Any
 * other code builds and shows a cancelable exit-confirmation dialog. Its negative button only
 * dismisses, and its positive button is handled by DialogClickListener.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.DisConnectingActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.bindings.DialogLayoutBinding;
import app.util.AdMobUtils;
import app.logging.ErrorLogger;
import app.prefs.AppPreference;

public final class DisConnectingClickListener implements View.OnClickListener {
    public final int action;
    public final DisConnectingActivity activity;

    public DisConnectingClickListener(DisConnectingActivity disConnectingActivity, int action) {
        this.action = action;
        this.activity = disConnectingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DisConnectingActivity disConnectingActivity = this.activity;
        switch (this.action) {
            case 0: {
                AdMobUtils.requireParam("this$0", disConnectingActivity);
                DialogLayoutBinding dialogLayoutBinding = disConnectingActivity.binding;
                AdMobUtils.requireNotNull(dialogLayoutBinding);
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when it disappears.
                dialogLayoutBinding.buttonPositive.setVisibility(View.INVISIBLE);
                DialogLayoutBinding dialogLayoutBinding2 = disConnectingActivity.binding;
                AdMobUtils.requireNotNull(dialogLayoutBinding2);
                dialogLayoutBinding2.textMessage.setText("Disconnected");
                if (AppPreference.REW_INT_DIS_ACTIVE.getBoolean() && AppPreference.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.getString() != null) {
                    // A rewarded ad that has not loaded leaves this field null, and control drops
                    // through to the plain interstitial check instead of finishing.
                    RewardedInterstitialAd rewardedInterstitialAd = disConnectingActivity.rewardedInterstitialAd;
                    if (rewardedInterstitialAd != null) {
                        // The activity is also passed as the reward listener, so it receives the
                        // user-earned-reward callback.
                        rewardedInterstitialAd.show(disConnectingActivity, disConnectingActivity);
                        return;
                    }
                }
                // Also requires a loaded interstitial; unlike the fallback below, this branch
                // never calls finish().
                if (AppPreference.INT_DIS_ACTIVE.getBoolean() && AppPreference.INTERSTITIAL_DISCONNECT_AD_UNIT.getString() != null && disConnectingActivity.interstitialAd != null) {
                    AdMobUtils.requireParam("tag", disConnectingActivity.adTag);
                    InterstitialAd interstitialAd = disConnectingActivity.interstitialAd;
                    // Repeats the null test from the condition; both returns leave the activity
                    // open.
                    if (interstitialAd != null) {
                        interstitialAd.show(disConnectingActivity);
                        return;
                    }
                    return;
                }
                // No enabled ad is loaded, so the screen closes at once.
                disConnectingActivity.finish();
                return;
            }
            default: {
                AdMobUtils.requireParam("this$0", disConnectingActivity);
                // Any exception while building or showing the dialog is logged under
                // "showExitDialog", and the click otherwise has no effect.
                try {
                    Dialog dialog = new Dialog(disConnectingActivity);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Dim amount ranges from 0 (no dimming) to 1 (fully dark); 0.4 darkens the
                        // activity behind the dialog.
                        window.setDimAmount(0.4f);
                    }
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // A transparent window background replaces the default dialog frame, so
                        // only the inflated layout is drawn.
                        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    DialogLayoutBinding dialogBinding = DialogLayoutBinding.inflate(dialog.getLayoutInflater());
                    LinearLayoutCompat container = dialogBinding.container;
                    dialogBinding.textMessage.setText(disConnectingActivity.getString(R.string.exit_question));
                    dialogBinding.buttonNegative.setOnClickListener(new DialogButtonClickListener(dialog, 2));
                    dialogBinding.buttonPositive.setOnClickListener(new DialogClickListener(dialog, 0, disConnectingActivity));
                    // Dialog width is 90% of the screen width, truncated to whole pixels; for
                    // example, a 1080 px screen gives (int)(1080 × 0.9) = 972.
                    int width = (int) (disConnectingActivity.getResources().getDisplayMetrics().widthPixels * 0.9d);
                    dialog.setContentView(dialogBinding.root);
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    AdMobUtils.requireParam("getLayoutParams(...)", layoutParams);
                    // Only the width is overridden; the height keeps whatever the layout defines.
                    layoutParams.width = width;
                    container.setLayoutParams(layoutParams);
                    // The back key and a tap outside can also dismiss the dialog, not just the
                    // negative button.
                    dialog.setCancelable(true);
                    dialog.show();
                    return;
                } catch (Exception e) {
                    ErrorLogger.log(disConnectingActivity.logTag, "showExitDialog", e, "");
                    return;
                }
            }
        }
    }
}
