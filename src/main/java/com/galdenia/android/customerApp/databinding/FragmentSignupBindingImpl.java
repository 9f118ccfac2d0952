/*
 * Binds a Registration's five text fields (email, first name, last name, mobile and password) to
 * five input views, in both directions. The constructor places the layout's views into seventeen
 * slots, clears their tags and invalidates. setUser raises a dirty bit and requests a rebind.
 * executeBindings reads the bits once, copies the user's public fields into the views, and
 * attaches inverse listeners only after a full invalidation. Each listener writes its view's text
 * straight back into the matching field of the current user. mDirtyFlags, guarded by locking on
 * this, coordinates these steps.
 */
package com.galdenia.android.customerApp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.models.Registration;

public class FragmentSignupBindingImpl extends FragmentSignupBinding  {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 16 go to views with ids. Slots 1 to 5, the five bound inputs, are not listed,
        // and slot 0 is the root. The country code view sits in slot 13 and takes part in no
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.brand_logo, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.txt_label, 8);
        sViewsWithIds.put(R.id.login_form_container, 9);
        sViewsWithIds.put(R.id.username_error_text, 10);
        sViewsWithIds.put(R.id.firstname_error_text, 11);
        sViewsWithIds.put(R.id.lastname_error_text, 12);
        sViewsWithIds.put(R.id.country_code, 13);
        sViewsWithIds.put(R.id.mobile_no_error_text, 14);
        sViewsWithIds.put(R.id.password_error_text, 15);
        sViewsWithIds.put(R.id.signup, 16);
    }

    public FragmentSignupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, the third
        // argument, countryCode, is slot 13, while firstname is slot 2. Slots 1 to 5 go to
        // userEmail, firstname, lastname, mobileNo and password.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (com.galdenia.android.customerApp.common.CustomEditText) bindings[2]
            , (com.galdenia.android.customerApp.common.CustomTextView) bindings[11]
            , (com.galdenia.android.customerApp.common.CustomEditText) bindings[3]
            , (com.galdenia.android.customerApp.common.CustomTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (com.galdenia.android.customerApp.common.CustomTextView) bindings[14]
            , (com.galdenia.android.customerApp.common.CustomEditText) bindings[5]
            , (com.galdenia.android.customerApp.common.CustomTextView) bindings[15]
            , (com.galdenia.android.customerApp.common.CButton) bindings[16]
            , (com.galdenia.android.customerApp.common.CustomTextView) bindings[8]
            , (com.galdenia.android.customerApp.common.CustomEditText) bindings[1]
            , (com.galdenia.android.customerApp.common.CustomTextView) bindings[10]
            );
        // Clears the tags of the bound views and the root; setRootTag then tags the root with this
        // binding.
        this.firstname.setTag(null);
        this.lastname.setTag(null);
        this.mainLayout.setTag(null);
        this.mobileNo.setTag(null);
        this.password.setTag(null);
        this.userEmail.setTag(null);
        setRootTag(root);
        // Called last so that all fields are set before the first rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh of both texts and watchers. It is assigned rather than
                // ORed, because a full refresh already covers the user bit through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id for user. Other ids return false and change nothing.
        if (7 == variableId) {
            setUser((Registration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable Registration User) {
        this.mUser = User;
        synchronized(this) {
            // 0x1 means the user changed. Example: a fresh binding after invalidateAll and setUser
            // holds 0x3, so texts and watchers are both set; a later setUser gives 0x1, so only
            // the texts are set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered. Direct writes to a Registration's fields, by the
        // listeners or anywhere else, do not refresh the views until setUser or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears inside the lock. A setUser during the pass sets a new
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userMobile = null;
        java.lang.String userLastName = null;
        java.lang.String userFirstName = null;
        // The local copy keeps one user for the whole pass.
        com.galdenia.android.customerApp.models.Registration user = mUser;
        java.lang.String userEmail = null;
        java.lang.String userPassword = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Reads the public fields directly. With a null user, all five stay null and are
                // still pushed into the views.
                if (user != null) {
                    // read user.Mobile
                    userMobile = user.Mobile;
                    // read user.LastName
                    userLastName = user.LastName;
                    // read user.FirstName
                    userFirstName = user.FirstName;
                    // read user.Email
                    userEmail = user.Email;
                    // read user.Password
                    userPassword = user.Password;
                }
        }
        // Uses the same mask as the read block, so each text is set exactly when it was read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstname, userFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastname, userLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileNo, userMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, userPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, userEmail);
        }
        // Watchers are attached only on the 0x2 pass. A later setUser keeps the existing
        // listeners, which read mUser at each edit and so follow the new user.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstname, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstnameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastname, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastnameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileNo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileNoandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEmailandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener passwordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each edit of the password view and copies its text into Password of the current
        // user. When there is no user, the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of user.Password
            //         is user.Password = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // user
            com.galdenia.android.customerApp.models.Registration user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;

            // user != null
            userJavaLangObjectNull = (mUser) != (null);



            if (userJavaLangObjectNull) {


                // Assigns the field directly. Nothing notifies observers, so no rebind follows.
                user.Password = ((java.lang.String) callbackArg_0);
            }
        }
    };
    /**
     * Email counterpart of the password listener, fed from the userEmail view.
     */
    private android.databinding.InverseBindingListener userEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.Email
            //         is user.Email = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userEmail);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user != null
            userJavaLangObjectNull = (mUser) != (null);
            // user
            com.galdenia.android.customerApp.models.Registration user = mUser;



            if (userJavaLangObjectNull) {


                user.Email = ((java.lang.String) callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for FirstName, fed from the firstname view.
     */
    private android.databinding.InverseBindingListener firstnameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.FirstName
            //         is user.FirstName = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.galdenia.android.customerApp.models.Registration user = mUser;



            // user != null
            userJavaLangObjectNull = (mUser) != (null);

            if (userJavaLangObjectNull) {


                user.FirstName = ((java.lang.String) callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for LastName, fed from the lastname view.
     */
    private android.databinding.InverseBindingListener lastnameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.LastName
            //         is user.LastName = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.galdenia.android.customerApp.models.Registration user = mUser;



            // user != null
            userJavaLangObjectNull = (mUser) != (null);

            if (userJavaLangObjectNull) {


                user.LastName = ((java.lang.String) callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for Mobile, fed from mobileNo. The country code view has no listener and is
     * never written back.
     */
    private android.databinding.InverseBindingListener mobileNoandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.Mobile
            //         is user.Mobile = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobileNo);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user != null
            userJavaLangObjectNull = (mUser) != (null);
            // user
            com.galdenia.android.customerApp.models.Registration user = mUser;




            if (userJavaLangObjectNull) {


                user.Mobile = ((java.lang.String) callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
