/*
 * Sets the sans-serif family in bold after AppCompatTextView has applied the XML attributes, so
 * this typeface replaces any typeface or textStyle given there.
 */
package com.soldebex.bbeta2025.app.ui.cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the bold weight.
 */
public class TextViewBold extends AppCompatTextView {
    public TextViewBold(Context context) {
        this(context, null);
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }
}
