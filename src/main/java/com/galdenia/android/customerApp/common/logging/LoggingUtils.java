package com.galdenia.android.customerApp.common.logging;

import com.google.gson.Gson;

/** Turns objects into text for the log. */
public class LoggingUtils {

    public static String getString(Object object) {
        return new Gson().toJson(object);
    }
}
