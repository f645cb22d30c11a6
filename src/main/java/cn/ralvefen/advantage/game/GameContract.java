/*
 * Declares the MVP contract for a game room screen: a Presenter that drives room data, play,
 * cameras, chat and the live streams, plus the views and callbacks it talks to. Presenter extends
 * MessageBusiness, so a presenter also exposes the group-chat and lifecycle calls. The presenter
 * gets its GameView through setGameView and its ActivityView through init, and pushes state into
 * them. The activity view combines dialogs, recording and sharing, while the game view also hands
 * out the live play and push items through LiveAction.
 */
package cn.ralvefen.advantage.game;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;

import cn.ralvefen.advantage.base.share.ShareDialogAction;
import cn.ralvefen.advantage.game.bean.RoomInfoBean;
import cn.ralvefen.advantage.game.dialog.CountDownDialog;
import cn.ralvefen.advantage.game.dialog.InputMethodDialog;
import cn.ralvefen.advantage.game.model.Cmd;
import cn.ralvefen.advantage.game.model.GamePlayer;
import cn.ralvefen.advantage.game.model.intfc.MessageItem;
import cn.ralvefen.advantage.home.bean.AudienceListBean;
import cn.ralvefen.advantage.home.widget.CatchFailureDialog;
import cn.ralvefen.advantage.home.widget.CatchSuccessDialog;
import cn.ralvefen.advantage.home.widget.ThrowTipDialog;
import cn.ralvefen.advantage.record.callback.RequestRecordCallback;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.advantage.txlive.TXPlayItem;
import cn.ralvefen.advantage.txlive.TXPushItem;
import cn.ralvefen.commonlibrary.ui.mvp.BaseActivityView;
import cn.ralvefen.commonlibrary.ui.mvp.BaseRxFragmentView;

import master.flame.danmaku.controller.IDanmakuView;

public interface GameContract {

    interface Presenter extends MessageBusiness {

        void setGameView(GameView gameView);

        void init(RoomInfoBean.Info roomInfo, ActivityView activityView);

        void loadRoomInfo();

        void fetchRoomInfo(long take, long initialDelay, int period);

        void setRecentCatchView(RecentCatchView recentCatchView);

        void setWawaDetailView(WawaDetailView wawaDetailView);

        /**
         * 离开游戏返回值
         */
        boolean onBackPress();

        /**
         * 当通话状态改变时调用
         *
         * @param state
         */
        void onCallStateChanged(int state);

        //左右摄像头的控制
        void toSwitchCamera();//切换摄像头
        int currentCameraIndex();//查看摄像头
        void setupDanmakuView(IDanmakuView danmakuView);
        void fetchMyInfo();

        void fetchAudience();

        boolean hasOtherPlayer(GamePlayer player);


        /**
         * Nullable: callers must handle the case where there is no current player.
         */
        @Nullable
        GamePlayer getCurrentPlayer();

        void playSoundPool(@RawRes int soundRes);

        void onClickStartPlay();

        String getMyId();

        boolean isBooked();

        int getWaitingNum();

        RoomInfoBean.Info getRoomInfo();

        String getRoomId();

        boolean canPlay();

        void switchBook();

        void sendChatMessage(String content);

        void sendControlCmd(Cmd cmd, boolean showFailed);


        void startPing();

        void tryStartPlay();

        /**
         * Takes the same four item kinds that LiveAction hands out: two play items, the player
         * item and the pusher item.
         */
        void configLiveItems(TXPlayItem item1, TXPlayItem item2, TXPlayItem playerItem, TXPushItem pushItem);
    }

    /**
     * Implemented by the MessageBusiness class; the lifecycle hooks mirror the host's onStart to
     * onDestroy calls.
     */
    interface MessageBusiness {
        void setGroupActionCallback(GroupActionCallback callback);

        void joinGroup();

        void quitGroup();

        /**
         * In the implementation, sendMyself also delivers the message locally, as if it had been
         * received, besides sending it to the group.
         */
        void sendTextMessage(TextMsg textMsg, boolean sendMyself);

        void onReceiveTextMessage(TextMsg textMsg);

        void onStart();

        void onPause();

        void onResume();

        void onStop();

        void onDestroy();
    }

    /**
     * Outcomes of joining and leaving the chat group; beforeLeaveGroup runs before the quit
     * request, and the other methods run after the SDK reports its result.
     */
    interface GroupActionCallback {

        void onJoinGroupSuccess();

        void onJoinGroupFailure();

        void beforeLeaveGroup();

        void onLeaveGroupSuccess();

        void onLeaveGroupFailure();
    }

    interface WawaDetailView {
        void setWawaDetail(RoomInfoBean.Info info);
    }

    interface RecentCatchView {
        void updateList(long delay);
    }


    /**
     * Fragment-side view; it also extends LiveAction, so it provides the live items that the
     * presenter configures.
     */
    interface GameView extends LiveAction, BaseRxFragmentView {

        void setAudience(AudienceListBean beans);

        void setStartGameButton(boolean showStartGame, boolean isBooked, int waitingNum);

        void setCountDownText(boolean countDown, int countDownTime);

        void showSoundIcon(boolean enable);

        void setOnceCoinAndBalance(int needCoins, long balance);

        void setPlayerInfo(GamePlayer player);

        void setNetSignal(float signal);

        void setCameraVisible(int cameraIndex);

        void switchGameStatus(boolean isGaming);

        void appendMessage(MessageItem item);

        InputMethodDialog getImeDialog();
    }

    /**
     * Activity-side view that combines the dialog, recording and share-dialog actions with the
     * base activity view.
     */
    interface ActivityView extends BaseActivityView, DialogAction, RecordAction, ShareDialogAction {

        Presenter getPresenter();
    }

    interface LiveAction {
        TXPlayItem getPlayItem1();

        TXPlayItem getPlayItem2();

        TXPlayItem  getPlayerItem();

        TXPushItem getPusherItem();
    }

    interface DialogAction {

        void showThrowDialog(int count, ThrowTipDialog.ThrowTipDialogListener throwTipDialogListener);

        void showCountDownDialog(int remainTime, CountDownDialog.CountDownListener countDownListener);

        void showSuccessDialog(String result, String imgUrl, String myCode, int second, String score, CatchSuccessDialog.SuccessDialogListener successDialogListener);

        void showFailedDialog(int second, String score, CatchFailureDialog.FailureDialogListener failureDialogListener);

        /**
         * Two overloads take the message either as a string resource id or as text; either button
         * listener may be null.
         */
        void showLeaveDialog(@StringRes int stringResId, @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative);

        void showLeaveDialog(String message, @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative);
    }

    interface RecordAction {
        void requestRecord(RequestRecordCallback callback);
    }
}
