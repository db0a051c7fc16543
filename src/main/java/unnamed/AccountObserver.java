/*
 * Fills the account page from the observed user: the nick, the phone or a not-bound label, and the
 * creation time as year-month-day in the device locale. A null user, which AccountViewModel.logout
 * publishes, closes the page instead.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountSettingsActivity;
import com.jalnezo.comm.widget.global.app.bean.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows the user on the account page; without one (logged out) the page closes. */
public class AccountObserver implements Observer<UserBean> {

    private final AccountSettingsActivity activity;

    public AccountObserver(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserBean user) {
        if (user == null) {
            activity.finish();
            return;
        }
        activity.binding.nickTv.setText(user.nick);
        if (user.phone == null || user.phone.isEmpty()) {
            activity.binding.phoneNumTv.setText(R.string.phone_not_bound);
        } else {
            activity.binding.phoneNumTv.setText(user.phone);
        }
        activity.binding.accountCreateTimeTv.setText(
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(user.createTime)));
    }
}
