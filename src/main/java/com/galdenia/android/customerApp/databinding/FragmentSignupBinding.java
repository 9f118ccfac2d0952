/*
 * Declares the view handles and the Registration variable of the signup layout, plus static
 * factories that inflate or bind that layout and return it typed as this class. This class only
 * stores what its constructor receives; setUser and the refreshing of views are left to a
 * subclass. The overloads without a component delegate to the ones that take one, passing
 * DataBindingUtil's default component. The deprecated overloads do the actual inflating or binding
 * against fragment_signup.
 */
package com.galdenia.android.customerApp.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdenia.android.customerApp.models.Registration;

public abstract class FragmentSignupBinding extends ViewDataBinding {
    /**
     * A subclass must pass the views in exactly this order when it casts its bindings array
     * entries. Swapping two views of the same type would still compile but would wire the wrong
     * view.
     */
    protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView brandLogo
            , android.widget.RelativeLayout contentLayout
            , android.widget.EditText countryCode
            , com.galdenia.android.customerApp.common.CustomEditText firstname
            , com.galdenia.android.customerApp.common.CustomTextView firstnameErrorText
            , com.galdenia.android.customerApp.common.CustomEditText lastname
            , com.galdenia.android.customerApp.common.CustomTextView lastnameErrorText
            , android.widget.LinearLayout loginFormContainer
            , android.support.constraint.ConstraintLayout mainLayout
            , android.widget.EditText mobileNo
            , com.galdenia.android.customerApp.common.CustomTextView mobileNoErrorText
            , com.galdenia.android.customerApp.common.CustomEditText password
            , com.galdenia.android.customerApp.common.CustomTextView passwordErrorText
            , com.galdenia.android.customerApp.common.CButton signup
            , com.galdenia.android.customerApp.common.CustomTextView txtLabel
            , com.galdenia.android.customerApp.common.CustomEditText userEmail
            , com.galdenia.android.customerApp.common.CustomTextView usernameErrorText
        ) {
        // localFieldCount is the number of observable fields that the superclass tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandLogo = brandLogo;
        this.contentLayout = contentLayout;
        this.countryCode = countryCode;
        this.firstname = firstname;
        this.firstnameErrorText = firstnameErrorText;
        this.lastname = lastname;
        this.lastnameErrorText = lastnameErrorText;
        this.loginFormContainer = loginFormContainer;
        this.mainLayout = mainLayout;
        this.mobileNo = mobileNo;
        this.mobileNoErrorText = mobileNoErrorText;
        this.password = password;
        this.passwordErrorText = passwordErrorText;
        this.signup = signup;
        this.txtLabel = txtLabel;
        this.userEmail = userEmail;
        this.usernameErrorText = usernameErrorText;
    }
    @NonNull
    public final android.widget.ImageView brandLogo;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.EditText countryCode;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomEditText firstname;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomTextView firstnameErrorText;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomEditText lastname;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomTextView lastnameErrorText;
    @NonNull
    public final android.widget.LinearLayout loginFormContainer;
    @NonNull
    public final android.support.constraint.ConstraintLayout mainLayout;
    @NonNull
    public final android.widget.EditText mobileNo;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomTextView mobileNoErrorText;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomEditText password;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomTextView passwordErrorText;
    @NonNull
    public final com.galdenia.android.customerApp.common.CButton signup;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomTextView txtLabel;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomEditText userEmail;
    @NonNull
    public final com.galdenia.android.customerApp.common.CustomTextView usernameErrorText;
    @Bindable
    protected Registration mUser;

    /**
     * Null is allowed. The concrete binding stores the value and schedules a rebind.
     */
    public abstract void setUser(@Nullable Registration User);

    /**
     * Returns null until setUser has been called with a value.
     */
    @Nullable
    public Registration getUser() {
        return mUser;
    }

    /**
     * Delegates to the four-argument overload, using the default component.
     */
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_signup and casts the result; attachToRoot decides whether the new view is
     * added to root.
     */
    @NonNull
    @Deprecated
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSignupBinding)ViewDataBinding.inflateInternal(inflater, com.galdenia.android.customerApp.R.layout.fragment_signup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the view is inflated detached from any container.
     */
    @NonNull
    @Deprecated
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentSignupBinding)ViewDataBinding.inflateInternal(inflater, com.galdenia.android.customerApp.R.layout.fragment_signup, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view that was inflated from fragment_signup, using the default component.
     */
    public static FragmentSignupBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSignupBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view came from fragment_signup.
        return (FragmentSignupBinding)bind(bindingComponent, view, com.galdenia.android.customerApp.R.layout.fragment_signup);
    }
}
