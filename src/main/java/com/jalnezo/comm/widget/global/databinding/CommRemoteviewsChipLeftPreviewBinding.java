/*
 * Typed holder of the three views of the left chip preview layout. Both inflate overloads end in
 * bind, which finds head_img, content_tv and chip_bg_img under the root and throws a
 * NullPointerException with the resource name of the first missing one. Instances exist only
 * through bind, so no field is ever null.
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
 * View binding of the layout {@code comm_remoteviews_chip_left_preview.xml}.
 */
public final class CommRemoteviewsChipLeftPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView headImg;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView chipBgImg;

    private CommRemoteviewsChipLeftPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImg, @NonNull TextView contentTv, @NonNull ImageView chipBgImg) {
        this.rootView = rootView;
        this.headImg = headImg;
        this.contentTv = contentTv;
        this.chipBgImg = chipBgImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommRemoteviewsChipLeftPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root keeps no layout params from its XML, so whoever adds it sets
        // them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommRemoteviewsChipLeftPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parsed detached so the method always returns the layout root; attaching is done by hand
        // when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.comm_remoteviews_chip_left_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommRemoteviewsChipLeftPreviewBinding bind(@NonNull View rootView) {
        // findViewById searches only below rootView, so IDs reused in other layouts do not clash
        // here.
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
        // The cast holds only when given the layout root itself, a LinearLayout.
        return new CommRemoteviewsChipLeftPreviewBinding((LinearLayout) rootView, headImg, contentTv, chipBgImg);
    }
}
