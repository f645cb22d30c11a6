/*
 * Base for screens from which a room can be entered. While visible, it listens for IM text
 * messages and hands each one to onReceiveTextMsg for subclasses. showMyGameDialog opens a
 * five-second countdown. Starting fetches the room's info and opens the game screen; cancelling
 * tells the server the turn is given up. It also refreshes quick tags and filtered words on
 * creation, and dismisses the countdown dialog on destroy.
 */
package cn.ralvefen.advantage.home.activity;

import android.os.Bundle;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.game.GameProto;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.game.bean.RoomInfoBean;
import cn.ralvefen.advantage.game.dialog.CountDownDialog;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.advantage.txim.observer.TextMsgObserver;
import cn.ralvefen.advantage.utils.helper.ImeTagHelper;
import cn.ralvefen.advantage.utils.helper.WordFilter;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMMessage;

/**
 * 能进入房间的页面：接收 IM 文本消息，轮到自己预约的房间时弹出倒计时，开始则进入房间游戏
 */
public abstract class GoRoomActivity extends BaseActivity {

    /**
     * Created by the first showMyGameDialog call and reused for later turns.
     */
    private CountDownDialog mCountDownDialog;

    /**
     * One observer instance, so onStop removes exactly the observer that onStart added.
     */
    private TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage timMessage, TextMsg msg) {
            onReceiveTextMsg(timMessage, msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A room's chat reads the quick tags and the filtered words, so they are fetched before
        // a room is entered from here.
        ImeTagHelper.get().update();
        WordFilter.get().updateWords();
    }

    /** Only the screen the user sees answers the messages (a hidden prompt would cancel the turn). */
    @Override
    protected void onStart() {
        super.onStart();
        MessageEvent.getInstance().addMessageObserver(mTextMsgObserver);
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop, so no message reaches the screen while it is stopping.
        MessageEvent.getInstance().deleteMessageObserver(mTextMsgObserver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a countdown that is still open does not outlive the screen.
        if (mCountDownDialog != null) {
            mCountDownDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 收到 IM 文本消息
     */
    protected void onReceiveTextMsg(TIMMessage message, TextMsg textMsg) {
    }

    /**
     * 轮到自己在预约的房间游戏：5 秒内选择开始或放弃
     */
    protected void showMyGameDialog(final String roomId) {
        // The first call builds the dialog; a later turn reuses it with a new room id and
        // listener.
        if (mCountDownDialog == null) {
            mCountDownDialog = new CountDownDialog(this);
        }
        // Counts from 5; the listener below decides what each of the two choices does.
        mCountDownDialog.showCountDown(5, new CountDownDialog.CountDownListener() {
            @Override
            public void onCancel(CountDownDialog dialog) {
                // The result is ignored either way: nothing changes on screen whether the server
                // accepts the cancel or not.
                GameProto.get().room_game_cancel(roomId, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFailed(int errorNo, ErrorMsgException ex) {
                    }
                });
            }

            @Override
            public void onStart(CountDownDialog dialog) {
                // Fetches fresh room info first, because the game screen is opened with the
                // returned room data and the flag true.
                GameProto.get().room_info(roomId, new HttpProtocol.Callback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean bean) {
                        startActivity(GameActivity.newIntent(GoRoomActivity.this, bean.data, true));
                    }

                    @Override
                    public void onFailed(int errorNo, ErrorMsgException ex) {
                        // On failure the error's message is shown and no game screen opens.
                        showToast(ex.getMessage());
                    }
                });
            }
        });
    }
}
