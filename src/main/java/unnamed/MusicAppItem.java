/*
 * A setting row that shows the picked music app's label and opens the picker page on tap. The tap
 * starts the SDK function activity with the picker's class name and the design's serial and widget
 * ids as extras; MusicAppPickerFragment reads _serial_id from these to know where to store the
 * choice.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;

/** The music app the widget controls (launch_app_package_name): a tap opens MusicAppPickerFragment. */
public class MusicAppItem extends BaseFeature<CommViewFeatureEntryBinding> {

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(R.string.design_music_app);
        binding.getRoot().setOnClickListener(v -> getHostContext().startActivity(
                new Intent(getHostContext(), SDKFunctionActivity.class)
                        .putExtra("_page", MusicAppPickerFragment.class.getName())
                        .putExtra("_serial_id", page.serialId)
                        .putExtra("_system_widget_id", page.systemWidgetId)));
    }

    @Override
    public void bindView(RandomRange settings) {
        // A null or empty package shows the not-picked text. A package that is no longer installed
        // falls back to showing the raw package name.
        String pkg = PickMusicItem.getPickedPackage(settings);
        CharSequence name = getHostContext().getString(R.string.not_pick_music_app);
        if (pkg != null && !pkg.isEmpty()) {
            PackageManager pm = getHostContext().getPackageManager();
            try {
                name = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
            } catch (PackageManager.NameNotFoundException e) {
                name = pkg;
            }
        }
        binding.valueTv.setText(name);
    }
}
