package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding object class for the layout file {@code activity_design.xml}.
 * <p>
 * Note that references to views that have an {@code android:id} attribute will be generated as {@code public final} fields.
 */
public final class ActivityDesignBinding implements ViewBinding {
  /**
   * The view hierarchy's root, that is the view of the {@code activity_design.xml} layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code android:id="@id/back_btn"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * The {@code android:id="@id/dark_mode_tip_chip"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final LinearLayout darkModeTipChip;

  /**
   * The {@code android:id="@id/design_bg"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final ImageView designBg;

  /**
   * The {@code android:id="@id/feature_title_tv"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final TextView featureTitleTv;

  /**
   * The {@code android:id="@id/fullscreen"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final ImageView fullscreen;

  /**
   * The {@code android:id="@id/load_progress"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final ContentLoadingProgressBar loadProgress;

  /**
   * The {@code android:id="@id/login_go"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final TextView loginGo;

  /**
   * The {@code android:id="@id/login_tips_layout"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final FrameLayout loginTipsLayout;

  /**
   * The {@code android:id="@id/menu_action_btn"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final TextView menuActionBtn;

  /**
   * The {@code android:id="@id/menu_more_btn"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final ImageView menuMoreBtn;

  /**
   * The {@code android:id="@id/split_design"} view in {@code activity_design.xml}.
   */
  @Nullable
  public final View splitDesign;

  /**
   * The {@code android:id="@id/title_tv"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final TextView titleTv;

  /**
   * The {@code android:id="@id/toolbar"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * The {@code android:id="@id/widget_id"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final TextView widgetId;

  /**
   * The {@code android:id="@id/wrap_design"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final FrameLayout wrapDesign;

  /**
   * The {@code android:id="@id/wrap_export"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final FrameLayout wrapExport;

  /**
   * The {@code android:id="@id/wrap_head"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final ConstraintLayout wrapHead;

  /**
   * The {@code android:id="@id/wrap_widget_preview"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final FrameLayout wrapWidgetPreview;

  /**
   * The {@code android:id="@id/wrapWrapWidgetPreview"} view in {@code activity_design.xml}.
   */
  @NonNull
  public final RelativeLayout wrapWrapWidgetPreview;

  private ActivityDesignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout darkModeTipChip, @NonNull ImageView designBg,
      @NonNull TextView featureTitleTv, @NonNull ImageView fullscreen,
      @NonNull ContentLoadingProgressBar loadProgress, @NonNull TextView loginGo,
      @NonNull FrameLayout loginTipsLayout, @NonNull TextView menuActionBtn,
      @NonNull ImageView menuMoreBtn, @Nullable View splitDesign, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolbar, @NonNull TextView widgetId, @NonNull FrameLayout wrapDesign,
      @NonNull FrameLayout wrapExport, @NonNull ConstraintLayout wrapHead,
      @NonNull FrameLayout wrapWidgetPreview, @NonNull RelativeLayout wrapWrapWidgetPreview) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.darkModeTipChip = darkModeTipChip;
    this.designBg = designBg;
    this.featureTitleTv = featureTitleTv;
    this.fullscreen = fullscreen;
    this.loadProgress = loadProgress;
    this.loginGo = loginGo;
    this.loginTipsLayout = loginTipsLayout;
    this.menuActionBtn = menuActionBtn;
    this.menuMoreBtn = menuMoreBtn;
    this.splitDesign = splitDesign;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.widgetId = widgetId;
    this.wrapDesign = wrapDesign;
    this.wrapExport = wrapExport;
    this.wrapHead = wrapHead;
    this.wrapWidgetPreview = wrapWidgetPreview;
    this.wrapWrapWidgetPreview = wrapWrapWidgetPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind() gets the layout root itself. With
    // attach set, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_design, parent, false);
    // Callers must pass a non-null parent when attachToParent is true; otherwise addView fails
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking for null. A break therefore leaves the ID of
    // the first missing view, in this order, for the error message.
    missingId: {
      id = R.id.back_btn;
      // findViewById checks rootView and all its descendants. A view of another type under this ID
      // fails the cast with a ClassCastException, not the missing-view error.
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.dark_mode_tip_chip;
      LinearLayout darkModeTipChip = (LinearLayout) rootView.findViewById(id);
      if (darkModeTipChip == null) {
        break missingId;
      }

      id = R.id.design_bg;
      ImageView designBg = (ImageView) rootView.findViewById(id);
      if (designBg == null) {
        break missingId;
      }

      id = R.id.feature_title_tv;
      TextView featureTitleTv = (TextView) rootView.findViewById(id);
      if (featureTitleTv == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = (ImageView) rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ContentLoadingProgressBar loadProgress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.login_go;
      TextView loginGo = (TextView) rootView.findViewById(id);
      if (loginGo == null) {
        break missingId;
      }

      id = R.id.login_tips_layout;
      FrameLayout loginTipsLayout = (FrameLayout) rootView.findViewById(id);
      if (loginTipsLayout == null) {
        break missingId;
      }

      id = R.id.menu_action_btn;
      TextView menuActionBtn = (TextView) rootView.findViewById(id);
      if (menuActionBtn == null) {
        break missingId;
      }

      id = R.id.menu_more_btn;
      ImageView menuMoreBtn = (ImageView) rootView.findViewById(id);
      if (menuMoreBtn == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View splitDesign = rootView.findViewById(R.id.split_design);

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widget_id;
      TextView widgetId = (TextView) rootView.findViewById(id);
      if (widgetId == null) {
        break missingId;
      }

      id = R.id.wrap_design;
      FrameLayout wrapDesign = (FrameLayout) rootView.findViewById(id);
      if (wrapDesign == null) {
        break missingId;
      }

      id = R.id.wrap_export;
      FrameLayout wrapExport = (FrameLayout) rootView.findViewById(id);
      if (wrapExport == null) {
        break missingId;
      }

      id = R.id.wrap_head;
      ConstraintLayout wrapHead = (ConstraintLayout) rootView.findViewById(id);
      if (wrapHead == null) {
        break missingId;
      }

      id = R.id.wrap_widget_preview;
      FrameLayout wrapWidgetPreview = (FrameLayout) rootView.findViewById(id);
      if (wrapWidgetPreview == null) {
        break missingId;
      }

      id = R.id.wrapWrapWidgetPreview;
      RelativeLayout wrapWrapWidgetPreview = (RelativeLayout) rootView.findViewById(id);
      if (wrapWrapWidgetPreview == null) {
        break missingId;
      }

      return new ActivityDesignBinding((ConstraintLayout) rootView, backBtn, darkModeTipChip,
          designBg, featureTitleTv, fullscreen, loadProgress, loginGo, loginTipsLayout,
          menuActionBtn, menuMoreBtn, splitDesign, titleTv, toolbar, widgetId, wrapDesign,
          wrapExport, wrapHead, wrapWidgetPreview, wrapWrapWidgetPreview);
    }
    // Reached only through a break, so id names a required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the form "Missing required view with ID: <package>:id/<name>".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
