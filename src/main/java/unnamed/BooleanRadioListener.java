/*
 * Maps a radio group's selection to the "boolean_2" setting through the host: the show button
 * stores TRUE and the hide button stores FALSE.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

public final class BooleanRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ContentHost host;
    public final RandomRange settings;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id writes nothing, including -1, which RadioGroup passes when the
        // group is cleared.
        if (i == R.id.template_boolean2_show_rb) {
            host.putValue("boolean_2", Boolean.TRUE);
        } else if (i == R.id.template_boolean2_hide_rb) {
            host.putValue("boolean_2", Boolean.FALSE);
        }
    }

    public BooleanRadioListener(ContentHost host, RandomRange settings) {
        this.host = host;
        this.settings = settings;
    }

}
