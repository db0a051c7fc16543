package com.example.raccoon.dialogwidget.app.activity.main.profile;

import androidx.fragment.app.Fragment;

/**
 * The "My" tab of MainActivity.
 */
public class MainProfileFragment extends Fragment {
}
