/*
 * Holds typed references to every view of the export panel: inflate builds the tree, bind looks
 * each view up and checks it, and the private constructor only stores what bind found. All fields
 * are final and non-null, so code holding a binding needs no null checks of its own; a layout that
 * lacks any of these ids fails inside bind instead.
 */
package com.example.raccoon.dialogwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

/**
 * View binding of the layout {@code activity_design_view_export.xml}.
 */
public final class ActivityDesignViewExportBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout; private, so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView expandBtn;
    @NonNull
    public final ImageView closeExport;
    /**
     * A container inside the panel, separate from the root view.
     */
    @NonNull
    public final LinearLayout exportBody;
    @NonNull
    public final ImageView exportSaveImg;
    @NonNull
    public final RadioGroup groupFileFormat;
    @NonNull
    public final RadioGroup groupViewType;
    @NonNull
    public final ControlSeekbar seekbarDpi;
    @NonNull
    public final TextView width1600px;
    @NonNull
    public final TextView height753px;
    @NonNull
    public final TextView width1000px;
    @NonNull
    public final TextView height471px;
    @NonNull
    public final TextView width440px;
    @NonNull
    public final TextView height440px;
    @NonNull
    public final ControlSeekbar seekbarWidth;
    @NonNull
    public final ControlSeekbar seekbarHeight;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private ActivityDesignViewExportBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandBtn, @NonNull ImageView closeExport, @NonNull LinearLayout exportBody, @NonNull ImageView exportSaveImg, @NonNull RadioGroup groupFileFormat, @NonNull RadioGroup groupViewType, @NonNull ControlSeekbar seekbarDpi, @NonNull TextView width1600px, @NonNull TextView height753px, @NonNull TextView width1000px, @NonNull TextView height471px, @NonNull TextView width440px, @NonNull TextView height440px, @NonNull ControlSeekbar seekbarWidth, @NonNull ControlSeekbar seekbarHeight) {
        this.rootView = rootView;
        this.expandBtn = expandBtn;
        this.closeExport = closeExport;
        this.exportBody = exportBody;
        this.exportSaveImg = exportSaveImg;
        this.groupFileFormat = groupFileFormat;
        this.groupViewType = groupViewType;
        this.seekbarDpi = seekbarDpi;
        this.width1600px = width1600px;
        this.height753px = height753px;
        this.width1000px = width1000px;
        this.height471px = height471px;
        this.width440px = width440px;
        this.height440px = height440px;
        this.seekbarWidth = seekbarWidth;
        this.seekbarHeight = seekbarHeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDesignViewExportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDesignViewExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent: the parent only supplies layout params, and
        // attaching is done by hand so that bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_design_view_export, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but no parent was given.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDesignViewExportBinding bind(@NonNull View rootView) {
        // Lookups run in field order and each throws at once, so only the first missing view is
        // reported; findViewById is generic, so a view of another type under one of these ids
        // fails with ClassCastException at its assignment instead.
        ImageView expandBtn = rootView.findViewById(R.id.expand_btn);
        if (expandBtn == null) {
            // The message carries the resource name of the missing id, looked up through the
            // root's own resources.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expand_btn));
        }
        ImageView closeExport = rootView.findViewById(R.id.close_export);
        if (closeExport == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_export));
        }
        LinearLayout exportBody = rootView.findViewById(R.id.export_body);
        if (exportBody == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.export_body));
        }
        ImageView exportSaveImg = rootView.findViewById(R.id.export_save_img);
        if (exportSaveImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.export_save_img));
        }
        RadioGroup groupFileFormat = rootView.findViewById(R.id.group_file_format);
        if (groupFileFormat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_file_format));
        }
        RadioGroup groupViewType = rootView.findViewById(R.id.group_view_type);
        if (groupViewType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_view_type));
        }
        ControlSeekbar seekbarDpi = rootView.findViewById(R.id.seekbar_dpi);
        if (seekbarDpi == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seekbar_dpi));
        }
        // The six size text views are looked up as plain TextViews; nothing here reads or sets
        // their text.
        TextView width1600px = rootView.findViewById(R.id.width_1600px);
        if (width1600px == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.width_1600px));
        }
        TextView height753px = rootView.findViewById(R.id.height_753px);
        if (height753px == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.height_753px));
        }
        TextView width1000px = rootView.findViewById(R.id.width_1000px);
        if (width1000px == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.width_1000px));
        }
        TextView height471px = rootView.findViewById(R.id.height_471px);
        if (height471px == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.height_471px));
        }
        TextView width440px = rootView.findViewById(R.id.width_440px);
        if (width440px == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.width_440px));
        }
        TextView height440px = rootView.findViewById(R.id.height_440px);
        if (height440px == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.height_440px));
        }
        ControlSeekbar seekbarWidth = rootView.findViewById(R.id.seekbar_width);
        if (seekbarWidth == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seekbar_width));
        }
        // Last lookup; passing it means all fifteen child views exist.
        ControlSeekbar seekbarHeight = rootView.findViewById(R.id.seekbar_height);
        if (seekbarHeight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seekbar_height));
        }
        // The root is cast only after every child is found, so a root of the wrong type shows up
        // only once all ids are present.
        return new ActivityDesignViewExportBinding((LinearLayout) rootView, expandBtn, closeExport, exportBody, exportSaveImg, groupFileFormat, groupViewType, seekbarDpi, width1600px, height753px, width1000px, height471px, width440px, height440px, seekbarWidth, seekbarHeight);
    }
}
