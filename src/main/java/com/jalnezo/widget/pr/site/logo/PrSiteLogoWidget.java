/*
 * Renders a two-part text widget. buildRemoteViews fills a left and a right text view from their
 * own settings over a black background whose resource depends on the stored radius, and both texts
 * use one shared font size. Taps reach onClick, which ignores the clicked view and always calls
 * launchDefault.
 */
package com.jalnezo.widget.pr.site.logo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClickableTextView;
import unnamed.ColorUtils;
import unnamed.FontSizeRangeItem;
import unnamed.PrSiteLeftSettings;
import unnamed.PrSiteLogoSettingsPage;
import unnamed.PrSiteRightSettings;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowLayout;
import unnamed.RowTextView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetBinding(PrSiteLogoSettingsPage.class)
@WidgetInfo3(previewWidth = 4, previewHeight = 2,
        searchId = 1020, widgetId = 20, widgetName = "自定某站Logo", widgetDescription = "",
        needWidth = 2, needHeight = 1)
public class PrSiteLogoWidget extends BaseClockWidget {

    public PrSiteLogoWidget(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        launchDefault(context, null);
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // Writes a radius of 0 into args.settings before rendering, so a later loadRadius on these
        // settings returns 0 instead of its default of 15.
        BgRadiusSeekbarFeature.saveRadius(args.settings, 0);
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;

        RemoteItemView root = new RemoteItemView(this, R.layout.appwidget_pr_site_logo_text);
        RowTextView parent = new RowLayout(root, R.id.root);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(root, R.id.bg_img);
        ClickableTextView left = new ClickableTextView(root, R.id.left_tv);
        ClickableTextView right = new ClickableTextView(root, R.id.right_tv);

        // One size (default 20) is applied to both halves, so changing it resizes the left and
        // right texts together.
        int fontSize = FontSizeRangeItem.getSize(settings, 20);
        parent.applyLayout(args.size, settings, false);
        // loadRadius falls back to 15 when nothing is stored, and getBackgroundRes maps that
        // radius to a drawable resource.
        bgImg.setImageResource(ColorUtils.getBackgroundRes(BgRadiusSeekbarFeature.loadRadius(settings, 15)));
        bgImg.setColor(Color.BLACK);
        left.setText(PrSiteLeftSettings.getText(settings));
        left.setTextSize(fontSize);
        right.setText(PrSiteRightSettings.getText(settings));
        right.setTextSize(fontSize);

        // In preview the root gets an empty Intent rather than getClickIntent().
        if (isPreview()) {
            parent.remoteViews.setClickIntent(parent.viewId, new Intent());
        } else {
            parent.setClickPendingIntent(getClickIntent());
        }

        return root;
    }

}
