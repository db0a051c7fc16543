/*
 * Binds the main page, whose root is a FrameLayout: two content frames and the four bottom menu
 * items. bind checks them in a fixed order and reports the first one absent by its resource name;
 * inflate only creates the tree and hands it to bind.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.raccoon.dialogwidget.R;

/**
 * Binding for activity_main: the tab container, the four bottom nav items and the privacy overlay.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout type, so callers get the main root without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final LinearLayout navMenuHome;

  @NonNull
  public final LinearLayout navMenuDiscover;

  @NonNull
  public final LinearLayout navMenuEdit;

  @NonNull
  public final LinearLayout navMenuMy;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout fullContainer, @NonNull LinearLayout navMenuHome,
      @NonNull LinearLayout navMenuDiscover, @NonNull LinearLayout navMenuEdit,
      @NonNull LinearLayout navMenuMy) {
    this.rootView = rootView;
    this.container = container;
    this.fullContainer = fullContainer;
    this.navMenuHome = navMenuHome;
    this.navMenuDiscover = navMenuDiscover;
    this.navMenuEdit = navMenuEdit;
    this.navMenuMy = navMenuMy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only shapes the root's layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run containers first, then home, discover, edit and my; a break skips the return, so
    // id names the view that was missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = rootView.findViewById(id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.nav_menu_home;
      LinearLayout navMenuHome = rootView.findViewById(id);
      if (navMenuHome == null) {
        break missingId;
      }

      id = R.id.nav_menu_discover;
      LinearLayout navMenuDiscover = rootView.findViewById(id);
      if (navMenuDiscover == null) {
        break missingId;
      }

      id = R.id.nav_menu_edit;
      LinearLayout navMenuEdit = rootView.findViewById(id);
      if (navMenuEdit == null) {
        break missingId;
      }

      id = R.id.nav_menu_my;
      LinearLayout navMenuMy = rootView.findViewById(id);
      if (navMenuMy == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivityMainBinding((FrameLayout) rootView, container, fullContainer, navMenuHome,
          navMenuDiscover, navMenuEdit, navMenuMy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name of the form package:id/entry for the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
