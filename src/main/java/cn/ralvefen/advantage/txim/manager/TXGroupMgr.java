/*
 * Singleton wrapper around the IM SDK's group join and quit calls, offering both plain callback
 * forms and RxJava Observables. The Rx forms run the SDK call on each subscription. They turn its
 * callback into one emission of the caller's value followed by completion, or into an
 * ErrorMsgException whose code is the SDK code plus CODE_PREFIX.
 */
package cn.ralvefen.advantage.txim.manager;

import static cn.ralvefen.advantage.txim.ImConstants.CODE_PREFIX;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class TXGroupMgr {
    public static final String TAG = TXGroupMgr.class.getSimpleName();

    private TXGroupMgr() {
    }

    public static TXGroupMgr getInstance() {
        return TXGroupMgrMgrHolder.instance;
    }

    public void joinGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "no reason", callBack);
    }

    public void joinGroupZero() {
        // Joins the group with id "0"; failures are silently ignored and only success is logged.
        joinGroup("0", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {
                LogPlus.e("加入群0成功");
            }
        });
    }

    public <T> Observable<T> rxJoinGroup(final String groupId, final T value) {
        // Cold Observable: nothing is sent until subscription, and each subscriber triggers its
        // own join request.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<T> e) throws Exception {
                joinGroup(groupId, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogPlus.e("加群失败,code=" + code + ",desc=" + desc);
                        // Offsets the SDK code by CODE_PREFIX, e.g. SDK code 10013 becomes
                        // 233_000000 + 10013 = 233010013.
                        ErrorMsgException exception = new ErrorMsgException(desc, CODE_PREFIX + code);
                        // Errors after disposal would go to RxJava's global error handler, so they
                        // are dropped once the subscriber has gone.
                        if (!e.isDisposed()) {
                            e.onError(exception);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("加群成功");
                        // The caller's value passes through unchanged, so the join can sit inside
                        // a larger chain.
                        e.onNext(value);
                        e.onComplete();
                    }
                });
            }
        });
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }

    public <T> Observable<T> rxQuitGroup(final String groupId, final T value) {
        // Mirrors rxJoinGroup for leaving, with the same error mapping and disposal check.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<T> e) throws Exception {
                quitGroup(groupId, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogPlus.e("退群失败,code=" + code + ",desc=" + desc);
                        ErrorMsgException exception = new ErrorMsgException(desc, CODE_PREFIX + code);
                        if (!e.isDisposed()) {
                            e.onError(exception);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("退群成功");
                        e.onNext(value);
                        e.onComplete();
                    }
                });
            }
        });
    }

    private static class TXGroupMgrMgrHolder {
        /**
         * Created when getInstance first loads the holder class, giving lazy, thread-safe
         * initialisation through JVM class init.
         */
        private static TXGroupMgr instance = new TXGroupMgr();
    }

}
