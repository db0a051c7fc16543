/*
 * Shows a stored date under a fixed start-date title and lets the user change it with the system
 * date picker. The text field only opens the picker; setDate stores the picked day and rebinds. A
 * stored 0 means unset: the field shows empty text and the picker opens on today.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.text.InputType;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTextBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A date row: the picked day's local midnight is stored (epoch ms) under its key. */
public class CreateTimeItem extends BaseFeature<CommViewFeatureTextBinding> {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;
    public final String key;

    public CreateTimeItem(boolean flag, String key) {
        this.flag = flag;
        this.key = key;
    }

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(R.string.design_start_date);
        // No input type and not focusable, so a tap opens the picker instead of a keyboard.
        binding.textEt.setInputType(InputType.TYPE_NULL);
        binding.textEt.setFocusable(false);
        binding.textEt.setOnClickListener(v -> {
            Calendar day = Calendar.getInstance();
            // Read at tap time, so the picker starts on the most recently stored day.
            long time = getSettings().get(key, long.class, 0L);
            if (time != 0L) {
                day.setTimeInMillis(time);
            }
            // Month values are 0-based in both Calendar and the picker and are passed through
            // unchanged.
            new DatePickerDialog(getHostContext(), (picker, year, month, dayOfMonth) -> setDate(year, month, dayOfMonth),
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    @Override
    public void bindView(RandomRange settings) {
        long time = settings.get(key, long.class, 0L);
        // Formatted in the default locale and time zone.
        binding.textEt.setText(time == 0L ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time)));
    }

    public void setDate(int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field, so after set only the date remains and the stored value is
        // that day's local midnight.
        day.clear();
        day.set(year, month, dayOfMonth);
        putValue(key, day.getTimeInMillis());
        // Rebinds at once so the field shows the new date.
        bindView(getSettings());
    }
}
