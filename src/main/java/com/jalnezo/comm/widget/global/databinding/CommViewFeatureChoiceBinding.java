/*
 * Binds the single-choice layout: a LinearLayout root with a title text and a RadioGroup. inflate
 * parses the layout and hands the root to bind, which checks title_tv and then radio_group and
 * throws a NullPointerException with the first missing one's resource name. Both fields are
 * therefore non-null in every instance.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code comm_view_feature_choice.xml}.
 */
public final class CommViewFeatureChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final RadioGroup radioGroup;

    private CommViewFeatureChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewFeatureChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; with no parent its layout_ attributes yield no params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewFeatureChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root itself comes back; a non-null parent is required
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.comm_view_feature_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewFeatureChoiceBinding bind(@NonNull View rootView) {
        // The search covers only views under rootView, so title_tv being used in other layouts too
        // does not matter.
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
        if (radioGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_group));
        }
        // Fails unless rootView is the layout root, a LinearLayout.
        return new CommViewFeatureChoiceBinding((LinearLayout) rootView, titleTv, radioGroup);
    }
}
