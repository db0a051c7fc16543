/*
 * On click, inflates a dialog layout with min and max fields. The fields are pre-filled from the
 * range config through RandomRangeFragment's static getters. An AlertDialog with this view is
 * shown, and its confirm button is handled by RandomRangeClickListener. The dialog has no negative
 * button, so closing it without confirming leaves the range unchanged here.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;

public final class RandomRangeClickListener2 implements View.OnClickListener {
    public final RandomRangeFragment owner;
    public final RandomRange rangeConfig;

    public RandomRangeClickListener2(RandomRangeFragment randomRangeFragment, RandomRange randomRange) {
        this.owner = randomRangeFragment;
        this.rangeConfig = randomRange;
    }

    @Override
    public final void onClick(View view) {
        RandomRangeFragment randomRangeFragment = this.owner;
        RandomRange randomRange = this.rangeConfig;

        // A null parent is passed because the view becomes the dialog's content rather than
        // joining an existing hierarchy.
        View inflate = View.inflate(randomRangeFragment.getDialogContext(), R.layout.appwidget_random_dialog_set_random_layout, null);
        EditText minEdit = inflate.findViewById(R.id.min_num_et);
        EditText maxEdit = inflate.findViewById(R.id.max_num_et);
        // The current bounds are turned into text so the user edits the values already in use.
        minEdit.setText(String.valueOf(RandomRangeFragment.getMin(randomRange)));
        maxEdit.setText(String.valueOf(RandomRangeFragment.getMax(randomRange)));
        AlertDialog.Builder builder = new AlertDialog.Builder(randomRangeFragment.getDialogContext());
        builder.setTitle("设置随机数范围");
        builder.setView(inflate);
        // The EditText references are handed over, not their text, so the confirm handler reads
        // whatever the user has typed when it is pressed.
        builder.setPositiveButton("确定", new RandomRangeClickListener(randomRangeFragment, minEdit, maxEdit));
        builder.show();
    }
}
