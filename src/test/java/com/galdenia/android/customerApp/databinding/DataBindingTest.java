/*
 * Checks the generated binding classes for the login form and the vehicle-type dialog inside a
 * launched LoginActivity. Values flow from the LoginDetails model into the username field and from
 * the password field back into the model. The dialog binding exposes its views and marks bindings
 * pending once a view model is set.
 */
package com.galdenia.android.customerApp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.widget.EditText;

import com.galdenia.android.customerApp.AppTestSupport;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.LoginActivity;
import com.galdenia.android.customerApp.models.LoginDetails;
import com.galdenia.android.customerApp.models.viewModels.VehicleTypeViewModel;

import org.junit.Test;

public class DataBindingTest extends AppTestSupport {

    @Test
    public void bindingsInflateAndCarryValuesBothWays() {
        Activity activity = launch(LoginActivity.class);
        // The binding is inflated without a parent, since only its own views are checked.
        FragmentLoginBinding login = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.fragment_login, null, false);
        LoginDetails details = new LoginDetails();
        details.setUsername("user@example.com");
        login.setUser(details);
        login.executePendingBindings();
        assertEquals("user@example.com", ((EditText) login.getRoot().findViewById(R.id.username)).getText().toString());
        ((EditText) login.getRoot().findViewById(R.id.password)).setText("Secret12");
        // The edit to the password field above reaches details only through the two-way binding.
        assertEquals("Secret12", details.getPassword());

        FragmentVehicleTypeDialogBinding vehicleTypes = FragmentVehicleTypeDialogBinding.inflate(activity.getLayoutInflater());
        assertNotNull(vehicleTypes.close);
        assertNotNull(vehicleTypes.vehicleTypeRecyclerview);
        vehicleTypes.executePendingBindings();
        assertFalse(vehicleTypes.hasPendingBindings());
        VehicleTypeViewModel viewModel = new VehicleTypeViewModel();
        vehicleTypes.setViewModel(viewModel);
        assertSame(viewModel, vehicleTypes.getViewModel());
        // Setting a new view model leaves bindings pending until the next executePendingBindings.
        assertTrue(vehicleTypes.hasPendingBindings());
    }
}
