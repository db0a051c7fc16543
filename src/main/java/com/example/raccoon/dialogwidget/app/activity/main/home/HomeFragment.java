package com.example.raccoon.dialogwidget.app.activity.main.home;

import androidx.fragment.app.Fragment;

/**
 * The "Home" tab of MainActivity.
 */
public class HomeFragment extends Fragment {
}
