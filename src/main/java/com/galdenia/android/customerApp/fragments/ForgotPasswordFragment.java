/*
 * Lets the user ask for a password reset link by entering an email username. A valid entry shows a
 * progress HUD and posts a start event on the GreenBus; the fragment's subscriber methods then
 * turn the done or error events into dialogs. The fragment and a RetrofitLoginHandler join the bus
 * in onResume and leave it in onPause, so results are only handled while the screen is resumed. A
 * global layout listener detects the soft keyboard and shrinks the logo and hides the label while
 * the keyboard is open.
 */
package com.galdenia.android.customerApp.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.common.CButton;
import com.galdenia.android.customerApp.common.CustomEditText;
import com.galdenia.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;
import com.galdenia.android.customerApp.eventbus.GreenBusProvider;
import com.galdenia.android.customerApp.events.LoginNetworkEvents;
import com.galdenia.android.customerApp.network.networkhandlers.RetrofitLoginHandler;
import com.galdenia.android.customerApp.utils.UIUtils;
import com.galdenia.android.customerApp.utils.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ForgotPasswordFragment extends Fragment implements View.OnClickListener {
    ImageView brand_logo;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The last keyboard state seen; the layout listener acts only when this changes.
     */
    boolean isKeyboardShowing = false;
    private String mParam1, mParam2;
    private View view;
    private CButton mCancelBtn;
    private CButton mResetBtn;
    private CustomEditText mUsername;
    private RetrofitLoginHandler mRetrofitHandler;
    RelativeLayout mainLayout;
    TextView txt_label;
    Context mContext;
    KProgressHUD loadingalert;

    /**
     * Pixel size of the default display, measured once in onCreate.
     */
    int screenWidth;
    int screenHeight;


    public ForgotPasswordFragment() {
    }

    public static ForgotPasswordFragment newInstance() {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getScreenResolution();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        // Defines the xml file for the fragment
        view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Must run before the listener below, which reads mainLayout.
        setupViews();

        // LISTEN FOR LAYOUT CHANGES TO DETECT THE SOFT KEYBOARD
        ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mainLayout.getWindowVisibleDisplayFrame(r);
                // This local hides the screenHeight field and is re-read from the root view on
                // every layout pass.
                int screenHeight = mainLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // With a root height of 2000 px, r.bottom 1200 gives 800 > 300, so the keyboard
                // counts as open; r.bottom 1900 gives 100, so it counts as closed.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    // keyboard is closed
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });

        return view;
    }

    private void getScreenResolution() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Log.i("screen size: ", "{" + screenWidth + "," + screenHeight + '}');
    }

    /**
     * Swaps the logo between a compact and a full size and toggles the label, so the input stays
     * usable above the keyboard.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        try {
            if (opened) {
                txt_label.setVisibility(View.GONE);
                // At density 2.0 the 100 dp logo becomes 200 px. The closed state uses 200 dp.
                int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, this.getResources().getDisplayMetrics());
                brand_logo.getLayoutParams().height = pixel;
                brand_logo.getLayoutParams().width = pixel;
                brand_logo.requestLayout();
            } else {
                txt_label.setVisibility(View.VISIBLE);
                // Full size is 200 dp, for example 600 px at density 3.0.
                int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, this.getResources().getDisplayMetrics());
                brand_logo.getLayoutParams().height = pixel;
                brand_logo.getLayoutParams().width = pixel;
                brand_logo.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setupViews() {
        mCancelBtn = view.findViewById(R.id.cancel_forgot_password);
        mResetBtn = view.findViewById(R.id.reset_forgot_password);
        mUsername = view.findViewById(R.id.user_name);
        mainLayout = view.findViewById(R.id.main_layout);
        brand_logo = view.findViewById(R.id.brand_logo);
        txt_label = view.findViewById(R.id.txt_label);
        mCancelBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_forgot_password:
                goBack();
                break;

            case R.id.reset_forgot_password:
                // validate the username and request a reset link
                validateUsername();
                break;


        }
    }

    private void validateUsername() {
        String userName = mUsername.getText().toString();
        // Only a string accepted as an email starts a request; anything else gets a warning and no
        // network call.
        if (ValidationUtils.isValidEmail(userName)) {
            showloadingAlert();
            // The outcome comes back through the bus as OnPasswordResetDone or
            // OnPasswordResetError, which the methods below subscribe to.
            GreenBusProvider.post(new LoginNetworkEvents.OnPasswordResetStart(buildQueryParams(userName)));
        } else {
            UIUtils.showAwesomeDialog(mContext, "Invalid Details", "Please check your username", "Close", new Closure() {
                @Override
                public void exec() {
                }
            }, UIUtils.LightSwitch.WARN);
        }
    }

    private void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Hides the HUD, then shows server-supplied success texts when available, otherwise the
     * built-in ones.
     */
    @Subscribe
    public void OnPasswordResetDone(LoginNetworkEvents.OnPasswordResetDone done) {
        hideLoadingAlert();
        String msg = "Link sent to your registered mail. Please check";
        String title = "Success";
        if (ApplicationClass.getMessagePasser() != null) {
            msg = ApplicationClass.getMessagePasser().successParser.ResetPassword.message;
            title = ApplicationClass.getMessagePasser().successParser.ResetPassword.title;
        }
        UIUtils.showAwesomeDialog(getActivity(), title, msg, "Close", new Closure() {
            @Override
            public void exec() {
            }
        }, UIUtils.LightSwitch.SUCCESS);

    }

    @Subscribe
    public void OnPasswordResetError(LoginNetworkEvents.OnPasswordResetError error) {
        hideLoadingAlert();
        // An error code of -22 selects the network-unavailable texts.
        if (error.getCode() == -22) {
            String title = "Internet", msg;
            if (ApplicationClass.getMessagePasser() != null) {
                msg = ApplicationClass.getMessagePasser().errorParser.networkUnavailable.message;
                title = ApplicationClass.getMessagePasser().errorParser.networkUnavailable.title;
            } else {
                msg = "Network Internet Connection Failed";
                title = "Internet";
            }
            UIUtils.showAwesomeDialog(mContext, title, msg, "Close", new Closure() {
                @Override
                public void exec() {

                }
            }, UIUtils.LightSwitch.FAIL);

        } else {
            // Every other code shows the message carried by the error event itself.
            UIUtils.showAwesomeDialog(getActivity(), "Info", error.getErrorMessage(),
                    "Close", new Closure() {
                        @Override
                        public void exec() {
                        }
                    }, UIUtils.LightSwitch.WARN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // HOOK TO THE BUS
        GreenBusProvider.register(this);

        // ATTACH A HANDLER FOR HANDLING LOGIN RELATED NETWORK CALLS
        registerGreenBus();

    }

    @Override
    public void onPause() {
        super.onPause();

        // UNHOOK FROM THE BUS
        GreenBusProvider.unregister(this);

        // STOP HANDLING NETWORK CALLS FOR LOGIN
        unregisterGreenBus();
    }

    private void registerGreenBus() {
        // Creates the handler only once per resume; onPause clears it so the next resume builds a
        // new one.
        if (mRetrofitHandler == null) {
            mRetrofitHandler = new RetrofitLoginHandler(getActivity());
            mRetrofitHandler.registerToBus();
        }
    }

    private void unregisterGreenBus() {
        if (mRetrofitHandler != null) {
            mRetrofitHandler.unregisterFromBus();
            mRetrofitHandler = null;
        }
    }

    private void hideLoadingAlert() {
        if (loadingalert != null)
            loadingalert.dismiss();
    }

    /**
     * Builds the HUD here if onActivityCreated has not built it yet, so a show call always has
     * something to show.
     */
    private void showloadingAlert() {
        if (loadingalert != null) {
            loadingalert.show();
        } else {
            loadingalert = UIUtils.showProgressWheel(mContext, false);
            loadingalert.show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext is first set here; the dialogs and the HUD read it afterwards.
        this.mContext = getActivity();
        if (loadingalert == null)
            loadingalert = UIUtils.showProgressWheel(mContext, false);

    }

    /**
     * Wraps the username as the single query parameter, e.g. "x" gives {username=x}.
     */
    private Map<String, String> buildQueryParams(String mUserName) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("username", mUserName);
        return queryParams;
    }

}
