/*
 * Tests the forgot-password form reached from the login screen. A known email gets the success
 * dialog; a malformed address, an unknown one and a stopped backend each get their own dialog;
 * cancel returns to the login form.
 */
package com.galdenia.android.customerApp.fragments;

import static backend.BackendServer.PASSENGER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.galdenia.android.customerApp.AppTestSupport;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.LoginActivity;

import org.junit.Test;

public class ForgotPasswordFragmentTest extends AppTestSupport {

    private AppCompatActivity openForgotPassword() {
        AppCompatActivity activity = launch(LoginActivity.class);
        // The forgot-password form replaces the login form in the same container.
        click(activity, R.id.forgot_password);
        return activity;
    }

    @Test
    public void asksAResetForAKnownEmail() {
        AppCompatActivity activity = openForgotPassword();
        type(activity, R.id.user_name, PASSENGER);
        click(activity, R.id.reset_forgot_password);
        assertEquals("Link sent to your registered mail. Please check", answer("Success"));
    }

    @Test
    public void resetErrorsAndCancel() {
        AppCompatActivity activity = openForgotPassword();
        type(activity, R.id.user_name, "not-an-email");
        click(activity, R.id.reset_forgot_password);
        // answer dismisses each dialog before the next attempt, so the next wait matches the new
        // dialog.
        assertEquals("Please check your username", answer("Invalid Details"));

        type(activity, R.id.user_name, "nobody@example.com");
        click(activity, R.id.reset_forgot_password);
        assertEquals("No account is registered with nobody@example.com.", answer("Info"));

        cutNetwork();
        click(activity, R.id.reset_forgot_password);
        assertEquals("Please check your internet", answer("Internet Unavailable"));

        click(activity, R.id.cancel_forgot_password);
        // Cancel must put LoginFragment back into the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }
}
