/*
 * Reports to the server that the user is online for as long as the service runs. onCreate starts a
 * timer that fires at once and then every PERIOD seconds, and each tick sends rxOnline. onDestroy
 * disposes that timer, which ends the reports.
 */
package cn.ralvefen.advantage.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.login.LoginNetWorkHttp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 在线状态：运行期间定时告诉服务器当前用户在线
 */
public class OnlineStateService extends Service {
    /**
     * 上报间隔（秒）
     */
    private static final long PERIOD = 60;

    private Disposable mDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        // interval runs on RxJava's computation scheduler, and flatMap subscribes each request
        // without waiting for the previous one, so a request slower than PERIOD overlaps the next.
        mDisposable = Observable.interval(0, PERIOD, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseBean>>() {
                    @Override
                    public ObservableSource<BaseBean> apply(Long tick) throws Exception {
                        // A failed report is skipped; the next tick tries again.
                        return LoginNetWorkHttp.get().rxOnline().onErrorResumeNext(Observable.<BaseBean>empty());
                    }
                })
                .subscribe();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started and
        // stopped.
        return null;
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
