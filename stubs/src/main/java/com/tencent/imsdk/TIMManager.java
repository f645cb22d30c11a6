/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls.

   Behaviour: state changes at call time, answers (callbacks, listeners) are posted to the main
   looper in call order, as the real SDK answers on the main thread.
   - login(id, sig, cb) succeeds for a non-empty id and sig (else ERR_INVALID_PARAMETERS); the
     account service (tencent.tls.platform.TLSLoginHelper) then reports that user as the last one.
     getLoginUser() is "" when nobody is logged in; logout clears it.
   - TIMGroupManager joins/quits groups as the logged-in user, membership kept per user id.
   - TIMConversation.sendMessage sends as the logged-in user (a group message needs membership);
     it reaches the listeners of the group's members logged in here, never the sender itself.

   Test / server hooks (static):
   - boolean deliverFromServer(String peerOrGroupId, TIMConversationType type, String sender, String text)
       the service sends a text message from sender: type Group -> to group peerOrGroupId, handed to
       the message listeners if the logged-in user is a member (and is not the sender); type C2C ->
       to user peerOrGroupId, handed over if that user is logged in here (conversation peer =
       sender). Returns whether it will be handed to the listeners.
   - List<TIMMessage> getSentMessages()   every message sent from this process, in order
   - void forceOffline()                  the service pushes the logged-in user offline
   - void reset()                         logs out, forgets groups, sent messages and TLS accounts
                                          (keeps the app's listeners and user config) */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import tencent.tls.platform.TLSLoginHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private final List<TIMMessage> mSentMessages = Collections.synchronizedList(new ArrayList<TIMMessage>());
    private final AtomicLong mSeq = new AtomicLong();
    private volatile String mLoginUser = "";
    private volatile TIMUserConfig mUserConfig;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the context and config and always returns true, while the real SDK sets itself up
     * from them.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        mUserConfig = userConfig;
    }

    /** For messages arriving while in the background; this service delivers none. */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    public void addMessageListener(TIMMessageListener listener) {
        mMessageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            answer(callback, ERR_INVALID_PARAMETERS, "invalid identifier or userSig");
            return;
        }
        mLoginUser = identifier;
        TLSLoginHelper.getInstance().onAccountLogin(identifier, userSig);
        answer(callback, 0, null);
    }

    public void logout(TIMCallBack callback) {
        mLoginUser = "";
        answer(callback, 0, null);
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final String user = mLoginUser;
        final int code;
        final String desc;
        if (TextUtils.isEmpty(user)) {
            code = ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (conversation.getType() == TIMConversationType.Group
                && !TIMGroupManager.getInstance().isMember(conversation.getPeer(), user)) {
            code = ERR_NOT_GROUP_MEMBER;
            desc = "not a group member";
        } else if (conversation.getType() == TIMConversationType.Invalid || msg.getElementCount() == 0) {
            code = ERR_INVALID_PARAMETERS;
            desc = "invalid conversation or empty message";
        } else {
            code = 0;
            desc = null;
            msg.stamp(user, conversation, mSeq.incrementAndGet());
            mSentMessages.add(msg);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess(msg);
                } else {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** See the file comment. */
    public static boolean deliverFromServer(String peerOrGroupId, TIMConversationType type, String sender, String text) {
        String user = INSTANCE.mLoginUser;
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        TIMConversation conversation;
        if (type == TIMConversationType.Group) {
            if (user.equals(sender) || !TIMGroupManager.getInstance().isMember(peerOrGroupId, user)) {
                return false;
            }
            conversation = new TIMConversation(TIMConversationType.Group, peerOrGroupId);
        } else if (type == TIMConversationType.C2C) {
            if (!user.equals(peerOrGroupId)) {
                return false;
            }
            conversation = new TIMConversation(TIMConversationType.C2C, sender);
        } else {
            return false;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.stamp(sender, conversation, INSTANCE.mSeq.incrementAndGet());
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> list = new ArrayList<>();
                list.add(msg);
                for (TIMMessageListener listener : INSTANCE.mMessageListeners) {
                    if (listener.onNewMessages(list)) {
                        break;
                    }
                }
            }
        });
        return true;
    }

    /** See the file comment. */
    public static List<TIMMessage> getSentMessages() {
        synchronized (INSTANCE.mSentMessages) {
            return new ArrayList<>(INSTANCE.mSentMessages);
        }
    }

    /** See the file comment. */
    public static void forceOffline() {
        if (TextUtils.isEmpty(INSTANCE.mLoginUser)) {
            return;
        }
        INSTANCE.mLoginUser = "";
        final TIMUserConfig config = INSTANCE.mUserConfig;
        if (config != null && config.getUserStatusListener() != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    config.getUserStatusListener().onForceOffline();
                }
            });
        }
    }

    /** See the file comment. */
    public static void reset() {
        INSTANCE.mLoginUser = "";
        INSTANCE.mSentMessages.clear();
        TIMGroupManager.getInstance().clear();
        TLSLoginHelper.reset();
    }

    static void answer(final TIMCallBack callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
