package com.galdenia.android.customerApp.utils;

import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/** Checks of what the user types. */
public class ValidationUtils {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Whether the number (with its dial code, or national for the region) is a valid phone number. */
    public static boolean isPhoneNumberValidation(String number, String region) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.isValidNumber(util.parse(number, region));
        } catch (NumberParseException e) {
            return false;
        }
    }
}
