package app.util;

/**
 * Null checks for parameters and values. A failed check throws NullPointerException that names
 * what was null.
 */
public final class AdMobUtils {
    private AdMobUtils() {
    }

    public static void requireParam(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
