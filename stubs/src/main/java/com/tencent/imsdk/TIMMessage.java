/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: a list of elements. Until it is sent (or when built here by the service) it has no
 * sender and belongs to an Invalid conversation with an empty peer.
 */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private TIMConversation conversation = new TIMConversation(TIMConversationType.Invalid, "");
    private long seq;
    private long timestamp = System.currentTimeMillis() / 1000;

    public TIMMessage() {
    }

    /** @return 0 when the element was added */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return new TIMUserProfile();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long getSeq() {
        return seq;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    /** Stamps the message as sent by sender in conversation (done by the service). */
    void stamp(String sender, TIMConversation conversation, long seq) {
        this.sender = sender;
        this.conversation = conversation;
        this.seq = seq;
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
