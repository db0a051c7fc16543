/*
 * Opens WidgetChooseActivity for the current design slot. It passes the slot's system widget id,
 * the size of the widget now shown and its two resize flags. The design activity gets the answer
 * back under request code 291.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetChooseActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/**
 * "Replace the feature" of a placed widget: opens the widget chooser for this slot (request 291); the design
 * screen reloads the slot when the chooser returns RESULT_OK.
 */
public class ReplaceFeatureClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public ReplaceFeatureClickListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WidgetInfo3 info = activity.widgetPair.value.widget.getWidgetInfo();
        Intent intent = new Intent(activity, WidgetChooseActivity.class);
        intent.putExtra("_system_widget_id", activity.systemWidgetId);
        // A need size of zero or less falls back to the preview size. For example, needWidth 0
        // with previewWidth 2 sends 2. Height follows the same rule on the next line.
        intent.putExtra("_need_width", info.needWidth() > 0 ? info.needWidth() : info.previewWidth());
        intent.putExtra("_need_height", info.needHeight() > 0 ? info.needHeight() : info.previewHeight());
        intent.putExtra("_can_ver_resize", info.canVerResize());
        intent.putExtra("_can_hor_resize", info.canHorResize());
        activity.startActivityForResult(intent, 291);
    }
}
