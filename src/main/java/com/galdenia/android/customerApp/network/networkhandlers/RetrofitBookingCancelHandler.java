package com.galdenia.android.customerApp.network.networkhandlers;

/**
 * The bus hook of the booking-cancel screen. FlightInfoHistoryDetails makes the cancel call itself
 * through BookingApi, so there is no bus event for this handler to answer and nothing to register:
 * greenrobot's EventBus refuses a subscriber without @Subscribe methods.
 */
public class RetrofitBookingCancelHandler {

    public void registerToBus() {
    }

    public void unregisterFromBus() {
    }
}
