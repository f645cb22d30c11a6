/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see com.tencent.imsdk.TIMManager). */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

/** Message settings added to a user config; carries the wrapped config's listeners on. */
public class TIMUserConfigMsgExt extends TIMUserConfig {
    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    /** This service keeps no history, sends no receipts and revokes nothing: no effect. */
    public TIMUserConfigMsgExt enableStorage(boolean storage) {
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean readReceipt) {
        return this;
    }

    public TIMUserConfigMsgExt setMessageRevokedListener(TIMMessageRevokedListener listener) {
        return this;
    }
}
