/*
 * Connects a game room to its IM chat group. It joins the group named by the room id, keeps that
 * group's conversation for sending, and filters incoming SDK message elements down to text
 * messages for this room, which it hands to the GamePresenter. One observer, created in the
 * constructor, is registered with the shared MessageEvent in joinGroup and removed on join failure
 * or in onDestroy. Sending works only after a successful join, because the conversation is set in
 * the join callback. Join and quit outcomes go to an optional GroupActionCallback, and
 * BaseGroupActionCallback gives empty defaults so callers override only what they need.
 */
package cn.ralvefen.advantage.game;

import cn.ralvefen.advantage.txim.MessageFactory;
import cn.ralvefen.advantage.txim.manager.TXGroupMgr;
import cn.ralvefen.advantage.txim.manager.TXLoginMgr;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.imsdk.event.MessageEvent;
import cn.ralvefen.imsdk.observer.MessageObserver;
import cn.ralvefen.imsdk.observer.TIMElemObserver;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public class MessageBusiness implements GameContract.MessageBusiness {

    /**
     * Receives every text message that handleReceiveMessage accepts.
     */
    GamePresenter mGamePresenter;
    private String mRoomId;
    private String mUserId;
    private final UserHelper mUserHelper;
    /**
     * Null until joinGroup succeeds; while it is null, sendTextMessage does nothing.
     */
    private TIMConversation mConversation;
    private final Gson mGson;
    private GameContract.GroupActionCallback mGroupActionCallback;
    /**
     * Registered in joinGroup, removed on join failure, and removed and nulled in onDestroy.
     */
    private MessageObserver mMessageObserver;
    private String mTxUserId;

    public MessageBusiness(String roomId, GamePresenter presenter) {
        mRoomId = roomId;
        mGamePresenter = presenter;
        mUserHelper = UserHelper.get();
        mUserId = mUserHelper.getId();
        // Identifier of the last user logged in to the IM service, read once at construction.
        mTxUserId = TXLoginMgr.getInstance().getLastUserInfo().identifier;
        mGson = new Gson();
        // Each new message element goes to handleReceiveMessage; the observer does nothing until
        // joinGroup registers it.
        mMessageObserver = new TIMElemObserver() {
            @Override
            public void onNewTIMElem(TIMMessage timMessage, TIMElemType elemType, TIMElem elem) {
                handleReceiveMessage(timMessage, elemType, elem);
            }
        };
    }

    private void handleReceiveMessage(TIMMessage timMessage, TIMElemType elemType, TIMElem elem) {

        timMessage.getSender();
        timMessage.getSenderProfile();

        TIMConversation conversation = timMessage.getConversation();

        LogPlus.e("收到消息" + elem);

        // 过滤其他房间的群消息
        boolean isThisGroupOrZero = mRoomId.equals(conversation.getPeer()) || "0".equals(conversation.getPeer());
        // Group messages pass only if their peer is this room id or "0", and non-group
        // conversations are never filtered; e.g. room "12" accepts peers "12" and "0" but drops
        // "13".
        if (TIMConversationType.Group == conversation.getType() && !isThisGroupOrZero) {
            return;
        }
        // Only text elements are handled, and a null result from unzipText is dropped.
        if(elemType == TIMElemType.Text){
            TextMsg textMsg = MessageFactory.unzipText(elem);
            if(textMsg != null){
                onReceiveTextMessage(textMsg);
            }
        }
    }

    @Override
    public void setGroupActionCallback(GameContract.GroupActionCallback callback) {
        mGroupActionCallback = callback;
    }

    @Override
    public void joinGroup() {
        // The observer is registered before the join request, so messages that arrive while the
        // join is pending already reach handleReceiveMessage.
        MessageEvent.getInstance().addMessageObserver(mMessageObserver);

        // Copied to a final local so the callbacks use and log the id the request was made with.
        final String groupId = this.mRoomId;
        TXGroupMgr.getInstance().joinGroup(groupId, new TIMCallBack() {
            @Override
            public void onSuccess() {
                // The conversation is fetched only after the join succeeds, and this is what makes
                // sendTextMessage work.
                mConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onJoinGroupSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogPlus.e("加群失败,group=" + groupId + "，code=" + code + ",desc=" + desc);

                // Undoes the registration made at the start of joinGroup, so a failed join leaves
                // no observer behind.
                MessageEvent.getInstance().deleteMessageObserver(mMessageObserver);

                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onJoinGroupFailure();
                }
            }
        });
    }


    public static class BaseGroupActionCallback implements GameContract.GroupActionCallback {

        @Override
        public void onJoinGroupSuccess() {
        }

        @Override
        public void onJoinGroupFailure() {
        }

        @Override
        public void beforeLeaveGroup() {
        }

        @Override
        public void onLeaveGroupSuccess() {
        }

        @Override
        public void onLeaveGroupFailure() {
        }
    }

    @Override
    public void quitGroup() {
        final String groupId = this.mRoomId;
        // beforeLeaveGroup runs synchronously before the quit request; success or failure is
        // reported later from the SDK callback.
        if (mGroupActionCallback != null) {
            mGroupActionCallback.beforeLeaveGroup();
        }

        TXGroupMgr.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onSuccess() {
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onLeaveGroupSuccess();
                }
                LogPlus.e("退群成功,group=" + groupId);
            }

            @Override
            public void onError(int code, String desc) {
                LogPlus.e("退群失败,group=" + groupId + "，code=" + code + ",desc=" + desc);
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onLeaveGroupFailure();
                }
            }
        });
    }

    @Override
    public void onReceiveTextMessage(TextMsg textMsg) {
        mGamePresenter.onReceiveTextMessage(textMsg);
    }


    @Override
    public void sendTextMessage(TextMsg contentMsg, boolean sendMyself) {
        // With no joined conversation the message is dropped, with no callback and no log.
        if (mConversation != null) {
            TIMMessage message = MessageFactory.makeTextMessage(contentMsg);
            if (message != null) {

                // sendMyself pushes the message through MessageEvent locally, before the network
                // send, so the registered observer sees it as if it were incoming.
                if (sendMyself) {
                    MessageEvent.getInstance().onNewMessage(message);
                }

                // The send result is only logged; the caller is not told about failure.
                mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {

                        LogPlus.e("发送消息失败，code: " + code + " desc: " + desc);

                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        LogPlus.e("发送消息成功");
                    }
                });
            }
        }
    }

    /**
     * The lifecycle hooks other than onDestroy do nothing.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no message reaches the presenter during teardown, then leaves the
        // group; the group callbacks can still fire after this.
        MessageEvent.getInstance().deleteMessageObserver(mMessageObserver);
        mMessageObserver = null;
        quitGroup();
    }
}
