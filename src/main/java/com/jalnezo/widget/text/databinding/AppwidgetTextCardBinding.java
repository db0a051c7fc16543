/*
 * Inflates the appwidget_text_card layout and exposes its LinearLayout root and the content
 * TextView as fields. Both inflate overloads inflate without attaching and then hand the view to
 * bind. When attachToParent is true, inflate adds the view to parent itself, so parent must be
 * non-null in that case. bind looks up content_tv and throws NullPointerException naming the
 * resource when it is absent.
 */
package com.jalnezo.widget.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetTextCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout root;

  private AppwidgetTextCardBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetTextCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the error below, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // root and rootView are the same object. The cast requires the layout's top view to be a
      // LinearLayout and throws ClassCastException otherwise.
      LinearLayout root = (LinearLayout) rootView;

      return new AppwidgetTextCardBinding((LinearLayout) rootView, contentTv, root);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
