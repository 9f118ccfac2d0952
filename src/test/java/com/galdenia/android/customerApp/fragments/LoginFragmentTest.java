/*
 * Tests the login form against the backend. A good login stores the mobile state and username,
 * starts the device-registration service whose token reaches the server, and opens the main
 * screen. Saved credentials sign in without typing, and each failure, from empty fields to a lost
 * network, shows its own dialog, as do errors on calls made after login.
 */
package com.galdenia.android.customerApp.fragments;

import static backend.BackendServer.NON_PASSENGER;
import static backend.BackendServer.NON_PASSENGER_PASSWORD;
import static backend.BackendServer.PASSENGER;
import static backend.BackendServer.PASSENGER_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galdenia.android.customerApp.AppTestSupport;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.LoginActivity;
import com.galdenia.android.customerApp.activity.MainActivity;
import com.galdenia.android.customerApp.eventbus.GreenBusProvider;
import com.galdenia.android.customerApp.events.LoginNetworkEvents;
import com.galdenia.android.customerApp.models.LoginSuccess;
import com.galdenia.android.customerApp.services.RegistrationIntentService;
import com.galdenia.android.customerApp.utils.SharedPrefUtils;
import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginFragmentTest extends AppTestSupport {

    @Test
    public void logsThePassengerInAndOpensMain() {
        Activity activity = launch(LoginActivity.class);
        type(activity, R.id.username, PASSENGER);
        type(activity, R.id.password, PASSENGER_PASSWORD);
        click(activity, R.id.login);
        // Login and the mobile-state load run asynchronously, so the test waits for the mobile
        // state instead of the login answer.
        waitFor(() -> ApplicationClass.mobileState != null);
        assertEquals("B1001", ApplicationClass.mobileState.CurrentBooking.Id);
        assertEquals(PASSENGER, SharedPrefUtils.getInstance(activity).getStringValue("username", null));

        // The device runs the service the fragment started.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records the started service, so the test runs handleIntent itself with
        // the recorded intent.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        String token = InstanceID.getInstance(activity).getToken(activity.getPackageName(), "GCM");
        // The service only posts the register-device event, and the call runs asynchronously, so
        // the backend is polled until it holds the token.
        waitFor(() -> token.equals(backend.deviceToken(PASSENGER)));
        startNext(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signsInAgainFromSavedCredentials() {
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setValue("username", PASSENGER);
        prefs.setValue("password", PASSENGER_PASSWORD);
        // There is no typing and no click: a saved username and password are enough to sign in at
        // launch.
        launch(LoginActivity.class);
        waitFor(() -> ApplicationClass.mobileState != null);
        assertEquals("020 7946 0123", ApplicationClass.mobileState.Company.Phone);
    }

    @Test
    public void loginErrorsShowTheirDialogs() {
        Activity activity = launch(LoginActivity.class);
        click(activity, R.id.login);
        assertEquals("Check your username and password", answer("Info"));

        type(activity, R.id.username, PASSENGER);
        type(activity, R.id.password, "wrong");
        click(activity, R.id.login);
        assertEquals("The user name or password is incorrect.", answer("Error"));

        type(activity, R.id.username, NON_PASSENGER);
        type(activity, R.id.password, NON_PASSENGER_PASSWORD);
        click(activity, R.id.login);
        assertEquals("Please contact your Administrator", answer("Not Authorized"));
        // A user who logs in but is not a passenger has no mobile state stored.
        assertNull(ApplicationClass.mobileState);

        cutNetwork();
        click(activity, R.id.login);
        assertEquals("Please check your internet", answer("Internet Unavailable"));
    }

    @Test
    public void sessionErrorsAfterTheTokenShowTheirDialogs() {
        launch(LoginActivity.class);
        // A token the server rejects is installed directly, so the after-login calls fail without
        // a real login.
        ApplicationClass.loginSuccess = new LoginSuccess();
        ApplicationClass.loginSuccess.access_token = "expired";
        // Posting the Start event directly skips the login screen's own steps, and the launched
        // screen then shows the dialog for the resulting error.
        GreenBusProvider.post(new LoginNetworkEvents.OnMobileStateLoadingStart(null));
        assertEquals("Authorization has been denied for this request.", answer("Signin error"));

        GreenBusProvider.post(new LoginNetworkEvents.OnRegisterDeviceStart("device"));
        assertEquals("Something went wrong.Please try again.", answer("Info"));
    }
}
