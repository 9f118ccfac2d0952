package com.galdenia.android.customerApp.models;

/** The login form: two-way bound to the username and password fields. */
public class LoginDetails {
    public String Username = "";
    public String Password = "";

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
