/*
 * Binds the quick-start layout's LinearLayout root and one text view. Unlike the other bindings it
 * has only the three-argument inflate and no bind, so the constructor runs straight from inflate
 * with items_tv as found.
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

/**
 * View binding of the layout {@code comm_view_feature_quick_start.xml}.
 */
public final class CommViewFeatureQuickStartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView itemsTv;

    private CommViewFeatureQuickStartBinding(@NonNull LinearLayout rootView, @NonNull TextView itemsTv) {
        this.rootView = rootView;
        this.itemsTv = itemsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureQuickStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root itself is returned; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.comm_view_feature_quick_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only when the layout's root is a LinearLayout; items_tv is searched only
        // below that root.
        return new CommViewFeatureQuickStartBinding((LinearLayout) root, root.findViewById(R.id.items_tv));
    }
}
