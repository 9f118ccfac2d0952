/*
 * Calls each login-side fragment's onKeyboardVisibilityChanged directly and checks the layout it
 * leaves. The login and forgot-password forms hide their label and shrink the logo from 200 to 100
 * dp. Signup hides the logo completely and shows it again when the keyboard closes.
 */
package com.galdenia.android.customerApp.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galdenia.android.customerApp.AppTestSupport;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.LoginActivity;

import org.junit.Test;

public class KeyboardTest extends AppTestSupport {

    private static int logoHeightDp(AppCompatActivity activity) {
        View logo = activity.findViewById(R.id.brand_logo);
        // Converts the logo's pixel height to dp by dividing by the screen density, so a 300 px
        // height at density 1.5 reads as 200.
        return Math.round(logo.getLayoutParams().height / activity.getResources().getDisplayMetrics().density);
    }

    private static <T> T shown(AppCompatActivity activity) {
        // The cast is unchecked, so the caller's variable type picks T, and a wrong fragment fails
        // with ClassCastException at the assignment.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void openKeyboardHidesTheLabelAndShrinksOrHidesTheLogo() {
        AppCompatActivity activity = launch(LoginActivity.class);
        LoginFragment login = shown(activity);
        login.onKeyboardVisibilityChanged(true);
        assertEquals(View.GONE, activity.findViewById(R.id.loginText).getVisibility());
        assertEquals(100, logoHeightDp(activity));
        login.onKeyboardVisibilityChanged(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginText).getVisibility());
        assertEquals(200, logoHeightDp(activity));

        click(activity, R.id.forgot_password);
        ForgotPasswordFragment forgot = shown(activity);
        forgot.onKeyboardVisibilityChanged(true);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_label).getVisibility());
        assertEquals(100, logoHeightDp(activity));

        // Back pops forgot-password off the stack, so the signup entry on the login form can be
        // clicked.
        activity.onBackPressed();
        click(activity, R.id.signup_entry);
        SignupFragment signup = shown(activity);
        signup.onKeyboardVisibilityChanged(true);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_label).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.brand_logo).getVisibility());
        signup.onKeyboardVisibilityChanged(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.brand_logo).getVisibility());
    }
}
