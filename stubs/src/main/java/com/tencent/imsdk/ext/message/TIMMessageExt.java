/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see com.tencent.imsdk.TIMManager). */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Read state of a message. */
public class TIMMessageExt {
    /** Messages marked read through TIMConversationExt.setReadMessage. */
    static final Set<TIMMessage> READ = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<TIMMessage, Boolean>()));

    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean isRead() {
        return READ.contains(message);
    }
}
