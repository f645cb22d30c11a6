/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

import java.util.List;

/** Told when local conversation data was refreshed. */
public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
