/*
 * Gson maps messages.json onto these nested classes by field name. Any key absent from the file
 * leaves its field null, for example errorParser.bookingCancelled.
 */
package com.galdenia.android.customerApp.models;

/** The dialog texts read from assets/messages.json. */
public class MessagePasser {
    public ErrorParser errorParser;
    public SuccessParser successParser;

    public static class ErrorParser {
        public Message networkUnavailable;
        public Message bookingCancelled;
    }

    public static class SuccessParser {
        public Message ResetPassword;
    }

    public static class Message {
        public String title;
        public String message;
    }
}
