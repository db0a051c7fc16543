/*
 * Binds the dialog layout for the background alpha setting: an image and a warkiz
 * IndicatorSeekBar, looked up by bind and kept in final fields.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;
import com.warkiz.widget.IndicatorSeekBar;

/** View binding of {@code dialog_setting_custom_bg_color_alpha.xml}. */
public final class DialogSettingCustomBgColorAlphaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Typed as the library's IndicatorSeekBar; a view of another class under this id fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar seekbar;

  private DialogSettingCustomBgColorAlphaBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull IndicatorSeekBar seekbar) {
    this.rootView = rootView;
    this.img = img;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingCustomBgColorAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingCustomBgColorAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; attachToParent then adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_custom_bg_color_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingCustomBgColorAlphaBinding bind(@NonNull View rootView) {
    int id;
    // img is checked before seekbar, so if both are missing only img is named in the exception.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }
      id = R.id.seekbar;
      IndicatorSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }
      // The dialog root must be a LinearLayout for this cast.
      return new DialogSettingCustomBgColorAlphaBinding((LinearLayout) rootView, img, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
