package app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldebex.bbeta2025.app.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host would (README: the start command): opens MainActivity, taps the
 * views named in -Dtaps (ids, comma separated, looked up in the open dialog first), then saves
 * what the screen shows to target/main-screen.png and prints its visible texts. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws IOException {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
                View view = dialogShowing() ? ShadowDialog.getLatestDialog().findViewById(id) : null;
                (view != null ? view : activity.findViewById(id)).performClick();
                // A second passes, so that animations (the drawer's slide) can end.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                System.out.println("tapped " + tap);
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw lets settling views (a sliding drawer) reach their place; the second shows it.
        screen.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper();
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/main-screen.png");
        printTexts(screen);
        if (dialogShowing()) {
            System.out.println("dialog:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
