/*
 * Stand-in for Firebase Analytics, which no registry here serves (see README.md).
 * Only the members this app calls: each event is written to Logcat under the tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs the event "name" with its parameters, as "name {key=value, ...}". */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name).append(" {");
        for (String key : new TreeSet<>(params.keySet())) {
            text.append(text.charAt(text.length() - 1) == '{' ? "" : ", ").append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", text.append('}').toString());
    }
}
