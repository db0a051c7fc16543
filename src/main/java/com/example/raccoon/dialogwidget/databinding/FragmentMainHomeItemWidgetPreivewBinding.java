/*
 * Binds the four views of the fragment_main_home_item_widget_preivew layout, including a
 * HomeWidgetViewer, to typed fields of a holder that only bind constructs. inflate creates the
 * tree with attachToRoot false, attaches it by hand when asked, and then calls bind. bind checks
 * each id in order and throws a NullPointerException with the first missing id's resource name.
 * The root must be a LinearLayout.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.view.HomeWidgetViewer;

import androidx.viewbinding.ViewBinding;

public final class FragmentMainHomeItemWidgetPreivewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clickLayout;

  @NonNull
  public final ImageView shape;

  @NonNull
  public final TextView widgetName;

  @NonNull
  public final HomeWidgetViewer widgetViewer;

  /**
   * Private; bind passes its locals in this order, so every field is non-null for any instance.
   */
  private FragmentMainHomeItemWidgetPreivewBinding(@NonNull LinearLayout rootView,
      @NonNull Button clickLayout, @NonNull ImageView shape, @NonNull TextView widgetName,
      @NonNull HomeWidgetViewer widgetViewer) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.shape = shape;
    this.widgetName = widgetName;
    this.widgetViewer = widgetViewer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeItemWidgetPreivewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeItemWidgetPreivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home_item_widget_preivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeItemWidgetPreivewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With four lookups, the value left in id on a break tells which step failed: a missing
    // widget_name stops before widget_viewer is searched, and the message ends in id/widget_name.
    missingId: {
      id = R.id.click_layout;
      Button clickLayout = rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.shape;
      ImageView shape = rootView.findViewById(id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      id = R.id.widget_viewer;
      HomeWidgetViewer widgetViewer = rootView.findViewById(id);
      if (widgetViewer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; otherwise a
      // ClassCastException is thrown even after all four views were found.
      return new FragmentMainHomeItemWidgetPreivewBinding((LinearLayout) rootView, clickLayout,
          shape, widgetName, widgetViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
