/*
 * Passes the theme's buttonStyle as the default style attribute, so the button gets the theme's
 * look whether it is built in code, through the one-argument constructor, or from layout XML.
 */
package com.soldebex.bbeta2025.app.ui.cv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button, in the regular weight.
 */
public class ButtonRegular extends AppCompatButton {
    public ButtonRegular(Context context) {
        this(context, null);
    }

    public ButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }
}
