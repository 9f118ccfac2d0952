/*
 * Retrofit interface for booking calls. The cancel request PUTs a JSON status body to the
 * booking's status path and parses the answer as a Booking.
 */
package com.galdenia.android.customerApp.api;

import com.galdenia.android.customerApp.models.Booking;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The server calls on bookings. */
public interface BookingApi {

    @PUT("api/bookings/{id}/status")
    Call<Booking> cancelBooking(@Header("Authorization") String auth, @Path("id") String bookingId,
                                @Body JsonObject status);
}
