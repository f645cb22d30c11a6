/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** Kind of a conversation; Invalid is the conversation of a message that was never sent. */
public enum TIMConversationType {
    Invalid,
    C2C,
    Group
}
