/*
 * Sets plain sans-serif in NORMAL style after the attributes are read, so any bold or italic style
 * given in XML is replaced.
 */
package com.soldebex.bbeta2025.app.ui.cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the regular weight.
 */
public class TextViewRegular extends AppCompatTextView {
    public TextViewRegular(Context context) {
        this(context, null);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
