/*
 * Handles a tap on the login tip by starting the login activity named by class string, and logs
 * instead of crashing when no such activity resolves.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** The login tip opens the login screen. */
public class LoginTipsClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public LoginTipsClickListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The target is named only by string, so a renamed or absent activity shows up at run
        // time, as the exception caught below.
        intent.setClassName(activity, "com.example.raccoon.dialogwidget.app.activity.login.LoginActivity");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.error("login screen not available");
        }
    }
}
