/*
 * Retrofit interface for the sign-in side: token login, loading the passenger's mobile state,
 * password reset, account registration and push-device registration. The Gson converter parses
 * each answer from JSON.
 */
package com.galdenia.android.customerApp.api;

import com.galdenia.android.customerApp.models.GenericResponse;
import com.galdenia.android.customerApp.models.LoginSuccess;
import com.galdenia.android.customerApp.models.MobileState;
import com.galdenia.android.customerApp.models.Registration;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The server calls of the login side. */
public interface LoginApi {

    /**
     * Sent as form fields rather than JSON, so the three values arrive URL-encoded in the body.
     */
    @FormUrlEncoded
    @POST("token")
    Call<LoginSuccess> login(@Field("grant_type") String grantType, @Field("username") String username,
                             @Field("password") String password);

    @GET("api/mobile/state")
    Call<MobileState> mobileState(@Header("Authorization") String auth);

    /**
     * Each map entry becomes one query parameter of the GET.
     */
    @GET("api/account/forgotpassword")
    Call<GenericResponse> resetPassword(@QueryMap Map<String, String> query);

    /**
     * Gson writes the Registration fields under their declared names, such as Email and FirstName.
     */
    @POST("api/account/register")
    Call<GenericResponse> register(@Body Registration registration);

    @POST("api/mobile/device")
    Call<GenericResponse> registerDevice(@Header("Authorization") String auth, @Body JsonObject device);
}
