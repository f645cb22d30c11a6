/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see com.tencent.imsdk.TIMManager). */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/** Told about changes of the logged-in user's friend list. */
public interface TIMFriendshipProxyListener {
    void OnAddFriends(List<TIMUserProfile> users);

    void OnDelFriends(List<String> identifiers);

    void OnFriendProfileUpdate(List<TIMUserProfile> users);
}
