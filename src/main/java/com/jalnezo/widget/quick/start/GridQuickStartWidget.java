/*
 * Renders a grid of app shortcuts. buildRemoteViews reads colour, alpha, text size, padding, the
 * row and column counts and a comma-separated app list from settings, then fills rows × columns
 * cells in row-major order and puts the grid into the content view. Each filled cell carries its
 * ShortcutItem in the "data" extra, and onClick reads that extra back to launch it.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.List;

import unnamed.AutoScalingGrid;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem2;
import unnamed.FontSizeRangeItem;
import unnamed.FontStyleItem;
import unnamed.GridAppsSettings;
import unnamed.GridCellArgs;
import unnamed.GridColumnsSettings;
import unnamed.GridQuickStartSettingsPage;
import unnamed.GridRowsSettings;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowLayout;
import unnamed.RowTextView;
import unnamed.ShortcutItem;
import unnamed.ShortcutParser;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetBinding(value = GridQuickStartSettingsPage.class)
@WidgetInfo3(
        previewWidth = 2, previewHeight = 2,
        searchId = 1066, widgetId = 66, widgetName = "一键启动#1", widgetDescription = "",
        needWidth = 2, needHeight = 2)
public class GridQuickStartWidget extends BaseClockWidget {

    public GridQuickStartWidget(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        // Only taps on a cell's root are handled; the "data" extra is null for anything else, and
        // such taps are ignored.
        if (clickViewId == R.id.cell_parent_layout) {
            ShortcutItem data = intent.getParcelableExtra("data");
            if (data != null) {
                ColorUtils2.launchShortcut(context, data);
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        ImageView view = new ImageView(UsageStatsUtils.getAppContext());
        view.setImageResource(args.isNight ? R.drawable.appwidget_quick_start_preview_grid_night : R.drawable.appwidget_quick_start_preview_grid);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        int color = ColorUtils.getTextColor(args);
        int alpha = FontStyleItem.getAlphaValue(settings, 255);
        int textSize = FontSizeRangeItem.getSize(settings, 10);
        // The setting is in dp (default 2) and is converted to pixels before being used as padding
        // on all four sides of each icon.
        int padding = ColorUtils2.dpToPx(context, FontSizeItem2.getFontSize(settings, 2));
        int rows = GridRowsSettings.readRows(settings);
        int columns = GridColumnsSettings.readColumns(settings);
        // Splitting on "," turns the stored list into one token per shortcut; the parsed list's
        // order decides which cell each app lands in.
        List<ShortcutItem> appList = ShortcutParser.parse(GridAppsSettings.readAppList(settings).split(","));

        RemoteItemView root = new RemoteItemView(this, R.layout.appwidget_quick_start_grid);
        RowTextView parent = new RowLayout(root, R.id.parent_layout);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(root, R.id.bg_img);
        RowTextView content = new RowLayout(root, R.id.content);
        parent.applyLayout(args.size, settings, false);
        bgImg.applyBackground(args, 0xFFFFFF, 255, 15);
        AutoScalingGrid grid = new AutoScalingGrid<>(
                this, new GridCellArgs(this, color, alpha, padding, textSize), rows, columns);
        // Cell index running across rows: with 3 columns, row 1, column 0 is cell 3.
        int cell = 0;
        for (int index = 0; index < grid.rows; index++) {
            RemoteWidgetView row = new RemoteWidgetView(grid.packageName, R.layout.comm_view_auto_scaling_layout_container_h, -1);
            grid.addView(R.id.view_root, row);
            for (int i = 0; i < grid.columns; i++) {
                RemoteWidgetView cellContainer = new RemoteWidgetView(grid.packageName, R.layout.comm_view_auto_scaling_layout_container_v, -1);
                row.addView(R.id.view_root, cellContainer);

                // With 2 rows, 3 columns and 4 apps, cells 0–3 are filled and cells 4 and 5 stay
                // as empty containers; apps beyond rows × columns are not shown.
                ShortcutItem shortcutItem = cell < appList.size() ? appList.get(cell) : null;
                GridCellArgs cellArgs = (GridCellArgs) grid.cellArgs;
                GridQuickStartWidget widget = cellArgs.widget;
                int cellColor = cellArgs.color;
                int cellAlpha = cellArgs.alpha;
                int cellPadding = cellArgs.padding;
                int cellTextSize = cellArgs.textSize;
                RemoteItemView cellView;
                if (shortcutItem == null) {
                    cellView = null;
                } else {
                    cellView = new RemoteItemView(widget, R.layout.appwidget_quick_start_grid_cell);
                    cellView.setImageViewResource(R.id.quick_start_item_icon_img, shortcutItem.iconRes);
                    // Forcing the alpha byte to 0xFF keeps the tint opaque; transparency is
                    // applied separately through setImageAlpha with the alpha setting.
                    int iconColor = 0xff000000 | cellColor;
                    Color.colorToHSV(iconColor,
                            new float[]{Float.parseFloat("218"), Float.parseFloat("0.59"), Float.parseFloat("0.7")});
                    cellView.setInt(R.id.quick_start_item_icon_img, "setColorFilter", iconColor);
                    cellView.setInt(R.id.quick_start_item_icon_img, "setImageAlpha", cellAlpha);
                    cellView.setViewPadding(R.id.quick_start_item_icon_img, cellPadding, cellPadding, cellPadding, cellPadding);
                    cellView.setTextViewText(R.id.quick_start_item_name_tv, shortcutItem.label);
                    cellView.setTextColor(R.id.quick_start_item_name_tv, cellColor);
                    cellView.setTextViewTextSize(R.id.quick_start_item_name_tv, TypedValue.COMPLEX_UNIT_SP, cellTextSize);
                    // The whole ShortcutItem travels in the intent, so onClick needs no lookup to
                    // launch it.
                    cellView.setClickIntent(R.id.cell_parent_layout, new Intent().putExtra("data", shortcutItem));
                }
                if (cellView != null) {
                    cellContainer.addView(R.id.view_root, cellView);
                }
                cell++;
            }
        }
        content.clearChildren();
        content.remoteViews.addView(content.viewId, grid);

        // In preview the parent gets an empty Intent rather than getClickIntent().
        if (isPreview()) {
            parent.remoteViews.setClickIntent(parent.viewId, new Intent());
        } else {
            parent.setClickPendingIntent(getClickIntent());
        }

        return root;
    }

}
