/*
 * Inflates the Alipay 2x1 quick-start layout and holds its root and background image.
 */
package com.jalnezo.widget.quick.start.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code appwidget_quick_start_alipay_2x1_4.xml}.
 */
public final class AppwidgetQuickStartAlipay2x14Binding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView bgImg;

    private AppwidgetQuickStartAlipay2x14Binding(@NonNull View rootView, @NonNull ImageView bgImg) {
        this.rootView = rootView;
        this.bgImg = bgImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppwidgetQuickStartAlipay2x14Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes give no layout params, and the
        // returned root is not attached to anything.
        View root = inflater.inflate(R.layout.appwidget_quick_start_alipay_2x1_4, null, false);
        // No bind method exists, so this inflate is the only way to build the binding.
        return new AppwidgetQuickStartAlipay2x14Binding(root, root.findViewById(R.id.bg_img));
    }
}
