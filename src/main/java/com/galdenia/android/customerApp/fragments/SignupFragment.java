/*
 * Collects email, first and last name, password and mobile number for a new account, checks them,
 * posts a signup request on an event bus and then reacts to the result events. onCreateView
 * inflates a data-bound layout tied to a Registration object, and onActivityCreated adds the regex
 * rules that validateData checks first. Picking from the country-code dialog sets dialCode and
 * countryCode, which are combined with the typed number for a phone check before the signup event
 * is posted and a progress HUD shown. The fragment is on the bus only between onResume and
 * onPause, so result events posted while it is paused never reach it. A global-layout listener
 * hides the title, and on shorter screens the logo, while the soft keyboard is up.
 */
package com.galdenia.android.customerApp.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.databinding.FragmentSignupBinding;
import com.galdenia.android.customerApp.eventbus.GreenBusProvider;
import com.galdenia.android.customerApp.events.LoginNetworkEvents;
import com.galdenia.android.customerApp.models.CountryCode;
import com.galdenia.android.customerApp.models.Registration;
import com.galdenia.android.customerApp.network.networkhandlers.RetrofitLoginHandler;
import com.galdenia.android.customerApp.utils.UIUtils;
import com.galdenia.android.customerApp.utils.ValidationUtils;
import com.galdenia.android.customerApp.utils.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

public class SignupFragment extends Fragment implements View.OnClickListener,CountryCodesFragment.CountryCodeDialogListener
{
    public static final String TAG = SignupFragment.class.getSimpleName();

    private CountryCodesFragment countryCodesFragment;
    private Button signupBtn;
    RetrofitLoginHandler mRetrofitHandler;

    private Context mContext;
    private EditText mMobileEdittext;
    private EditText mCountryCodeBtn;
    /**
     * Raw text of the number field without the dial code; read on each signup tap and replaced
     * with the parsed national number after a signup error.
     */
    public String mobilePhone = "";
    private String countryCode;
    private String dialCode;
    public String ISDCODE = "" ;
    ImageView brand_logo;

    ConstraintLayout mainLayout;

    private TextView txt_label;
    int screenWidth;
    int screenHeight;

    AwesomeValidation mAwesomeValidation;

    private FragmentSignupBinding fragmentSignupBinding;
    /**
     * Its Mobile field holds the full number with dial code once validation passes, and is reset
     * to "" on failure; the object is set to null in onDestroy.
     */
    Registration signUpDetails;

    //Error Text Views..
    private TextView  mUsernameErrorText;
    private TextView  mPasswordErrorText;
    private TextView  mFirstNamaErrorText;
    private TextView  mLastnameErrorText;
    private TextView  mMobileNoErrorText;
    /**
     * Latch so onKeyboardVisibilityChanged fires only when the keyboard state flips, not on every
     * layout pass.
     */
    boolean isKeyboardShowing = false;


    //EditTextViews

    private TextView mUsername;
    private TextView mPassword;
    private TextView mFirstname;
    private TextView mLastname;
    private TextView mMobileNo;
    private String   EMAIL = "email";
    private String PASSWORD = "password";
    private String FIRST_NAME = "firstname";
    private String LAST_NAME = "lastname";
    private String MOBILE = "mobile";

    public static SignupFragment newInstance()
    {
        return new SignupFragment();
    }
    KProgressHUD loadingalert ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; onCreateView, which runs again whenever the view is
        // rebuilt, binds this same object and only resets its Mobile.
        signUpDetails = new Registration();

    }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
     {
         mContext = getActivity();
         signUpDetails.Mobile = "";

         // A new validator per view; its rules are added later in onActivityCreated, and
         // validateData relies on them being in place.
         mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);

         // The HUD is built once and reused for every request; onDestroy drops it.
         if(loadingalert == null)
             loadingalert = UIUtils.showProgressWheel(mContext,false);

         fragmentSignupBinding=DataBindingUtil.inflate(inflater,R.layout.fragment_signup,container,false);
         View root = fragmentSignupBinding.getRoot();
         fragmentSignupBinding.setUser(signUpDetails);

         // Built once; setting this fragment as target lets the dialog's choice come back through
         // onCountryCodeSelected.
         if (countryCodesFragment == null) {
             countryCodesFragment = CountryCodesFragment.newInstance();
             countryCodesFragment.setTargetFragment(SignupFragment.this, 300);
         }
         // View lookups must come before the listener below, which uses mainLayout, txt_label and
         // brand_logo; getScreenResolution fills the screenHeight field read in
         // onKeyboardVisibilityChanged.
         initializeFormViews(root);
         setupViews(root);
         getScreenResolution();


         // Example: root height 2000 and visible-frame bottom 1400 give 600, above 300 (15%), so
         // the keyboard counts as open; a bottom of 1950 gives 50 and counts as closed.
         mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
             @Override
             public void onGlobalLayout() {
                 Rect r = new Rect();
                 mainLayout.getWindowVisibleDisplayFrame(r);
                 // This local shadows the field: here it is the root view's height, while the
                 // field set by getScreenResolution is the display height.
                 int screenHeight = mainLayout.getRootView().getHeight();
                 // r.bottom is the position above soft keypad or device button.
                 // if keypad is shown, the r.bottom is smaller than that before.
                 int keypadHeight = screenHeight - r.bottom;
                 if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                     // keyboard is opened
                     if (!isKeyboardShowing) {
                         isKeyboardShowing = true;
                         onKeyboardVisibilityChanged(true);
                     }
                 }
                 else {
                     // keyboard is closed
                     if (isKeyboardShowing) {
                         isKeyboardShowing = false;
                         onKeyboardVisibilityChanged(false);
                     }
                 }
             }
         });

         return root;
    }

    private void initializeFormViews(View view)
    {
         mUsernameErrorText     = view.findViewById(R.id.username_error_text);
         mPasswordErrorText     = view.findViewById(R.id.password_error_text);
         mLastnameErrorText     = view.findViewById(R.id.lastname_error_text);
         mFirstNamaErrorText    = view.findViewById(R.id.firstname_error_text);
         mMobileNoErrorText     = view.findViewById(R.id.mobile_no_error_text);
         mUsername              = view.findViewById(R.id.user_email);
         mFirstname             = view.findViewById(R.id.firstname);
         mLastname              = view.findViewById(R.id.lastname);
         mPassword              = view.findViewById(R.id.password);
         mMobileNo              = view.findViewById(R.id.mobile_no);
         mainLayout             = view.findViewById(R.id.main_layout);
         txt_label              = view.findViewById(R.id.txt_label);
         brand_logo             = view.findViewById(R.id.brand_logo);
    }

    private void setupViews(View view)
    {
        // Defaults until onCountryCodeSelected replaces them; validateData uses both for the phone
        // check.
        countryCode = "UK";
        dialCode = "+44";

        mCountryCodeBtn = view.findViewById(R.id.country_code);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Avenir-Medium.ttf");
        mCountryCodeBtn.setTypeface(typeface);
        mCountryCodeBtn.setOnClickListener(this);
        // Not focusable but clickable, so a tap reaches onClick and opens the dialog instead of
        // raising the keyboard.
        mCountryCodeBtn.setFocusable(false);
        mCountryCodeBtn.setClickable(true);
        mCountryCodeBtn.setText(dialCode);

        // Same id as mMobileNo, so both fields refer to one view: this one is read for text,
        // mMobileNo carries errors and focus.
        mMobileEdittext = view.findViewById(R.id.mobile_no);
        mMobileEdittext.setTypeface(typeface);

        signupBtn = view.findViewById(R.id.signup);
        signupBtn.setOnClickListener(this);

    }

    /**
     * Stores the display size in pixels; only screenHeight is used later, to decide the logo's
     * visibility while typing.
     */
    private void getScreenResolution() {

        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        Log.i("screen size: ", "{" + screenWidth + "," + screenHeight + "}");

    }

    void onKeyboardVisibilityChanged(boolean opened) {
        if(opened){
            txt_label.setVisibility(View.GONE);
            // Displays taller than 2020 pixels keep the logo with the keyboard open; shorter ones
            // remove it along with the label.
            if(screenHeight > 2020){
                brand_logo.setVisibility(View.VISIBLE);

            }else{

                brand_logo.setVisibility(View.GONE);

            }
        }else{

            txt_label.setVisibility(View.VISIBLE);
            brand_logo.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onClick(View view)
    {
        // Only the country-code field and the signup button are registered for clicks, in
        // setupViews.
        switch (view.getId())
        {
            case R.id.country_code:
                FragmentManager manager = getFragmentManager();
                    countryCodesFragment.show(manager,"countryCodes"); break;

            case R.id.signup:
                ViewUtils.hideKeyboard(mContext);
                validateData(); break;
        }
    }

    /**
     * Runs the AwesomeValidation rules first and checks the phone only if all of them pass;
     * failing rules show their own errors and nothing is posted.
     */
    private void validateData()
    {
        mMobileNo.setError(null);
        mMobileNo.clearFocus();
        mobilePhone = mMobileEdittext.getText().toString();

        if(mAwesomeValidation.validate()) {
            if (ValidationUtils.isPhoneNumberValidation(dialCode + mobilePhone, countryCode)) {
                // Stored with the dial code, e.g. "+44" and "7123456789" give "+447123456789";
                // OnSignupLoadingError depends on that leading "+" when it parses the number.
                signUpDetails.Mobile =  dialCode + mobilePhone ;
                showloadingAlert();
                // The request goes out as an event carrying signUpDetails; the outcome comes back
                // through OnSignupLoadingDone or OnSignupLoadingError.
                GreenBusProvider.post(new LoginNetworkEvents.OnSignupLoadingStart(signUpDetails));

            } else {
                signUpDetails.Mobile = "";
                mMobileNo.requestFocus();
                mMobileNo.setError(getString(R.string.invalid_mobile));
            }
        }

    }

    @Override
    public void onCountryCodeSelected(CountryCode countryCode)
    {
        this.dialCode = countryCode.dial_code;
        // With Mobile still "" this leaves only the dial code there; validateData overwrites
        // Mobile before anything is posted.
        signUpDetails.Mobile = this.dialCode+ signUpDetails.Mobile;
        mCountryCodeBtn.setText(countryCode.dial_code);
        // The region code from the dialog replaces the default, so later phone checks use the
        // chosen country.
        this.countryCode = countryCode.code;
    }


    /**
     * Each flag maps to one error label: true shows it, false hides it while keeping its space.
     */
    private void modifyerrorTextViews(boolean email, boolean firstname,boolean lastname,boolean password,boolean mobileno){
        mUsernameErrorText.setVisibility(getViewState(email));
        mPasswordErrorText.setVisibility(getViewState(password));
        mFirstNamaErrorText.setVisibility(getViewState(firstname));
        mLastnameErrorText.setVisibility(getViewState(lastname));
        mMobileNoErrorText.setVisibility(getViewState(mobileno));
    }

    private int getViewState(boolean state){
        if(state){

            return View.VISIBLE;

        }else{
            // INVISIBLE rather than GONE, so hiding an error does not shift the form.
            return View.INVISIBLE;
        }
    }

    /**
     * Checks one field of signUpDetails chosen by tag, showing a message and returning false, or
     * hiding the label (GONE) and returning true. Tags are case-sensitive ("Email" and "Password"
     * capitalised, the rest lower case); any other tag returns false.
     */
    private boolean validateDetails(String tag){

        switch (tag){
            case "Email":
                if(signUpDetails.Email.isEmpty()){
                    mUsernameErrorText.setVisibility(View.VISIBLE);
                    mUsernameErrorText.setText("Username cannot be empty.");
                    return false;
                }
                else if(!ValidationUtils.isValidEmail(signUpDetails.Email)){
                    mUsernameErrorText.setVisibility(View.VISIBLE);
                    mUsernameErrorText.setText("Please enter a valid Email address.");
                    return false;
                }else{
                    mUsernameErrorText.setVisibility(View.GONE);
                    return true ;
                }

            case "firstname":
                if(signUpDetails.FirstName.isEmpty()){
                    mFirstNamaErrorText.setVisibility(View.VISIBLE);
                    mFirstNamaErrorText.setText("Firstname cannot be empty");
                    return false;
                }else{
                    mFirstNamaErrorText.setVisibility(View.GONE);
                    return true;
                }

            case "lastname":
                if(signUpDetails.LastName.isEmpty()){
                    mLastnameErrorText.setVisibility(View.VISIBLE);
                    mLastnameErrorText.setText("Lastname cannot be empty");
                    return false;
                }else{
                    mLastnameErrorText.setVisibility(View.GONE);
                    return true;
                }

            case "Password":
                // The lookaheads need a digit, a lowercase and an uppercase letter, and the whole
                // string must be 6 to 20 characters: "Abc123" passes, "abc123" and a 21-character
                // string fail.
                if(!signUpDetails.Password.isEmpty() && !signUpDetails.Password.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20})")){
                    mPasswordErrorText.setVisibility(View.VISIBLE);
                    mPasswordErrorText.setText("Atleast 1 numeric, uppercase and more than 6 digits.");
                    return  false;
                }else if(signUpDetails.Password.isEmpty()){
                    mPasswordErrorText.setVisibility(View.VISIBLE);
                    mPasswordErrorText.setText("Password cannot be empty.");
                    return  false;
                }else{
                    mPasswordErrorText.setVisibility(View.GONE);
                    return true;
                }

            case "mobile":
                if(!signUpDetails.Mobile.isEmpty() && signUpDetails.Mobile.length() == 10){
                    mMobileNoErrorText.setVisibility(View.VISIBLE);
                    mMobileNoErrorText.setText("Please enter a valid Mobile No");
                    return  false;
                }else if(signUpDetails.Mobile.isEmpty()){
                    mMobileNoErrorText.setVisibility(View.VISIBLE);
                    mMobileNoErrorText.setText("Mobile No can't be empty");
                    return  false;
                }else{
                    mMobileNoErrorText.setVisibility(View.GONE);
                    return true;
                }

        }

        return false;
    }

    /**
     * Delivered by the bus only while registered; closing the success dialog calls goBack, which
     * hands a back press to the activity.
     */
    @Subscribe
    public void OnSignupLoadingDone(LoginNetworkEvents.OnSignupLoadingDone e)
    {
        hideLoadingAlert();

        UIUtils.showAwesomeDialog(mContext,
                "Success",
                e.getResponse().Message,
                "Close",
                () -> goBack(), UIUtils.LightSwitch.SUCCESS);
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Shows a fixed connectivity dialog for code -22 and the event's own error message for any
     * other code, after reparsing and clearing the stored number.
     */
    @Subscribe
    public void OnSignupLoadingError(LoginNetworkEvents.OnSignupLoadingError e) {
        // Must run before Mobile is cleared on the next line. Parsing uses no default region, so
        // the stored number has to start with "+". After a successful parse, countryCode holds the
        // region code of that number's calling code.
        getEncodedMobileNumber(signUpDetails.Mobile);
        signUpDetails.Mobile = "";
        hideLoadingAlert();
        if (e.getCode() == -22) {
            UIUtils.showAwesomeDialog(mContext,
                    "Internet Unavailable",
                    "Please check your internet",
                    "Close",
                    () -> {
                    }, UIUtils.LightSwitch.FAIL);
        }
        else
        {
            UIUtils.showAwesomeDialog(mContext,
                    "Information",
                    e.getErrorMessage(),
                    "Close",
                    () -> {
                    }, UIUtils.LightSwitch.WARN);
        }
    }


    /**
     * A fresh handler is made on each resume and both it and this fragment join the bus; onPause
     * reverses this and nulls the handler, so it expects onResume to have run.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        mRetrofitHandler = new RetrofitLoginHandler(getActivity());
        GreenBusProvider.register(this);
        mRetrofitHandler.registerToBus();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Results posted while unregistered are not delivered here, so the HUD is hidden now
        // rather than waiting for an event.
        hideLoadingAlert();
        GreenBusProvider.unregister(this);
        mRetrofitHandler.unregisterFromBus();
        mRetrofitHandler = null;
    }

    private void hideLoadingAlert() {
        if(loadingalert!=null)
            loadingalert.dismiss();
    }

    private void showloadingAlert(){
        if(loadingalert!=null)
            loadingalert.show();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        loadingalert = null;
        signUpDetails = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Rules: a valid email pattern, at least 3 characters of any kind for each name ("Al"
        // fails, "Ann" passes), and the same password pattern as validateDetails; the mobile
        // number has no rule here and is checked in validateData.
        mAwesomeValidation.setColor(ContextCompat.getColor(getActivity(), R.color.BrandLightAmberColour));
        mAwesomeValidation.addValidation(getActivity(), R.id.user_email, Patterns.EMAIL_ADDRESS, R.string.enter_valid_email);
        mAwesomeValidation.addValidation(getActivity(), R.id.firstname, "^.{3,}$", R.string.empty_field);
        mAwesomeValidation.addValidation(getActivity(), R.id.lastname, "^.{3,}$", R.string.empty_field);
        mAwesomeValidation.addValidation(getActivity(), R.id.password, "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20})", R.string.password_error);
    }
    /**
     * With an empty default region, only numbers starting with "+" parse. Example: "+447123456789"
     * gives calling code 44, national number 7123456789 and region "GB", which replaces
     * countryCode. An empty or unparsable string throws NumberParseException, which goes to
     * handleException and leaves both fields unchanged.
     */
    private void getEncodedMobileNumber(String mobileNumberWithPlus)
    {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try
        {
            Phonenumber.PhoneNumber number = phoneUtil.parse(mobileNumberWithPlus, "");
            int countryCode = number.getCountryCode();
            this.mobilePhone = String.valueOf(number.getNationalNumber());
            this.countryCode = phoneUtil.getRegionCodeForCountryCode(countryCode);
            mMobileNo.setError(null);
            mMobileNo.clearFocus();
        }
        catch (NumberParseException e)
        {
            ApplicationClass.handleException(e);
        }
    }

}
