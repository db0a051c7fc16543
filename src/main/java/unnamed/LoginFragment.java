/*
 * Runs a password login in the background through AccountHelper: the token first, then that
 * token's user info, both returned as a Pair. On success the Pair is handed to the app-wide
 * AccountViewModel, a user without a phone number is sent to BindActivity, and the host activity
 * is finished. Inputs are checked before any network work, and the button stays disabled while a
 * request runs.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.login.BindActivity;
import com.jalnezo.comm.widget.global.app.bean.UserBean;
import com.xxxlin.core.utils.ToastUtils;

import java.io.IOException;

/**
 * Log in with account and password (in LoginActivity, or in SDKFunctionActivity for a widget). On success the
 * session is stored and told to the screens and widgets (AccountViewModel.login), an account without a phone goes
 * on to BindActivity, and the host closes.
 */
public class LoginFragment extends Fragment {

    public EditText accountEt;

    public EditText passwordEt;

    public View loginBtn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        accountEt = root.findViewById(R.id.login_account_et);
        passwordEt = root.findViewById(R.id.login_password_et);
        loginBtn = root.findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(v -> login());
        return root;
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        final String account = accountEt.getText().toString().trim();
        final String password = passwordEt.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            ToastUtils.show(R.string.login_input_empty);
            return;
        }
        // Disabling the button stops a second request from starting before the first returns.
        // Every path through the callback that continues turns it back on.
        loginBtn.setEnabled(false);
        AccountHelper.run(() -> {
            // getUserInfo runs only when login returns without throwing. If either throws an
            // IOException, it reaches the callback as error.
            String token = AccountHelper.login(account, password);
            return new Pair<>(token, AccountHelper.getUserInfo(token));
        }, (Pair<String, UserBean> session, IOException error) -> {
            // The fragment may already be detached when the answer arrives. Stopping here avoids
            // requireActivity and view access, which would fail after detachment.
            if (!isAdded()) {
                return;
            }
            loginBtn.setEnabled(true);
            if (error != null) {
                ToastUtils.show(error.getMessage(), Toast.LENGTH_SHORT);
                return;
            }
            // The Application is cast to ViewModelStoreOwner, so every screen that asks the same
            // way shares one AccountViewModel. session.key is the token and session.value is the
            // user.
            new ViewModelProvider((ViewModelStoreOwner) requireActivity().getApplication())
                    .get(AccountViewModel.class).login(session.key, session.value);
            ToastUtils.show(R.string.login_success);
            // A null or empty phone sends the user to BindActivity. The host is finished in either
            // case.
            if (session.value.phone == null || session.value.phone.isEmpty()) {
                startActivity(new Intent(requireContext(), BindActivity.class));
            }
            requireActivity().finish();
        });
    }
}
