/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** Listeners of the logged-in user, handed to TIMManager.setUserConfig. */
public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig() {
    }

    /** Copy used by the extension configs, which wrap a config and carry its listeners on. */
    protected TIMUserConfig(TIMUserConfig config) {
        userStatusListener = config.userStatusListener;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    /** This service sends no refresh or group events. */
    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        return this;
    }

    TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }
}
