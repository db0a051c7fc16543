/*
 * Holds typed references to the views of the comm_view_feature_switch layout: a LinearLayout root
 * with a title TextView and a Switch. Callers either inflate the layout through one of the inflate
 * methods, which inflate without attaching and then pass the root to bind, or hand an existing
 * view straight to bind. bind looks up both children by id and throws a NullPointerException
 * naming the missing id, so it never returns a partly filled binding.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code comm_view_feature_switch.xml}.
 */
public final class CommViewFeatureSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final Switch switchBtn;

    private CommViewFeatureSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull Switch switchBtn) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.switchBtn = switchBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params from, so the root gets
        // none.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params; the explicit addView then attaches, which needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_view_feature_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureSwitchBinding bind(@NonNull View rootView) {
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        Switch switchBtn = rootView.findViewById(R.id.switch_btn);
        if (switchBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_btn));
        }
        // The cast requires the given view to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new CommViewFeatureSwitchBinding((LinearLayout) rootView, titleTv, switchBtn);
    }
}
