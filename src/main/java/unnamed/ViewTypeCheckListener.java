/*
 * Turns the export panel's radio choice into WidgetDesignActivity.viewTypeIndex, then re-renders
 * the preview so it matches the checked button.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Export the live design view (0) or the widget's thumbnail (1). */
public class ViewTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final WidgetDesignActivity activity;

    public ViewTypeCheckListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rbOnItem gives 1. Any other checked id, including the -1 RadioGroup reports when
        // cleared, falls back to 0.
        activity.viewTypeIndex = checkedId == R.id.rbOnItem ? 1 : 0;
        activity.refreshPreview();
    }
}
