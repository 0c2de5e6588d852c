package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContext;

/**
 * The app's settings, each with its default. A value saved in the app's SharedPreferences wins
 * over the default.
 */
public enum AppPreference {
    LOAD_ADS_BY_VPN(false),
    LAST_UPDATE_TIME(0L),
    GOOGLE_PLAY_LINK(""),
    POLICY_LINK(""),
    REW_INT_DIS_ACTIVE(false),
    REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT("ca-app-pub-3940256099942544/5354046379"),
    INT_DIS_ACTIVE(true),
    INTERSTITIAL_DISCONNECT_AD_UNIT("ca-app-pub-3940256099942544/1033173712"),
    INTERSTITIAL_CONNECT_AD_UNIT("ca-app-pub-3940256099942544/1033173712"),
    SMART_AD_UNIT("ca-app-pub-3940256099942544/1033173712"),
    BANNER_DISCONNECT_AD_UNIT("ca-app-pub-3940256099942544/6300978111"),
    SMART_ACTIVE(false),
    smartAdsScenario(false),
    IS_IRANIAN_USER(false),
    IS_UI_ON_CONNECTED_STATE(false),
    AUTO_CONNECT(false),
    AUTO_DIALOG_SHOWED(false),
    AUTO_CONNECT_PING(true),
    SHOW_ADMOB_ADS(true),
    /** The newest version code; the update dialog offers it. */
    LATEST_VERSION(0L),
    /** The lowest version code that may still use the servers. */
    MIN_VERSION(0L),
    /** The guid of the server chosen in the server list. */
    SELECTED_SERVER(""),
    /** The saved server order, guids joined by commas. */
    SERVER_ORDER("");

    private final Object defaultValue;

    AppPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    private static SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean() {
        return preferences().getBoolean(name(), (Boolean) defaultValue);
    }

    public void setBoolean(boolean value) {
        preferences().edit().putBoolean(name(), value).apply();
    }

    public String getString() {
        return preferences().getString(name(), (String) defaultValue);
    }

    public void setString(String value) {
        preferences().edit().putString(name(), value).apply();
    }

    public long getLong() {
        return preferences().getLong(name(), (Long) defaultValue);
    }

    public void setLong(long value) {
        preferences().edit().putLong(name(), value).apply();
    }
}
