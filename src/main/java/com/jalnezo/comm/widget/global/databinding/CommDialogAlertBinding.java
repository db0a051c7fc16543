/*
 * Binds the alert dialog layout to typed fields. inflate parses the layout and hands its root to
 * bind, which looks up seven views by ID and throws as soon as one is absent. Only bind constructs
 * instances, so every field is non-null once an object exists.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binding for comm_dialog_alert, the body of CommAlertDialog.
 */
public final class CommDialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final EditText txtEt;

  @NonNull
  public final FrameLayout customContainer;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView singleBtn;

  private CommDialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv,
      @NonNull TextView messageTv, @NonNull EditText txtEt, @NonNull FrameLayout customContainer,
      @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull TextView singleBtn) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.messageTv = messageTv;
    this.txtEt = txtEt;
    this.customContainer = customContainer;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.singleBtn = singleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes produce no LayoutParams, so the caller
    // supplies them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // view is the layout root, never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogAlertBinding bind(@NonNull View rootView) {
    // id keeps the ID of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block; only a full run of all seven lookups
    // returns from inside it.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.txt_et;
      EditText txtEt = rootView.findViewById(id);
      if (txtEt == null) {
        break missingId;
      }

      id = R.id.custom_container;
      FrameLayout customContainer = rootView.findViewById(id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.single_btn;
      TextView singleBtn = rootView.findViewById(id);
      if (singleBtn == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's own root, a LinearLayout; passing a child view
      // fails here.
      return new CommDialogAlertBinding((LinearLayout) rootView, titleTv, messageTv, txtEt,
          customContainer, negativeBtn, positiveBtn, singleBtn);
    }
    // Example: if message_tv is absent, id equals R.id.message_tv and getResourceName yields its
    // package:id/message_tv name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
