package com.galdenia.android.customerApp.common;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/** The app's own widget, used in its layouts. */
public class CButton extends AppCompatButton {

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
