/*
 * Turns login-side bus events into LoginApi calls. Each @Subscribe handler builds a Retrofit Call
 * and passes it to enqueue, together with constructors for its Done and Error events; enqueue runs
 * the call in the background and posts one of those events from the callback. Calls made after
 * login read the token from ApplicationClass.loginSuccess, so the login answer must be stored
 * there first. registerToBus must run before any Start event is handled.
 */
package com.galdenia.android.customerApp.network.networkhandlers;

import android.content.Context;

import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.api.LoginApi;
import com.galdenia.android.customerApp.eventbus.GreenBusProvider;
import com.galdenia.android.customerApp.events.LoginNetworkEvents;
import com.galdenia.android.customerApp.models.LoginError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;

import java.util.function.BiFunction;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers each login-side Start event on the bus with its server call, and posts the Done event
 * with the answer or the Error event with the status and the server's message (-22 and no message
 * when the network failed).
 */
public class RetrofitLoginHandler {
    private final LoginApi api;

    public RetrofitLoginHandler(Context context) {
        api = ApplicationClass.getApi(LoginApi.class);
    }

    public void registerToBus() {
        GreenBusProvider.register(this);
    }

    public void unregisterFromBus() {
        GreenBusProvider.unregister(this);
    }

    /**
     * Throws a NullPointerException if no login answer is stored yet in
     * ApplicationClass.loginSuccess.
     */
    private static String bearer() {
        return "Bearer " + ApplicationClass.loginSuccess.access_token;
    }

    @Subscribe
    public void onLogin(LoginNetworkEvents.OnLoginSucessStart start) {
        enqueue(api.login("password", start.getRequest().getUsername(), start.getRequest().getPassword()),
                LoginNetworkEvents.OnLoginSucessDone::new, LoginNetworkEvents.OnLoginSucessError::new, false);
    }

    @Subscribe
    public void onMobileState(LoginNetworkEvents.OnMobileStateLoadingStart start) {
        // Only this handler passes rawError as true, so its Error event carries the whole error
        // body rather than a parsed Message.
        enqueue(api.mobileState(bearer()),
                LoginNetworkEvents.OnMobileStateLoadingDone::new, LoginNetworkEvents.OnMobileStateLoadingError::new, true);
    }

    @Subscribe
    public void onPasswordReset(LoginNetworkEvents.OnPasswordResetStart start) {
        enqueue(api.resetPassword(start.getRequest()),
                LoginNetworkEvents.OnPasswordResetDone::new, LoginNetworkEvents.OnPasswordResetError::new, false);
    }

    @Subscribe
    public void onSignup(LoginNetworkEvents.OnSignupLoadingStart start) {
        enqueue(api.register(start.getRequest()),
                LoginNetworkEvents.OnSignupLoadingDone::new, LoginNetworkEvents.OnSignupLoadingError::new, false);
    }

    @Subscribe
    public void onRegisterDevice(LoginNetworkEvents.OnRegisterDeviceStart start) {
        // The register-device call receives the push token inside the JSON object {"Token":
        // token}.
        JsonObject device = new JsonObject();
        device.addProperty("Token", start.getRequest());
        enqueue(api.registerDevice(bearer(), device),
                LoginNetworkEvents.OnRegiterDeviceDone::new, LoginNetworkEvents.OnRegisterDeviceError::new, false);
    }

    /**
     * rawError chooses how errorText builds the message, and the done and error functions decide
     * which event class gets posted.
     */
    private <T> void enqueue(Call<T> call, Function<T, Object> done,
                             BiFunction<Integer, String, Object> error, boolean rawError) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful covers statuses 200 to 299, so a 201 answer also posts the Done
                // event with its body.
                if (response.isSuccessful()) {
                    GreenBusProvider.post(done.apply(response.body()));
                } else {
                    GreenBusProvider.post(error.apply(response.code(), errorText(response, rawError)));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                GreenBusProvider.post(error.apply(-22, null));
            }
        });
    }

    /**
     * Unless raw is set, the error body is parsed as LoginError: {"Message":"X"} gives "X", and
     * JSON without a Message gives the body text. A body that cannot be read, or is not JSON, goes
     * to ApplicationClass.handleException and gives null.
     */
    private static String errorText(Response<?> response, boolean raw) {
        try {
            String body = response.errorBody().string();
            LoginError err = raw ? null : new Gson().fromJson(body, LoginError.class);
            return err != null && err.Message != null ? err.Message : body;
        } catch (Exception e) {
            ApplicationClass.handleException(e);
            return null;
        }
    }
}
