/*
 * Plain holder with no inflation and mutable fields; whoever creates it must fill root, title and
 * subtitle.
 */
package app.views;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.soldebex.bbeta2025.app.ui.cv.TextViewBold;

/**
 * Binding of the drawer's header.
 */
public final class NavItemBinding {
    public LinearLayoutCompat root;
    public TextViewBold title;
    public TextViewBold subtitle;
}
