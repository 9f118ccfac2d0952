package com.galdenia.android.customerApp.models;

/** The body of a server error. */
public class LoginError {
    public String Message;
}
