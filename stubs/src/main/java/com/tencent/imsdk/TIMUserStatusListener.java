/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** Told when the logged-in user is pushed offline or the signature runs out. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
