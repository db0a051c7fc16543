/*
 * Click handler that builds a fresh dialog on every tap, with title and message from string
 * resources and one close button.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** The dark-mode chip: explains that the preview shows the dark-mode colours. */
public class DarkModeTipClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public DarkModeTipClickListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommAlertDialog dialog = new CommAlertDialog(activity);
        dialog.setTitle(R.string.dark_mode_tip);
        dialog.setMessage(R.string.dark_mode_tip_msg);
        // The close listener is given this same dialog instance, so its button dismisses exactly
        // the dialog opened here and no other.
        dialog.setSingleButton(R.string.close, new DialogCloseClickListener(dialog));
        dialog.alertDialog.show();
    }
}
