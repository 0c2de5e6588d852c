package app.context;

import android.content.Context;

import com.soldebex.bbeta2025.app.App;

/**
 * The application context, for code that has no Context of its own.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return App.instance;
    }
}
