/*
 * Shows a web page inside a fragment: newInstance packs a URL and two flags into the arguments,
 * onCreate reads them back, and onViewCreated sets up a WebView with JavaScript and cache-first
 * loading before loading the URL. A progress HUD is shown on each page start and dismissed on each
 * finish, and the back arrow passes a back press to the activity. Any certificate error cancels
 * the load and shows a dialog instead.
 */
package com.galdenia.android.customerApp.fragments;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.galdenia.android.customerApp.ApplicationClass;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.common.libs.awesome_dialog.AwesomeSuccessDialog;
import com.galdenia.android.customerApp.utils.UIUtils;

public class SupportFragment extends Fragment {
    private static final String URL = "url";
    private static final String IS_VISIBLE = "isvisible";
    private static final String IS_SUPPORT = "support";
    AwesomeSuccessDialog dialog;
    private String mUrl = "";
    private boolean isSupport = true;

    String mGUrl = "https://docs.google.com/gview?embedded=true&url=";
    private WebView mSupportWebView;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private boolean isVisible;
    private ImageView imv_back;
    private View mView;


    public SupportFragment() {
        // Required empty public constructor
    }

    /**
     * Values go through the arguments bundle so they are available again when the system recreates
     * the fragment through its empty constructor.
     */
    public static SupportFragment newInstance(String url, boolean issupport, boolean isvisible) {
        SupportFragment fragment = new SupportFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putBoolean(IS_VISIBLE, isvisible);
        args.putBoolean(IS_SUPPORT, issupport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mUrl stays "" and isSupport stays true.
        if (getArguments() != null) {
            mUrl = getArguments().getString(URL);
            isSupport = getArguments().getBoolean(IS_SUPPORT);
            isVisible = getArguments().getBoolean(IS_VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_support, container, false);

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated and looks the title up through the activity's view hierarchy
        // rather than this fragment's view.
        toolbar_title  = getActivity().findViewById(R.id.toolbar_title);
        toolbar_title.setText("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // One HUD per view creation, captured by the WebViewClient below.
            final KProgressHUD progressLayout = UIUtils.showProgressWheel(getActivity(), false);
            WebView mSupportWebView = view.findViewById(R.id.support_web_view);

            imv_back =   view.findViewById(R.id.imv_back);
            toolbar_title = view.findViewById(R.id.toolbar_title);
            toolbar = view.findViewById(R.id.toolbar);

            toolbar_title.setText("");


            imv_back.setOnClickListener(v -> getActivity().onBackPressed());

            mSupportWebView.getSettings().setJavaScriptEnabled(true);
            // A cached copy is used even if it has expired; the network is used only when nothing
            // is cached.
            mSupportWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mSupportWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressLayout.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressLayout.dismiss();

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    // The load is cancelled for every certificate error; both dialog buttons just
                    // close it.
                    handler.cancel();

                    UIUtils.showActionableDialog(
                            getActivity()
                            ,"Error Occured"
                            ,"Your Mobile Settings are not updated !"
                            ,"OK",()->{}
                            ,"Close",()->{}
                            ,UIUtils.LightSwitch.WARN);

                }
            });
            mSupportWebView.loadUrl(mUrl);
        } catch (Exception e) {
            // Any exception during setup is passed on here, and the steps after the failing one,
            // including loadUrl, are skipped.
            ApplicationClass.handleException(e);
        }
    }

}
