package com.galdenia.android.customerApp.models;

/** The signed-in passenger's state: the ongoing booking and the company's contact. */
public class MobileState {
    public Booking CurrentBooking;
    public Company Company;

    public static class Company {
        public String Phone;
    }
}
