/*
 * Inflates or binds the time block preview layout and holds its background image and its name,
 * day-number and day text views.
 */
package com.jalnezo.widget.time.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code appwidget_time_block_preview.xml}.
 */
public final class AppwidgetTimeBlockPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final TextView timeNameTv;
    @NonNull
    public final TextView dayNumTv;
    @NonNull
    public final TextView dayTv;

    private AppwidgetTimeBlockPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImg, @NonNull TextView timeNameTv, @NonNull TextView dayNumTv, @NonNull TextView dayTv) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.timeNameTv = timeNameTv;
        this.dayNumTv = dayNumTv;
        this.dayTv = dayTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes give no layout params and the view
     * stays unattached.
     */
    @NonNull
    public static AppwidgetTimeBlockPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetTimeBlockPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false and adds the view itself; when attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.appwidget_time_block_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four views in field order under rootView and throws on the first one missing,
     * naming its id resource.
     */
    @NonNull
    public static AppwidgetTimeBlockPreviewBinding bind(@NonNull View rootView) {
        ImageView bgImg = rootView.findViewById(R.id.bg_img);
        if (bgImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bg_img));
        }
        TextView timeNameTv = rootView.findViewById(R.id.time_name_tv);
        if (timeNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.time_name_tv));
        }
        TextView dayNumTv = rootView.findViewById(R.id.day_num_tv);
        if (dayNumTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.day_num_tv));
        }
        TextView dayTv = rootView.findViewById(R.id.day_tv);
        if (dayTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.day_tv));
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException after all four
        // lookups have passed.
        return new AppwidgetTimeBlockPreviewBinding((FrameLayout) rootView, bgImg, timeNameTv, dayNumTv, dayTv);
    }
}
