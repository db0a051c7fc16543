/*
 * Binds the color editor layout: a title, a swatch view, a palette row, an alpha title and an
 * alpha ControlSeekbar. inflate parses the layout and passes the root to bind, which looks up the
 * five IDs in that order and throws a NullPointerException naming the first one not found. Since
 * bind is the only path to the constructor, every field is non-null, and the same layout can be
 * bound again by calling bind on an existing root.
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
 * View binding of the layout {@code comm_view_feature_color.xml}.
 */
public final class CommViewFeatureColorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final View colorView;
    @NonNull
    public final LinearLayout palette;
    @NonNull
    public final TextView alphaTitleTv;
    @NonNull
    public final ControlSeekbar alphaSeekbar;

    private CommViewFeatureColorBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull View colorView, @NonNull LinearLayout palette, @NonNull TextView alphaTitleTv, @NonNull ControlSeekbar alphaSeekbar) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.colorView = colorView;
        this.palette = palette;
        this.alphaTitleTv = alphaTitleTv;
        this.alphaSeekbar = alphaSeekbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureColorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is returned detached and its XML layout params are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parsed with attachToRoot false so the method returns this layout's root; the manual
        // addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_view_feature_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureColorBinding bind(@NonNull View rootView) {
        // Lookups only search beneath rootView, so reusing title_tv in other layouts causes no
        // clash.
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        // colorView is typed as plain View, so any view class under color_view passes this lookup.
        View colorView = rootView.findViewById(R.id.color_view);
        if (colorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.color_view));
        }
        LinearLayout palette = rootView.findViewById(R.id.palette);
        if (palette == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.palette));
        }
        TextView alphaTitleTv = rootView.findViewById(R.id.alpha_title_tv);
        if (alphaTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alpha_title_tv));
        }
        // A view with this ID of another class makes the typed assignment throw a
        // ClassCastException instead of the missing-view error.
        ControlSeekbar alphaSeekbar = rootView.findViewById(R.id.alpha_seekbar);
        if (alphaSeekbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alpha_seekbar));
        }
        // The cast requires rootView to be the layout root, a LinearLayout.
        return new CommViewFeatureColorBinding((LinearLayout) rootView, titleTv, colorView, palette, alphaTitleTv, alphaSeekbar);
    }
}
