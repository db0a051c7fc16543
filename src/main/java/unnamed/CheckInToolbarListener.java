/*
 * Handles toolbar menu clicks for a CheckInDetailFragment by changing its currentMonth and
 * redrawing. Left and right step that Calendar back or forward one month in place; refresh
 * replaces it with a new Calendar for the current time and shows a toast. Each branch ends with
 * refreshCalendar so the view matches the new month.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Calendar;
import java.util.Objects;

public final class CheckInToolbarListener implements Toolbar.OnMenuItemClickListener {
    public final CheckInDetailFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final CheckInDetailFragment checkInDetailFragment = this.fragment;
        Objects.requireNonNull(checkInDetailFragment);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.left_btn) {
            // Calendar.add rolls the year over: from January, -1 gives December of the previous
            // year.
            checkInDetailFragment.currentMonth.add(Calendar.MONTH, -1);
            checkInDetailFragment.refreshCalendar();
        } else if (itemId == R.id.right_btn) {
            checkInDetailFragment.currentMonth.add(Calendar.MONTH, 1);
            checkInDetailFragment.refreshCalendar();
        } else if (itemId == R.id.refresh_btn) {
            // Replaces the Calendar instead of changing it, so any other holder of the old object
            // keeps the old month.
            checkInDetailFragment.currentMonth = Calendar.getInstance();
            ToastUtils.show("定位到当前月", Toast.LENGTH_SHORT);
            checkInDetailFragment.refreshCalendar();
        }
        // Returns true for every id, including ones not matched above, so each click counts as
        // handled.
        return true;
    }

    public CheckInToolbarListener(CheckInDetailFragment fragment) {
        this.fragment = fragment;
    }
}
