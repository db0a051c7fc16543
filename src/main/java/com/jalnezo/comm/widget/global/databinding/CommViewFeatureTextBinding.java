/*
 * Holds typed references to the views of the comm_view_feature_text layout: a LinearLayout root
 * with a title TextView and an EditText. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent themselves, and finish in bind. bind finds each child by
 * id and throws a NullPointerException with that id's resource name when one is absent, so a
 * returned binding always has both views.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code comm_view_feature_text.xml}.
 */
public final class CommViewFeatureTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final EditText textEt;

    private CommViewFeatureTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull EditText textEt) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.textEt = textEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only shapes the layout params, and the addView
        // below does the attaching when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_view_feature_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureTextBinding bind(@NonNull View rootView) {
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        EditText textEt = rootView.findViewById(R.id.text_et);
        if (textEt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_et));
        }
        // Works only when the view passed in is a LinearLayout; otherwise the cast throws
        // ClassCastException.
        return new CommViewFeatureTextBinding((LinearLayout) rootView, titleTv, textEt);
    }
}
