/*
 * Binds the labelled slider layout: a LinearLayout root with a title text, a value text and a
 * ControlSeekbar. inflate parses the layout and passes the root to bind, which checks the three
 * IDs in order and throws a NullPointerException naming the first absent one. Instances come only
 * from bind, so all fields are non-null.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

/**
 * View binding of the layout {@code comm_view_feature_seekbar.xml}.
 */
public final class CommViewFeatureSeekbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView valueTv;
    @NonNull
    public final ControlSeekbar controlSeekbar;

    private CommViewFeatureSeekbarBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView valueTv, @NonNull ControlSeekbar controlSeekbar) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.valueTv = valueTv;
        this.controlSeekbar = controlSeekbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, and without a parent its layout_ attributes produce no
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so this root is the result; the manual addView needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.comm_view_feature_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureSeekbarBinding bind(@NonNull View rootView) {
        // The search is limited to views under rootView, so title_tv, value_tv and control_seekbar
        // reused elsewhere do not interfere.
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        TextView valueTv = rootView.findViewById(R.id.value_tv);
        if (valueTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.value_tv));
        }
        ControlSeekbar controlSeekbar = rootView.findViewById(R.id.control_seekbar);
        if (controlSeekbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.control_seekbar));
        }
        // rootView must be the layout root, a LinearLayout, or this cast throws.
        return new CommViewFeatureSeekbarBinding((LinearLayout) rootView, titleTv, valueTv, controlSeekbar);
    }
}
