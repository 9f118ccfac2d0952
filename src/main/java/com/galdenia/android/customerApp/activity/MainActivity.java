/*
 * Opens the signed-in home with two entries. One starts the ongoing-booking screen; the other puts
 * a support fragment for the support_url string on the back stack under the name "support".
 */
package com.galdenia.android.customerApp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.fragments.SupportFragment;
import com.galdenia.android.customerApp.utils.FragmentUtils;

/** The signed-in home: the ongoing booking and the support page. */
public class MainActivity extends AppCompatActivity {

    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so callers pass an activity context.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.ongoing_booking).setOnClickListener(
                v -> startActivity(new Intent(this, OnGoingBookingActivity.class)));
        findViewById(R.id.support).setOnClickListener(v -> FragmentUtils.replaceFragmentByAddingToBS(this,
                SupportFragment.newInstance(getString(R.string.support_url), true, true), "support", "support"));
    }
}
