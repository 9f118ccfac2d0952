package com.galdenia.android.customerApp.models.viewModels;

import android.databinding.BaseObservable;

/** The view model the vehicle-type dialog binding keeps. */
public class VehicleTypeViewModel extends BaseObservable {
}
