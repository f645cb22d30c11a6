/*
 * Singleton hub for incoming IM messages, built on java.util.Observable. Its constructor registers
 * it as a TIMManager message listener. onNewMessages logs each message, marks messages in the
 * ADMIN conversation as read, and passes every message that is not an already-read ADMIN message
 * to the registered MessageObserver instances. init adds the message extension to a user config,
 * and clear unregisters the listener and drops the singleton.
 */
package cn.ralvefen.imsdk.event;

import android.util.Log;

import cn.ralvefen.imsdk.observer.MessageObserver;
import cn.ralvefen.imsdk.utils.TxLog;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息事件
 */

public class MessageEvent extends Observable implements TIMMessageListener, TIMMessageRevokedListener {
    /**
     * Conversation peer whose messages setReadMessage marks as read and may keep from observers.
     */
    public static final String ADMIN = "wawaji";
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private static volatile MessageEvent sInstance;
    /**
     * Serializes message elements to JSON for the log lines.
     */
    Gson mGson = new Gson();

    /**
     * The singleton registers itself once as a global message listener on construction; clear()
     * removes that listener and drops the reference.
     */
    private MessageEvent() {
        //注册消息监听
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * Callers must keep the returned TIMUserConfigMsgExt, not the config they passed in; it turns
     * local storage off, read receipts on, and makes this object the revoke listener.
     */
    public TIMUserConfig init(TIMUserConfig userConfig) {
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig);
        //默认不存储历史记录,有文字消息记录需求的再初始化存储
        ext.enableStorage(false);

        ext.enableReadReceipt(true);

        ext.setMessageRevokedListener(this);
        return ext;
    }

    public static MessageEvent getInstance() {
        if (sInstance == null) {
            synchronized (MessageEvent.class) {
                if (sInstance == null) {
                    sInstance = new MessageEvent();
                }
            }
        }
        return sInstance;
    }

    /**
     * After this a later getInstance() builds a new instance, which registers its own message
     * listener in place of this one.
     */
    public void clear() {
        TIMManager.getInstance().removeMessageListener(this);
        sInstance = null;
    }

    /**
     * Because any other Observer type raises IllegalArgumentException, each observer can safely
     * cast the notification argument to TIMMessage.
     */
    @Override
    public synchronized void addObserver(Observer observer) {
        if (observer instanceof MessageObserver){
            super.addObserver(observer);
        } else {
            throw new IllegalArgumentException("只允许MessageObserver");
        }
    }

    public void addMessageObserver(MessageObserver observer) {
        addObserver(observer);
    }

    public void deleteMessageObserver(MessageObserver observer) {
        deleteObserver(observer);
    }

    public void clearMessageObservers() {
        deleteObservers();
    }

    /**
     * 消息处理入口类
     * @param list
     * @return 始终返回false
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Example: a new ADMIN message with isRead false is marked read and still reaches
        // observers, while an ADMIN message that was already read is skipped.
        for (TIMMessage message : list) {
            log(message);

            //是否设置已读,免存储,免其他界面处理
            if (!setReadMessage(message)){
                // Without setChanged, Observable.notifyObservers does not call any observer.
                setChanged();
                notifyObservers(message);
            }
        }
        return false;
    }

    private void log(TIMMessage message) {
        long elementCount = message.getElementCount();
        // A message with no elements produces no log lines.
        if (elementCount < 1) {
            return;
        }

        message.getSender();
        message.getSenderProfile();
        TIMConversation conversation = message.getConversation();
        String conversationPeer = conversation.getPeer();

        // One warning line per element, giving its type, the conversation peer and the element as
        // JSON.
        for (int i = 0; i < elementCount; i++) {
            TIMElem element = message.getElement(i);
            TIMElemType type = element.getType();

            //一个元素内容
            String content = "收到消息,type=" + type + ",from="  + conversationPeer + ",消息体=" + mGson.toJson(element);
            TxLog.w("MESSAGE_EVNET", content);
        }
    }

    /**
     * 设置已读
     * @param message
     * @return 来自管理员的消息是否已读,其他消息返回false
     */
    public boolean setReadMessage(TIMMessage message) {
        long seq = message.getSeq();
        Log.e("setReadMessage", "setReadMessage getSeq=" + message.getSeq());

        TIMConversation conversation = message.getConversation();
        String peer = conversation.getPeer();

        if (ADMIN.equals(peer)) {
            TIMMessageExt timMessageExt = new TIMMessageExt(message);

            // The read flag is taken before the message is marked read, so the return value says
            // whether it had already been read.
            boolean read = timMessageExt.isRead();

            TxLog.w("设置消息已读,seq=" + seq + ",time=" + message.timestamp() + ",read=" + read);

            TIMConversationExt timConversionExt = new TIMConversationExt(conversation);
            // A null callback means the outcome of marking the message read is not reported.
            timConversionExt.setReadMessage(message, null);

            return read;
        }

        return false;
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator timMessageLocator) {
        //消息被撤回
    }

    /**
     * 直接将一条消息分发给观察者
     * @param message /
     */
    public void onNewMessage(TIMMessage message) {
        // Skips logging and the ADMIN read check in onNewMessages.
        setChanged();
        notifyObservers(message);
    }

}
