package com.galdenia.android.customerApp.models;

/** One entry of the country-code dialog: region code, dial code and the name listed. */
public class CountryCode {
    public String name;
    public String dial_code;
    public String code;

    public CountryCode(String name, String dial_code, String code) {
        this.name = name;
        this.dial_code = dial_code;
        this.code = code;
    }
}
