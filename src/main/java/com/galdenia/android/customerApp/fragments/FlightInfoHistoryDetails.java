/*
 * Shows one flight attached to a booking and lets the user either phone a contact number or cancel
 * the booking. newInstance packs the flight and booking into the fragment arguments, and onCreate
 * reads them back. onViewCreated binds the views and hides both action buttons for finished
 * bookings, and onActivityCreated then fills in the flight texts. Cancelling asks for
 * confirmation, sends a Retrofit request with the login token and shows a progress HUD while it
 * runs. A result dialog then either closes the host activity or pops the back stack.
 */
package com.galdenia.android.customerApp.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.OnGoingBookingActivity;
import com.galdenia.android.customerApp.api.BookingApi;
import com.galdenia.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;
import com.galdenia.android.customerApp.eventbus.GreenBusProvider;
import com.galdenia.android.customerApp.models.Booking;
import com.galdenia.android.customerApp.models.FlightDetails;
import com.galdenia.android.customerApp.network.networkhandlers.RetrofitBookingCancelHandler;
import com.galdenia.android.customerApp.utils.DateUtils;
import com.galdenia.android.customerApp.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlightInfoHistoryDetails extends Fragment implements View.OnClickListener {

    /**
     * Keys shared by newInstance and onCreate; a change on one side only would leave the models
     * null.
     */
    private static final String BOOKING = "booking";
    private static final String FLIGHT = "flight";
    /**
     * Its BookingStatus decides whether the buttons are shown, and its Id is what gets cancelled.
     */
    private Booking dataDetails;
    public View view;
    public TextView flightNo;
    public TextView flightDeparture;
    public TextView flightArrivalTime;
    public TextView flightScheduleTime;
    private FlightDetails flightDetails;
    private Button callBtn;
    private Button cancelBtn;

    private Context context;
    private KProgressHUD loadingalert;

    private RetrofitBookingCancelHandler retrofitBookingCancelHandler;

    private BookingApi bookingApi;
    private static final String TAG = "FlightInfoHistoryDetails";
    /**
     * Set just before the contact dialog opens, so the Call action dials exactly the number the
     * dialog showed.
     */
    private String phone;

    public FlightInfoHistoryDetails() {
    }

    /**
     * Passing the models through arguments instead of the constructor keeps them available when
     * the system recreates the fragment.
     */
    public static FlightInfoHistoryDetails newInstance(FlightDetails flightDetails, Booking dataDetails) {

        Bundle args = new Bundle();

        args.putParcelable(FLIGHT, flightDetails);
        args.putParcelable(BOOKING, dataDetails);

        FlightInfoHistoryDetails fragment = new FlightInfoHistoryDetails();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the context, HUD and both models stay null; showloadingAlert and
        // hideLoadingAlert tolerate a null HUD.
        if (getArguments() != null) {
            context = getActivity();
            loadingalert = new KProgressHUD(context);
            flightDetails = getArguments().getParcelable(FLIGHT);
            dataDetails = getArguments().getParcelable(BOOKING);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_flightinfo, container, false);

        // Resolved here so the API is ready before any cancel confirmation can run.
        bookingApi = ApplicationClass.getApi(BookingApi.class);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        flightNo = view.findViewById(R.id.flightNo);
        flightDeparture = view.findViewById(R.id.flightDeparture);
        flightArrivalTime = view.findViewById(R.id.arrivalTime);
        flightScheduleTime = view.findViewById(R.id.scheduleArrivalTime);

        callBtn = view.findViewById(R.id.contact_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);

        callBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // Status matching ignores case, so "completed" also hides the buttons; a status named in
        // neither branch leaves them visible, just like InProgress.
        if (dataDetails.BookingStatus.equalsIgnoreCase("InProgress")) {
            // buttons stay visible while the booking is in progress

        } else if (dataDetails.BookingStatus.equalsIgnoreCase("Completed") ||
                dataDetails.BookingStatus.equalsIgnoreCase("Cancelled") ||
                dataDetails.BookingStatus.equalsIgnoreCase("COA")) {
//            hide both buttons
            hideBookingActionsBtns();
        }

    }

    private void hideBookingActionsBtns() {
        callBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so the TextViews are already bound; for example, origin
        // code "LHR" and origin "London" give "(LHR)London" below.
        flightScheduleTime.setText(DateUtils.getFlightArrivalTime(flightDetails.getScheduledArrivalTime()));
        flightNo.setText(flightDetails.getFlighNumber().toUpperCase());
        flightDeparture.setText("(" + flightDetails.getOrginCode() + ")" + flightDetails.getOrigin());
        flightArrivalTime.setText(DateUtils.getFlightArrivalTime(flightDetails.getArrivalTime()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_btn:
                showContactBookingAlert();
                break;
            case R.id.cancel_btn:
                // Only opens the confirmation; nothing is sent until Confirm is pressed.
                showCancelBookingalert(dataDetails.Id);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Nulling the handler lets registerGreenBus build a new one on the next call instead of
     * reusing an unregistered one.
     */
    private void unregisterGreenBus() {
        if (retrofitBookingCancelHandler != null) {
            retrofitBookingCancelHandler.unregisterFromBus();
            retrofitBookingCancelHandler = null;
        }
        GreenBusProvider.unregister(this);

    }

    /**
     * The null check stops repeated calls from creating and registering a second handler.
     */
    private void registerGreenBus() {
        GreenBusProvider.register(this);

        if (retrofitBookingCancelHandler == null) {
            retrofitBookingCancelHandler = new RetrofitBookingCancelHandler();
            retrofitBookingCancelHandler.registerToBus();
        }
    }

    /**
     * Confirm shows the HUD and sends the cancel request; Close does nothing. Each outcome hides
     * the HUD before its dialog appears.
     */
    public void showCancelBookingalert(final String bookingId) {
        UIUtils.showActionableDialog(getActivity(), "Cancel Booking",
                "Are you sure you want to cancel the booking", "Confirm"
                , new Closure() {
                    @Override
                    public void exec() {

                        showloadingAlert();
                        JsonObject json = new JsonObject();
                        // The request body is {"BookingStatus": -1}, sent with a bearer token
                        // taken from the stored login.
                        json.addProperty("BookingStatus", -1);
                        bookingApi.cancelBooking("Bearer " + ApplicationClass.loginSuccess.access_token, bookingId, json).enqueue(new Callback<Booking>() {
                            @Override
                            public void onResponse(Call<Booking> call, Response<Booking> response) {
                                if (response.isSuccessful()) {
//hide progress
                                    hideLoadingAlert();
                                    String msg, title;
                                    // Uses server-supplied texts once the message passer is
                                    // loaded, otherwise the built-in English ones.
                                    if (ApplicationClass.getMessagePasser() != null) {
                                        msg = ApplicationClass.getMessagePasser().errorParser.bookingCancelled.message;
                                        title = ApplicationClass.getMessagePasser().errorParser.bookingCancelled.title;

                                    } else {
                                        msg = "The booking has been cancelled!";
                                        title = "Booking Cancelled";
                                    }
                                    UIUtils.showAwesomeDialog(getActivity(), title, msg, "Close", new Closure() {
                                        @Override
                                        public void exec() {
                                            // The user may close the dialog after the fragment has
                                            // detached, in which case getActivity returns null and
                                            // nothing happens.
                                            if (getActivity() != null) {
                                                // The host is recognised by its simple class name,
                                                // ignoring case. It is finished and the
                                                // ongoing-booking flag is set; any other host just
                                                // pops this fragment off the back stack.
                                                if (getActivity().getClass().getSimpleName().equalsIgnoreCase("OnGoingDetailsActivity")) {
                                                    getActivity().finish();
                                                    OnGoingBookingActivity.shallResign = true;
                                                } else {
                                                    getActivity().getSupportFragmentManager().popBackStack();
                                                }


                                            }
                                        }
                                    }, UIUtils.LightSwitch.SUCCESS);

                                } else {
                                    // A non-2xx response, such as a rejected cancel, gets only a
                                    // generic warning.
                                    hideLoadingAlert();
                                    UIUtils.showAwesomeDialog(getActivity(), "Error", "Something went wrong", "Close", () -> {
                                    }, UIUtils.LightSwitch.WARN);
                                }
                            }

                            @Override
                            public void onFailure(Call<Booking> call, Throwable t) {
                                // Retrofit calls onFailure when no usable response arrives, for
                                // example when the network is down.
                                hideLoadingAlert();
                                UIUtils.showAwesomeDialog(getActivity(), "Internet Unavailable", "Please check your internet", "Close", () -> {
                                }, UIUtils.LightSwitch.FAIL);
                            }
                        });
                    }
                }, "Close", new Closure() {
                    @Override
                    public void exec() {
                    }
                }, UIUtils.LightSwitch.WARN);
    }

    /**
     * Builds the contact number, then offers to dial it.
     */
    public void showContactBookingAlert() {

        // Without a Company, or with a Company that has no Phone, the fixed fallback number is
        // used.
        if (ApplicationClass.mobileState.Company != null) {
            phone = ApplicationClass.mobileState.Company.Phone == null ? "020 7946 0000"
                    : ApplicationClass.mobileState.Company.Phone;
        } else {
            phone = "020 7946 0000";
        }

        UIUtils.showActionableDialog(getActivity(), "Mobile No", "Mobile No :" + phone, "Call", () ->

        {
            callControlCenter(phone);
        }, "Close", () -> {

        }, UIUtils.LightSwitch.SUCCESS);
    }

    /**
     * The null guard covers fragments created without arguments, where the HUD was never built.
     */
    public void hideLoadingAlert() {
        if (loadingalert != null)
            loadingalert.dismiss();
    }

    public void showloadingAlert() {
        if (loadingalert != null) {
            loadingalert.show();
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission is
     * needed; "tel:" plus the number forms the URI.
     */
    private void callControlCenter(String mobileNo) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobileNo));
        startActivity(intent);
    }
}
