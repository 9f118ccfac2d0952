/*
 * Hides the soft keyboard for whichever view of the activity has focus.
 */
package com.galdenia.android.customerApp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** View helpers. */
public class ViewUtils {

    public static void hideKeyboard(Context context) {
        // context must be an Activity, or the cast throws.
        View focus = ((Activity) context).getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
