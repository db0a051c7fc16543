/*
 * Reads a phone number from the inflated layout and, on tap, passes it to AccountHelper.run, whose
 * callback gets either a user or an IOException. On success the user goes into the
 * AccountViewModel held by the Application, a toast confirms and the host activity finishes; on
 * failure the exception message is toasted.
 */
package unnamed;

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
import com.jalnezo.comm.widget.global.app.bean.UserBean;
import com.xxxlin.core.utils.ToastUtils;

import java.io.IOException;

/** Binds a phone number to the logged-in account (BindActivity); the host closes once it is bound. */
public class BindFragment extends Fragment {

    public EditText phoneEt;

    public View bindBtn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bind, container, false);
        phoneEt = root.findViewById(R.id.bind_phone_et);
        bindBtn = root.findViewById(R.id.bind_btn);
        bindBtn.setOnClickListener(v -> bind());
        return root;
    }

    private void bind() {
        final String phone = phoneEt.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.show(R.string.bind_input_empty);
            return;
        }
        // Blocks repeat taps while the request runs; it is re-enabled in the callback on both
        // outcomes.
        bindBtn.setEnabled(false);
        AccountHelper.run(() -> AccountHelper.bindPhone(phone), (UserBean user, IOException error) -> {
            // requireActivity would throw once the fragment is detached, so the callback stops
            // here and leaves the button disabled.
            if (!isAdded()) {
                return;
            }
            bindBtn.setEnabled(true);
            if (error != null) {
                ToastUtils.show(error.getMessage(), Toast.LENGTH_SHORT);
                return;
            }
            // The cast needs the Application to be a ViewModelStoreOwner, which makes the model
            // app-wide rather than per activity.
            new ViewModelProvider((ViewModelStoreOwner) requireActivity().getApplication())
                    .get(AccountViewModel.class).updateUser(user);
            ToastUtils.show(R.string.bind_success);
            requireActivity().finish();
        });
    }
}
