package com.soldebex.bbeta2025.app;

import android.app.Application;

/**
 * The application; keeps its one instance for code without a Context.
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
