/*
 * Binds the target widget layout, keeping its FrameLayout root and the target_list ListView.
 */
package com.jalnezo.widget.target.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/** View binding of appwidget_target (the views the in-app list needs). */
public final class AppwidgetTargetBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ListView targetList;

    private AppwidgetTargetBinding(FrameLayout rootView, ListView targetList) {
        this.rootView = rootView;
        this.targetList = targetList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists here, so the caller passes an inflated root, which must be a
     * FrameLayout or the cast below throws.
     */
    public static AppwidgetTargetBinding bind(View rootView) {
        ListView targetList = rootView.findViewById(R.id.target_list);
        if (targetList == null) {
            // The message names the id as a fixed string rather than looking up its resource name.
            throw new NullPointerException("Missing required view with ID: target_list");
        }
        return new AppwidgetTargetBinding((FrameLayout) rootView, targetList);
    }
}
