/*
 * A counter widget shown as a card, backed by the same "count" store key. A tap on the whole
 * layout or on the title adds one, and a tap on the number subtracts one. After any tap, refresh()
 * runs. buildRemoteViews lays the card out from the widget size and settings, then shows the
 * stored count. The preview forces a zero background radius and then renders through createView.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundImageHolder;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.BaseClockWidget;
import unnamed.CardCountSettingsPage;
import unnamed.ColorUtils;
import unnamed.CustomTextItem;
import unnamed.FontSizeRangeItem;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowLayoutItem;
import unnamed.RowTextView;
import unnamed.TextItemView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;
import unnamed.RandomRange;

@WidgetInfo3(searchId = 1047, previewWidth = 4, previewHeight = 2, needWidth = 2, needHeight = 2,
        widgetId = 47, widgetName = "计数器#3", widgetDescription = "")
@WidgetBinding(CardCountSettingsPage.class)
public class CardCountToolWidget extends BaseClockWidget {

    public CardCountToolWidget(Context context, int widgetId) {
        super(context, widgetId);
    }


    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // The count is read once, before the branch, and a missing key counts as 0.
        int count = store.getInt("count", 0);

        if (viewId == R.id.parent_layout)
            store.putInt("count", count + 1);
        else if (viewId == R.id.count_num_tv)
            store.putInt("count", count - 1);
        else if (viewId == R.id.title_tv)
            store.putInt("count", count + 1);
        // refresh() runs for every view id, including ids that match no branch and change nothing.
        refresh();

    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // The radius is set to 0 in the preview's own settings object before createView renders
        // from it.
        BgRadiusSeekbarFeature.saveRadius(args.settings, 0);
        return createView(args);

    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange st = args.settings;
        RemoteItemView container = new RemoteItemView(this, R.layout.appwidget_count_tool_card);

        RowTextView parentLayout = new RowLayoutItem(container, R.id.parent_layout);

        BackgroundImageHolder backgroundImageHolder = new BackgroundImageHolder(container, R.id.bg_img);

        TextItemView countNum = new TextItemView(container, R.id.count_num_tv);
        TextItemView titleTv = new TextItemView(container, R.id.title_tv);

        // White, full alpha and 15 are the fallbacks handed to applyBackground.
        backgroundImageHolder.applyBackground(args, 0xffffff, 255, 15);

        parentLayout.applyLayout(args.size, st, false);


        int textColor = ColorUtils.getTextColor(args);
        // The number is ten units above the font size setting: the default 14 gives 24.
        int countTextSize = FontSizeRangeItem.getSize(st, 14) + 10;
        countNum.setTextColor(textColor);
        countNum.setTextSize(countTextSize);
        titleTv.setTextColor(textColor);
        // Removing the 10 again makes the title the plain setting, 14 by default.
        titleTv.setTextSize(countTextSize - 10);
        titleTv.setText(CustomTextItem.getText(st, context.getString(R.string.design_counter)));


        // The displayed value comes straight from the store, 0 if nothing was ever written.
        int count = store.getInt("count", 0);
        countNum.setText(String.valueOf(count));


//        非跳转布局
        // The whole layout gets its own click id, next to the number and title ids. Each one lands
        // in a different branch of onItemClick.
        parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());

        countNum.remoteViews.setClickIntent(countNum.viewId, new Intent());
        titleTv.remoteViews.setClickIntent(titleTv.viewId, new Intent());

        return container;
    }

}
