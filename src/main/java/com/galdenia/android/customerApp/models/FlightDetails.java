/*
 * Read-only flight model. Gson fills its private fields by reflection from JSON keys that must
 * match the field names, and it round-trips through a Parcel as five strings in a fixed order.
 */
package com.galdenia.android.customerApp.models;

import android.os.Parcel;
import android.os.Parcelable;

/** The flight of a booking; times as the server sends them (yyyy-MM-dd'T'HH:mm:ss). */
public class FlightDetails implements Parcelable {
    /**
     * The field names double as JSON keys, spelling included (FlighNumber, OrginCode), so renaming
     * a field stops that key from being read.
     */
    private String FlighNumber;
    private String OrginCode;
    private String Origin;
    private String ArrivalTime;
    private String ScheduledArrivalTime;

    /**
     * The order must mirror writeToParcel: number, origin code, origin, arrival, then scheduled
     * arrival.
     */
    protected FlightDetails(Parcel in) {
        FlighNumber = in.readString();
        OrginCode = in.readString();
        Origin = in.readString();
        ArrivalTime = in.readString();
        ScheduledArrivalTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FlighNumber);
        dest.writeString(OrginCode);
        dest.writeString(Origin);
        dest.writeString(ArrivalTime);
        dest.writeString(ScheduledArrivalTime);
    }

    public String getFlighNumber() {
        return FlighNumber;
    }

    public String getOrginCode() {
        return OrginCode;
    }

    public String getOrigin() {
        return Origin;
    }

    /**
     * Times are returned unparsed, in the server format given above.
     */
    public String getArrivalTime() {
        return ArrivalTime;
    }

    public String getScheduledArrivalTime() {
        return ScheduledArrivalTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightDetails> CREATOR = new Creator<FlightDetails>() {
        @Override
        public FlightDetails createFromParcel(Parcel in) {
            return new FlightDetails(in);
        }

        @Override
        public FlightDetails[] newArray(int size) {
            return new FlightDetails[size];
        }
    };
}
