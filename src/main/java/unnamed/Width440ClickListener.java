/*
 * Passes true and 440 to ExportSizeClickListener, which does the click handling; the activity,
 * size point and binding go through unchanged.
 */
package unnamed;

import android.graphics.Point;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Export size preset: width 440 px. */
public class Width440ClickListener extends ExportSizeClickListener {

    public Width440ClickListener(WidgetDesignActivity activity, Point size, ActivityDesignViewExportBinding binding) {
        super(activity, size, binding, true, 440);
    }
}
