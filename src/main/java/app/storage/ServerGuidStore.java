/*
 * Keeps the order as one comma-joined string in SERVER_ORDER, so [a, b] is saved as "a,b" and
 * loads back as [a, b]; a guid that contains a comma would load back split in two.
 */
package app.storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.AppPreference;

/**
 * The saved server order (guids, best first), which auto-connect reads back.
 */
public final class ServerGuidStore {
    private ServerGuidStore() {
    }

    public static void save(List<String> guids) {
        AppPreference.SERVER_ORDER.setString(String.join(",", guids));
    }

    public static List<String> load() {
        String saved = AppPreference.SERVER_ORDER.getString();
        return saved.isEmpty() ? new ArrayList<>() : Arrays.asList(saved.split(","));
    }
}
