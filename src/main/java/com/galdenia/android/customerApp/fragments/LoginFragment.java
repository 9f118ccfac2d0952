/*
 * Runs the sign-in screen: a data-bound LoginDetails holds the typed username and password, and a
 * login tap, or credentials already in shared preferences on resume, posts a login-start event on
 * the event bus once Google Play services check out. The @Subscribe methods handle the done and
 * error events for login, mobile state and device registration. After a successful login the
 * credentials are saved, the passenger and tenant flags are checked, and a mobile-state request is
 * posted. Its result is cached, a local broadcast receiver is registered and the registration
 * service is started, and either that broadcast or a device-registration done event opens
 * MainActivity. One progress HUD is shown when login starts and hidden on most outcomes and in
 * onPause, while a layout listener shrinks the logo whenever the soft keyboard is open.
 */
package com.galdenia.android.customerApp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.MainActivity;
import com.galdenia.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;
import com.galdenia.android.customerApp.common.logging.LoggingUtils;
import com.galdenia.android.customerApp.databinding.FragmentLoginBinding;
import com.galdenia.android.customerApp.eventbus.GreenBusProvider;
import com.galdenia.android.customerApp.events.LoginNetworkEvents;
import com.galdenia.android.customerApp.models.LoginDetails;
import com.galdenia.android.customerApp.models.LoginError;
import com.galdenia.android.customerApp.network.networkhandlers.RetrofitLoginHandler;
import com.galdenia.android.customerApp.services.RegistrationIntentService;
import com.galdenia.android.customerApp.utils.FragmentUtils;
import com.galdenia.android.customerApp.utils.SharedPrefUtils;
import com.galdenia.android.customerApp.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LoginFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {


    /**
     * Set in onCreateView to the hosting activity and used for dialogs, preferences, broadcasts
     * and starting the service, so it is null until the view has been created.
     */
    Context mContext;

    Button mForgotPassword;
    Button mLogin;
    public static final String TAG = "LoginFragment";


    private String mParam1;
    private String mParam2;
    /**
     * Bound to the layout through binding.setUser, so the fields doSign reads are the ones the
     * form edits; doSign returns early while this is still null.
     */
    LoginDetails loginDetails = null;

    ScrollView mainLayout;
    ImageView brandLogoImg;
    TextView txtloginText;
    /**
     * Last keyboard state reported, so onKeyboardVisibilityChanged runs only when the state flips
     * and not on every layout pass.
     */
    boolean isKeyboardShowing = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment LoginFragment.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Filled by getScreenResolution in onCreate; the layout listener declares its own local
     * screenHeight, which shadows this field.
     */
    int screenWidth, screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getScreenResolution calls getActivity(), which is available here because onCreate runs
        // after the fragment is attached.
        getScreenResolution();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final FragmentLoginBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        View v = binding.getRoot();
        mContext = this.getActivity();
        loginDetails = new LoginDetails();

        binding.setUser(loginDetails);
        // The HUD is built once and kept across view re-creations; onDestroy nulls it so a new one
        // is built for the next context.
        if (loadingalert == null)
            loadingalert = UIUtils.showProgressWheel(mContext, false);
        // setupViews must run before the listener below, because it is what assigns mainLayout.
        setupViews(v);
        // On each layout pass, the gap between the root view height and the bottom of the visible
        // window frame is taken as the keyboard height. For example, with a 1920 px root and a
        // visible bottom at 1100, the gap is 820, which is above 288 (15% of 1920), so the
        // keyboard counts as shown. A bottom at 1850 gives 70, which counts as hidden, so small
        // insets such as a navigation bar are not mistaken for a keyboard.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mainLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = mainLayout.getRootView().getHeight();
                double keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    if (isKeyboardShowing == false) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    if(isKeyboardShowing == true){
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });
        return v;
    }

    /**
     * Reads the default display's pixel size through WindowManager and logs it.
     */
    private void getScreenResolution() {
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        Log.i("screen size: ", "{" + screenWidth + "," + screenHeight + "}");
    }

    /**
     * While the keyboard is shown, the login text is hidden and the logo becomes a 100dp square,
     * leaving room for the fields; otherwise the text comes back and the logo returns to 200dp.
     * Any exception is only printed.
     */
    void onKeyboardVisibilityChanged(boolean b) {
        try {
            if (b == true) {
                txtloginText.setVisibility(View.GONE);
                // applyDimension turns dp into pixels by screen density, so 100dp is 300 px at
                // density 3.0.
                int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
                brandLogoImg.getLayoutParams().height = value;
                brandLogoImg.getLayoutParams().width = value;
                // The layout params are changed in place, which does not trigger a layout by
                // itself, so requestLayout is needed for the new size to take effect.
                brandLogoImg.requestLayout();
            } else {
                txtloginText.setVisibility(View.VISIBLE);
                int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                brandLogoImg.getLayoutParams().height = value;
                brandLogoImg.getLayoutParams().width = value;
                brandLogoImg.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the views this class uses and routes both button clicks to onClick.
     */
    private void setupViews(View v) {
        mForgotPassword = v.findViewById(R.id.forgot_password);
        mainLayout = v.findViewById(R.id.main_layout);
        brandLogoImg = v.findViewById(R.id.brand_logo);
        mForgotPassword.setOnClickListener(this);
        mLogin = v.findViewById(R.id.login);
        mLogin.setOnClickListener(this);
        txtloginText = v.findViewById(R.id.loginText);
    }


    /**
     * Validates the bound credentials, checks Play services, shows the HUD and posts
     * OnLoginSucessStart carrying loginDetails. The outcome comes back through the done or error
     * subscribers below.
     */
    public void doSign() {
        if (loginDetails == null)
            return;

        // If either field is empty, only a warning dialog is shown and nothing is posted.
        if (loginDetails.getUsername().isEmpty() || loginDetails.getPassword().isEmpty()) {
            UIUtils.showAwesomeDialog(getActivity(), "Info", "Check your username and password", "Close", new Closure() {
                @Override
                public void exec() {

                }
            }, UIUtils.LightSwitch.WARN);
        } else {
            if (loginDetails.getPassword().isEmpty()) {
                UIUtils.showAwesomeDialog(getActivity(), "Info", "Password can't be empty.", "Close", new Closure() {
                    @Override
                    public void exec() {

                    }
                }, UIUtils.LightSwitch.WARN);
            } else {
                // When Play services are missing, checkPlayServices shows its own dialog, so the
                // HUD stays hidden and no request is made.
                if (checkPlayServices()) {
                    showloadingAlert();
                    GreenBusProvider.post(new LoginNetworkEvents.OnLoginSucessStart(loginDetails));
                }
            }
        }

    }

    /**
     * Keeps the response in the static ApplicationClass.loginSuccess, which doLoginIfEligible
     * reads next. The credentials are then reconciled with the stored ones before eligibility is
     * checked.
     */
    @Subscribe
    public void OnLoginSucessDone(LoginNetworkEvents.OnLoginSucessDone logindone) {
        ApplicationClass.loginSuccess = logindone.getResponse();

        try {

            // If neither key is stored, the typed credentials are saved as they are. Otherwise the
            // username is compared without regard to case and the password exactly: "Ana"/"x1"
            // stored with "ana"/"x1" typed is a match and nothing is rewritten, while any other
            // user clears the store and saves the new values.
            if (SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("username", null) == null && SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("password", null) == null) {

                SharedPrefUtils.getInstance(mContext.getApplicationContext()).setValue("username", loginDetails.Username);
                SharedPrefUtils.getInstance(mContext.getApplicationContext()).setValue("password", loginDetails.Password);
            } else {

                if (SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("username", null).equalsIgnoreCase(loginDetails.Username) && SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("password", null).equals(loginDetails.Password)) {

                } else {
                    // Clearing runs before the writes, so the new username, password and Google
                    // API key from the response survive it.
                    SharedPrefUtils.getInstance(mContext).clear();
                    SharedPrefUtils.getInstance(mContext.getApplicationContext()).setValue("username", loginDetails.Username);
                    SharedPrefUtils.getInstance(mContext.getApplicationContext()).setValue("password", loginDetails.Password);
                    SharedPrefUtils.getInstance(mContext.getApplicationContext()).setValue("googleapi", ApplicationClass.loginSuccess.GoogleApiKey);

                    Log.e(TAG, "OnLoginSucessDone: google api key stored");
                }
            }

            doLoginIfEligible();

        } catch (Exception e) {
            ApplicationClass.handleException(e);
        }

    }

    /**
     * Stores the mobile state statically, caches it as JSON when it has a current booking, then
     * builds, registers and starts the device-registration pieces. The inner try means a failure
     * while caching is only logged and does not stop registration.
     */
    @Subscribe
    public void OnMobileStateLoadingDone(LoginNetworkEvents.OnMobileStateLoadingDone ms) {


        try {
            Timber.log(Log.VERBOSE, LoggingUtils.getString(ms.getResponse()));
            ApplicationClass.mobileState = ms.getResponse();
            try {

                Gson gson = new Gson();
                String jsonString = gson.toJson(ms.getResponse());

                if (ms.getResponse().CurrentBooking != null)
                    SharedPrefUtils.getInstance(ApplicationClass.mContext).setValue("mobilestate", jsonString);
            } catch (Exception ex) {
                ApplicationClass.sendLogs(ex);
            }

            // On "registrationComplete" the HUD is hidden and MainActivity opens, whatever the
            // sentTokenToServer flag says.
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    SharedPreferences sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(context);
                    boolean sentToken = sharedPreferences
                            .getBoolean("sentTokenToServer", false);
                    if (sentToken) {

                        hideLoadingAlert();
                        openMainActivity();

                    } else {
                        hideLoadingAlert();
                        openMainActivity();
                    }
                }
            };


            // The receiver is registered before the service starts, so a completion broadcast sent
            // once the service runs already has a listener.
            registerReceiver();
            startGCMRegistrationService();

        } catch (Exception e) {
            ApplicationClass.handleException(e);
        }
    }

    /**
     * The isReceiverRegistered guard keeps the same receiver from being registered twice; onPause
     * clears the guard after unregistering.
     */
    private void registerReceiver() {

        try {
            if (!isReceiverRegistered) {
                LocalBroadcastManager.getInstance(mContext).registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("registrationComplete"));
                isReceiverRegistered = true;
            }
        } catch (Exception ex) {
            ApplicationClass.handleException(ex);
        }

    }

    /**
     * Null until OnMobileStateLoadingDone creates it.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Starts RegistrationIntentService with an explicit intent through the activity context; a
     * failure goes to handleException.
     */
    public void startGCMRegistrationService() {

        try {
            Intent intent = new Intent(mContext, RegistrationIntentService.class);
            mContext.startService(intent);

        } catch (Exception e) {
            ApplicationClass.handleException(e);
        }
    }

    /**
     * Only a response marked both passenger and tenant member goes on to post the mobile-state
     * request, which carries a null payload. Any other user gets the HUD hidden and a "Not
     * Authorized" dialog.
     */
    private void doLoginIfEligible() {

        if (ApplicationClass.loginSuccess.isPassenger && ApplicationClass.loginSuccess.belongsToTenant) {

            GreenBusProvider.post(new LoginNetworkEvents.OnMobileStateLoadingStart(null));

        } else {
            hideLoadingAlert();
            UIUtils.showAwesomeDialog(mContext, "Not Authorized", "Please contact your Administrator", "Close", new Closure() {

                @Override
                public void exec() {

                }
            }, UIUtils.LightSwitch.WARN);
        }
    }

    /**
     * finish() only schedules the activity to close, so mContext can still launch MainActivity
     * right after it.
     */
    private void openMainActivity() {
        getActivity().finish();
        MainActivity.open(mContext);
    }

    /**
     * A code of -22 shows the "Internet Unavailable" dialog. Otherwise a non-empty server message
     * is shown with its underscores removed ("INVALID_PASSWORD" becomes "INVALIDPASSWORD"); an
     * empty or null message gets a generic text.
     */
    @Subscribe
    public void OnLoginSucessError(LoginNetworkEvents.OnLoginSucessError loginError) {

        hideLoadingAlert();

        String title = null;

        String error = loginError.getErrorMessage();
        int code = loginError.getCode();
        try {


            if (code == -22) {
                UIUtils.showAwesomeDialog(mContext, "Internet Unavailable", "Please check your internet", "Close", new Closure() {
                    @Override
                    public void exec() {


                    }

                }, UIUtils.LightSwitch.FAIL);
            } else {


                if (error != null && !error.isEmpty()) {

                    title = error.replace("_", "");

                    UIUtils.showAwesomeDialog(mContext, "Error", title, "Close", new Closure() {
                        @Override
                        public void exec() {
                        }
                    }, UIUtils.LightSwitch.WARN);


                } else {
                    UIUtils.showAwesomeDialog(mContext, "Error", "Something went wrong", "Close", new Closure() {
                        @Override
                        public void exec() {
                        }
                    }, UIUtils.LightSwitch.WARN);
                }
            }
        } catch (Exception e) {
            ApplicationClass.handleException(e);
        }

    }

    /**
     * The error text is parsed as a JSON LoginError and its Message is shown. Gson returns null
     * for null input, so the dialog text then stays empty. For -22, the network texts come from
     * the message passer when it exists, otherwise from built-in defaults.
     */
    @Subscribe
    public void OnMobileStateLoadingError(LoginNetworkEvents.OnMobileStateLoadingError ms) {

        hideLoadingAlert();

        LoginError err = new Gson().fromJson(ms.getErrorMessage(), LoginError.class);
        String error = "";

        if (err != null)
            error = err.Message;
        if (ms.getCode() == -22) {
            String title, message;
            if (ApplicationClass.getMessagePasser() != null) {
                title = ApplicationClass.getMessagePasser().errorParser.networkUnavailable.title;
                message = ApplicationClass.getMessagePasser().errorParser.networkUnavailable.message;

            } else {
                title = "Internet Unavailable";
                message = "Please check your internet";

            }
            UIUtils.showAwesomeDialog(mContext, title, message, "Close", new Closure() {
                @Override
                public void exec() {


                }

            }, UIUtils.LightSwitch.FAIL);

        } else {
            UIUtils.showAwesomeDialog(mContext, "Signin error", error, "Close", new Closure() {
                @Override
                public void exec() {


                }

            }, UIUtils.LightSwitch.FAIL);
        }
    }

    /**
     * Ends the same way as the registration broadcast: the HUD is hidden and MainActivity opens.
     */
    @Subscribe
    public void OnRegiterDeviceDone(LoginNetworkEvents.OnRegiterDeviceDone dd) {


        hideLoadingAlert();
        openMainActivity();
    }

    /**
     * Uses the same -22 network texts as OnMobileStateLoadingError; any other code gets a generic
     * retry message.
     */
    @Subscribe
    public void OnRegisterDeviceError(LoginNetworkEvents.OnRegisterDeviceError err) {
        if (err.getCode() == -22) {
            String title, message;
            if (ApplicationClass.getMessagePasser() != null) {
                title = ApplicationClass.getMessagePasser().errorParser.networkUnavailable.title;
                message = ApplicationClass.getMessagePasser().errorParser.networkUnavailable.message;

            } else {
                title = "Internet Unavailable";
                message = "Please check your internet";

            }

            UIUtils.showAwesomeDialog(mContext, title, message, "Close", new Closure() {
                @Override
                public void exec() {
                }

            }, UIUtils.LightSwitch.FAIL);

        } else {
            UIUtils.showAwesomeDialog(mContext, "Info", "Something went wrong.Please try again.", "Close", new Closure() {
                @Override
                public void exec() {


                }

            }, UIUtils.LightSwitch.FAIL);
        }
    }

    private boolean isReceiverRegistered;
    /**
     * A new handler is made in each onResume and dropped in onPause, so it is bus-registered only
     * while the fragment is resumed.
     */
    RetrofitLoginHandler mRetrofitHandler;

    /**
     * Both this fragment and the handler join the bus before checkPrefForUserDetails, because that
     * call may post the login-start event straight away. A post made before registration would
     * reach no subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRetrofitHandler = new RetrofitLoginHandler(getActivity());
        GreenBusProvider.register(this);
        mRetrofitHandler.registerToBus();
        checkPrefForUserDetails();

    }

    /**
     * Unsubscribing here means events that arrive while the fragment is paused are not delivered
     * to it. Resetting isReceiverRegistered lets a later OnMobileStateLoadingDone register again.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoadingAlert();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mRegistrationBroadcastReceiver);
        isReceiverRegistered = false;
        GreenBusProvider.unregister(this);
        mRetrofitHandler.unregisterFromBus();
        mRetrofitHandler = null;
    }

    /**
     * Dropping the HUD makes the next onCreateView build a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingalert = null;
    }

    KProgressHUD loadingalert;

    /**
     * Null-safe, because the HUD is nulled in onDestroy.
     */
    private void hideLoadingAlert() {
        if (loadingalert != null)
            loadingalert.dismiss();
    }

    private void showloadingAlert() {

        if (loadingalert != null) {
            loadingalert.show();
        }
    }


    /**
     * If both keys are stored, copies them into the bound loginDetails and calls doSign, so every
     * resume with saved credentials signs in on its own. The "" defaults are never used, because
     * both values were just checked to be non-null.
     */
    public void checkPrefForUserDetails() {

        try {

            if (SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("username", null) != null && SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("password", null) != null) {


                loginDetails.setUsername(SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("username", ""));
                loginDetails.setPassword(SharedPrefUtils.getInstance(mContext.getApplicationContext()).getStringValue("password", ""));
                doSign();
            }
        } catch (Exception ex) {
            ApplicationClass.handleException(ex);
        }

    }


    /**
     * Checks Play services as soon as the screen appears, so the dialog shows before any tap; the
     * result is ignored here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkPlayServices();

    }

    /**
     * "Forgot password" swaps in ForgotPasswordFragment and adds it to the back stack under
     * "forgotFrag", so Back returns here. "Login" signs in only when Play services pass.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.forgot_password:


                FragmentUtils.replaceFragmentByAddingToBS(mContext, ForgotPasswordFragment.newInstance(), "forgotFrag", "forgotFrag");
                break;
            case R.id.login:
                if (checkPlayServices())
                    doSign();

                break;


        }
    }


    /**
     * Request code given to Google's error dialog for the resolution activity it starts.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    /**
     * Returns true on SUCCESS. A user-resolvable code, such as an outdated services version, shows
     * Google's own dialog. Any other code shows a dialog whose Continue does nothing and whose
     * Close finishes the activity. Both failure cases return false, while an exception thrown
     * during the check is passed to handleException and the method returns true.
     */
    private boolean checkPlayServices() {

        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
            if (resultCode != ConnectionResult.SUCCESS) {
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    apiAvailability.getErrorDialog(getActivity(), resultCode,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
                } else {
                    if (getActivity() != null) {
                        UIUtils.showActionableDialog(getActivity(),"Google play services missing","This application requires google play services to run smoothly",
                                "Continue",new Closure(){
                            @Override
                            public void exec() {
                            }
                        },"Close",new Closure(){
                            @Override
                            public void exec() {

                                getActivity().finish();

                            }
                        },UIUtils.LightSwitch.WARN);
                    }
                }
                return false;
            }
        } catch (Exception ex) {
            ApplicationClass.handleException(ex);
        }
        return true;
    }


}
