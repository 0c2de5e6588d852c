package app.navigation;

import android.app.Activity;
import android.content.Intent;

import com.soldebex.bbeta2025.app.ui.home.MainActivity;

/**
 * Opens a screen by number. 4 is the main screen, brought back to the front.
 */
public final class SplashNavigator {
    public static final int MAIN_SCREEN = 4;

    private SplashNavigator() {
    }

    public static void navigate(Activity activity, int screen) {
        if (screen == MAIN_SCREEN) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}
