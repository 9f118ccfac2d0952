/*
 * Shows a one-line summary of the session's current booking and leads to its flight details. A
 * static flag lets other code ask this screen to close; the flag is checked each time the activity
 * resumes.
 */
package com.galdenia.android.customerApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.models.Booking;

/** The ongoing booking; closes itself once its booking has been cancelled (shallResign). */
public class OnGoingBookingActivity extends AppCompatActivity {

    public static boolean shallResign = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_booking);
        // mobileState stays null until a state has been stored, and both null cases fall back to
        // the "No ongoing booking" text.
        Booking booking = ApplicationClass.mobileState == null ? null : ApplicationClass.mobileState.CurrentBooking;
        TextView summary = findViewById(R.id.booking_summary);
        // A booking with Id "42" and status "Active" reads "Booking 42: Active".
        summary.setText(booking == null ? "No ongoing booking" : "Booking " + booking.Id + ": " + booking.BookingStatus);
        // Disabled without a booking, because the details screen reads CurrentBooking with no null
        // check.
        findViewById(R.id.flight_details).setEnabled(booking != null);
        findViewById(R.id.flight_details).setOnClickListener(
                v -> startActivity(new Intent(this, OnGoingDetailsActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shallResign) {
            // Cleared before finishing, so the flag does not also close the next instance that
            // resumes.
            shallResign = false;
            finish();
        }
    }
}
