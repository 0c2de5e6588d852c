package app.logging;

import android.util.Log;

/**
 * Logs a caught exception with the method and the place in it where it was caught.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String tag, String method, Exception e, String where) {
        Log.e(tag, method + " " + where + ": " + e, e);
    }
}
