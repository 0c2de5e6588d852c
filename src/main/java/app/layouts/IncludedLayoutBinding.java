/*
 * Holds four rows handed in by the caller rather than found by id, so the caller decides which
 * views they are; no row is checked for null.
 */
package app.layouts;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the drawer's four menu rows.
 */
public final class IncludedLayoutBinding {
    public final ConstraintLayout row1;
    public final ConstraintLayout row2;
    public final ConstraintLayout row3;
    public final ConstraintLayout row4;

    public IncludedLayoutBinding(ConstraintLayout row1, ConstraintLayout row2, ConstraintLayout row3,
            ConstraintLayout row4) {
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
    }
}
