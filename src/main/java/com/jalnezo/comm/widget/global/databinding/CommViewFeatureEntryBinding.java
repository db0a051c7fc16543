/*
 * Binds the entry row layout: a LinearLayout root with a title text, a value text and an icon.
 * Either inflate overload ends in bind, which checks title_tv, value_tv and icon_img in that order
 * and throws a NullPointerException with the resource name of the first one missing, so a built
 * instance never has a null field.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code comm_view_feature_entry.xml}.
 */
public final class CommViewFeatureEntryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView valueTv;
    @NonNull
    public final ImageView iconImg;

    private CommViewFeatureEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView valueTv, @NonNull ImageView iconImg) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.valueTv = valueTv;
        this.iconImg = iconImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no layout params from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.comm_view_feature_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureEntryBinding bind(@NonNull View rootView) {
        // findViewById looks only below rootView, so the title_tv and value_tv IDs shared with
        // other layouts resolve to this layout's views.
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        TextView valueTv = rootView.findViewById(R.id.value_tv);
        if (valueTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.value_tv));
        }
        ImageView iconImg = rootView.findViewById(R.id.icon_img);
        if (iconImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_img));
        }
        // Works only when rootView is the layout root, a LinearLayout.
        return new CommViewFeatureEntryBinding((LinearLayout) rootView, titleTv, valueTv, iconImg);
    }
}
