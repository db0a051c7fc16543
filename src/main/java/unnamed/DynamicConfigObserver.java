/*
 * RxJava observer at the end of the dynamic-config fetch. Each emitted config stamps the refresh
 * time in VersionStore and then goes to the view model's live data. An error is only logged, which
 * leaves both the stored time and the live data unchanged.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Takes a fetched dynamic config: records when it was refreshed and hands it to the view model.
 */
public final class DynamicConfigObserver implements Observer<RandomRange> {
    public final WidgetViewModel viewModel;

    public DynamicConfigObserver(WidgetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(RandomRange config) {
        VersionStore.mmkv.putLong("SP_KEY_UPDATE_CONFIG_DATE", System.currentTimeMillis());
        // LiveData.setValue must run on the main thread, so the subscription has to deliver here
        // on that thread.
        viewModel.dynamicConfigLiveData.setValue(config);
    }

    @Override
    public void onError(Throwable e) {
        AppLog.error("updateDynamicConfig: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
