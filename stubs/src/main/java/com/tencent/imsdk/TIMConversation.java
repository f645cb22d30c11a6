/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

/** A conversation with a user (C2C, peer = that user) or a group (peer = group id). */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Sends as the logged-in user. A group message needs the sender to be a member; it reaches the
     * listeners of the members logged in here, and the sender is never given its own message, so
     * in one process it reaches nobody here. Every sent message is kept (TIMManager.getSentMessages).
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }
}
