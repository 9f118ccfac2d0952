/*
 * Keeps a LoginDetails user and the two text fields of the login layout in step, in both
 * directions. The constructor places the inflated views into a nine-slot array and marks
 * everything dirty. setUser adds a dirty bit and asks for a rebind. executeBindings later consumes
 * the bits: it copies username and password into the fields and, on a full pass, attaches text
 * watchers. Two inverse listeners carry each edit back into the current user. mDirtyFlags, guarded
 * by locking on this, is the state these steps share.
 */
package com.galdenia.android.customerApp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.models.LoginDetails;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * The layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view with an id a fixed slot in the bindings array. Slots 1 and 2, the two
        // bound text fields, are not listed here, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_dummy, 3);
        sViewsWithIds.put(R.id.brand_logo, 4);
        sViewsWithIds.put(R.id.loginText, 5);
        sViewsWithIds.put(R.id.login_form_container, 6);
        sViewsWithIds.put(R.id.forgot_password, 7);
        sViewsWithIds.put(R.id.login, 8);
    }
    // views
    @NonNull
    private final com.galdenia.android.customerApp.common.CustomEditText mboundView1;
    /**
     * Both bound text fields are held here rather than in the superclass; they come from
     * bindings[1] and bindings[2].
     */
    @NonNull
    private final com.galdenia.android.customerApp.common.CustomEditText mboundView2;

    public FragmentLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which is why onFieldChange never reacts.
        // Each cast must agree with the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.galdenia.android.customerApp.common.CButton) bindings[7]
            , (com.galdenia.android.customerApp.common.CButton) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.galdenia.android.customerApp.common.CustomTextView) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[3]
            );
        // Clears the tags of the root layout and the bound fields; setRootTag then tags the root
        // with this binding.
        this.mainLayout.setTag(null);
        this.mboundView1 = (com.galdenia.android.customerApp.common.CustomEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galdenia.android.customerApp.common.CustomEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Comes last so that the first rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 asks for watchers and, through the 0x3 mask in
                // executeBindings, also for a text refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id used here for user. Any other id changes nothing and returns false.
        if (7 == variableId) {
            setUser((LoginDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable LoginDetails User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 means the user changed. Example: invalidateAll then setUser leaves 0x3, so
            // both blocks in executeBindings run; a later setUser alone gives 0x1, and only the
            // texts are reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside LoginDetails never cause a
        // rebind; only setUser or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a setUser during the pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUsername = null;
        java.lang.String userPassword = null;
        com.galdenia.android.customerApp.models.LoginDetails user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no user, both strings stay null and are still pushed into the fields.
                if (user != null) {
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.password
                    userPassword = user.getPassword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userPassword);
        }
        // Only the invalidateAll bit attaches watchers, so they are added once per full
        // invalidation, not once per user change.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires on each edit of the first field and writes its text into the username of whichever
        // user is current. With no user, the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of user.username
            //         is user.setUsername((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user != null
            userJavaLangObjectNull = (mUser) != (null);
            // user
            com.galdenia.android.customerApp.models.LoginDetails user = mUser;



            if (userJavaLangObjectNull) {


                user.setUsername(((java.lang.String) callbackArg_0));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Counterpart of the username listener for the second field and the password.
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // user
            com.galdenia.android.customerApp.models.LoginDetails user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user != null
            userJavaLangObjectNull = (mUser) != (null);



            if (userJavaLangObjectNull) {


                user.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
