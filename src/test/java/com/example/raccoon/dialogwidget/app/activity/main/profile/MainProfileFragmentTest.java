/*
 * Checks the profile tab's two entries. The account entry's label and target follow
 * AccountViewModel.loginState: it starts LoginActivity when logged out and AccountSettingsActivity
 * once the state is set to true. The settings entry starts SettingsActivity. Targets are compared
 * as class-name strings.
 */
package com.example.raccoon.dialogwidget.app.activity.main.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.activity.main.TabsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainProfileFragmentTest {

    /**
     * Clicks the view and returns the class name of the activity it started. Throws
     * NullPointerException if the click started nothing.
     */
    private static String tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accountEntryLogsInOrOpensTheAccountAndSettingsOpensSettings() throws Exception {
        MainActivity activity = TabsTestSupport.launchOnTab(R.id.nav_menu_my);
        TextView account = activity.findViewById(R.id.account_entry);
        assertEquals(activity.getString(R.string.tabs_login), account.getText().toString());
        assertEquals("com.example.raccoon.dialogwidget.app.activity.login.LoginActivity", tap(activity, R.id.account_entry));

        // setValue on the main thread notifies active observers at once, so the label changes
        // without a flush.
        activity.getViewModel(AccountViewModel.class).loginState.setValue(true);
        assertEquals(activity.getString(R.string.tabs_account), account.getText().toString());
        assertEquals("com.example.raccoon.dialogwidget.app.activity.setting.AccountSettingsActivity", tap(activity, R.id.account_entry));

        assertEquals("com.example.raccoon.dialogwidget.app.activity.setting.SettingsActivity", tap(activity, R.id.settings_entry));
    }
}
