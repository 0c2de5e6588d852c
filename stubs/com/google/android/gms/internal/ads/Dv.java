/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
 * Only the members this app calls. Loads fill only for Google's published test ad unit ids.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

/** Holds the drawer's content view, as the drawer binding hands it over. */
public final class Dv {
    public final View view;

    private Dv(View view) {
        this.view = view;
    }

    public static Dv p(View view) {
        return new Dv(view);
    }
}
