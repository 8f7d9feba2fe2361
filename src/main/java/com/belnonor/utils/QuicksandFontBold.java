package com.belnonor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

// No font file ships with the app, so the system bold typeface stands in for Quicksand.
public class QuicksandFontBold extends TextView {

    public QuicksandFontBold(Context context) {
        super(context);
        init();
    }

    public QuicksandFontBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuicksandFontBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
