/*
 * Supplies a transformer, used with compose(), that moves subscription work to the io scheduler
 * and emissions to the Android main thread.
 */
package cn.ralvefen.commonlibrary.utils.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Subscribes upstream on the io scheduler and delivers results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxIoMain() {
        // Builds a new transformer, typed for the caller's T, on each call.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the upstream runs, and observeOn moves every later step,
                // so downstream operators and the observer run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
