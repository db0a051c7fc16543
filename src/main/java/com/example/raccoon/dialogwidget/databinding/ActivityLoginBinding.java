/*
 * Wraps the login page: inflate creates it, and bind finds the content frame, the toolbar and the
 * welcome text, failing with the name of the first one absent.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/** View binding of {@code activity_login.xml}. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout root;

  /**
   * The androidx Toolbar type; a platform Toolbar under this id would fail with ClassCastException
   * in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView welcomeTv;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout root,
      @NonNull Toolbar toolbar, @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.root = root;
    this.toolbar = toolbar;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the parent only gives the root matching layout params, and
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id set to that lookup, so the
    // code after the block reports it by resource name.
    missingId: {
      id = R.id.root;
      FrameLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.welcome_tv;
      TextView welcomeTv = rootView.findViewById(id);
      if (welcomeTv == null) {
        break missingId;
      }
      return new ActivityLoginBinding((LinearLayout) rootView, root, toolbar, welcomeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
