/*
 * Inflates or binds the count-tool block preview layout and holds its background image, title and
 * count text views.
 */
package com.jalnezo.widget.count.tool.databinding;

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
 * View binding of the layout {@code appwidget_count_tool_block_preview.xml}.
 */
public final class AppwidgetCountToolBlockPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView countNumTv;

    private AppwidgetCountToolBlockPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImg, @NonNull TextView titleTv, @NonNull TextView countNumTv) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.titleTv = titleTv;
        this.countNumTv = countNumTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root layout_ attributes are not turned into layout params and
     * the view stays unattached.
     */
    @NonNull
    public static AppwidgetCountToolBlockPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetCountToolBlockPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the view itself, so the parent's layout params apply either way;
        // when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.appwidget_count_tool_block_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView and throws on the first one missing, naming its
     * id resource.
     */
    @NonNull
    public static AppwidgetCountToolBlockPreviewBinding bind(@NonNull View rootView) {
        ImageView bgImg = rootView.findViewById(R.id.bg_img);
        if (bgImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bg_img));
        }
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        TextView countNumTv = rootView.findViewById(R.id.count_num_tv);
        if (countNumTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.count_num_tv));
        }
        // The cast needs the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new AppwidgetCountToolBlockPreviewBinding((FrameLayout) rootView, bgImg, titleTv, countNumTv);
    }
}
