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

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding object class for the layout file {@code activity_settings_account.xml}.
 * <p>
 * Note that references to views that have an {@code android:id} attribute will be generated as {@code public final} fields.
 */
public final class ActivitySettingsAccountBinding implements ViewBinding {
  /**
   * The view hierarchy's root, that is the view of the {@code activity_settings_account.xml} layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@code android:id="@id/account_create_time_layout"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final FrameLayout accountCreateTimeLayout;

  /**
   * The {@code android:id="@id/account_create_time_tv"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final TextView accountCreateTimeTv;

  /**
   * The {@code android:id="@id/back_img"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final ImageView backImg;

  /**
   * The {@code android:id="@id/nick_arrow_img"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final ImageView nickArrowImg;

  /**
   * The {@code android:id="@id/nick_layout"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final RelativeLayout nickLayout;

  /**
   * The {@code android:id="@id/nick_tv"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final TextView nickTv;

  /**
   * The {@code android:id="@id/phone_num_layout"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final RelativeLayout phoneNumLayout;

  /**
   * The {@code android:id="@id/phone_num_tv"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final TextView phoneNumTv;

  /**
   * The {@code android:id="@id/top_layout"} view in {@code activity_settings_account.xml}.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Only bind() calls this, after every lookup succeeded, so all view fields are non-null.
   */
  private ActivitySettingsAccountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountCreateTimeLayout, @NonNull TextView accountCreateTimeTv,
      @NonNull ImageView backImg, @NonNull ImageView nickArrowImg,
      @NonNull RelativeLayout nickLayout, @NonNull TextView nickTv,
      @NonNull RelativeLayout phoneNumLayout, @NonNull TextView phoneNumTv,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.accountCreateTimeLayout = accountCreateTimeLayout;
    this.accountCreateTimeTv = accountCreateTimeTv;
    this.backImg = backImg;
    this.nickArrowImg = nickArrowImg;
    this.nickLayout = nickLayout;
    this.nickTv = nickTv;
    this.phoneNumLayout = phoneNumLayout;
    this.phoneNumTv = phoneNumTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind() receives the inflated LinearLayout root; attaching during
    // inflation would return the parent.
    View root = inflater.inflate(R.layout.activity_settings_account, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves the first missing ID, in
    // declaration order, for the error below.
    missingId: {
      id = R.id.account_create_time_layout;
      FrameLayout accountCreateTimeLayout = (FrameLayout) rootView.findViewById(id);
      if (accountCreateTimeLayout == null) {
        break missingId;
      }

      id = R.id.account_create_time_tv;
      TextView accountCreateTimeTv = (TextView) rootView.findViewById(id);
      if (accountCreateTimeTv == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = (ImageView) rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.nick_arrow_img;
      ImageView nickArrowImg = (ImageView) rootView.findViewById(id);
      if (nickArrowImg == null) {
        break missingId;
      }

      id = R.id.nick_layout;
      RelativeLayout nickLayout = (RelativeLayout) rootView.findViewById(id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = (TextView) rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.phone_num_layout;
      RelativeLayout phoneNumLayout = (RelativeLayout) rootView.findViewById(id);
      if (phoneNumLayout == null) {
        break missingId;
      }

      id = R.id.phone_num_tv;
      TextView phoneNumTv = (TextView) rootView.findViewById(id);
      if (phoneNumTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Only reached when all nine required views were found.
      return new ActivitySettingsAccountBinding((LinearLayout) rootView, accountCreateTimeLayout,
          accountCreateTimeTv, backImg, nickArrowImg, nickLayout, nickTv, phoneNumLayout,
          phoneNumTv, topLayout);
    }
    // id names the first required view that findViewById did not find under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
