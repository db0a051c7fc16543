/*
 * The switch shows the live READ_CALENDAR state, not a stored setting. The request's result
 * reaches the page's onRequestPermissionsResult, which reselects the tab so this row binds again.
 */
package unnamed;

import android.Manifest;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureSwitchBinding;

/** The calendar-permission row: on while READ_CALENDAR is granted; turning it on asks for it. */
public class CalendarPermissionItem extends BaseFeature<CommViewFeatureSwitchBinding> {

    public static final int REQUEST_CODE = 0xCA1;

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(R.string.design_calendar_permission);
    }

    @Override
    public void bindView(RandomRange settings) {
        // The listener is detached first, so setting the initial state cannot fire a request.
        binding.switchBtn.setOnCheckedChangeListener(null);
        binding.switchBtn.setChecked(CalendarProvider.hasPermission(getHostContext()));
        binding.switchBtn.setOnCheckedChangeListener((button, checked) -> {
            boolean granted = CalendarProvider.hasPermission(getHostContext());
            if (checked && !granted) {
                page.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_CODE);
            }
            // Snaps the switch back to the current grant. It turns on only after a later rebind
            // sees the permission, and it cannot be switched off here.
            button.setChecked(granted);
        });
    }
}
