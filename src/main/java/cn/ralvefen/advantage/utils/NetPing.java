/*
 * Measures round-trip time to one host by running the system ping command on an IO thread and
 * reporting each reply's time to a listener on the main thread. Parsed times flow from the process
 * output into a serialized PublishSubject. connect subscribes to that subject with a two-second
 * timeout that reports 0 and then resubscribes. Each session must begin with startPing, which
 * first tears down the previous subscription and process; stopPing disposes the subscription, and
 * that also ends the process.
 */
package cn.ralvefen.advantage.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NetPing {
    private String mHost;
    private String mCmd;

    private Process mProcess;

    private PingListener mPingListener;
    /**
     * Serialized because values are pushed from the IO thread while the subscription set up in
     * connect reads them.
     */
    private final Subject<Float> mSubject;
    private Disposable mDisposable;

    public interface PingListener {
        void onReturnPing(float ping);
    }

    public NetPing(String host) {
        this.mHost = host;
        mCmd = "ping " + mHost;
        mSubject = PublishSubject.<Float>create().toSerialized();
    }

    public void setPingListener(PingListener pingListener) {
        mPingListener = pingListener;
    }

    public void startPing() {
        //初始化
        stopPing();
        destroy();
        //订阅延迟结果
        connect();

        Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Float> e) throws Exception {
                try {
                    mProcess = Runtime.getRuntime().exec(mCmd);
                    BufferedReader buf = new BufferedReader(new InputStreamReader(mProcess.getInputStream()));
                    String str;
                    while ((str = buf.readLine()) != null) {
                        // For a reply line ending in "time=23.4 ms", the text between "time=" and
                        // "ms" is "23.4 ", which is trimmed and parsed to 23.4.
                        if (str.contains("time=")) {
                            int i = str.indexOf("time=");
                            int j = str.indexOf("ms", i);
                            String ping = str.substring(i + 5, j).trim();

                            try {
                                e.onNext(Float.parseFloat(ping));
                            } catch (NumberFormatException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e1) {
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(mSubject);
    }

    private void connect() {
        // Each 2000 ms gap between values raises a timeout, which reports 0 to the listener. retry
        // then resubscribes to the subject, so later replies still arrive and the timer starts
        // again.
        mSubject.hide().timeout(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //发生了超时错误
                if (throwable instanceof TimeoutException) {
                    sendPing(0);
                }
            }
        }).retry().doFinally(new Action() {
            // Runs when the subscription is disposed, so stopPing also ends the ping process.
            @Override
            public void run() throws Exception {
                destroy();
            }
        }).subscribe(new Observer<Float>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(@NonNull Float aFloat) {
                sendPing(aFloat);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void sendPing(float ping) {
        if (mPingListener != null) mPingListener.onReturnPing(ping);
    }

    public void stopPing() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void destroy() {
        if (mProcess != null) mProcess.destroy();
    }
}
