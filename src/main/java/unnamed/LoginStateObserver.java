/*
 * Keeps the design screen's login tip in step with an observed login flag: the tip is hidden when
 * the flag is true and shown otherwise.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Shows the login tip while no account is logged in. */
public class LoginStateObserver implements Observer<Boolean> {

    private final WidgetDesignActivity activity;

    public LoginStateObserver(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loggedIn) {
        // A null value counts as logged out, so the tip shows.
        activity.binding.loginTipsLayout.setVisibility(Boolean.TRUE.equals(loggedIn) ? View.GONE : View.VISIBLE);
    }
}
