/*
 * Wraps an inflated notification-option layout and holds typed references to its root
 * LinearLayout, a clear TextView, an entry Button and a title TextView. Callers get an instance
 * either through inflate, which inflates the layout resource and then delegates to bind, or by
 * calling bind on an existing view tree. bind resolves every child view before it constructs the
 * object, so a binding never exists with a missing view.
 */
package com.jalnezo.widget.notification.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetNotificationBoxViewFeatureNotificationOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final Button entryNotificationBtn;

  @NonNull
  public final TextView featureTitleTv;

  private AppwidgetNotificationBoxViewFeatureNotificationOptionBinding(@NonNull
      LinearLayout rootView, @NonNull TextView clearBtn, @NonNull Button entryNotificationBtn,
      @NonNull TextView featureTitleTv) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.entryNotificationBtn = entryNotificationBtn;
    this.featureTitleTv = featureTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetNotificationBoxViewFeatureNotificationOptionBinding inflate(@NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetNotificationBoxViewFeatureNotificationOptionBinding inflate(@NonNull
      LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added to parent by hand only when
    // attachToParent is true, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.appwidget_notification_box_view_feature_notification_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static AppwidgetNotificationBoxViewFeatureNotificationOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so when a view is missing the
    // break leaves id naming that view and the exception below reports its resource name.
    missingId:
    {
      id = R.id.clear_btn;
      TextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.entry_notification_btn;
      Button entryNotificationBtn = rootView.findViewById(id);
      if (entryNotificationBtn == null) {
        break missingId;
      }

      id = R.id.feature_title_tv;
      TextView featureTitleTv = rootView.findViewById(id);
      if (featureTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another view type fails
      // with a ClassCastException.
      return new AppwidgetNotificationBoxViewFeatureNotificationOptionBinding((LinearLayout) rootView,
          clearBtn, entryNotificationBtn, featureTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
