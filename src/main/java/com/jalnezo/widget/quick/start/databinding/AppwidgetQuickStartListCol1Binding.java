/*
 * Binds a quick-start list layout and keeps its root and the quick_list view.
 */
package com.jalnezo.widget.quick.start.databinding;

import android.view.View;
import android.widget.AbsListView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code appwidget_quick_start_list_col_1.xml} (the other column layouts share its ids;
 * their quick_list is a GridView, hence the AbsListView field).
 */
public final class AppwidgetQuickStartListCol1Binding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as AbsListView so that one binding serves both ListView and GridView layouts that
     * share the quick_list id.
     */
    @NonNull
    public final AbsListView quickList;

    private AppwidgetQuickStartListCol1Binding(@NonNull View rootView, @NonNull AbsListView quickList) {
        this.rootView = rootView;
        this.quickList = quickList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView stays a plain View, so no root type is required; only a missing quick_list throws,
     * naming its resource.
     */
    @NonNull
    public static AppwidgetQuickStartListCol1Binding bind(@NonNull View rootView) {
        AbsListView quickList = rootView.findViewById(R.id.quick_list);
        if (quickList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.quick_list));
        }
        return new AppwidgetQuickStartListCol1Binding(rootView, quickList);
    }
}
