/*
 * Decides whether the user must sign in again by checking the stored token and whether the TIM
 * login is needed, retrying the TIM login where it can. It reports the outcome through
 * CheckLoginCallback on the main thread. Both checkLogin variants bind their Rx chains to the
 * owning activity, so results stop once that activity is destroyed; the delayed variant also waits
 * for a timer. goLoginAgain logs the user out, optionally shows a toast and restarts the app at
 * the welcome login screen as a fresh task.
 */
package cn.ralvefen.advantage.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Pair;

import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.home.App;
import cn.ralvefen.advantage.login.activity.WelcomeLoginActivity;
import cn.ralvefen.advantage.txim.manager.TXLoginMgr;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.concurrent.TimeUnit;

import tencent.tls.platform.TLSUserInfo;

public class LoginHelper {

    /**
     * Supplies the lifecycle binding, so subscriptions made here end when this activity is
     * destroyed.
     */
    private BaseActivity mBaseActivity;

    public LoginHelper(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    public LoginHelper(BaseFragment fragment) {
        // The fragment must be attached to a BaseActivity, or the cast fails or the field is null.
        this.mBaseActivity = (BaseActivity) fragment.getActivity();
    }

    /**
     * 先判断有否没有token，再登录tim
     */
    public void checkLogin(@NonNull CheckLoginCallback callback) {
        // Both flags are read once up front. The needLogin argument is !noToken throughout, so it
        // is true exactly when a token exists.
        boolean noToken = TextUtils.isEmpty(UserHelper.get().getToken());
        boolean timNeedLogin = TXLoginMgr.getInstance().needLogin();

        /** 无token或tim需要登录的情况 */
        if (noToken || timNeedLogin) {
            /** 有token、tim需要登录的情况 */
            if (timNeedLogin && !noToken) {
                // A silent TIM retry is possible only with a token and a remembered TLS user. The
                // signature comes from TXLoginMgr for that identifier, unlike the delayed variant,
                // which reads UserHelper's stored uid and sig.
                TLSUserInfo lastUserInfo = TXLoginMgr.getInstance().getLastUserInfo();

                if (lastUserInfo != null) {
                    String imUid = lastUserInfo.identifier;
                    String imSig = TXLoginMgr.getInstance().getUserSig(imUid);

                    TXLoginMgr.getInstance().rxImLogin(imUid, imSig, 0)
                            .compose(mBaseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SuccessFailureAction<Integer>() {

                                @Override
                                public void onSuccess(Integer s) {
                                    callback.notNeedLogin();
                                }

                                @Override
                                public void onFailure(ErrorMsgException e) {
                                    // A failed retry reports needLogin(true), since a token is
                                    // present on this path.
                                    callback.needLogin(!noToken);
                                }
                            });
                    // Returning keeps the needLogin call below from firing before the asynchronous
                    // result arrives.
                    return;
                }
            }

            // Reached with no token, giving needLogin(false), or with a token but no remembered
            // user, giving needLogin(true).
            callback.needLogin(!noToken);
        } else {
            callback.notNeedLogin();
        }
    }

    /**
     * 同时判断有否没有token和登录tim
     *
     * @param delay 延迟几毫秒执行
     */
    public void checkLogin(long delay, @NonNull final CheckLoginCallback callback) {
        // These are final so the emitter can read them, and they are sampled when checkLogin is
        // called, not when the delay ends.
        final boolean noToken = TextUtils.isEmpty(UserHelper.get().getToken());
        final boolean timNeedLogin = TXLoginMgr.getInstance().needLogin();

        Observable<Long> timer = Observable.timer(delay, TimeUnit.MILLISECONDS);
        // Emits exactly one pair (needsLogin, hasToken) and completes. It is subscribed at the
        // same moment as the timer, so the TIM login runs during the delay rather than after it.
        Observable<Pair<Boolean, Boolean>> loginCheck = Observable.create(new ObservableOnSubscribe<Pair<Boolean, Boolean>>() {

            @Override
            public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<Pair<Boolean, Boolean>> emitter) throws Exception {
                // No token: login is needed and hasToken is false, so the caller gets
                // needLogin(false).
                if (noToken) {
                    emitter.onNext(new Pair<>(true, !noToken));
                    emitter.onComplete();
                } else {
                    if (timNeedLogin) {
                        final String imUid = UserHelper.get().getTimUid();
                        final String imSig = UserHelper.get().getTimSig();
                        // Token present but no stored TIM credentials: needLogin(true) is emitted
                        // without trying a login.
                        if (TextUtils.isEmpty(imUid) || TextUtils.isEmpty(imSig)) {
                            emitter.onNext(new Pair<>(true, !noToken));
                            emitter.onComplete();
                        } else {
                            // This inner subscription is not bound to the activity; only the outer
                            // combined chain is.
                            TXLoginMgr.getInstance().rxImLogin(imUid, imSig, 0).subscribe(new SuccessFailureAction<Integer>() {

                                @Override
                                public void onSuccess(Integer s) {
                                    emitter.onNext(new Pair<>(false, !noToken));
                                    emitter.onComplete();
                                }

                                @Override
                                public void onFailure(ErrorMsgException e) {
                                    emitter.onNext(new Pair<>(true, !noToken));
                                    emitter.onComplete();
                                }
                            });
                        }
                    } else {
                        emitter.onNext(new Pair<>(false, !noToken));
                        emitter.onComplete();
                    }
                }
            }
        });

        /** 延迟结束且登录检查完成后才回调 */
        Observable.combineLatest(timer, loginCheck, new BiFunction<Long, Pair<Boolean, Boolean>, Pair<Boolean, Boolean>>() {

            @Override
            public Pair<Boolean, Boolean> apply(@io.reactivex.annotations.NonNull Long aLong, @io.reactivex.annotations.NonNull Pair<Boolean, Boolean> booleanPair) throws Exception {
                // combineLatest emits only after both the timer's single tick and the check's
                // single pair arrive, so the callback fires after the longer of the two. For
                // example, a 1500 ms delay with a check done at 400 ms calls back at about 1500
                // ms.
                return booleanPair;
            }
        }).compose(mBaseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<Boolean, Boolean>>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Pair<Boolean, Boolean> pair) {
                        // first is needsLogin and second is hasToken, as built in the emitter
                        // above.
                        if (pair.first) {
                            callback.needLogin(pair.second);
                        } else {
                            callback.notNeedLogin();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Reached only if the timer or the check chain itself errors; a failed TIM
                        // login becomes a needLogin pair instead.
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void goLoginAgain(Context context, @NonNull String toast) {
        UserHelper.get().logout();
        final App app = App.getAppContext(context);
        if (!TextUtils.isEmpty(toast)) {
            // Posting to the UI handler lets this method run from any thread while the toast is
            // still shown on the main looper.
            App.getUiHandler().post(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.showOne(app, toast);
                }
            });
        }

        Intent intent = new Intent(app, WelcomeLoginActivity.class);
        // Clearing the task makes the login screen the only activity left, so back cannot return
        // to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }

    public static void goLoginAgain(Context context, @StringRes int toast) {
        String toastStr = null;
        // An invalid resource id leaves toastStr null, and goLoginAgain then skips the toast just
        // as it does for an empty string.
        try {
            toastStr = context.getString(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        goLoginAgain(context, toastStr);
    }

    /**
     * notNeedLogin means a token is present and TIM is ready. needLogin's flag is true when a
     * token exists but the TIM login failed or could not be tried. onError is called only by the
     * delayed checkLogin.
     */
    public interface CheckLoginCallback {
        void notNeedLogin();

        void needLogin(boolean showSubmitDialog);

        void onError(Throwable throwable);
    }
}
