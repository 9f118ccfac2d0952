package com.galdenia.android.customerApp.models;

/** The sign-up form, two-way bound to its fields and sent as the register request's body. */
public class Registration {
    public String Email = "";
    public String FirstName = "";
    public String LastName = "";
    public String Password = "";
    public String Mobile = "";
}
