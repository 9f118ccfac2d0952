/*
 * Abstract binding for fragment_login. It holds a reference to each view that has an id, plus the
 * bound LoginDetails. The concrete subclass maps the views, passes them in already cast in the
 * parameter order listed, and performs the binding.
 */
package com.galdenia.android.customerApp.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdenia.android.customerApp.models.LoginDetails;

/**
 * Base binding for the fragment_login layout. It exposes each view and holds the LoginDetails user
 * that the subclass binds.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView brandLogo
            , com.galdenia.android.customerApp.common.CButton forgotPassword
            , com.galdenia.android.customerApp.common.CButton login
            , android.widget.LinearLayout loginFormContainer
            , com.galdenia.android.customerApp.common.CustomTextView loginText
            , android.widget.ScrollView mainLayout
            , android.view.View rootDummy
        ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass listens
        // to.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandLogo = brandLogo;
        this.forgotPassword = forgotPassword;
        this.login = login;
        this.loginFormContainer = loginFormContainer;
        this.loginText = loginText;
        this.mainLayout = mainLayout;
        this.rootDummy = rootDummy;
    }
    @NonNull
    public final android.widget.ImageView brandLogo;
    @NonNull
    public final com.galdenia.android.customerApp.common.CButton forgotPassword;
    @NonNull
    public final com.galdenia.android.customerApp.common.CButton login;
    @NonNull
    public final android.widget.LinearLayout loginFormContainer;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomTextView loginText;
    @NonNull
    public final android.widget.ScrollView mainLayout;
    @NonNull
    public final android.view.View rootDummy;
    @Bindable
    protected LoginDetails mUser;

    public abstract void setUser(@Nullable LoginDetails User);
}
