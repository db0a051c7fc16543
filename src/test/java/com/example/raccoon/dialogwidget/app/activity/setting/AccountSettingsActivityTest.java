/*
 * Runs AccountSettingsActivity against a local AppServer that holds two accounts. Before each test
 * it starts the server, logs in as the first account through AccountHelper, and saves the token
 * and user info in BaseApp.account, so the activity opens on that account. The nick dialog is then
 * driven three ways. Blank input shows the nick_empty toast. A valid nick is written to the server
 * and the saved account. A nick that is too long gets a toast and the dialog stays open.
 */
package com.example.raccoon.dialogwidget.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import appserver.AppServer;
import unnamed.AccountHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        String token = AccountHelper.login("raccoon", "secret1");
        // The login and user-info calls finish before any activity is built, so the nick, phone
        // and creation time shown come from this saved account.
        BaseApp.account.save(token, AccountHelper.getUserInfo(token));
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next setUp starts a fresh server seeded with the
        // original two accounts.
        server.stop();
    }

    @Test
    public void showsTheAccountAndANickEditIsSavedOnTheServerAndShown() throws Exception {
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        assertEquals("Racky", activity.binding.nickTv.getText().toString());
        assertEquals(activity.getString(R.string.phone_not_bound), activity.binding.phoneNumTv.getText().toString());
        // The creation time is formatted with the default locale and time zone, so the expected
        // text is built the same way rather than hard-coded.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(1700000000000L)),
                activity.binding.accountCreateTimeTv.getText().toString());

        activity.binding.nickLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Racky", activity.nickDialog.binding.txtEt.getText().toString());
        // Whitespace alone counts as empty, giving the nick_empty toast checked below.
        activity.nickDialog.binding.txtEt.setText("  ");
        activity.nickDialog.binding.positiveBtn.performClick();
        // settle waits for the account executor and then runs its posted callbacks, so the toast
        // and views reflect the reply.
        AccountTestSupport.settle();
        assertEquals(activity.getString(R.string.nick_empty), ShadowToast.getTextOfLatestToast());

        activity.nickDialog.binding.txtEt.setText("Raccoon King");
        activity.nickDialog.binding.positiveBtn.performClick();
        AccountTestSupport.settle();
        // A successful save closes the dialog and updates three places: the nick row,
        // BaseApp.account and the server's stored accounts.
        assertFalse(dialog.isShowing());
        assertEquals("Raccoon King", activity.binding.nickTv.getText().toString());
        assertEquals("Raccoon King", BaseApp.account.getNickname());
        // The server's store is checked as raw JSON text, so this match depends on that key and
        // the lack of spacing.
        assertTrue(server.get("accounts").contains("\"nick\":\"Raccoon King\""));

        activity.binding.backImg.performClick();
        // isFinishing is true once finish() has been called, so the back image ends the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNickDialogCancelsAndTheServersRuleIsShown() throws Exception {
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        activity.binding.nickLayout.performClick();
        // 26 characters long; it is refused with the toast text below, and the dialog stays open.
        activity.nickDialog.binding.txtEt.setText("a nick far too long for it");
        activity.nickDialog.binding.positiveBtn.performClick();
        AccountTestSupport.settle();
        assertEquals("昵称不能超过16个字", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.nickDialog.alertDialog.isShowing());
        // Cancel closes the dialog without saving, so the nick row keeps its original value.
        activity.nickDialog.binding.negativeBtn.performClick();
        assertFalse(activity.nickDialog.alertDialog.isShowing());
        assertEquals("Racky", activity.binding.nickTv.getText().toString());
    }
}
