/*
 * Holds the root view of the check-in widget layout and its check_in_list, found by id.
 */
package com.jalnezo.widget.check.in.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/** View binding of the layout {@code appwidget_check_in.xml} (the list the in-app render fills). */
public final class AppwidgetCheckInBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ListView checkInList;

    private AppwidgetCheckInBinding(@NonNull View rootView, @NonNull ListView checkInList) {
        this.rootView = rootView;
        this.checkInList = checkInList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists here, so callers pass an already inflated root; if the list is
     * missing, the exception names the id's resource.
     */
    @NonNull
    public static AppwidgetCheckInBinding bind(@NonNull View rootView) {
        ListView checkInList = rootView.findViewById(R.id.check_in_list);
        if (checkInList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_in_list));
        }
        return new AppwidgetCheckInBinding(rootView, checkInList);
    }
}
