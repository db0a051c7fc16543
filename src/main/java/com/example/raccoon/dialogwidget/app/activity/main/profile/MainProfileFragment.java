/*
 * Account and settings tab: it reads the login state from the AccountViewModel held by the hosting
 * BaseAppActivity, relabels the account entry whenever that state changes, and on a tap starts one
 * of three pages by class name through an explicit Intent. Only Boolean.TRUE counts as logged in;
 * null or false shows the login entry.
 */
package com.example.raccoon.dialogwidget.app.activity.main.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;

import unnamed.AccountViewModel;

/**
 * The "My" tab of MainActivity: the account entry (log in while logged out, the account page while logged in) and
 * the settings. The pages belong to the account-and-settings part of the app and are started by class name.
 */
public class MainProfileFragment extends Fragment {

    /**
     * Given as strings, so a renamed or moved class is not caught at compile time; startActivity
     * then throws ActivityNotFoundException.
     */
    public static final String LOGIN_ACTIVITY = "com.example.raccoon.dialogwidget.app.activity.login.LoginActivity";
    public static final String ACCOUNT_SETTINGS_ACTIVITY = "com.example.raccoon.dialogwidget.app.activity.setting.AccountSettingsActivity";
    public static final String SETTINGS_ACTIVITY = "com.example.raccoon.dialogwidget.app.activity.setting.SettingsActivity";

    public AccountViewModel accountViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be a BaseAppActivity; any other activity makes this throw
        // ClassCastException.
        accountViewModel = ((BaseAppActivity<?>) requireActivity()).getViewModel(AccountViewModel.class);
        final TextView accountEntry = view.findViewById(R.id.account_entry);
        accountViewModel.loginState.observe(getViewLifecycleOwner(), loggedIn ->
                accountEntry.setText(Boolean.TRUE.equals(loggedIn) ? R.string.tabs_account : R.string.tabs_login));
        // The state is read at tap time, so a tap right after a change opens the page for the new
        // state.
        accountEntry.setOnClickListener(v -> open(Boolean.TRUE.equals(accountViewModel.loginState.getValue())
                ? ACCOUNT_SETTINGS_ACTIVITY : LOGIN_ACTIVITY));
        view.findViewById(R.id.settings_entry).setOnClickListener(v -> open(SETTINGS_ACTIVITY));
    }

    public void open(String activityClassName) {
        startActivity(new Intent().setClassName(requireContext(), activityClassName));
    }
}
