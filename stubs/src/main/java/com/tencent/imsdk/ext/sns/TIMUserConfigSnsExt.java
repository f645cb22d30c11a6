/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see com.tencent.imsdk.TIMManager). */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserConfig;

/** Friendship settings added to a user config; carries the wrapped config's listeners on. */
public class TIMUserConfigSnsExt extends TIMUserConfig {
    public TIMUserConfigSnsExt(TIMUserConfig config) {
        super(config);
    }

    /** This service sends no friendship events. */
    public TIMUserConfigSnsExt setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        return this;
    }
}
