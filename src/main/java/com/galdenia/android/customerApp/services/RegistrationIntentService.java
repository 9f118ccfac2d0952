package com.galdenia.android.customerApp.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.eventbus.GreenBusProvider;
import com.galdenia.android.customerApp.events.LoginNetworkEvents;
import com.google.android.gms.iid.InstanceID;

/**
 * Gets the device's push token and sends it to the server (the register-device call on the bus),
 * records in the default preferences whether that went out, and tells the app locally with
 * "registrationComplete".
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String token = InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
            GreenBusProvider.post(new LoginNetworkEvents.OnRegisterDeviceStart(token));
            prefs.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            ApplicationClass.handleException(e);
            prefs.edit().putBoolean("sentTokenToServer", false).apply();
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }
}
