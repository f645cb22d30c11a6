/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** Profile of a user: the app reads none of it. */
public class TIMUserProfile {
    TIMUserProfile() {
    }
}
