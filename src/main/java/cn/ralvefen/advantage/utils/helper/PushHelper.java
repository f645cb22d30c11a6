/*
 * Handles push notifications for the signed-in user. Registration with the push SDK yields a
 * device token, which is uploaded to the server once per user, and the user's id is bound as an
 * exclusive alias, swapping the alias when the user changes. All state sits in one singleton: the
 * device token, a map of per-user upload flags, and mPrevUserId, the id last bound as an alias.
 * Callbacks update that state from whatever thread the push SDK or the HTTP layer calls back on;
 * the OnIO variants run the same work on an Rx IO thread.
 */
package cn.ralvefen.advantage.utils.helper;

import android.app.Application;
import android.text.TextUtils;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.home.App;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PushHelper {

    private static final String ALIAS_TYPE = "待定";

    private static final PushHelper sInstance = new PushHelper();

    /**
     * Null until register's success callback stores the token; uploadDeviceToken sends whatever
     * value is held at that moment.
     */
    private String mDeviceToken;
    /**
     * Keyed by user id, so switching accounts uploads again for any user not yet marked; only
     * clearUploadStatus empties it.
     */
    private HashMap<String, Boolean> mTokenUpdateStatus = new HashMap<>();
    /**
     * Set only after the SDK reports a successful add, and nulled after a successful remove of
     * that same id. uploadUserAlias compares against it to choose between adding and swapping.
     */
    private String mPrevUserId;

    private PushHelper() {

    }

    public static PushHelper get() {
        return sInstance;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.mDeviceToken = deviceToken;
    }

    /**
     * 设置当前用户的推送token的上传状态
     *
     * @param uploaded true,设置为已上传
     */
    public void setPushTokenUploaded(boolean uploaded) {
        String userId = UserHelper.get().getId();
        // With no signed-in id nothing is recorded, so the upload is tried again later.
        if (!TextUtils.isEmpty(userId)) {
            mTokenUpdateStatus.put(userId, uploaded);
        }
    }

    /**
     * 当前账号的推送token有否上传
     *
     * @return true, DeviceToken已上传成功过
     */
    public boolean isPushTokenUploaded() {
        String userId = UserHelper.get().getId();
        Boolean status = mTokenUpdateStatus.get(userId);
        // Unknown users and a null id both read as not uploaded, because a HashMap accepts a null
        // key and returns null for it.
        return status != null ? status : false;
    }

    /**
     * @see #uploadUserAlias()
     * @see #uploadDeviceToken()
     */
    public void uploadDeviceTokenAndAlias() {
        // The two calls are independent; the token upload is asynchronous and does not hold up the
        // alias step.
        uploadDeviceToken();
        uploadUserAlias();
    }

    public void uploadDeviceTokenAndAliasOnIO() {
        runOnIO(new Runnable() {

            @Override
            public void run() {
                uploadDeviceTokenAndAlias();
            }
        });
    }

    public void uploadDeviceToken() {
        // Skipped once this user is marked. The mark is set only in onSuccess, so a failed request
        // leaves it unset and the next call retries.
        if (!isPushTokenUploaded()) {
            MineNetWorkHttp.get().setUmengPushToken(mDeviceToken, new HttpProtocol.Callback<BaseBean>() {

                @Override
                public void onSuccess(BaseBean s) {
                    LogPlus.w("上传推送DeviceToken=" + mDeviceToken);
                    setPushTokenUploaded(true);
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                }
            });
        }
    }

    /**
     * Clears mPrevUserId only on success and while it still names this user, letting
     * uploadUserAlias add an alias again afterwards.
     */
    public void removeUserAlias(final String userId) {
        PushAgent.getInstance(App.getInstance()).removeAlias(userId, ALIAS_TYPE, new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean isSuccess, String s) {
                if (isSuccess && TextUtils.equals(userId, mPrevUserId)) {
                    LogPlus.w("清除推送别名=" + userId);
                    mPrevUserId = null;
                }
            }
        });
    }

    public void uploadUserAlias() {
        final String userId = UserHelper.get().getId();
        String prevId = mPrevUserId;

        if (!TextUtils.isEmpty(userId)) {
            // With no alias recorded, only an add is sent. Calls made before its callback returns
            // still see null and send another add.
            if (prevId == null) {
                PushAgent.getInstance(App.getInstance()).addExclusiveAlias(userId, ALIAS_TYPE, new UTrack.ICallBack() {

                    @Override
                    public void onMessage(boolean isSuccess, String s) {
                        if (isSuccess) {
                            LogPlus.w("添加推送别名=" + userId);
                            mPrevUserId = userId;
                        }
                    }
                });
            } else {
                // A matching id means this user's alias is already bound, so nothing is sent.
                if (!prevId.equals(userId)) {
                    // Remove and add run concurrently; the remove clears mPrevUserId only while
                    // it still holds the removed id, so a later answer keeps the new user's id.
                    PushAgent.getInstance(App.getInstance()).removeAlias(prevId, ALIAS_TYPE, new UTrack.ICallBack() {

                        @Override
                        public void onMessage(boolean isSuccess, String s) {
                            if (isSuccess && prevId.equals(mPrevUserId)) {
                                LogPlus.w("清除推送别名=" + mPrevUserId);
                                mPrevUserId = null;
                            }
                        }
                    });

                    PushAgent.getInstance(App.getInstance()).addExclusiveAlias(userId, ALIAS_TYPE, new UTrack.ICallBack() {

                        @Override
                        public void onMessage(boolean isSuccess, String s) {
                            if (isSuccess) {
                                LogPlus.w("添加推送别名=" + userId);
                                mPrevUserId = userId;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Forgets the flags for every user, so the next uploadDeviceToken sends the token again.
     */
    public void clearUploadStatus() {
        mTokenUpdateStatus.clear();
    }

    public void register(final Application application) {
        PushAgent.getInstance(application).register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // Uploading here covers a token that arrives after sign-in. With no user signed
                // in, the request is still sent, but its success is not recorded, so it repeats
                // later.
                PushHelper.get().setDeviceToken(deviceToken);
                PushHelper.get().uploadDeviceToken();
            }

            @Override
            public void onFailure(String s, String s1) {
                LogPlus.e("获取推送token失败，msg1=" + s + ",msg2=" + s1);
            }
        });
    }

    public void registerOnIO(final Application application) {
        runOnIO(new Runnable() {

            @Override
            public void run() {
                register(application);
            }
        });
    }

    private void runOnIO(Runnable runnable) {
        // The returned Disposable is not kept, so the work cannot be cancelled once started.
        Completable.fromRunnable(runnable).subscribeOn(Schedulers.io()).subscribe();
    }
}
