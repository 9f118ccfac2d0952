package com.galdenia.android.customerApp.models;

/** The token answer of a successful login. */
public class LoginSuccess {
    public String access_token;
    public String GoogleApiKey;
    public boolean isPassenger;
    public boolean belongsToTenant;
}
