/*
 * Holds typed references to the sort row's title text and sort button, taken from a freshly
 * inflated layout whose root is a LinearLayout.
 */
package com.jalnezo.widget.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/** View binding of appwidget_todo_view_feature_sort (the "sort the to-dos" row of the to-do design page). */
public final class AppwidgetTodoViewFeatureSortBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleTv;
    public final Button sortBtn;

    private AppwidgetTodoViewFeatureSortBinding(LinearLayout rootView, TextView titleTv, Button sortBtn) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.sortBtn = sortBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and adds the root itself only when attachToParent is true, so parent must
     * be non-null in that case; there is no bind entry point, so a binding only comes from
     * inflation.
     */
    public static AppwidgetTodoViewFeatureSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.appwidget_todo_view_feature_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups are not checked here, so titleTv or sortBtn is null if the layout lacks that
        // id.
        return new AppwidgetTodoViewFeatureSortBinding((LinearLayout) root,
                root.findViewById(R.id.title_tv), root.findViewById(R.id.sort_btn));
    }
}
