/*
 * Both LiveData fields start with no value, so observers get nothing until a screen sets the
 * double-click flag or the config.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * App-wide widget state the screens observe: the double-click switch and the server's dynamic config.
 */
public class WidgetViewModel extends ViewModel {

    public final MutableLiveData<Boolean> doubleClickLiveData = new MutableLiveData<>();

    public final MutableLiveData<RandomRange> dynamicConfigLiveData = new MutableLiveData<>();
}
