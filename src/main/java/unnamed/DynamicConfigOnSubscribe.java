/*
 * Stateless source for an Observable: each subscription makes one blocking request through
 * ApiConfig.getData, then emits a single config and completes, or emits an error.
 */
package unnamed;

import java.io.IOException;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Fetches the dynamic config (a JSON object of key -> value) from the app's server.
 */
public final class DynamicConfigOnSubscribe implements ObservableOnSubscribe<RandomRange> {

    public static final DynamicConfigOnSubscribe INSTANCE = new DynamicConfigOnSubscribe();

    @Override
    public void subscribe(ObservableEmitter<RandomRange> emitter) {
        try {
            // A blocking network call, so the subscription belongs on a background scheduler; an
            // IOException from it becomes onError.
            RandomRange config = new RandomRange(ApiConfig.getData(ApiConfig.PATH_DYNAMIC_CONFIG).toString());
            emitter.onNext(config);
            emitter.onComplete();
        } catch (IOException e) {
            emitter.onError(e);
        }
    }
}
