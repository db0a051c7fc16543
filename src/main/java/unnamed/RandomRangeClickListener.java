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
        DataReturnDialog dataReturnDialog = owner;
        EditText editText = minEdit;
        EditText editText2 = maxEdit;
        String mins = editText.getText().toString();
        String maxs = editText2.getText().toString();
        // An empty field counts as 0. Non-numeric or out-of-range text throws
        // NumberFormatException.
        int min = 0;
        if (!TextUtils.isEmpty(mins))
            min = Integer.parseInt(mins);
        int max = 0;
        if (!TextUtils.isEmpty(maxs))
            max = Integer.parseInt(maxs);
        // Both values are returned boxed as Integer under the random_min and random_max keys.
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
