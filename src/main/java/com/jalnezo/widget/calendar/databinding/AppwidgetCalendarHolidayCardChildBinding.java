/*
 * Wraps the inflated holiday card child layout, a LinearLayout root holding two TextViews and a
 * FrameLayout, and exposes those views as fields. Either inflate overload inflates the layout and
 * hands the root to bind. Bind looks up each child by ID and calls the private constructor only
 * after all three are found, so a built instance never holds a null view.
 */
package com.jalnezo.widget.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetCalendarHolidayCardChildBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView holidayDetailTv;

  public final TextView holidayTv;

  public final FrameLayout itemPointLayout;

  private AppwidgetCalendarHolidayCardChildBinding(LinearLayout rootView,
      TextView holidayDetailTv, TextView holidayTv,
      FrameLayout itemPointLayout) {
    this.rootView = rootView;
    this.holidayDetailTv = holidayDetailTv;
    this.holidayTv = holidayTv;
    this.itemPointLayout = itemPointLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppwidgetCalendarHolidayCardChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppwidgetCalendarHolidayCardChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's own root rather
    // than the parent. The parent still supplies layout params for that root, and attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.appwidget_calendar_holiday_card_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppwidgetCalendarHolidayCardChildBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of the labeled block leaves id naming
    // the first child not found, checked in the order holiday_detail_tv, holiday_tv,
    // item_point_layout.
    missingId: {
      id = R.id.holiday_detail_tv;
      TextView holidayDetailTv = (TextView) rootView.findViewById(id);
      if (holidayDetailTv == null) {
        break missingId;
      }

      id = R.id.holiday_tv;
      TextView holidayTv = (TextView) rootView.findViewById(id);
      if (holidayTv == null) {
        break missingId;
      }

      id = R.id.item_point_layout;
      FrameLayout itemPointLayout = (FrameLayout) rootView.findViewById(id);
      if (itemPointLayout == null) {
        break missingId;
      }

      return new AppwidgetCalendarHolidayCardChildBinding((LinearLayout) rootView, holidayDetailTv,
          holidayTv, itemPointLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
