/*
 * Binds the views of the activity_settings layout to typed fields so callers can reach them
 * without repeated id lookups. inflate creates the view tree, attaches it to a parent when asked,
 * and passes it to bind. bind can also be called directly on a tree that was inflated elsewhere.
 * bind looks up each required id in a fixed order and builds the holder only once all of them are
 * found, so a returned instance never has a null field. The first absent id ends the lookup with a
 * NullPointerException naming that id, and the root view must be a LinearLayout.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, through the private constructor, so holding one means every
 * listed view existed in the tree when bind ran.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The same object that was inflated or passed to bind, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from the matching lookup in bind and is
   * non-null for any built instance; field names follow the layout ids, so backImg comes from
   * back_img.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout cleanCacheLayout;

  @NonNull
  public final TextView cleanCacheTv;

  @NonNull
  public final RelativeLayout clickWidgetVibrationLayout;

  @NonNull
  public final RelativeLayout darkModeBgAlphaLayout;

  @NonNull
  public final TextView darkModeBgAlphaSummaryTv;

  @NonNull
  public final TextView darkModeBgAlphaTitleTv;

  @NonNull
  public final RelativeLayout darkModeBgColorLayout;

  @NonNull
  public final ImageView darkModeBgColorPreviewImg;

  @NonNull
  public final TextView darkModeBgColorSummaryTv;

  @NonNull
  public final TextView darkModeBgColorTitleTv;

  @NonNull
  public final RelativeLayout darkModeFontColorLayout;

  @NonNull
  public final ImageView darkModeFontColorPreviewImg;

  @NonNull
  public final TextView darkModeFontColorSummaryTv;

  @NonNull
  public final TextView darkModeFontColorTitleTv;

  @NonNull
  public final RelativeLayout darkModeLayout;

  @NonNull
  public final Switch darkModeRb;

  @NonNull
  public final TextView darkModeSummaryTv;

  @NonNull
  public final TextView darkModeTitleTv;

  @NonNull
  public final FrameLayout delAccountLayout;

  @NonNull
  public final RelativeLayout doubleClickWidgetLayout;

  @NonNull
  public final Switch doubleWidgetRb;

  @NonNull
  public final TextView doubleWidgetTitleTv;

  @NonNull
  public final RelativeLayout extraWidgetLayout;

  @NonNull
  public final Switch extraWidgetRb;

  @NonNull
  public final TextView extraWidgetTitleTv;

  @NonNull
  public final Button loginOutBtn;

  @NonNull
  public final FrameLayout resetDarkModeLayout;

  /**
   * A LinearLayout inside the tree, separate from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Switch vibrateRb;

  @NonNull
  public final TextView vibrateTitleTv;

  /**
   * Private and called only from bind. The argument order must match the order in which bind
   * passes its locals: many neighbours share a type, such as several TextView or RelativeLayout in
   * a row, so a swap would still compile but wire the wrong view.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull FrameLayout cleanCacheLayout, @NonNull TextView cleanCacheTv,
      @NonNull RelativeLayout clickWidgetVibrationLayout,
      @NonNull RelativeLayout darkModeBgAlphaLayout, @NonNull TextView darkModeBgAlphaSummaryTv,
      @NonNull TextView darkModeBgAlphaTitleTv, @NonNull RelativeLayout darkModeBgColorLayout,
      @NonNull ImageView darkModeBgColorPreviewImg, @NonNull TextView darkModeBgColorSummaryTv,
      @NonNull TextView darkModeBgColorTitleTv, @NonNull RelativeLayout darkModeFontColorLayout,
      @NonNull ImageView darkModeFontColorPreviewImg,
      @NonNull TextView darkModeFontColorSummaryTv, @NonNull TextView darkModeFontColorTitleTv,
      @NonNull RelativeLayout darkModeLayout, @NonNull Switch darkModeRb,
      @NonNull TextView darkModeSummaryTv, @NonNull TextView darkModeTitleTv,
      @NonNull FrameLayout delAccountLayout, @NonNull RelativeLayout doubleClickWidgetLayout,
      @NonNull Switch doubleWidgetRb, @NonNull TextView doubleWidgetTitleTv,
      @NonNull RelativeLayout extraWidgetLayout, @NonNull Switch extraWidgetRb,
      @NonNull TextView extraWidgetTitleTv, @NonNull Button loginOutBtn,
      @NonNull FrameLayout resetDarkModeLayout, @NonNull LinearLayout topLayout,
      @NonNull Switch vibrateRb, @NonNull TextView vibrateTitleTv) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.cleanCacheLayout = cleanCacheLayout;
    this.cleanCacheTv = cleanCacheTv;
    this.clickWidgetVibrationLayout = clickWidgetVibrationLayout;
    this.darkModeBgAlphaLayout = darkModeBgAlphaLayout;
    this.darkModeBgAlphaSummaryTv = darkModeBgAlphaSummaryTv;
    this.darkModeBgAlphaTitleTv = darkModeBgAlphaTitleTv;
    this.darkModeBgColorLayout = darkModeBgColorLayout;
    this.darkModeBgColorPreviewImg = darkModeBgColorPreviewImg;
    this.darkModeBgColorSummaryTv = darkModeBgColorSummaryTv;
    this.darkModeBgColorTitleTv = darkModeBgColorTitleTv;
    this.darkModeFontColorLayout = darkModeFontColorLayout;
    this.darkModeFontColorPreviewImg = darkModeFontColorPreviewImg;
    this.darkModeFontColorSummaryTv = darkModeFontColorSummaryTv;
    this.darkModeFontColorTitleTv = darkModeFontColorTitleTv;
    this.darkModeLayout = darkModeLayout;
    this.darkModeRb = darkModeRb;
    this.darkModeSummaryTv = darkModeSummaryTv;
    this.darkModeTitleTv = darkModeTitleTv;
    this.delAccountLayout = delAccountLayout;
    this.doubleClickWidgetLayout = doubleClickWidgetLayout;
    this.doubleWidgetRb = doubleWidgetRb;
    this.doubleWidgetTitleTv = doubleWidgetTitleTv;
    this.extraWidgetLayout = extraWidgetLayout;
    this.extraWidgetRb = extraWidgetRb;
    this.extraWidgetTitleTv = extraWidgetTitleTv;
    this.loginOutBtn = loginOutBtn;
    this.resetDarkModeLayout = resetDarkModeLayout;
    this.topLayout = topLayout;
    this.vibrateRb = vibrateRb;
    this.vibrateTitleTv = vibrateTitleTv;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout stored at bind time, the top of the bound
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, so the
   * root's layout_ attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not
    // parent; that root is what bind searches and casts, and attaching is done by hand on the next
    // line. Passing parent still lets the inflater create layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups whether or not the root was attached, so both inflate overloads end
    // with the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every step stores the id before its lookup, so a break leaves id holding the first missing
    // one. Lookups run in the order written: if both back_img and vibrate_title_tv are absent,
    // back_img is reported and vibrate_title_tv is never looked up.
    missingId: {
      id = R.id.back_img;
      // findViewById searches rootView itself and its descendants. Assigning the result to a typed
      // local casts it, so a view found under this id but of another class throws
      // ClassCastException here instead of reaching the missing-view path.
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.clean_cache_layout;
      FrameLayout cleanCacheLayout = rootView.findViewById(id);
      if (cleanCacheLayout == null) {
        break missingId;
      }

      id = R.id.clean_cache_tv;
      TextView cleanCacheTv = rootView.findViewById(id);
      if (cleanCacheTv == null) {
        break missingId;
      }

      id = R.id.click_widget_vibration_layout;
      RelativeLayout clickWidgetVibrationLayout = rootView.findViewById(id);
      if (clickWidgetVibrationLayout == null) {
        break missingId;
      }

      id = R.id.dark_mode_bg_alpha_layout;
      RelativeLayout darkModeBgAlphaLayout = rootView.findViewById(id);
      if (darkModeBgAlphaLayout == null) {
        break missingId;
      }

      id = R.id.dark_mode_bg_alpha_summary_tv;
      TextView darkModeBgAlphaSummaryTv = rootView.findViewById(id);
      if (darkModeBgAlphaSummaryTv == null) {
        break missingId;
      }

      id = R.id.dark_mode_bg_alpha_title_tv;
      TextView darkModeBgAlphaTitleTv = rootView.findViewById(id);
      if (darkModeBgAlphaTitleTv == null) {
        break missingId;
      }

      id = R.id.dark_mode_bg_color_layout;
      RelativeLayout darkModeBgColorLayout = rootView.findViewById(id);
      if (darkModeBgColorLayout == null) {
        break missingId;
      }

      id = R.id.dark_mode_bg_color_preview_img;
      ImageView darkModeBgColorPreviewImg = rootView.findViewById(id);
      if (darkModeBgColorPreviewImg == null) {
        break missingId;
      }

      id = R.id.dark_mode_bg_color_summary_tv;
      TextView darkModeBgColorSummaryTv = rootView.findViewById(id);
      if (darkModeBgColorSummaryTv == null) {
        break missingId;
      }

      id = R.id.dark_mode_bg_color_title_tv;
      TextView darkModeBgColorTitleTv = rootView.findViewById(id);
      if (darkModeBgColorTitleTv == null) {
        break missingId;
      }

      id = R.id.dark_mode_font_color_layout;
      RelativeLayout darkModeFontColorLayout = rootView.findViewById(id);
      if (darkModeFontColorLayout == null) {
        break missingId;
      }

      id = R.id.dark_mode_font_color_preview_img;
      ImageView darkModeFontColorPreviewImg = rootView.findViewById(id);
      if (darkModeFontColorPreviewImg == null) {
        break missingId;
      }

      id = R.id.dark_mode_font_color_summary_tv;
      TextView darkModeFontColorSummaryTv = rootView.findViewById(id);
      if (darkModeFontColorSummaryTv == null) {
        break missingId;
      }

      id = R.id.dark_mode_font_color_title_tv;
      TextView darkModeFontColorTitleTv = rootView.findViewById(id);
      if (darkModeFontColorTitleTv == null) {
        break missingId;
      }

      id = R.id.dark_mode_layout;
      RelativeLayout darkModeLayout = rootView.findViewById(id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.dark_mode_rb;
      Switch darkModeRb = rootView.findViewById(id);
      if (darkModeRb == null) {
        break missingId;
      }

      id = R.id.dark_mode_summary_tv;
      TextView darkModeSummaryTv = rootView.findViewById(id);
      if (darkModeSummaryTv == null) {
        break missingId;
      }

      id = R.id.dark_mode_title_tv;
      TextView darkModeTitleTv = rootView.findViewById(id);
      if (darkModeTitleTv == null) {
        break missingId;
      }

      id = R.id.del_account_layout;
      FrameLayout delAccountLayout = rootView.findViewById(id);
      if (delAccountLayout == null) {
        break missingId;
      }

      id = R.id.double_click_widget_layout;
      RelativeLayout doubleClickWidgetLayout = rootView.findViewById(id);
      if (doubleClickWidgetLayout == null) {
        break missingId;
      }

      id = R.id.double_widget_rb;
      Switch doubleWidgetRb = rootView.findViewById(id);
      if (doubleWidgetRb == null) {
        break missingId;
      }

      id = R.id.double_widget_title_tv;
      TextView doubleWidgetTitleTv = rootView.findViewById(id);
      if (doubleWidgetTitleTv == null) {
        break missingId;
      }

      id = R.id.extra_widget_layout;
      RelativeLayout extraWidgetLayout = rootView.findViewById(id);
      if (extraWidgetLayout == null) {
        break missingId;
      }

      id = R.id.extra_widget_rb;
      Switch extraWidgetRb = rootView.findViewById(id);
      if (extraWidgetRb == null) {
        break missingId;
      }

      id = R.id.extra_widget_title_tv;
      TextView extraWidgetTitleTv = rootView.findViewById(id);
      if (extraWidgetTitleTv == null) {
        break missingId;
      }

      id = R.id.login_out_btn;
      Button loginOutBtn = rootView.findViewById(id);
      if (loginOutBtn == null) {
        break missingId;
      }

      id = R.id.reset_dark_mode_layout;
      FrameLayout resetDarkModeLayout = rootView.findViewById(id);
      if (resetDarkModeLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vibrate_rb;
      Switch vibrateRb = rootView.findViewById(id);
      if (vibrateRb == null) {
        break missingId;
      }

      id = R.id.vibrate_title_tv;
      TextView vibrateTitleTv = rootView.findViewById(id);
      if (vibrateTitleTv == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast of rootView needs the layout root to
      // be a LinearLayout; any other root type throws ClassCastException even though every child
      // was found.
      return new ActivitySettingsBinding((LinearLayout) rootView, backImg, cleanCacheLayout,
          cleanCacheTv, clickWidgetVibrationLayout, darkModeBgAlphaLayout,
          darkModeBgAlphaSummaryTv, darkModeBgAlphaTitleTv, darkModeBgColorLayout,
          darkModeBgColorPreviewImg, darkModeBgColorSummaryTv, darkModeBgColorTitleTv,
          darkModeFontColorLayout, darkModeFontColorPreviewImg, darkModeFontColorSummaryTv,
          darkModeFontColorTitleTv, darkModeLayout, darkModeRb, darkModeSummaryTv,
          darkModeTitleTv, delAccountLayout, doubleClickWidgetLayout, doubleWidgetRb,
          doubleWidgetTitleTv, extraWidgetLayout, extraWidgetRb, extraWidgetTitleTv, loginOutBtn,
          resetDarkModeLayout, topLayout, vibrateRb, vibrateTitleTv);
    }
    // Resolves the numeric id to its resource name, which Android formats as package:type/entry.
    // For example, if clean_cache_tv is missing, the name ends in id/clean_cache_tv, which is
    // easier to read than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is the fixed prefix followed by that name, so
    // calling code that catches it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
