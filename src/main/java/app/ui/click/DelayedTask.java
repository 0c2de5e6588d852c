package app.ui.click;

import com.soldebex.bbeta2025.app.ui.home.MainActivity;

/**
 * A step posted for MainActivity; the action code picks it. 2 loads the rewarded disconnect ad.
 */
public final class DelayedTask implements Runnable {
    public final MainActivity activity;
    public final int action;

    public DelayedTask(MainActivity mainActivity, int action) {
        this.activity = mainActivity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 2) {
            activity.loadRewardedInterstitialAd();
        }
    }
}
