/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** Listeners of the logged-in user, handed to TIMManager.setUserConfig. */
public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;
    private TIMRefreshListener refreshListener;
    private TIMGroupEventListener groupEventListener;

    public TIMUserConfig() {
    }

    /** Copy used by the extension configs, which wrap a config and carry its listeners on. */
    protected TIMUserConfig(TIMUserConfig config) {
        userStatusListener = config.userStatusListener;
        refreshListener = config.refreshListener;
        groupEventListener = config.groupEventListener;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
        return this;
    }

    TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }
}
