/*
 * Binds the views of the fragment_main_discover_item_preview layout, among them a MaterialCardView
 * and a DiscoverWidgetViewer, to typed fields. inflate produces the tree and passes it to bind.
 * bind looks up six ids in order and builds the holder only when all are present; otherwise it
 * throws a NullPointerException naming the first absent id. The root must be a LinearLayout.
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
import com.example.raccoon.dialogwidget.app.view.DiscoverWidgetViewer;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMainDiscoverItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Button clickLayout;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final ImageView shape;

  @NonNull
  public final TextView widgetName;

  /**
   * Declared as the app's own view class, so the element with id widget_viewer must be a
   * DiscoverWidgetViewer or a subclass, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final DiscoverWidgetViewer widgetViewer;

  private FragmentMainDiscoverItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull Button clickLayout,
      @NonNull ImageView previewImg, @NonNull ImageView shape, @NonNull TextView widgetName,
      @NonNull DiscoverWidgetViewer widgetViewer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clickLayout = clickLayout;
    this.previewImg = previewImg;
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
  public static FragmentMainDiscoverItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDiscoverItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind casts to
    // LinearLayout. If attachToParent is true, parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_main_discover_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDiscoverItemPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup. If card_view, click_layout and preview_img are present but
    // shape is missing, the break leaves id equal to R.id.shape, and the widget_name and
    // widget_viewer lookups never run.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.click_layout;
      Button clickLayout = rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.preview_img;
      ImageView previewImg = rootView.findViewById(id);
      if (previewImg == null) {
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
      DiscoverWidgetViewer widgetViewer = rootView.findViewById(id);
      if (widgetViewer == null) {
        break missingId;
      }

      // All six views were found; the holder keeps them together with the root cast to
      // LinearLayout.
      return new FragmentMainDiscoverItemPreviewBinding((LinearLayout) rootView, cardView,
          clickLayout, previewImg, shape, widgetName, widgetViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
