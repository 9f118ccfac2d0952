/*
 * Drives the ongoing-booking details screen for a passenger who signs in before each test. It
 * checks the flight fields and dates shown, and a cancel the server accepts, which closes both
 * screens. It also checks cancel failures from a rejected token and from a stopped network, the
 * contact dialog that dials the company or a fallback number, and that a finished booking hides
 * both buttons.
 */
package com.galdenia.android.customerApp.fragments;

import static backend.BackendServer.PASSENGER;
import static backend.BackendServer.PASSENGER_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galdenia.android.customerApp.AppTestSupport;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.MainActivity;
import com.galdenia.android.customerApp.activity.OnGoingBookingActivity;
import com.galdenia.android.customerApp.activity.OnGoingDetailsActivity;
import com.galdenia.android.customerApp.api.LoginApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FlightInfoHistoryDetailsTest extends AppTestSupport {

    /**
     * Signing in first leaves in ApplicationClass the token and booking that the screen reads.
     */
    @Before
    public void signInThePassenger() throws Exception {
        signIn(PASSENGER, PASSENGER_PASSWORD);
    }

    @Test
    public void showsTheOngoingFlightAndCancelsTheBooking() throws Exception {
        Activity main = launch(MainActivity.class);
        click(main, R.id.ongoing_booking);
        ActivityController<OnGoingBookingActivity> ongoing = startNext(OnGoingBookingActivity.class);
        click(ongoing.get(), R.id.flight_details);
        Activity details = startNext(OnGoingDetailsActivity.class).get();

        // These values come from the backend's mobile state for the passenger, fetched in signIn.
        assertEquals("BA2490", text(details, R.id.flightNo));
        assertEquals("(FCO)Rome Fiumicino", text(details, R.id.flightDeparture));
        assertEquals("18 Dec 2026, 14:35", text(details, R.id.arrivalTime));
        assertEquals("18 Dec 2026, 14:20", text(details, R.id.scheduleArrivalTime));
        assertEquals(View.VISIBLE, details.findViewById(R.id.contact_btn).getVisibility());

        click(details, R.id.cancel_btn);
        press(dialog("Cancel Booking"));
        assertEquals("The booking has been cancelled!", answer("Booking Cancelled"));
        assertTrue(details.isFinishing());
        // Pausing and resuming the earlier screen makes it see the cancelled booking and finish as
        // well.
        ongoing.pause().resume();
        assertTrue(ongoing.get().isFinishing());
        // Asks the backend again to confirm that the cancel was stored and not only shown.
        assertEquals("Cancelled", ApplicationClass.getApi(LoginApi.class).mobileState(bearer()).execute()
                .body().CurrentBooking.BookingStatus);
    }

    @Test
    public void failedCancelDropsTheSpinnerAndSaysWhy() {
        Activity details = launch(OnGoingDetailsActivity.class);
        // With a token the server rejects, the cancel gets an error status, which leads to the
        // Error dialog.
        ApplicationClass.loginSuccess.access_token = "expired";
        click(details, R.id.cancel_btn);
        press(dialog("Cancel Booking"));
        assertEquals("Something went wrong", answer("Error"));
        assertFalse(spinnerShowing());

        // With the backend stopped the call fails with no response, which the screen reports as no
        // internet.
        cutNetwork();
        click(details, R.id.cancel_btn);
        press(dialog("Cancel Booking"));
        assertEquals("Please check your internet", answer("Internet Unavailable"));
        assertFalse(spinnerShowing());
        assertFalse(details.isFinishing());
    }

    private static boolean spinnerShowing() {
        // The spinner is any shown dialog that is not an AlertDialog, so open message dialogs do
        // not count.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> !(d instanceof AlertDialog) && d.isShowing());
    }

    @Test
    public void contactShowsTheCompanyPhoneAndDialsIt() {
        Activity details = launch(OnGoingDetailsActivity.class);
        click(details, R.id.contact_btn);
        AlertDialog dialog = dialog("Mobile No");
        assertEquals("Mobile No :020 7946 0123", String.valueOf(shadowOf(dialog).getMessage()));
        press(dialog);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020 7946 0123", dial.getData().toString());

        // Without a company the dialog falls back to a different number.
        ApplicationClass.mobileState.Company = null;
        click(details, R.id.contact_btn);
        assertEquals("Mobile No :020 7946 0000", answer("Mobile No"));
    }

    @Test
    public void finishedBookingHidesContactAndCancel() {
        // The status is set before launch because the screen reads it when it is created.
        ApplicationClass.mobileState.CurrentBooking.BookingStatus = "COA";
        Activity details = launch(OnGoingDetailsActivity.class);
        assertEquals(View.GONE, details.findViewById(R.id.contact_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.cancel_btn).getVisibility());
    }
}
