/*
 * Fills one remote-views row for a Weibo hot entry. Title and hot count use the widget's text
 * colour and configured font size, with the count 2 units smaller. A flag badge appears only when
 * the entry has a flag, tinted by the flag text. A click intent carries the entry's word.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.news.data.WeiboHotResp;

public class WeiboHotItemView extends RemoteItemView {

    public WeiboHotItemView(BaseClockWidget owner, WidgetInfo info, int position, WeiboHotResp.WeiboHotItem weiboHot) {
        super(owner, R.layout.appwidget_news_card_weibo_hot_item, position);

        int textColor = ColorUtils.getTextColor(info);
        // 14 is passed along with the settings. When the result is 14, the count and flag are
        // drawn at 12 dip.
        int txtSize = FontSizeItem2.getFontSize(info.settings, 14);

        setTextViewText(R.id.title_tv, weiboHot.getWord());
        setTextColor(R.id.title_tv, textColor);
        setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_DIP, txtSize);

        setTextViewText(R.id.hot_num_tv, weiboHot.getHotNum());
        setTextColor(R.id.hot_num_tv, textColor);
        setTextViewTextSize(R.id.hot_num_tv, TypedValue.COMPLEX_UNIT_DIP, txtSize - 2);
        // isEmpty covers both null and "", so the badge logic below only runs for a real flag.
        if (!TextUtils.isEmpty(weiboHot.getFlag())) {
            setTextColor(R.id.flag_tv, Color.WHITE);
            setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_DIP, txtSize - 2);
            setTextViewText(R.id.flag_tv, weiboHot.getFlag());
            setViewVisibility(R.id.flag_layout, View.VISIBLE);

            // 颜色随文字变化
            switch (weiboHot.getFlag()) {
                case "新":
                    setImageColor(R.id.flag_img, 0xFFEF5350);
                    break;
                case "沸":
                    setImageColor(R.id.flag_img, 0xFFFF9800);
                    break;
                case "热":
                    setImageColor(R.id.flag_img, 0xFFFFB74D);
                    break;
                default:
                    // Unrecognized flags get the same tint as "新".
                    setImageColor(R.id.flag_img, 0xFFEF5350);
                    break;
            }

        } else {
            // INVISIBLE, not GONE, so the badge keeps its space and rows stay aligned.
            setViewVisibility(R.id.flag_layout, View.INVISIBLE);
        }

        // 设置点击事件
        Intent intent = new Intent();
        // The word travels with the click under the "word" extra.
        intent.putExtra("word", weiboHot.getWord());
        setClickIntent(R.id.weibo_item_parent_layout, intent);

    }
}
