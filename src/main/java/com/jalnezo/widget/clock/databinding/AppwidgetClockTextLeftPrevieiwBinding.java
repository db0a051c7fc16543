/*
 * Binds the text-left preview layout to typed fields, with a FrameLayout as its root. inflate
 * builds the layout, attaches it to the parent only when asked, and hands the root to bind. bind
 * looks up four required children in a fixed order. It either returns a binding holding all of
 * them or throws an exception that names the first child not found.
 */
package com.jalnezo.widget.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import com.example.raccoon.dialogwidget.R;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetClockTextLeftPrevieiwBinding implements ViewBinding {
   /**
    * Kept private and returned through getRoot() as a FrameLayout.
    */
   private final FrameLayout rootView;
   public final ImageView bgImg;
   public final ImageView chatBubbleTail;
   public final TextClock chatContent;
   public final ImageView chatImg;

   private AppwidgetClockTextLeftPrevieiwBinding(FrameLayout rootView, ImageView bgImg, ImageView chatBubbleTail, TextClock chatContent, ImageView chatImg) {
      this.rootView = rootView;
      this.bgImg = bgImg;
      this.chatBubbleTail = chatBubbleTail;
      this.chatContent = chatContent;
      this.chatImg = chatImg;
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }

   public static AppwidgetClockTextLeftPrevieiwBinding bind(View rootView) {
       // id tracks the lookup in progress so the exception can name it. If chat_content is
       // missing, id is R.id.chat_content when the nesting falls through.
       int id = R.id.bg_img;
       ImageView bgImg = (ImageView) rootView.findViewById(R.id.bg_img);
       if (bgImg != null) {
           id = R.id.chat_bubble_tail;
           ImageView chatBubbleTail = (ImageView) rootView.findViewById(R.id.chat_bubble_tail);
           if (chatBubbleTail != null) {
               id = R.id.chat_content;
               TextClock chatContent = (TextClock) rootView.findViewById(R.id.chat_content);
               if (chatContent != null) {
                   id = R.id.chat_img;
                   ImageView chatImg = (ImageView) rootView.findViewById(R.id.chat_img);
                   if (chatImg != null) {
                       // Casting the root to FrameLayout throws ClassCastException if the layout's
                       // root is a different type.
                       return new AppwidgetClockTextLeftPrevieiwBinding((FrameLayout)rootView, bgImg, chatBubbleTail, chatContent, chatImg);
                   }
               }
           }
       }

       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static AppwidgetClockTextLeftPrevieiwBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static AppwidgetClockTextLeftPrevieiwBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view the inflated root. The parent is used only for
      // layout params until addView attaches it.
      View root = inflater.inflate(R.layout.appwidget_clock_text_left_previeiw, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
