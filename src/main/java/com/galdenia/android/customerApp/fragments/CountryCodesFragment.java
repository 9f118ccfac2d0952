/*
 * Builds a dialog listing every region that libphonenumber supports, named in English with its
 * dial code and sorted by name. A tap passes the matching CountryCode to the target fragment,
 * which must implement CountryCodeDialogListener.
 */
package com.galdenia.android.customerApp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galdenia.android.customerApp.models.CountryCode;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Lists the countries with their dial codes and hands the picked one to the target fragment. */
public class CountryCodesFragment extends DialogFragment {

    public interface CountryCodeDialogListener {
        void onCountryCodeSelected(CountryCode countryCode);
    }

    public static CountryCodesFragment newInstance() {
        return new CountryCodesFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<CountryCode> codes = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            // For region "DE" this gives the name "Germany", the dial code "+49" and the code
            // "DE".
            codes.add(new CountryCode(new Locale("", region).getDisplayCountry(Locale.ENGLISH),
                    "+" + util.getCountryCodeForRegion(region), region));
        }
        // Sorting before the names are built keeps names[i] and codes.get(i) aligned, so the
        // tapped index which maps straight back to its CountryCode.
        codes.sort(Comparator.comparing(c -> c.name));
        String[] names = new String[codes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = codes.get(i).name + " (" + codes.get(i).dial_code + ")";
        }
        // The cast to the listener happens on each click, so a missing target, or one that does
        // not implement the listener, fails only at that moment.
        return new AlertDialog.Builder(getActivity()).setTitle("Country code")
                .setItems(names, (dialog, which) ->
                        ((CountryCodeDialogListener) getTargetFragment()).onCountryCodeSelected(codes.get(which)))
                .create();
    }
}
