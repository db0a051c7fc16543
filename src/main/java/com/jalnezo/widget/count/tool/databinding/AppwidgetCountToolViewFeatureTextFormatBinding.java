/*
 * Inflates or binds the count-tool text-format feature layout and holds its title and content text
 * views.
 */
package com.jalnezo.widget.count.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code appwidget_count_tool_view_feature_text_format.xml}.
 */
public final class AppwidgetCountToolViewFeatureTextFormatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView textContent;

    private AppwidgetCountToolViewFeatureTextFormatBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.textContent = textContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no layout params and nothing
     * is attached.
     */
    @NonNull
    public static AppwidgetCountToolViewFeatureTextFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetCountToolViewFeatureTextFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating with false, so a null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.appwidget_count_tool_view_feature_text_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws on the first missing view, title_tv before text_content; the cast below needs a
     * LinearLayout root.
     */
    @NonNull
    public static AppwidgetCountToolViewFeatureTextFormatBinding bind(@NonNull View rootView) {
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        TextView textContent = rootView.findViewById(R.id.text_content);
        if (textContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_content));
        }
        return new AppwidgetCountToolViewFeatureTextFormatBinding((LinearLayout) rootView, titleTv, textContent);
    }
}
