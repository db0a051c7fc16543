/*
 * Radio listener that stores the export format on the activity. Only the JPEG radio id selects
 * JPEG; every other id, including -1 when the group is cleared, selects PNG.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** PNG or JPEG for the exported image. */
public class FileFormatCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final WidgetDesignActivity activity;

    public FileFormatCheckListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.saveFormat = checkedId == R.id.rb_file_format_jpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
    }
}
