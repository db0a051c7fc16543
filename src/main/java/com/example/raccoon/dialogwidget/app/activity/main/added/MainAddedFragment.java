package com.example.raccoon.dialogwidget.app.activity.main.added;

import androidx.fragment.app.Fragment;

/**
 * The "Added" tab of MainActivity.
 */
public class MainAddedFragment extends Fragment {
}
