/*
 * Hosts the login screen and a sign-up entry whose visibility follows the fragment back stack.
 * Tapping the entry puts SignupFragment on the back stack, which hides the entry; popping back to
 * the login screen shows it again.
 */
package com.galdenia.android.customerApp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.fragments.LoginFragment;
import com.galdenia.android.customerApp.fragments.SignupFragment;
import com.galdenia.android.customerApp.utils.FragmentUtils;

/** The launcher: the login screen, with the way to sign up. */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After a restore the fragment manager brings the login fragment back by itself, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, LoginFragment.newInstance(), LoginFragment.TAG).commit();
        }
        View signupEntry = findViewById(R.id.signup_entry);
        signupEntry.setOnClickListener(v -> FragmentUtils.replaceFragmentByAddingToBS(
                this, SignupFragment.newInstance(), SignupFragment.TAG, SignupFragment.TAG));
        // The entry shows only while the login screen is on top, also after a restore.
        FragmentManager.OnBackStackChangedListener showEntry = () -> signupEntry.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
        getSupportFragmentManager().addOnBackStackChangedListener(showEntry);
        // The listener fires only on later changes, so it runs once here to match the current
        // count: 0 shows the entry, 1 or more hides it.
        showEntry.onBackStackChanged();
    }
}
