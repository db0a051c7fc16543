/*
 * Typed holder of the four views of the left chat-bubble preview layout. inflate parses the
 * layout, optionally adds it to a parent, then hands the root to bind, which checks each ID in
 * turn and throws a NullPointerException naming the first absent one. Only bind builds the object,
 * so all four fields are non-null afterwards.
 */
package com.jalnezo.comm.widget.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code comm_remoteviews_bubble_left_preview.xml}.
 */
public final class CommRemoteviewsBubbleLeftPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView chatImg;
    @NonNull
    public final ImageView roundBgImg;
    @NonNull
    public final ImageView chatBubbleTail;
    @NonNull
    public final TextView chatContent;

    private CommRemoteviewsBubbleLeftPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatImg, @NonNull ImageView roundBgImg, @NonNull ImageView chatBubbleTail, @NonNull TextView chatContent) {
        this.rootView = rootView;
        this.chatImg = chatImg;
        this.roundBgImg = roundBgImg;
        this.chatBubbleTail = chatBubbleTail;
        this.chatContent = chatContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommRemoteviewsBubbleLeftPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params; the caller adds it
        // wherever it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommRemoteviewsBubbleLeftPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root itself is returned; adding it happens just
        // below, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_remoteviews_bubble_left_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommRemoteviewsBubbleLeftPreviewBinding bind(@NonNull View rootView) {
        // Checks run in field order, so when several views are missing only the earliest one is
        // reported.
        ImageView chatImg = rootView.findViewById(R.id.chat_img);
        if (chatImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chat_img));
        }
        ImageView roundBgImg = rootView.findViewById(R.id.round_bg_img);
        if (roundBgImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.round_bg_img));
        }
        ImageView chatBubbleTail = rootView.findViewById(R.id.chat_bubble_tail);
        if (chatBubbleTail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chat_bubble_tail));
        }
        TextView chatContent = rootView.findViewById(R.id.chat_content);
        if (chatContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chat_content));
        }
        // rootView must be the layout root, a LinearLayout, or this cast throws.
        return new CommRemoteviewsBubbleLeftPreviewBinding((LinearLayout) rootView, chatImg, roundBgImg, chatBubbleTail, chatContent);
    }
}
