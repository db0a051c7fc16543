/*
 * Binds the clock-block preview layout to typed fields, so callers reach its views without
 * repeated lookups. inflate builds the layout, attaching it to a parent only on request, and
 * passes the root to bind. bind looks up each required child in a fixed order and either returns a
 * binding that holds all of them or throws an exception that names the first one it could not
 * find. The root view is returned both by getRoot() and as parentLayout.
 */
package com.jalnezo.widget.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetClockBlockPreviewBinding implements ViewBinding {
   /**
    * The root is private and is exposed through getRoot(), whose covariant return type gives
    * callers a RelativeLayout rather than a plain View.
    */
   private final RelativeLayout rootView;
   public final ImageView bgImg;
   public final TextClock clockTv;
   public final LinearLayout dateAreaLayout;
   public final TextClock dateTv;
   public final RelativeLayout parentLayout;
   public final TextClock weekTv;

   private AppwidgetClockBlockPreviewBinding(
        RelativeLayout rootView,
        ImageView bgImg,
        TextClock clockTv,
        LinearLayout dateAreaLayout,
        TextClock dateTv,
        RelativeLayout parentLayout,
        TextClock weekTv
   ) {
      this.rootView = rootView;
   this.bgImg = bgImg;
      this.clockTv = clockTv;
      this.dateAreaLayout = dateAreaLayout;
      this.dateTv = dateTv;
      this.parentLayout = parentLayout;
      this.weekTv = weekTv;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   public static AppwidgetClockBlockPreviewBinding bind(View rootView) {
       // id always holds the child currently being looked up. When a lookup returns null, the
       // nested ifs fall through and this last value names the missing view. For example, if
       // clock_tv is absent, id was set to R.id.clock_tv just before that lookup, so the message
       // names clock_tv.
       int id = R.id.bg_img;
       ImageView bgImg = rootView.findViewById(R.id.bg_img);
       if (bgImg != null) {
           id = R.id.clock_tv;
           TextClock clockTv = (TextClock) rootView.findViewById(R.id.clock_tv);
           if (clockTv != null) {
               id = R.id.date_area_layout;
               LinearLayout dateAreaLayout = (LinearLayout) rootView.findViewById(R.id.date_area_layout);
               if (dateAreaLayout != null) {
                   id = R.id.date_tv;
                   TextClock dateTv = (TextClock) rootView.findViewById(R.id.date_tv);
                   if (dateTv != null) {
                       // parentLayout is the root itself cast, not a child lookup, so it records
                       // no id and can never be reported missing. A root that is not a
                       // RelativeLayout throws ClassCastException here.
                       RelativeLayout parentLayout = (RelativeLayout) rootView;
                       id = R.id.week_tv;
                       TextClock weekTv = (TextClock) rootView.findViewById(R.id.week_tv);
                       if (weekTv != null) {
                          return new AppwidgetClockBlockPreviewBinding((RelativeLayout) rootView, bgImg, clockTv, dateAreaLayout, dateTv, parentLayout, weekTv);
                       }
                   }
               }
           }
       }

       // getResourceName turns the numeric id into its full resource name for the exception
       // message.
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static AppwidgetClockBlockPreviewBinding inflate(LayoutInflater inflater) {
      // With no parent, the layout gets no container layout params and nothing is attached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static AppwidgetClockBlockPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so inflate returns the layout's own root rather than
      // the parent. The optional attach happens through addView, and bind receives that root
      // either way.
      View root = inflater.inflate(R.layout.appwidget_clock_block_preview, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
