/*
 * Concrete binding for the vehicle-type dialog that keeps the close button, the recycler view and
 * the view model, and tracks a single dirty bit. Setting the model or invalidating sets the bit
 * and requests a rebind. executeBindings then only clears the bit.
 */
package com.galdenia.android.customerApp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.models.viewModels.VehicleTypeViewModel;

/**
 * Binds the vehicle type dialog layout. No view takes a value from the view model, so binding only
 * keeps it.
 */
public class FragmentVehicleTypeDialogBindingImpl extends FragmentVehicleTypeDialogBinding  {

    private static final int VIEW_MODEL_ID = 8;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root, which
        // is why mapBindings gets a size of 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.vehicle_type_recyclerview, 2);
    }

    public FragmentVehicleTypeDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentVehicleTypeDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared first; then setRootTag attaches this binding to the
        // root so that it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 stands for the view model; invalidating sets only that bit before scheduling
            // a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 8, the viewModel variable, is accepted; any other id returns false, and a value
        // of the wrong type fails the cast.
        if (VIEW_MODEL_ID == variableId) {
            setViewModel((VehicleTypeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VehicleTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VIEW_MODEL_ID);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the field initializer runs right after super, then invalidateAll
     * in the constructor narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
