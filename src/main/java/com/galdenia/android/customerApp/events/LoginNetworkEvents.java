/*
 * Typed bus messages for each login-side call, built on three generic shapes. Start carries the
 * request, Done carries the parsed response, and Error carries a code and a message. Each call
 * gets its own subclasses because EventBus picks subscribers by event class, so a subscriber to
 * OnSignupLoadingDone receives no password-reset answers. With EventBus's default event
 * inheritance, a subscriber to the base Error class would receive every call's errors. All fields
 * are final and are set only through constructors.
 */
package com.galdenia.android.customerApp.events;

import com.galdenia.android.customerApp.models.GenericResponse;
import com.galdenia.android.customerApp.models.LoginDetails;
import com.galdenia.android.customerApp.models.LoginSuccess;
import com.galdenia.android.customerApp.models.MobileState;
import com.galdenia.android.customerApp.models.Registration;

import java.util.Map;

/**
 * Bus events of the login side. A fragment posts a Start event; RetrofitLoginHandler makes the call
 * and posts the Done event with the answer, or the Error event.
 */
public class LoginNetworkEvents {

    /**
     * Holds the request payload of a call; the subclass fixes its type, for example LoginDetails
     * for login.
     */
    public static class Start<T> {
        private final T request;

        public Start(T request) {
            this.request = request;
        }

        public T getRequest() {
            return request;
        }
    }

    /**
     * Holds the parsed server answer, typed by the subclass, for example MobileState for the state
     * load.
     */
    public static class Done<T> {
        private final T response;

        public Done(T response) {
            this.response = response;
        }

        public T getResponse() {
            return response;
        }
    }

    /** code is the HTTP status, or -22 when the network failed (message null then). */
    public static class Error {
        private final int code;
        private final String errorMessage;

        public Error(int code, String errorMessage) {
            this.code = code;
            this.errorMessage = errorMessage;
        }

        public int getCode() {
            return code;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnLoginSucessStart extends Start<LoginDetails> {
        public OnLoginSucessStart(LoginDetails request) {
            super(request);
        }
    }

    public static class OnLoginSucessDone extends Done<LoginSuccess> {
        public OnLoginSucessDone(LoginSuccess response) {
            super(response);
        }
    }

    public static class OnLoginSucessError extends Error {
        public OnLoginSucessError(int code, String errorMessage) {
            super(code, errorMessage);
        }
    }

    /**
     * Void can only hold null, so this event carries no request and serves only as the trigger for
     * the load.
     */
    public static class OnMobileStateLoadingStart extends Start<Void> {
        public OnMobileStateLoadingStart(Void request) {
            super(request);
        }
    }

    public static class OnMobileStateLoadingDone extends Done<MobileState> {
        public OnMobileStateLoadingDone(MobileState response) {
            super(response);
        }
    }

    /** Carries the raw error body, which the subscriber parses. */
    public static class OnMobileStateLoadingError extends Error {
        public OnMobileStateLoadingError(int code, String errorMessage) {
            super(code, errorMessage);
        }
    }

    /**
     * The map has the shape that LoginApi.resetPassword takes as its query map: one entry per
     * query parameter.
     */
    public static class OnPasswordResetStart extends Start<Map<String, String>> {
        public OnPasswordResetStart(Map<String, String> request) {
            super(request);
        }
    }

    public static class OnPasswordResetDone extends Done<GenericResponse> {
        public OnPasswordResetDone(GenericResponse response) {
            super(response);
        }
    }

    public static class OnPasswordResetError extends Error {
        public OnPasswordResetError(int code, String errorMessage) {
            super(code, errorMessage);
        }
    }

    /**
     * The request is the Registration form object, sent as the JSON body of the register call.
     */
    public static class OnSignupLoadingStart extends Start<Registration> {
        public OnSignupLoadingStart(Registration request) {
            super(request);
        }
    }

    public static class OnSignupLoadingDone extends Done<GenericResponse> {
        public OnSignupLoadingDone(GenericResponse response) {
            super(response);
        }
    }

    public static class OnSignupLoadingError extends Error {
        public OnSignupLoadingError(int code, String errorMessage) {
            super(code, errorMessage);
        }
    }

    /** The request is the device's push token. */
    public static class OnRegisterDeviceStart extends Start<String> {
        public OnRegisterDeviceStart(String request) {
            super(request);
        }
    }

    /**
     * Done event of device registration, paired with OnRegisterDeviceStart and
     * OnRegisterDeviceError; subscribers must use the class name exactly as spelled.
     */
    public static class OnRegiterDeviceDone extends Done<GenericResponse> {
        public OnRegiterDeviceDone(GenericResponse response) {
            super(response);
        }
    }

    public static class OnRegisterDeviceError extends Error {
        public OnRegisterDeviceError(int code, String errorMessage) {
            super(code, errorMessage);
        }
    }
}
