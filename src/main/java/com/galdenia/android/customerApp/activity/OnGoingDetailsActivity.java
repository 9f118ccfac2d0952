/*
 * Shows the flight details fragment for the session's current booking, passing both the booking's
 * FlightDetails and the booking itself.
 */
package com.galdenia.android.customerApp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.fragments.FlightInfoHistoryDetails;
import com.galdenia.android.customerApp.models.Booking;

/** The flight details of the ongoing booking. */
public class OnGoingDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // On a restore the fragment manager recreates the fragment with its arguments, so the
        // booking is read only on first creation.
        if (savedInstanceState == null) {
            // Requires a loaded mobileState with a current booking; the ongoing-booking screen
            // enables its entry only then.
            Booking booking = ApplicationClass.mobileState.CurrentBooking;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FlightInfoHistoryDetails.newInstance(booking.FlightDetails, booking)).commit();
        }
    }
}
