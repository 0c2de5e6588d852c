/*
 * Wraps a view the caller already has; bind neither inflates nor looks anything up, so the caller
 * keeps control of the view.
 */
package app.layouts;

import android.view.View;

/**
 * Binding of the drawer's content view.
 */
public final class ContentLayoutBinding {
    public final View root;

    private ContentLayoutBinding(View root) {
        this.root = root;
    }

    public static ContentLayoutBinding bind(View root) {
        return new ContentLayoutBinding(root);
    }
}
