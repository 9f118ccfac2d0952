/*
 * Replaces the fragment in the activity's R.id.container and records the change on the back stack,
 * so Back brings the previous fragment back.
 */
package com.galdenia.android.customerApp.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdenia.android.customerApp.R;

/** Fragment changes in the hosting activity's container. */
public class FragmentUtils {

    /**
     * context must be a FragmentActivity, or the cast throws.
     */
    public static void replaceFragmentByAddingToBS(Context context, Fragment fragment, String tag, String backStackName) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(backStackName)
                .commit();
    }
}
