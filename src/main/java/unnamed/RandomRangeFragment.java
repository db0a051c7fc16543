/*
 * Settings row for an integer range. bindView shows "min - max" from random_min and random_max,
 * which default to 0 and 100. The edit dialog is opened by the listener built in initView and
 * hands its values back through returnData, which writes each entry as its own setting and then
 * redraws once.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;

import java.util.HashMap;
import java.util.Map;

/** The range of a random number (random_min..random_max): the row shows it, a tap edits it (RandomRangeClickListener2). */
public class RandomRangeFragment extends BaseFeature<CommViewFeatureEntryBinding> implements DataReturnDialog {

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(R.string.design_random_range);
        // The listener receives the settings object passed to initView.
        binding.getRoot().setOnClickListener(new RandomRangeClickListener2(this, settings));
    }

    @Override
    public void bindView(RandomRange settings) {
        binding.valueTv.setText(getMin(settings) + " - " + getMax(settings));
    }

    public Context getDialogContext() {
        return getHostContext();
    }

    @Override
    public void returnData(HashMap<String, Object> data) {
        // Keys are used as the dialog sends them, so a map with both random_min and random_max
        // updates both before the single redraw.
        for (Map.Entry<String, Object> e : data.entrySet()) {
            putValue(e.getKey(), e.getValue());
        }
        bindView(getSettings());
    }

    public static int getMin(RandomRange settings) {
        return settings.get("random_min", int.class, 0);
    }

    public static int getMax(RandomRange settings) {
        return settings.get("random_max", int.class, 100);
    }
}
