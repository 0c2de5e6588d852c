/*
 * Uses the sans-serif-medium family with NORMAL style, so the weight comes from the family name;
 * because it is set after the attributes, it replaces any typeface from XML.
 */
package com.soldebex.bbeta2025.app.ui.cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the medium weight.
 */
public class TextViewMedium extends AppCompatTextView {
    public TextViewMedium(Context context) {
        this(context, null);
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
