/*
 * Resolves a root view and a layout id to the generated binding for the login, sign-up and
 * vehicle-type dialog layouts. getDataBinder checks the root's tag through getLayoutId before it
 * chooses a binding class. convertBrIdToString turns variable ids back into names.
 */
package com.galdenia.android.customerApp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galdenia.android.customerApp.databinding.FragmentLoginBindingImpl;
import com.galdenia.android.customerApp.databinding.FragmentSignupBindingImpl;
import com.galdenia.android.customerApp.databinding.FragmentVehicleTypeDialogBindingImpl;

/** Maps the app's three bound layouts to their binding classes, by layout id and root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // The root's tag must resolve to the requested id. A fragment_login root tagged
        // "layout/fragment_login_0" passes; a missing tag, or the tag of another layout, yields
        // null.
        if (tag == null || layoutId != getLayoutId(tag.toString())) {
            return null;
        }
        if (layoutId == R.layout.fragment_login) {
            return new FragmentLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_signup) {
            return new FragmentSignupBindingImpl(component, view);
        }
        // Every id that passes the check and is neither login nor sign-up reaches this binding.
        return new FragmentVehicleTypeDialogBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/fragment_signup_0":
                return R.layout.fragment_signup;
            case "layout/fragment_vehicle_type_dialog_0":
                return R.layout.fragment_vehicle_type_dialog;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 8 is the same variable id that the vehicle dialog binding uses for its view model.
        return id == 7 ? "user" : id == 8 ? "viewModel" : null;
    }
}
