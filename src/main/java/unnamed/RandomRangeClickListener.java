/*
 * Dialog button handler that parses a minimum and maximum from two text fields and returns them to
 * its RandomRangeFragment as a map under random_min and random_max.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;

public final class RandomRangeClickListener implements DialogInterface.OnClickListener {
    public final RandomRangeFragment owner;
    public final EditText minEdit;
    public final EditText maxEdit;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The owner is used only through its DataReturnDialog type, for returnData.
        DataReturnDialog dataReturnDialog = owner;
        EditText editText = minEdit;
        EditText editText2 = maxEdit;
        String mins = editText.getText().toString();
        String maxs = editText2.getText().toString();
        // An empty field counts as 0. Non-numeric or out-of-range text is rejected, and the range
        // stays unchanged.
        int min = 0;
        int max = 0;
        try {
            if (!TextUtils.isEmpty(mins))
                min = Integer.parseInt(mins);
            if (!TextUtils.isEmpty(maxs))
                max = Integer.parseInt(maxs);
        } catch (NumberFormatException e) {
            return;
        }
        // Values go in as boxed Integers; e.g. an empty min and 50 for max give random_min 0 and
        // random_max 50.
        HashMap<String, Object> value = new HashMap<>();
        value.put("random_min", min);
        value.put("random_max", max);
        dataReturnDialog.returnData(value);
    }

    public RandomRangeClickListener(RandomRangeFragment dataReturnDialog, EditText editText, EditText editText2) {
        owner = dataReturnDialog;
        minEdit = editText;
        maxEdit = editText2;
    }
}
