package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The account state the screens observe; app-wide (BaseAppActivity.getViewModel). */
public class AccountViewModel extends ViewModel {

    /** true while an account is logged in. */
    public final MutableLiveData<Boolean> loginState = new MutableLiveData<>(false);
}
