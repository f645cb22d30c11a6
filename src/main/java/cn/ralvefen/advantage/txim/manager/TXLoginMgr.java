/*
 * Wraps the Tencent TLS account service and the Tencent IM SDK behind one singleton, taking a user
 * from a TLS credential to an IM session. initTLS must run first, because the guest, password,
 * signature and refresh calls all go through the static TLSLoginHelper that it sets. The guest,
 * password and refresh paths read a user signature for the identifier TLS returns and pass it to
 * the IM login. imLogin also starts a group join through TXGroupMgr on success before it reports
 * back. Each rx method turns a callback into an Observable that emits the caller's value and
 * completes, or fails with an ErrorMsgException.
 */
package cn.ralvefen.advantage.txim.manager;

import static cn.ralvefen.advantage.txim.ImConstants.CODE_PREFIX;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.SystemUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.TXLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSGuestLoginListener;
import tencent.tls.platform.TLSLoginHelper;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSRefreshUserSigListener;
import tencent.tls.platform.TLSUserInfo;

/**
 * 单例模式
 *
 * IM登录管理：＜br＞
 * 整体流程: TLS登录 -->IM登录 ->IM加入群
 */
public class TXLoginMgr {
    public static final String TAG = TXLoginMgr.class.getSimpleName();
    /**
     * 腾讯云通信 SdkAppId（占位，需替换为实际值）
     */
    private static final long SDK_APP_ID = 0L;
    /**
     * 腾讯云通信 accountType（占位，需替换为实际值）
     */
    private static final int ACCOUNT_TYPE = 0;
    /**
     * Static, so every caller shares it, and only initTLS assigns it. getLastUserInfo and logout
     * check it for null, but the other TLS calls assume initTLS has already run.
     */
    private static TLSLoginHelper mTLSLoginHelper;

    /**
     * Private, so the only instance is the one the holder class creates.
     */
    private TXLoginMgr() {
    }

    public static TXLoginMgr getInstance() {
        return TCLoginMgrHolder.instance;
    }

    /**
     * The JVM initializes this holder, and so creates the instance, only on the first getInstance
     * call. Class initialization also makes that creation thread-safe without explicit locking.
     */
    private static class TCLoginMgrHolder {
        private static TXLoginMgr instance = new TXLoginMgr();
    }

    /**
     * 初始化TLS
     */
    public void initTLS(Context context) {
        // The app's version name goes to TLS init along with the app id and the account type.
        String versionName = SystemUtil.getVersionName(context);
        mTLSLoginHelper = TLSLoginHelper.getInstance()
                .init(context, SDK_APP_ID, ACCOUNT_TYPE, versionName);
        // Applied once here, and used by later TLS requests, whose listeners report expiry through
        // their Timeout callbacks.
        mTLSLoginHelper.setTimeOut(3000);
    }

    /**
     * IM登录
     *
     * @param identifier 用户名
     * @param userSig    用户登录凭证
     * @param tcCallBack 登录tim回调
     */
    public void imLogin(@NonNull String identifier, @NonNull String userSig, TIMCallBack tcCallBack) {
        // Wraps the caller's callback so the group join starts before the caller hears of success.
        // Errors pass through with the SDK code and description unchanged.
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, final String desc) {
                tcCallBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                // 加入大群
                TXGroupMgr.getInstance().joinGroupZero();
                // Called right after joinGroupZero returns, so this callback carries no result of
                // the join itself.
                tcCallBack.onSuccess();
            }
        });
    }

    /**
     * IM登录 rx封装
     *
     * @param identifier 用户名
     * @param userSig    用户登录凭证
     * @param t          ObservableOnSubscribe返回类型
     */
    public <T> Observable<T> rxImLogin(String identifier, @NonNull String userSig, final T t) {
        // Observable.create defers the login until subscription, and each new subscription starts
        // another login.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> e) throws Exception {
                imLogin(identifier, userSig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogPlus.e("登录腾讯IM失败,code=" + code + ",desc=" + desc);
                        // The exception's code is built from CODE_PREFIX and the SDK error code,
                        // and the SDK description becomes its message.
                        ErrorMsgException errorMsgException = new ErrorMsgException(desc, CODE_PREFIX + code);
                        // Delivery is skipped once the subscriber has disposed.
                        if (!e.isDisposed()) e.onError(errorMsgException);
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("登录腾讯IM成功");
                        // Emits the caller-supplied t rather than any login result, then
                        // completes, so a successful stream yields one item.
                        e.onNext(t);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * IM登出<br>
     * 直接登出
     */
    public void imLogout() {
        // Both outcomes are only logged, failure to both LogPlus and TXLog. No caller is notified
        // either way.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogPlus.e("退出腾讯IM失败,code=" + code + ",desc=" + desc);
                TXLog.e(TAG, "IMLogout fail ：" + code + ",desc=" + desc);
            }

            @Override
            public void onSuccess() {
                LogPlus.e("退出腾讯IM成功");
            }
        });
    }

    // ---------------------------------------------------------------------- tls账号登录，例如游客，密码

    /**
     * tls游客登录,失败包括超时
     *
     * @param tcCallBack 登录im回调
     */
    public void guestLogin(final TIMCallBack tcCallBack) {
        // Guest login calls TIMManager.login directly instead of imLogin, so no group join happens
        // on this path. tcCallBack receives the IM result as it comes.
        mTLSLoginHelper.TLSGuestLogin(new TLSGuestLoginListener() {
            @Override
            public void OnGuestLoginSuccess(TLSUserInfo tlsUserInfo) {
                String identifier = tlsUserInfo.identifier;
                // The signature is read from the TLS helper for the identifier that this success
                // has just returned.
                String userSig = getUserSig(tlsUserInfo.identifier);
                LogPlus.e("腾讯im登录参数,identifier=" + identifier);
                TIMManager.getInstance().login(identifier, userSig, tcCallBack);
            }

            @Override
            public void OnGuestLoginFail(TLSErrInfo tlsErrInfo) {
                // Failure and timeout are reported the same way: onError with the TLS error code
                // and message.
                tcCallBack.onError(tlsErrInfo.ErrCode, tlsErrInfo.Msg);
            }

            @Override
            public void OnGuestLoginTimeout(TLSErrInfo tlsErrInfo) {
                tcCallBack.onError(tlsErrInfo.ErrCode, tlsErrInfo.Msg);
            }
        });
    }

    /**
     * tls游客登录
     *
     * @param t ObservableOnSubscribe返回类型
     */
    public <T> Observable<T> rxGuestLogin(final T t) {
        // Same adapter as rxImLogin, wrapped around guestLogin, so each subscription starts a new
        // guest login.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> e) throws Exception {
                guestLogin(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogPlus.e("登录腾讯IM失败,code=" + code + ",desc=" + desc);
                        ErrorMsgException errorMsgException = new ErrorMsgException(desc, CODE_PREFIX + code);
                        if (!e.isDisposed()) e.onError(errorMsgException);
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("登录腾讯IM成功");
                        e.onNext(t);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * tls密码登录
     *
     * @param user       用户
     * @param pwd        密码
     * @param tcCallBack 登录im的回调
     */
    public void pwdLogin(String user, String pwd, final TIMCallBack tcCallBack) {
        // String.getBytes() with no argument encodes with the platform default charset, which is
        // UTF-8 on Android.
        mTLSLoginHelper.TLSPwdLogin(user, pwd.getBytes(), new TLSPwdLoginListener() {
            @Override
            public void OnPwdLoginSuccess(TLSUserInfo tlsUserInfo) {
                // Success chains into imLogin with the cached signature, so this path joins the
                // group before tcCallBack.onSuccess.
                imLogin(tlsUserInfo.identifier, getUserSig(tlsUserInfo.identifier), tcCallBack);
            }

            @Override
            public void OnPwdLoginReaskImgcodeSuccess(byte[] bytes) {
            }

            @Override
            public void OnPwdLoginNeedImgcode(byte[] bytes, TLSErrInfo tlsErrInfo) {
                if (tcCallBack != null) {
                    tcCallBack.onError(tlsErrInfo.ErrCode, tlsErrInfo.Msg);
                }
            }

            @Override
            public void OnPwdLoginFail(TLSErrInfo tlsErrInfo) {
                if (tcCallBack != null) {
                    tcCallBack.onError(tlsErrInfo.ErrCode, tlsErrInfo.Msg);
                }
            }

            @Override
            public void OnPwdLoginTimeout(TLSErrInfo tlsErrInfo) {
                if (tcCallBack != null) {
                    tcCallBack.onError(tlsErrInfo.ErrCode, tlsErrInfo.Msg);
                }
            }
        });
    }

    /**
     * tls密码登录rxjava封装
     *
     * @param user 用户
     * @param pwd  密码
     * @param t    ObservableOnSubscribe返回类型
     */
    public <T> Observable<T> rxPwdLogin(final String user, final String pwd, final T t) {
        // Same adapter as rxImLogin, wrapped around pwdLogin.
        return Observable.create(new ObservableOnSubscribe<T>() {

            @Override
            public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<T> e) throws Exception {
                // Only the user name is logged, never the password.
                LogPlus.e("密码账号登录tim,user=" + user);
                pwdLogin(user, pwd, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogPlus.e("登录腾讯IM失败,code=" + code + ",desc=" + desc);
                        ErrorMsgException errorMsgException = new ErrorMsgException(desc, CODE_PREFIX + code);
                        if (!e.isDisposed()) e.onError(errorMsgException);
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("登录腾讯IM成功");
                        e.onNext(t);
                        e.onComplete();
                    }
                });
            }
        });
    }

    // -----------------------------------------------------------------------------------------用户登录状态信息的操作

    /**
     * 获取登录用户
     */
    public String getLoginUser() {
        // Returns the IM SDK's current login user. needLogin treats a null or empty value as
        // logged out.
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * 需要登录
     *
     * @return true:需要登录 false:不需要登录
     */
    public boolean needLogin() {
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one counts as
        // needing a login.
        return TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /**
     * 获取缓存的用户信息<br>
     * 未初始化TLS时返回null
     */
    public TLSUserInfo getLastUserInfo() {
        // The null check lets this method and hasLoginCache be called before initTLS.
        if (mTLSLoginHelper != null) {
            return mTLSLoginHelper.getLastUserInfo();
        } else {
            return null;
        }
    }

    /**
     * 检查登录，需要时用缓存的tim账号自动登录
     */
    public void checkAutoLogin() {
        // Does nothing while an IM user is already logged in.
        if (needLogin()) {
            // The credentials come from UserHelper's stored values, not from the TLS cache.
            final String timUid = UserHelper.get().getTimUid();
            final String timSig = UserHelper.get().getTimSig();
            // Logs in only when both values are present. Both results are ignored.
            if (!TextUtils.isEmpty(timUid) && !TextUtils.isEmpty(timSig)) {
                // Goes through imLogin, so a successful auto login also joins the group.
                imLogin(timUid, timSig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    /**
     * 是否有登录缓存，且不为空
     */
    public boolean hasLoginCache() {
        // True only once TLS is initialized and holds a last user. For example, it returns false
        // before initTLS is called.
        return (getLastUserInfo() != null);
    }

    /**
     * 退出登录时，清理缓存，然后imLogout<br>
     */
    public void logout() {
        // Clears the cached TLS user only when one exists. The IM logout below runs in every case.
        if (mTLSLoginHelper != null && mTLSLoginHelper.getLastUserInfo() != null) {
            mTLSLoginHelper.clearUserInfo(mTLSLoginHelper.getLastUserInfo().identifier);
        }
        imLogout();
    }

    /**
     * 获取用户签名
     *
     * @param identifier TLS识别码
     */
    public String getUserSig(String identifier) {
        // Reads from the TLS helper, so initTLS must have run. The guest, password and refresh
        // paths call this with identifiers that TLS has just returned.
        return mTLSLoginHelper.getUserSig(identifier);
    }

    /**
     * 凭证过期，重登录
     */
    public void reLogin(final TIMCallBack callBack) {
        // The cached TLS user supplies the identifier to refresh. Without one, the caller gets
        // onError at once and no refresh request is sent.
        TLSUserInfo tlsUserInfo = getLastUserInfo();
        if (tlsUserInfo == null) {
            callBack.onError(0, "");
            return;
        }
        mTLSLoginHelper.TLSRefreshUserSig(tlsUserInfo.identifier, new TLSRefreshUserSigListener() {
            @Override
            public void OnRefreshUserSigSuccess(TLSUserInfo tlsUserInfo) {
                // This parameter shadows the outer tlsUserInfo. Its identifier and refreshed
                // signature go through imLogin, so a success also joins the group.
                imLogin(tlsUserInfo.identifier, getUserSig(tlsUserInfo.identifier), callBack);
            }

            @Override
            public void OnRefreshUserSigFail(TLSErrInfo tlsErrInfo) {
                Log.w(TAG, "OnRefreshUserSigFail->" + tlsErrInfo.ErrCode + "|" + tlsErrInfo.Msg);
                // Refresh failure and timeout are logged and passed on with the TLS code and
                // message.
                callBack.onError(tlsErrInfo.ErrCode, tlsErrInfo.Msg);
            }

            @Override
            public void OnRefreshUserSigTimeout(TLSErrInfo tlsErrInfo) {
                Log.w(TAG, "OnRefreshUserSigTimeout->" + tlsErrInfo.ErrCode + "|" + tlsErrInfo.Msg);
                callBack.onError(tlsErrInfo.ErrCode, tlsErrInfo.Msg);
            }
        });
    }
}
