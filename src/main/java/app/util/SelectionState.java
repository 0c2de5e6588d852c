package app.util;

/**
 * Whether the support dialog's fourth state is chosen.
 */
public final class SelectionState {
    public boolean value;
}
