/*
 * Fills the remote views for one row of a hot-search list in a widget: the word as title, its
 * hot-count text and an optional label badge. Title and hot-count text use the widget's text
 * color. The title takes its size from FontSizeItem2.getFontSize with 14 as its second argument,
 * and the hot count and badge use two less. The row's parent layout gets a fill-in intent carrying
 * the word.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

public class DouyinHotItemViews extends BaseRemoteViews {

    public DouyinHotItemViews(BaseClockWidget widget, WidgetInfo widgetInfo, int position, HotSearchResp.HotWord hotWord) {
        super(widget, R.layout.appwidget_news_card_douyin_hot_item, position);

        // 字体颜色
        int color = ColorUtils.getTextColor(widgetInfo);
        // 基础字体大小
        int baseSize = FontSizeItem2.getFontSize(widgetInfo.settings, 14);
        // 标题大小
        int titleSize = (baseSize);
        // 热度大小
        int hotNumSize = titleSize - 2;

        // 标题
        setTextViewText(R.id.title_tv, hotWord.getWord());
        setTextColor(R.id.title_tv, color);
        // Sizes are in dip, so a base of 14 gives a 14dip title and 12dip hot-count and badge
        // text.
        setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_DIP, titleSize);
        // 热度
        setTextViewText(R.id.hot_num_tv, TextUtils.isEmpty(hotWord.getHotThumb()) ? "" : hotWord.getHotThumb());
        setTextColor(R.id.hot_num_tv, color);
        setTextViewTextSize(R.id.hot_num_tv, TypedValue.COMPLEX_UNIT_DIP, hotNumSize);
        // 标题说明
        if (hotWord.getLabel() == null || hotWord.getLabel() == 0) {
            // A null or zero label hides the badge; INVISIBLE keeps its space in the layout.
            setViewVisibility(R.id.flag_layout, View.INVISIBLE);
        } else {
            setViewVisibility(R.id.flag_layout, View.VISIBLE);
            setTextColor(R.id.flag_tv, Color.WHITE);
            setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_DIP, hotNumSize);
            // Only labels 1, 2, 3, 5 and 8 get a character and a tint; any other nonzero value
            // hides the badge again in default.
            switch (hotWord.getLabel()) {
                case 1:// 新
                    setTextViewText(R.id.flag_tv, "新");
                    setImageColor(R.id.flag_img, 0xFFAB47BC);
                    break;
                case 2:// 荐
                    setTextViewText(R.id.flag_tv, "荐");
                    setImageColor(R.id.flag_img, 0xFFFFB74D);
                    break;
                case 3:// 热
                    setTextViewText(R.id.flag_tv, "热");
                    setImageColor(R.id.flag_img, 0xFFEF5350);
                    break;
                case 5:// 首
                    setTextViewText(R.id.flag_tv, "首");
                    setImageColor(R.id.flag_img, 0xFFE57373);
                    break;
                case 8:
                    setTextViewText(R.id.flag_tv, "独");
                    setImageColor(R.id.flag_img, 0xFFFF9800);
                    break;
                default:
                    setViewVisibility(R.id.flag_layout, View.INVISIBLE);
                    break;
            }
        }

        Intent fillIn = new Intent();
        // The word goes under the extra key word in this row's own fill-in intent.
        fillIn.putExtra("word", hotWord.getWord());
        setClickIntent(R.id.douyin_item_parent_layout, fillIn);
    }
}
