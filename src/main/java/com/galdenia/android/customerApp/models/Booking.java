/*
 * Booking model that Gson fills from the server's JSON by field name, and that Android can pass
 * between screens as a Parcelable.
 */
package com.galdenia.android.customerApp.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A booking with its status and flight details. */
public class Booking implements Parcelable {
    public String Id;
    public String BookingStatus;
    public FlightDetails FlightDetails;

    /**
     * The no-argument constructor lets Gson create instances before it fills the fields.
     */
    public Booking() {
    }

    /**
     * Reads in the exact order that writeToParcel writes: Id, BookingStatus, then FlightDetails. A
     * change to one side needs the same change in the other.
     */
    protected Booking(Parcel in) {
        Id = in.readString();
        BookingStatus = in.readString();
        FlightDetails = in.readParcelable(FlightDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(BookingStatus);
        dest.writeParcelable(FlightDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Booking> CREATOR = new Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel in) {
            return new Booking(in);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };
}
