package com.belnonor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

// No font file ships with the app, so the system regular typeface stands in for Quicksand.
public class QuicksandFontRegular extends TextView {

    public QuicksandFontRegular(Context context) {
        super(context);
        init();
    }

    public QuicksandFontRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuicksandFontRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT);
    }
}
