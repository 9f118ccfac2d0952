package com.galdenia.android.customerApp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates as the screens show them. */
public class DateUtils {

    /** "2026-12-18T14:35:00" gives "18 Dec 2026, 14:35"; text in another form is shown as it is. */
    public static String getFlightArrivalTime(String serverTime) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH).format(in.parse(serverTime));
        } catch (ParseException | NullPointerException e) {
            return serverTime;
        }
    }
}
