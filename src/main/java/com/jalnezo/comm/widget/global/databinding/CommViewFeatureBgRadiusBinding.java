/*
 * Binds the corner-radius layout, whose LinearLayout root holds one ControlSeekbar. inflate parses
 * the layout, optionally adds it to a parent, and passes the root to bind, which throws a
 * NullPointerException naming control_seekbar if that view is not found.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

/**
 * View binding of the layout {@code comm_view_feature_bg_radius.xml}.
 */
public final class CommViewFeatureBgRadiusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ControlSeekbar controlSeekbar;

    private CommViewFeatureBgRadiusBinding(@NonNull LinearLayout rootView, @NonNull ControlSeekbar controlSeekbar) {
        this.rootView = rootView;
        this.controlSeekbar = controlSeekbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureBgRadiusBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned detached and without layout params from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureBgRadiusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so the layout root is what returns; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.comm_view_feature_bg_radius, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureBgRadiusBinding bind(@NonNull View rootView) {
        // The lookup is typed by assignment, so a view under this ID of another class fails with a
        // ClassCastException, not the missing-view error.
        ControlSeekbar controlSeekbar = rootView.findViewById(R.id.control_seekbar);
        if (controlSeekbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.control_seekbar));
        }
        // rootView has to be the layout root, a LinearLayout, for this cast.
        return new CommViewFeatureBgRadiusBinding((LinearLayout) rootView, controlSeekbar);
    }
}
