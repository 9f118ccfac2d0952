/*
 * Holds the close button and recycler view of the vehicle-type dialog layout, together with a
 * VehicleTypeViewModel variable. It also offers static factories that inflate or bind
 * fragment_vehicle_type_dialog and return the result typed as this class. Setting the view model
 * is left to a subclass; this class only stores what it is given. The overloads without a
 * component delegate to the deprecated ones, passing DataBindingUtil's default component.
 */
package com.galdenia.android.customerApp.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdenia.android.customerApp.models.viewModels.VehicleTypeViewModel;

public abstract class FragmentVehicleTypeDialogBinding extends ViewDataBinding {
    /**
     * A subclass must pass the two views in this order, after the local field count.
     */
    protected FragmentVehicleTypeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageButton close
            , android.support.v7.widget.RecyclerView vehicleTypeRecyclerview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.vehicleTypeRecyclerview = vehicleTypeRecyclerview;
    }
    @NonNull
    public final android.widget.ImageButton close;
    @NonNull
    public final android.support.v7.widget.RecyclerView vehicleTypeRecyclerview;
    /**
     * The bindable property that getViewModel returns. It stays null until a view model is set.
     */
    @Bindable
    protected VehicleTypeViewModel mViewModel;

    /**
     * Null is allowed by its annotation. What setting it does is up to the concrete binding.
     */
    public abstract void setViewModel(@Nullable VehicleTypeViewModel ViewModel);

    @Nullable
    public VehicleTypeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component and the four-argument overload.
     */
    @NonNull
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentVehicleTypeDialogBinding)ViewDataBinding.inflateInternal(inflater, com.galdenia.android.customerApp.R.layout.fragment_vehicle_type_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach the view.
        return (FragmentVehicleTypeDialogBinding)ViewDataBinding.inflateInternal(inflater, com.galdenia.android.customerApp.R.layout.fragment_vehicle_type_dialog, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from fragment_vehicle_type_dialog. The cast in the overload
     * below relies on that.
     */
    public static FragmentVehicleTypeDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVehicleTypeDialogBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentVehicleTypeDialogBinding)bind(bindingComponent, view, com.galdenia.android.customerApp.R.layout.fragment_vehicle_type_dialog);
    }
}
