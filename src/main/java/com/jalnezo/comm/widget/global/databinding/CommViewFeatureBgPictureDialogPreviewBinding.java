/*
 * Binds the one-image preview layout: its root is a FrameLayout holding a single ImageView found
 * under the ID img. inflate parses the layout and passes the root to bind, which throws a
 * NullPointerException naming img if it is absent.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code comm_view_feature_bg_picture_dialog_preview.xml}.
 */
public final class CommViewFeatureBgPictureDialogPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView img;

    private CommViewFeatureBgPictureDialogPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureBgPictureDialogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The root stays detached, and its layout_ attributes give no params without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureBgPictureDialogPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root, not parent, comes back; parent is needed only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.comm_view_feature_bg_picture_dialog_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureBgPictureDialogPreviewBinding bind(@NonNull View rootView) {
        ImageView img = rootView.findViewById(R.id.img);
        if (img == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img));
        }
        // Succeeds only for the layout root, which must be a FrameLayout.
        return new CommViewFeatureBgPictureDialogPreviewBinding((FrameLayout) rootView, img);
    }
}
