/*
 * Builds the screen in code with no layout file: one TextViewRegular holding faq_text, padded on
 * all sides and wrapped in a ScrollView so that text longer than the screen can scroll.
 */
package com.soldebex.bbeta2025.app.ui.faq;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.cv.TextViewRegular;

/**
 * The questions users ask most, with their answers.
 */
public class FAQActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextViewRegular text = new TextViewRegular(this);
        // 24 dp in pixels; for example, density 3.0 gives 72 px.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.faq_text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
