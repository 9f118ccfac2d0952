/*
 * Builds the app's dialogs on AwesomeSuccessDialog, with the circle colour taken from a
 * LightSwitch value, and creates KProgressHUD spinners that the caller must show and dismiss.
 */
package com.galdenia.android.customerApp.utils;

import android.content.Context;

import com.galdenia.android.customerApp.common.libs.awesome_dialog.AwesomeSuccessDialog;
import com.galdenia.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;
import com.kaopiz.kprogresshud.KProgressHUD;

/** The app's dialogs and progress wheel. */
public class UIUtils {

    /** The kind of a dialog, shown as the colour of its circle. */
    public enum LightSwitch {
        /**
         * Each constant holds the colour int that setColoredCircle receives.
         */
        SUCCESS(0xFF2E7D32), WARN(0xFFFFA000), FAIL(0xFFC62828);

        final int color;

        LightSwitch(int color) {
            this.color = color;
        }
    }

    /**
     * A single-button dialog that is shown at once; lightSwitch must not be null because its
     * colour field is read.
     */
    public static void showAwesomeDialog(Context context, String title, String message, String buttonText,
                                         Closure closure, LightSwitch lightSwitch) {
        new AwesomeSuccessDialog(context).setTitle(title).setMessage(message)
                .setColoredCircle(lightSwitch.color).setPositiveButton(buttonText, closure).show();
    }

    /**
     * Works like showAwesomeDialog but adds a second, negative button with its own closure.
     */
    public static void showActionableDialog(Context context, String title, String message,
                                            String positiveText, Closure positive,
                                            String negativeText, Closure negative, LightSwitch lightSwitch) {
        new AwesomeSuccessDialog(context).setTitle(title).setMessage(message)
                .setColoredCircle(lightSwitch.color).setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative).show();
    }

    /** A progress wheel, not shown yet. */
    public static KProgressHUD showProgressWheel(Context context, boolean cancellable) {
        // cancellable is passed to setCancellable; the caller calls show on the result and
        // dismisses it later.
        return new KProgressHUD(context).setCancellable(cancellable);
    }
}
