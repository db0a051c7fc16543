/*
 * Inflates or binds the count-tool left chip preview layout and holds its head image, content
 * text, chip background and up and down buttons.
 */
package com.jalnezo.widget.count.tool.databinding;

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
 * View binding of the layout {@code appwidget_count_tool_chip_left_preview.xml}.
 */
public final class AppwidgetCountToolChipLeftPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView headImg;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView chipBgImg;
    @NonNull
    public final ImageView upBtn;
    @NonNull
    public final ImageView downBtn;

    private AppwidgetCountToolChipLeftPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImg, @NonNull TextView contentTv, @NonNull ImageView chipBgImg, @NonNull ImageView upBtn, @NonNull ImageView downBtn) {
        this.rootView = rootView;
        this.headImg = headImg;
        this.contentTv = contentTv;
        this.chipBgImg = chipBgImg;
        this.upBtn = upBtn;
        this.downBtn = downBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root layout_ attributes are not turned into layout params and
     * the view stays unattached.
     */
    @NonNull
    public static AppwidgetCountToolChipLeftPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetCountToolChipLeftPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches the view itself, which is why parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.appwidget_count_tool_chip_left_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the five views in field order and throws on the first one missing, with its resource
     * name in the message.
     */
    @NonNull
    public static AppwidgetCountToolChipLeftPreviewBinding bind(@NonNull View rootView) {
        ImageView headImg = rootView.findViewById(R.id.head_img);
        if (headImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.head_img));
        }
        TextView contentTv = rootView.findViewById(R.id.content_tv);
        if (contentTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_tv));
        }
        ImageView chipBgImg = rootView.findViewById(R.id.chip_bg_img);
        if (chipBgImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chip_bg_img));
        }
        ImageView upBtn = rootView.findViewById(R.id.up_btn);
        if (upBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.up_btn));
        }
        ImageView downBtn = rootView.findViewById(R.id.down_btn);
        if (downBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.down_btn));
        }
        // The root is cast to LinearLayout, so the layout's root element must be one, or the cast
        // throws.
        return new AppwidgetCountToolChipLeftPreviewBinding((LinearLayout) rootView, headImg, contentTv, chipBgImg, upBtn, downBtn);
    }
}
