/*
 * Keeps the stored account in BaseApp.account and two LiveData views of it in step: each change
 * writes storage first, then publishes the new values, and login and logout also send an action to
 * every widget. setValue requires the main thread, so callers must be on it, for example inside
 * AccountHelper.run callbacks.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.UserBean;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

/** The account state the screens observe; app-wide (BaseAppActivity.getViewModel). */
public class AccountViewModel extends ViewModel {

    /** true while an account is logged in. */
    public final MutableLiveData<Boolean> loginState = new MutableLiveData<>(BaseApp.account.isLoggedIn());

    /** The logged-in user; null while logged out. */
    public final MutableLiveData<UserBean> userLiveData = new MutableLiveData<>(BaseApp.account.getUser());

    public String getNickname() {
        return BaseApp.account.getNickname();
    }

    /** A session started: stored, shown, and told to every live widget. */
    public void login(String token, UserBean user) {
        // Storage is written before the LiveData update, so observers that read BaseApp.account
        // see the new session.
        BaseApp.account.save(token, user);
        userLiveData.setValue(user);
        loginState.setValue(true);
        AppWidgetCenter.INSTANCE.sendAction("ACTION_LOGIN", new Bundle());
    }

    /** The server changed the user (nick, phone). */
    public void updateUser(UserBean user) {
        BaseApp.account.setUser(user);
        userLiveData.setValue(user);
    }

    /** Ends the session: forgotten, shown, and told to every live widget. */
    public void logout() {
        BaseApp.account.clear();
        // userLiveData becomes null before loginState, and AccountObserver closes the account page
        // on that null.
        userLiveData.setValue(null);
        loginState.setValue(false);
        AppWidgetCenter.INSTANCE.sendAction("ACTION_LOGOUT", new Bundle());
    }
}
