/*
 * Uses the sans-serif-black family with NORMAL style, so the weight comes from the family name;
 * because it is set after the attributes, it replaces any typeface from XML.
 */
package com.soldebex.bbeta2025.app.ui.cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the extrabold weight.
 */
public class TextViewExtraBold extends AppCompatTextView {
    public TextViewExtraBold(Context context) {
        this(context, null);
    }

    public TextViewExtraBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));
    }
}
