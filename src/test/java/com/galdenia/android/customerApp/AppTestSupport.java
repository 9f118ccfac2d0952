/*
 * Base for Robolectric tests that drive the real screens against a local backend. Before each test
 * it clears the bus and the app's static login state and starts a BackendServer on the base_url
 * port; after each test it stops the server. The helpers start activities, advance the main looper
 * in 50 ms steps so queued work and bus events run, poll conditions with a ten-second limit, and
 * read and press dialogs by title.
 */
package com.galdenia.android.customerApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.galdenia.android.customerApp.api.LoginApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs each test against a fresh stubs/ backend on the port of the app's base_url setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Clearing EventBus's cached default instance makes the next EventBus.getDefault() build a
        // fresh bus, with no subscribers left from earlier tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // These statics outlive a test, so without this a login from one test would be seen by the
        // next.
        ApplicationClass.loginSuccess = null;
        ApplicationClass.mobileState = null;
        backend = new BackendServer().start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Leaves nothing listening on the app's server address. */
    protected void cutNetwork() {
        backend.stop();
        backend = null;
    }

    /** Signs the passenger in as the login does, through the app's API. */
    protected static void signIn(String user, String password) throws Exception {
        LoginApi api = ApplicationClass.getApi(LoginApi.class);
        // Runs the calls synchronously with execute, unlike the app's enqueue path; login must
        // come first because mobileState needs its token.
        ApplicationClass.loginSuccess = api.login("password", user, password).execute().body();
        ApplicationClass.mobileState = api.mobileState(bearer()).execute().body();
    }

    protected static String bearer() {
        return "Bearer " + ApplicationClass.loginSuccess.access_token;
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume to visible, and idle then lets
        // its posted work finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return start(type, null).get();
    }

    /** Starts the activity that the app last asked for, which must be of the given type. */
    protected static <T extends Activity> ActivityController<T> startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test when the next started activity has another class, and throws when none
        // was started, because intent is then null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of simulated time, moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void waitFor(BooleanSupplier condition) {
        // The limit uses real time because Retrofit answers arrive on other threads; each idle
        // lets their main-thread callbacks run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Waits for a showing dialog with this title. */
    protected static AlertDialog dialog(String title) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Only the latest AlertDialog is checked, so a matching dialog hidden behind a newer
            // one keeps the wait going until the limit.
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the dialog's first button. */
    protected static void press(AlertDialog dialog) {
        // idle afterwards lets any work the click posts to the main looper run before the test
        // goes on.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits for the dialog with this title, closes it and gives its message. */
    protected static String answer(String title) {
        AlertDialog d = dialog(title);
        // The message is read before the press, while the dialog is still open.
        String message = String.valueOf(shadowOf(d).getMessage());
        press(d);
        return message;
    }
}
