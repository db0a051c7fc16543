package com.example.raccoon.dialogwidget.app.activity.main.discover;

import androidx.fragment.app.Fragment;

/**
 * The "Discover" tab of MainActivity.
 */
public class DiscoverFragment extends Fragment {
}
