/* Stand-in for the Umeng share/auth SDK (com.umeng.socialize), a sign-in and share service that is
   not rebuilt: only the members this app calls (see UMShareAPI and ShareAction). */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Answer of an authorization (ACTION_AUTHORIZE) or a profile request (ACTION_GET_PROFILE). */
public interface UMAuthListener {
    int ACTION_AUTHORIZE = 0;
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
