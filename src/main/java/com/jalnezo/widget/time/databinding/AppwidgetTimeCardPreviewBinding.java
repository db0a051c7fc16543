/*
 * Wraps the time-card preview layout in typed references to its root and four children. inflate
 * creates the view tree and hands it to bind. bind looks up each required child by id and throws
 * at once if one is absent, so a built binding never holds null views. The root must be a
 * FrameLayout, because bind casts it without a check.
 */
package com.jalnezo.widget.time.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code appwidget_time_card_preview.xml}.
 */
public final class AppwidgetTimeCardPreviewBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; like every field here it is fixed when the binding
     * is built.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final TextView dayNumTv;
    @NonNull
    public final TextView dayTv;
    @NonNull
    public final TextView timeNameTv;

    /**
     * Private, so instances only come from bind, which has already checked that every view exists.
     */
    private AppwidgetTimeCardPreviewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout parentLayout, @NonNull TextView dayNumTv, @NonNull TextView dayTv, @NonNull TextView timeNameTv) {
        this.rootView = rootView;
        this.parentLayout = parentLayout;
        this.dayNumTv = dayNumTv;
        this.dayTv = dayTv;
        this.timeNameTv = timeNameTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppwidgetTimeCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetTimeCardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view itself afterwards, so a
        // given parent still supplies layout params during inflation; with attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.appwidget_time_card_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppwidgetTimeCardPreviewBinding bind(@NonNull View rootView) {
        // Each lookup searches rootView's whole subtree; a missing id fails here with its resource
        // name in the message, rather than leaving a null field.
        LinearLayout parentLayout = rootView.findViewById(R.id.parent_layout);
        if (parentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.parent_layout));
        }
        TextView dayNumTv = rootView.findViewById(R.id.day_num_tv);
        if (dayNumTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.day_num_tv));
        }
        TextView dayTv = rootView.findViewById(R.id.day_tv);
        if (dayTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.day_tv));
        }
        TextView timeNameTv = rootView.findViewById(R.id.time_name_tv);
        if (timeNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.time_name_tv));
        }
        // The cast throws ClassCastException if the root view is not a FrameLayout.
        return new AppwidgetTimeCardPreviewBinding((FrameLayout) rootView, parentLayout, dayNumTv, dayTv, timeNameTv);
    }
}
