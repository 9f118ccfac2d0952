package com.galdenia.android.customerApp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdenia.android.customerApp.models.LoginSuccess;
import com.galdenia.android.customerApp.models.MessagePasser;
import com.galdenia.android.customerApp.models.MobileState;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * Holds the session (login answer and mobile state), the message texts and the Retrofit client.
 */
public class ApplicationClass extends Application {

    public static Context mContext;
    public static LoginSuccess loginSuccess;
    public static MobileState mobileState;
    private static MessagePasser messagePasser;
    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        retrofit = null;
        Timber.plant(new Timber.DebugTree());
        try (Reader reader = new InputStreamReader(getAssets().open("messages.json"), "UTF-8")) {
            messagePasser = new Gson().fromJson(reader, MessagePasser.class);
        } catch (Exception e) {
            messagePasser = null;
            handleException(e);
        }
    }

    /** The message texts from assets/messages.json, or null when none is loaded. */
    public static MessagePasser getMessagePasser() {
        return messagePasser;
    }

    /** The API on the server that the base_url setting names; callbacks run on the main thread. */
    public static <T> T getApi(Class<T> api) {
        if (retrofit == null) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(mContext.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build();
        }
        return retrofit.create(api);
    }

    public static void handleException(Exception e) {
        Timber.e(e);
    }

    public static void sendLogs(Exception e) {
        Timber.w(e);
    }
}
