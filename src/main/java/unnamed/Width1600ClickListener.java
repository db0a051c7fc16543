/*
 * Passes true and 1600 to ExportSizeClickListener, which does the click handling; this preset
 * differs from the other width presets only in that number.
 */
package unnamed;

import android.graphics.Point;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Export size preset: width 1600 px. */
public class Width1600ClickListener extends ExportSizeClickListener {

    public Width1600ClickListener(WidgetDesignActivity activity, Point size, ActivityDesignViewExportBinding binding) {
        super(activity, size, binding, true, 1600);
    }
}
