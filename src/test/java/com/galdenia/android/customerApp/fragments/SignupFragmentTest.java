/*
 * Tests the signup form opened from the login screen. A valid new user is created, sent back to
 * the login form, and can log in with no booking. Field rules set errors on the email, name and
 * mobile inputs, the server refuses an email already in use, and the country-code dialog changes
 * the dial code.
 */
package com.galdenia.android.customerApp.fragments;

import static backend.BackendServer.PASSENGER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.galdenia.android.customerApp.AppTestSupport;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.LoginActivity;

import org.junit.Test;

import java.util.Arrays;

public class SignupFragmentTest extends AppTestSupport {

    private AppCompatActivity openSignup() {
        AppCompatActivity activity = launch(LoginActivity.class);
        click(activity, R.id.signup_entry);
        // Opening signup hides its own entry button, which the login form shows again after a
        // successful signup.
        assertEquals(View.GONE, activity.findViewById(R.id.signup_entry).getVisibility());
        return activity;
    }

    /**
     * Fills every field, with the surname and password fixed, and submits; any dialog that results
     * must then be read with answer.
     */
    private static void fill(AppCompatActivity activity, String email, String name, String mobile) {
        type(activity, R.id.user_email, email);
        type(activity, R.id.firstname, name);
        type(activity, R.id.lastname, "Smith");
        type(activity, R.id.password, "Secret12");
        type(activity, R.id.mobile_no, mobile);
        click(activity, R.id.signup);
    }

    private static CharSequence error(AppCompatActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void registersANewUserWhoCanThenLogIn() {
        AppCompatActivity activity = openSignup();
        fill(activity, "alice@example.com", "Alice", "7400123456");
        assertEquals("Welcome Alice, your account has been created.", answer("Success"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signup_entry).getVisibility());

        type(activity, R.id.username, "alice@example.com");
        type(activity, R.id.password, "Secret12");
        click(activity, R.id.login);
        waitFor(() -> ApplicationClass.mobileState != null);
        // A newly registered user has no current booking, so that field of the mobile state is
        // null.
        assertNull(ApplicationClass.mobileState.CurrentBooking);
    }

    @Test
    public void fieldRulesPhoneCheckAndRefusal() {
        AppCompatActivity activity = openSignup();
        // "alice" has no domain and "Al" has only two letters, so both fields get errors while the
        // surname stays clear.
        fill(activity, "alice", "Al", "7400123456");
        assertEquals("Enter a valid email", error(activity, R.id.user_email));
        assertEquals("At least 3 characters", error(activity, R.id.firstname));
        assertNull(error(activity, R.id.lastname));

        // A four-digit number is not a valid phone number for the selected dial code, so only the
        // mobile field is flagged.
        fill(activity, "alice@example.com", "Alice", "7400");
        assertNull(error(activity, R.id.user_email));
        assertEquals("Enter a valid mobile number", error(activity, R.id.mobile_no));

        // A valid form reaches the server, which refuses an email that is already registered.
        fill(activity, PASSENGER, "Alice", "7400123456");
        assertNull(error(activity, R.id.mobile_no));
        assertEquals("The email passenger@example.com is already registered.", answer("Information"));
    }

    @Test
    public void countryCodeDialogChangesTheDialCode() {
        AppCompatActivity activity = openSignup();
        click(activity, R.id.country_code);
        AlertDialog dialog = dialog("Country code");
        // France's row is found by its label rather than a fixed index.
        int france = Arrays.asList(shadowOf(dialog).getItems()).indexOf("France (+33)");
        shadowOf(dialog).clickOnItem(france);
        idle();
        assertEquals("+33", text(activity, R.id.country_code));

        // With +33 selected, the nine-digit French number is accepted and signup succeeds.
        fill(activity, "marie@example.com", "Marie", "612345678");
        assertNotNull(answer("Success"));
    }
}
