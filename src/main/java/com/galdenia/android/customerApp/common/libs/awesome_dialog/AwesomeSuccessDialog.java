/*
 * Wraps an AlertDialog.Builder behind a chainable API. Each setter configures the builder and
 * returns this, and show builds and displays a dialog from the settings gathered so far.
 */
package com.galdenia.android.customerApp.common.libs.awesome_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.galdenia.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;

/** The app's message dialog: a title, a message, a coloured circle and up to two buttons. */
public class AwesomeSuccessDialog {
    private final AlertDialog.Builder builder;

    public AwesomeSuccessDialog(Context context) {
        // Not cancelable, so back presses and outside taps do not dismiss the dialog; the user
        // must press a button.
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public AwesomeSuccessDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AwesomeSuccessDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AwesomeSuccessDialog setColoredCircle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        // GradientDrawable sizes are in pixels, so the circle is 48 by 48 pixels whatever the
        // screen density.
        circle.setSize(48, 48);
        builder.setIcon(circle);
        return this;
    }

    public AwesomeSuccessDialog setPositiveButton(String text, Closure closure) {
        // The closure runs on click, after which AlertDialog dismisses itself.
        builder.setPositiveButton(text, (dialog, which) -> closure.exec());
        return this;
    }

    public AwesomeSuccessDialog setNegativeButton(String text, Closure closure) {
        builder.setNegativeButton(text, (dialog, which) -> closure.exec());
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
