/*
 * Robolectric tests for the login and phone-bind screens. They run against a local AppServer that
 * AccountTestSupport starts before each test and that tearDown stops afterwards. Each login fills
 * LoginFragment's fields, taps the button and settles pending work. It then checks the three
 * places a login must reach: BaseApp.account, RaccoonComm and the app-scoped AccountViewModel. The
 * bind test logs in first, because BindFragment acts on the account that is logged in.
 */
package com.example.raccoon.dialogwidget.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountTestSupport;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountTestSupport.RecordingWidget;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.AccountViewModel;
import unnamed.BindFragment;
import unnamed.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Local server the tests log in against; the bind test also reads its stored accounts back.
     */
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stopping the server after every test lets the next one start its own.
        server.stop();
    }

    private AccountViewModel model() {
        // The view model is taken from the Application's store, not an activity's, so every call
        // in a test sees the instance the screens updated; the cast throws if the application
        // class is not a ViewModelStoreOwner.
        return new ViewModelProvider((ViewModelStoreOwner) app).get(AccountViewModel.class);
    }

    /**
     * settle runs after the click so the server reply and its callbacks are done before the caller
     * asserts anything.
     */
    private static void enter(LoginFragment page, String account, String password) throws Exception {
        page.accountEt.setText(account);
        page.passwordEt.setText(password);
        page.loginBtn.performClick();
        AccountTestSupport.settle();
    }

    private static LoginFragment page(androidx.fragment.app.FragmentActivity activity) {
        // Takes the first fragment the host holds, which both LoginActivity and
        // SDKFunctionActivity are expected to show as the login page; the cast fails if another
        // fragment comes first.
        return (LoginFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void loggingInReachesEveryPlaceAndAnAccountWithoutPhoneGoesOnToBind() throws Exception {
        // Places a widget that records the actions it receives, so the test can see the login
        // broadcast reach widgets.
        AccountTestSupport.placeRecordingWidget();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(activity.getString(R.string.login_welcome_prefix) + activity.getString(R.string.app_name),
                activity.binding.welcomeTv.getText().toString());
        // Before any login the shared view model reports logged out.
        assertFalse(model().loginState.getValue());

        enter(page(activity), "raccoon", "secret1");
        assertTrue(BaseApp.account.isLoggedIn());
        assertTrue(RaccoonComm.isLogin());
        assertTrue(model().loginState.getValue());
        assertEquals("Racky", model().userLiveData.getValue().nick);
        assertEquals("Racky", BaseApp.account.getNickname());
        // Exactly one ACTION_LOGIN arrived; a second delivery would show as a second entry in the
        // list.
        assertEquals("[ACTION_LOGIN]", RecordingWidget.actions.toString());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        // This account has no phone, so after logging in the activity finishes and BindActivity is
        // started next.
        assertEquals(BindActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongOrEmptyEntryIsRefusedWithAMessage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(page(activity), "raccoon", "");
        // An empty password is refused with a string resource, before any server message can
        // appear.
        assertEquals(activity.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());

        enter(page(activity), "raccoon", "wrong");
        // A wrong password and an unknown account get the same message, so the toast does not tell
        // the two cases apart.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        enter(page(activity), "nobody", "secret1");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // None of the three attempts logs in, and the page stays open for another try.
        assertFalse(BaseApp.account.isLoggedIn());
        assertFalse(model().loginState.getValue());
        assertFalse(activity.isFinishing());

        // The toolbar's first child acts as its back button; tapping it closes the page without a
        // login.
        activity.binding.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginPageRunsInAWidgetsFunctionPageToo() throws Exception {
        // _page names the fragment class SDKFunctionActivity hosts, here the same LoginFragment
        // used by LoginActivity.
        Intent intent = new Intent(app, SDKFunctionActivity.class).putExtra("_page", LoginFragment.class.getName());
        SDKFunctionActivity host = Robolectric.buildActivity(SDKFunctionActivity.class, intent).setup().get();
        enter(page(host), "fox", "secret2");
        assertTrue(RaccoonComm.isLogin());
        assertTrue(host.isFinishing());
        // fox has a phone: nothing to bind
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bindStoresThePhoneOnTheServerAndRefusesABadOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(page(login), "raccoon", "secret1");
        BindActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
        // BindFragment is looked up by its R.id.root container rather than by position.
        BindFragment bind = (BindFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);

        // A number already bound to another account is refused, then a malformed one; the activity
        // stays open through both.
        bind.phoneEt.setText("13800000000");
        bind.bindBtn.performClick();
        AccountTestSupport.settle();
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        bind.phoneEt.setText("12345");
        bind.bindBtn.performClick();
        AccountTestSupport.settle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A valid number finishes the activity and is written to the view model, the account
        // object and the server's stored accounts JSON.
        bind.phoneEt.setText("13912345678");
        bind.bindBtn.performClick();
        AccountTestSupport.settle();
        assertTrue(activity.isFinishing());
        assertEquals("13912345678", model().userLiveData.getValue().phone);
        assertEquals("13912345678", BaseApp.account.getUser().phone);
        assertTrue(server.get("accounts").contains("\"phone\":\"13912345678\""));
    }
}
