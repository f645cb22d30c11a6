/*
 * Runs one room of a live, remotely controlled grab game: it loads room state from the server,
 * plays two camera streams plus the current player's audio, lets the user queue for or start a
 * round, sends movement and grab commands, and reacts to group text messages from other clients.
 * init must run first, and the Activity must attach the game, detail and recent-catch views before
 * loadRoomInfo or any callback touches them. Room state (mRoomInfo, mGamePlayer, mIamGaming,
 * mCanStart, mIsBooked) is rebuilt by loadRoomInfo on each server refresh, and the update methods
 * repaint the views from it. A round starts through tryStartPlay, requestStartGame and
 * startPlaying, and in this class it ends only when a TYPE_CONTROL message reaches stopGame.
 * Lifecycle callbacks pause and resume music, danmaku and stream refreshing, and onDestroy
 * releases the command connection, ping, group and players.
 */
package cn.ralvefen.advantage.game;

import android.content.DialogInterface;
import android.media.projection.MediaProjection;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.game.bean.RoomInfoBean;
import cn.ralvefen.advantage.game.bean.StartGameBean;
import cn.ralvefen.advantage.game.cmdsender.CmdSender;
import cn.ralvefen.advantage.game.cmdsender.TcpCmdSender;
import cn.ralvefen.advantage.game.danmaku.DanmakuMgr;
import cn.ralvefen.advantage.game.dialog.CountDownDialog;
import cn.ralvefen.advantage.game.model.ChatMessage;
import cn.ralvefen.advantage.game.model.Cmd;
import cn.ralvefen.advantage.game.model.GamePlayer;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.bean.AudienceListBean;
import cn.ralvefen.advantage.home.widget.CatchFailureDialog;
import cn.ralvefen.advantage.home.widget.CatchSuccessDialog;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.record.ScreenRecordManager;
import cn.ralvefen.advantage.record.callback.RequestRecordCallback;
import cn.ralvefen.advantage.sound.BgmPlayer;
import cn.ralvefen.advantage.sound.SoundPoolPlayer;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.advantage.txlive.TXPlayItem;
import cn.ralvefen.advantage.txlive.TXPushItem;
import cn.ralvefen.advantage.utils.NetPing;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.advantage.utils.helper.WordFilter;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rx.RxUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;
import cn.ralvefen.liteavsdk.play.TXLivePlayListener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;

public class GamePresenter implements GameContract.Presenter {
    public static final String[] BGMS = new String[]{"http://media.example/14.%20%E9%8A%80%E3%81%AE%E6%84%8F%E5%BF%97%20-%20Falcom%20Sound%20Team%20jdk.mp3",
            "http://media.example/18.%20A%20Light%20Illuminating%20The%20Depths%20-%20Falcom%20Sound%20Team%20jdk.mp3",
            "http://media.example/Z3BROTHER%20-%20Tokyo%20Hot.mp3"};

    private GameContract.ActivityView mActivityView;

    /**
     * Views attached through the setters after init; loadRoomInfo, the ping listener and most
     * network callbacks dereference them, so they must be set before those run.
     */
    private GameContract.GameView mGameView;
    private GameContract.WawaDetailView mWawaDetailView;
    private GameContract.RecentCatchView mRecentCatchView;

    /**
     * Owns group join, leave and text messaging for this room; created in init before any group
     * callback is registered on it.
     */
    private GameContract.MessageBusiness mMessageBusiness;

    private NetPing mNetPing;

    private UserHelper mUserHelper;
    /**
     * TCP path for control commands; configured with each game's data in requestStartGame and
     * disconnected in stopGame and onDestroy.
     */
    private CmdSender mCmdSender;

    private String mMyId;
    private String mRoomId;
    /**
     * True from startPlaying until a TYPE_CONTROL end message arrives; together with
     * mGamePlayer.id equal to mMyId it decides whether the game controls are shown.
     */
    private boolean mIamGaming;
    /**
     * Player currently at the machine, or null; replaced from room info in loadRoomInfo, from
     * TYPE_PLAYER messages, locally in startPlaying, and cleared in stopGame.
     */
    private GamePlayer mGamePlayer;

    /**
     * Both are derived from the queue position in loadRoomInfo; mIsBooked is also set from the
     * server reply in switchBook.
     */
    private boolean mCanStart;
    private boolean mIsBooked;

    // 音乐播放器
    private BgmPlayer mBgmPlayer;
    private SoundPoolPlayer mSoundPoolPlayer;

    private RoomInfoBean.Info mRoomInfo;

    /**
     * Either 1 or 2; toggled by toSwitchCamera, and anything other than 1 makes sendControlCmd
     * remap directions.
     */
    private int mCurrentCamera;
    /**
     * Filled from room info in loadRoomInfo; switchPush pushes to it, so room info must be loaded
     * before a round starts.
     */
    private String mAudioPushUrl;

    /**
     * 是否按下了抓娃娃按钮，按下的话取消其它指令的发送
     */
    private boolean mGrabPressed;

    /**
     * Kept so a running countdown can be cancelled by a restart or by dismissCountDown.
     */
    private Disposable mCountDownDisposable;
    /**
     * Captured in onSubscribe of startRefreshVideos so stopRefreshVideos can end the polling.
     */
    private Disposable mRefreshVideoDisposable;

    private TXLivePlayListener<TXPlayItem> mVideoLivePlayListener;

    /**
     * Null until setupDanmakuView runs; every use checks for null first.
     */
    private DanmakuMgr mDanmakuMgr;

    /**
     * Builds the shared helpers and defaults. mMessageBusiness is created before
     * setGroupActionCallback because that call delegates to it. Group events send an enter or
     * leave text, and a failed join offers only a dialog that closes the Activity.
     */
    @Override
    public void init(RoomInfoBean.Info room, GameContract.ActivityView view) {
        mActivityView = view;
        mUserHelper = UserHelper.get();
        mRoomInfo = room;
        mRoomId = room.id;
        mMyId = mUserHelper.getId();

        mMessageBusiness = new MessageBusiness(mRoomId, this);
        setGroupActionCallback(new MessageBusiness.BaseGroupActionCallback() {
            @Override
            public void beforeLeaveGroup() {
                TextMsg textMsg = TextMsg.newEnterLeaveRoomText(false, mMyId);
                GamePresenter.this.sendTextMessage(textMsg, false);
            }

            @Override
            public void onJoinGroupFailure() {
                mActivityView.showLeaveDialog(R.string.enter_room_failed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 关闭当前Activity
                        mActivityView.getActivity().finish();
                    }
                }, null);
            }

            @Override
            public void onJoinGroupSuccess() {
                LogPlus.e("加群成功,group=" + mRoomId);
                TextMsg textMsg = TextMsg.newEnterLeaveRoomText(true, mMyId);
                GamePresenter.this.sendTextMessage(textMsg, false);
            }
        });

        // Preloads all six effect sounds so playSoundPool can play any of them by resource id
        // later.
        mSoundPoolPlayer = new SoundPoolPlayer(1f, 1f);
        mSoundPoolPlayer.load(mActivityView.getActivity(), new int[]{
                R.raw.sound_button,
                R.raw.sound_count_down,
                R.raw.sound_failure,
                R.raw.sound_grab,
                R.raw.sound_ready_go,
                R.raw.sound_success,
        });
        mBgmPlayer = new BgmPlayer(mActivityView.getActivity());
        // Room music starts only when the user has enabled it; later resume calls do not check
        // this setting.
        if (mUserHelper.isBgmEnable()) {
            mBgmPlayer.play(mRoomInfo.bgmusic);
        }

        mIamGaming = false;

        mNetPing = new NetPing("www.baidu.com");
        // Ping results go straight to mGameView, so the game view must be attached before
        // startPing.
        mNetPing.setPingListener(new NetPing.PingListener() {
            @Override
            public void onReturnPing(float value) {
                mGameView.setNetSignal(value);
            }
        });

        mCurrentCamera = 1;

        mIsBooked = false;
        mCanStart = false;

        mCmdSender = new TcpCmdSender();
    }

    @Override
    public void setGameView(GameContract.GameView view) {
        mGameView = view;
    }

    @Override
    public void setWawaDetailView(GameContract.WawaDetailView view) {
        mWawaDetailView = view;
    }

    @Override
    public void setRecentCatchView(GameContract.RecentCatchView view) {
        mRecentCatchView = view;
    }

    @Override
    public void startPing() {
        mNetPing.startPing();
    }

    /**
     * Both camera streams are muted; the room's audio comes through the player item instead.
     */
    @Override
    public void configLiveItems(TXPlayItem item1, TXPlayItem item2, TXPlayItem playerItem, TXPushItem pushItem) {
        item1.setMute(true);

        item2.setMute(true);
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public String getMyId() {
        return mMyId;
    }

    /**
     * Recomputes all room-derived state from mRoomInfo and repaints. Queue rule, with && binding
     * tighter than ||: my_wait_rownum 1 means can start; 3 means booked but not startable; 0 means
     * neither, so the button offers booking; and the user can also start while they are the
     * current player. It then retries all three streams, so it runs again on every refresh.
     */
    @Override
    public void loadRoomInfo() {
        mAudioPushUrl = mRoomInfo.audio_push;

        mWawaDetailView.setWawaDetail(mRoomInfo);
        mGameView.showSoundIcon(mUserHelper.isSoundEnable());

        LogPlus.e(System.currentTimeMillis() + ",nowgame=" + (mRoomInfo.now_game != null) + ",nowuser=" + (mRoomInfo.now_user != null));
        LogPlus.w("my_wait_rownum=" + mRoomInfo.my_wait_rownum + ",all_wait_num=" + mRoomInfo.all_wait_num + ",front_wait_num=" + mRoomInfo.front_wait_num);

        // 正在玩的玩家信息
        mGamePlayer = GamePlayer.from(mRoomInfo.now_user, mRoomInfo.now_game);

        mIsBooked = mRoomInfo.my_wait_rownum >= 2;
        mCanStart = mRoomInfo.my_wait_rownum == 1 || mGamePlayer != null && mMyId.equals(mGamePlayer.id);

        // 更新开始按钮状态
        updateStartButton();
        // 更新游戏区域状态
        updateGamePanelStatus();
        // 更新正在玩玩家信息状态
        updatePlayInfo();
        // 播放直播视频流
        mGameView.getPlayItem1().tryPlay(mRoomInfo.video1_pull);
        mGameView.getPlayItem2().tryPlay(mRoomInfo.video2_pull);
        mGameView.getPlayerItem().tryPlay(mRoomInfo.audio_pull);
    }

    @Override
    public RoomInfoBean.Info getRoomInfo() {
        return mRoomInfo;
    }

    /**
     * Polls room info take times on the io scheduler: for take=2, initialDelay=100, period=500,
     * requests go out at 100 ms and 600 ms. Each success replaces mRoomInfo and reruns
     * loadRoomInfo on the main thread, failures are ignored, and polling stops when the fragment
     * view is destroyed.
     */
    @Override
    public void fetchRoomInfo(long take, long initialDelay, int period) {
        Observable.intervalRange(0, take, initialDelay, period, TimeUnit.MILLISECONDS, Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<RoomInfoBean>>() {
                    @Override
                    public ObservableSource<RoomInfoBean> apply(@NonNull Long aLong) throws Exception {
                        return GameProto.get().rx_room_info(mRoomId);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(mGameView.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SuccessFailureAction<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean bean) {
                        LogPlus.e("加载房间信息");
                        mRoomInfo = bean.data;
                        loadRoomInfo();
                    }

                    @Override
                    public void onFailure(ErrorMsgException ex) {
                    }
                });
    }

    @Override
    public void fetchAudience() {
        CommonProto.get().game_audience(mRoomId, new HttpProtocol.Callback<AudienceListBean>() {
            @Override
            public void onSuccess(AudienceListBean bean) {
                mGameView.setAudience(bean);
            }

            @Override
            public void onFailed(int errorNo, ErrorMsgException ex) {

            }
        });
    }

    /**
     * Refreshes the stored user profile and shows the room's price per round with the balance; the
     * coin value arrives as a string and is parsed to a long.
     */
    @Override
    public void fetchMyInfo() {
        MineNetWorkHttp.get().getInfo(mMyId, new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean bean) {
                mUserHelper.saveUserInfo(bean);

                long myBalance = Long.parseLong(bean.data.coin);
                mGameView.setOnceCoinAndBalance(mRoomInfo.spendcoin, myBalance);
            }

            @Override
            public void onFailed(int errorNo, ErrorMsgException ex) {

            }
        });
    }

    @Override
    public boolean isBooked() {
        return mIsBooked;
    }

    @Override
    public boolean canPlay() {
        return mCanStart;
    }

    /**
     * Returns -1 while no room info is loaded; otherwise the number of people queued ahead.
     */
    @Override
    public int getWaitingNum() {
        return mRoomInfo == null ? -1 : mRoomInfo.front_wait_num;
    }

    /**
     * The same button starts a round when allowed and otherwise toggles the booking.
     */
    @Override
    public void onClickStartPlay() {
        if (canPlay()) {
            tryStartPlay();
        } else {
            switchBook();
        }
    }

    /**
     * Asks for screen-recording permission first, but the round starts in either case; a null
     * projection only shows a hint and skips recording.
     */
    @Override
    public void tryStartPlay() {
        playSoundPool(R.raw.sound_ready_go);
        mActivityView.requestRecord(new RequestRecordCallback() {
            @Override
            public void afterRequestRecord(boolean yesRecord, @Nullable MediaProjection mediaProjection) {
                // 不要影响流程了，提示一下就行
                if (mediaProjection == null) {
                    mActivityView.showOneToast(R.string.text47);
                }

                requestStartGame(mediaProjection);
            }
        });
    }

    /**
     * Shows a waiting dialog that doFinally removes on success and on failure alike. On success
     * the command sender is configured with the game data before it connects, recording starts
     * under the new game id, and a 30-second local round begins. On failure the panel is repainted
     * and the server message is shown.
     */
    private void requestStartGame(@Nullable final MediaProjection mediaProjection) {
        mGameView.showWaitingDialog(R.string.try_game, false);
        GameProto.get().rx_room_game_start(mRoomId)
                .compose(RxUtil.rxIoMain())
                .compose(mGameView.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mGameView.dismissWaitingDialog();
                    }
                }).subscribe(new SuccessFailureAction<StartGameBean>() {
            @Override
            public void onSuccess(StartGameBean bean) {
                mCmdSender.configFactors(bean.data);
                mCmdSender.connect();

                String gameId = bean.data.id;
                if (mediaProjection != null) {
                    ScreenRecordManager.getInstance().record(mRoomId, gameId, mediaProjection);
                }

                startPlaying(gameId, 30);
            }

            @Override
            public void onFailure(ErrorMsgException ex) {
                updateGamePanelStatus();
                mGameView.showOneToast(ex.getMessage());
            }
        });
    }

    /**
     * The order matters: the grab lock is cleared so commands flow again, and mIamGaming and
     * mGamePlayer are set before the player message is sent and updateGamePanelStatus runs, so the
     * panel sees this user as playing. One room-info fetch after 500 ms then confirms the server
     * state.
     */
    private void startPlaying(String gameId, int second) {
        mGrabPressed = false;
        mBgmPlayer.pause();
        fetchMyInfo();
        fetchRoomInfo(1, 500, 500);
        // 本地开始游戏
        GamePlayer player = new GamePlayer(mMyId, gameId, mUserHelper.getNickname(), mUserHelper.getAvatar());
        mIamGaming = true;
        mGamePlayer = player;
        // 发送开始游戏消息
        TextMsg textMsg = TextMsg.newPlayerText(player.id, player.gameId, player.name, player.avatar);
        sendTextMessage(textMsg, true);
        updateGamePanelStatus();
        // 开始倒计时
        startCountDown(second);
        // 显示推流界面
        switchPush(true);
        LogPlus.e("开始游戏，游戏id=" + gameId + ",玩家=" + mGamePlayer);
    }

    private void dismissCountDown() {
        mGameView.setCountDownText(false, 0);
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
    }

    /**
     * Displays the full value at once, then ticks each second: with second=30 the ticks at 1 s to
     * 31 s emit 30 down to 0, and take(31) completes after 0. The countdown sound starts when 10
     * is emitted (the 21 s tick), and doFinally stops it on completion, disposal or view
     * destruction. Reaching 0 does not end the game here.
     */
    private void startCountDown(final int second) {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }

        mGameView.setCountDownText(true, second);
        mCountDownDisposable = Observable
                .interval(1, 1, TimeUnit.SECONDS, Schedulers.newThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long time) throws Exception {
                        return second - time.intValue();
                    }
                }).take(second + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mGameView.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mSoundPoolPlayer.stop(R.raw.sound_count_down);
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer left) throws Exception {
                        if (left == 10) {
                            // 开始数秒了
                            playSoundPool(R.raw.sound_count_down);
                        }
                        mGameView.setCountDownText(true, left);
                    }
                });
    }

    /**
     * Toggles the booking on the server. The appoint message goes out after every success, booking
     * or cancelling. Whether the user is now booked is read from the reply text: if it contains
     * the localized cancel string, mIsBooked becomes false.
     */
    @Override
    public void switchBook() {
        mActivityView.showWaitingDialog(R.string.caozuozhong, false);
        GameProto.get().roomwait_edit(mRoomId, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // 发送预约成功消息
                TextMsg textMsg = TextMsg.newAppointGameText(mMyId, mRoomId);
                sendTextMessage(textMsg, true);
                mGameView.showOneToast(bean.msg);
                mIsBooked = !bean.msg.contains(ResUtil.getString(R.string.umeng_socialize_cancel_btn_str));
                updateStartButton();
                mActivityView.dismissWaitingDialog();
            }

            @Override
            public void onFailed(int errorNo, ErrorMsgException ex) {
                mGameView.showOneToast(ex.getMessage());
                mActivityView.dismissWaitingDialog();
            }
        });
    }

    /**
     * Once a GRAB has been sent successfully over TCP, every further command is dropped until
     * startPlaying resets the lock. Each command plays its button sound before sending.
     */
    @Override
    public void sendControlCmd(Cmd cmd, final boolean showFailed) {
        if (mGrabPressed) {
            return;
        }
        switch (cmd) {
            case UP:
                // On camera 2 the four directions are remapped by a quarter turn: UP to LEFT, DOWN
                // to RIGHT, LEFT to DOWN and RIGHT to UP.
                if (mCurrentCamera != 1) {
                    cmd = Cmd.LEFT;
                }
                playSoundPool(R.raw.sound_button);
                break;
            case DOWN:
                if (mCurrentCamera != 1) {
                    cmd = Cmd.RIGHT;
                }
                playSoundPool(R.raw.sound_button);
                break;
            case LEFT:
                if (mCurrentCamera != 1) {
                    cmd = Cmd.DOWN;
                }
                playSoundPool(R.raw.sound_button);
                break;
            case RIGHT:
                if (mCurrentCamera != 1) {
                    cmd = Cmd.UP;
                }
                playSoundPool(R.raw.sound_button);
                break;
            case GRAB:
                playSoundPool(R.raw.sound_grab);
                break;
            case ROTATE:
                playSoundPool(R.raw.sound_button);
                break;
        }
        final Cmd finalCmd = cmd;
        // ROTATE always goes over HTTP. Other commands use TCP when connected; otherwise a
        // reconnect is started and this command falls back to HTTP.
        if (cmd != Cmd.ROTATE) {
            if (mCmdSender.isConnected()) {
                // TCP长连接还在，那么直接发送指令就好了
                mCmdSender.sendCmd(cmd, new CmdSender.CmdListener() {
                    @Override
                    public void onSendSuccess(Cmd cmd) {
                        // Only a TCP-confirmed GRAB sets the lock; a grab sent over HTTP leaves it
                        // unset.
                        if (cmd == Cmd.GRAB) {
                            mGrabPressed = true;
                            LogPlus.e("TCP 操作=" + cmd.getCmd() + ",success");
                        }
                    }
                });
                return;
            } else {
                // 尝试连接，下次就可以发送指令了
                mCmdSender.checkConnect();
            }
        }
        GameProto.get().room_game_cmd(mRoomId, cmd, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                LogPlus.e("操作=" + finalCmd.getCmd() + ",success");
            }

            @Override
            public void onFailed(int errorNo, ErrorMsgException ex) {
                // The -1003 toast appears only when showFailed is true; the -1002 toast appears
                // only for ROTATE with showFailed true; other error numbers are ignored.
                if (errorNo == -1001) {
                    // 没有加入游戏

                } else if (errorNo == -1003) {
                    if (showFailed) {
                        mGameView.showOneToast(R.string.game_over_recover);
                    }
                } else if (errorNo == -1002) {
                    if (finalCmd == Cmd.ROTATE) {
                        if (showFailed) {
                            mGameView.showOneToast(R.string.shuaizhua_shibai_buzu);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int currentCameraIndex() {
        return mCurrentCamera;
    }

    /**
     * Flips between cameras 1 and 2, shows the matching view, resumes its stream and pauses the
     * other so only one camera plays.
     */
    @Override
    public void toSwitchCamera() {
        mCurrentCamera = mCurrentCamera == 1 ? 2 : 1;
        mGameView.setCameraVisible(mCurrentCamera);
        if (mCurrentCamera == 1) {
            mGameView.getPlayItem1().resumePlay();
            mGameView.getPlayItem2().pausePlay();
        } else {
            mGameView.getPlayItem2().resumePlay();
            mGameView.getPlayItem1().pausePlay();
        }
    }

    /**
     * Ringing and off-hook both silence the room audio and pause the push and the music. Idle
     * restores the audio and push, but the music resumes only if this user is not in a round,
     * because startPlaying paused it on purpose.
     */
    @Override
    public void onCallStateChanged(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
                mGameView.getPlayerItem().setMute(true);
                mGameView.getPusherItem().pausePush();
                mBgmPlayer.pause();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                mGameView.getPlayerItem().setMute(true);
                mGameView.getPusherItem().pausePush();
                mBgmPlayer.pause();
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                mGameView.getPlayerItem().setMute(false);
                mGameView.getPusherItem().resumePush();
                if (!mIamGaming) {
                    mBgmPlayer.resume();
                }
                break;
        }
    }

    @Override
    public void sendChatMessage(String message) {
        // Blocked words are filtered before the text leaves the device.
        message = WordFilter.get().filtString(message);
        TextMsg chatMessage = TextMsg.newChatText(mUserHelper.getId(), mUserHelper.getNickname(), message);
        sendTextMessage(chatMessage, true);
    }

    /**
     * Returns true to consume the back press only while this user is the playing player. The
     * player is captured first so the confirm handler stops the recording for the game that was
     * running when the dialog opened. Confirming sends a GRAB without failure toasts, then closes
     * the Activity.
     */
    @Override
    public boolean onBackPress() {
        final GamePlayer player = mGamePlayer;
        if (mIamGaming && player != null && mMyId.equals(player.id)) {
            mActivityView.showLeaveDialog(R.string.leave_but_gaming, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendControlCmd(Cmd.GRAB, false);
                    ScreenRecordManager.getInstance().stopRecord(mRoomId, player.gameId);
                    dialog.dismiss();
                    mActivityView.getActivity().finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            return true;
        }
        return false;
    }

    /**
     * Every effect sound is gated by the user's sound setting.
     */
    @Override
    public void playSoundPool(int resId) {
        if (mUserHelper.isSoundEnable()) {
            mSoundPoolPlayer.play(mActivityView.getActivity(), resId);
        }
    }

    /**
     * Must run before result danmaku can be shown; until then addResultDanmaku does nothing.
     */
    @Override
    public void setupDanmakuView(IDanmakuView dmView) {
        mDanmakuMgr = new DanmakuMgr(mActivityView.getActivity());
        mDanmakuMgr.initConfig(2, R.dimen.normal_5dp, true);
        mDanmakuMgr.setDanmakuView(dmView);
    }

    @Override
    @Nullable
    public GamePlayer getCurrentPlayer() {
        return mGamePlayer;
    }

    /**
     * 判断当前的玩家是否是自己之外的人
     */
    @Override
    public boolean hasOtherPlayer(GamePlayer player) {
        return player != null && !mMyId.equals(player.id);
    }

    @Override
    public void setGroupActionCallback(GameContract.GroupActionCallback callback) {
        mMessageBusiness.setGroupActionCallback(callback);
    }

    @Override
    public void joinGroup() {
        mMessageBusiness.joinGroup();
    }

    @Override
    public void quitGroup() {
        mMessageBusiness.quitGroup();
    }

    /**
     * Feeds the button from the same getters the rest of the class uses, so it reflects the latest
     * loadRoomInfo or switchBook result.
     */
    private void updateStartButton() {
        mGameView.setStartGameButton(canPlay(), isBooked(), getWaitingNum());
    }

    private void updatePlayInfo() {
        mGameView.setPlayerInfo(mGamePlayer);
        showPlayerVideoArea(mGamePlayer);
    }

    /**
     * Controls are shown only when both the local flag and the current player id say this user is
     * playing; either check alone switches them off.
     */
    private void updateGamePanelStatus() {
        GamePlayer player = mGamePlayer;
        if (mIamGaming && player != null && mMyId.equals(player.id)) {
            mGameView.switchGameStatus(true);
        } else {
            mGameView.switchGameStatus(false);
        }
    }

    /**
     * Dispatches group messages by type; most types trigger a short burst of room-info fetches,
     * because the message only signals that the server state changed.
     */
    @Override
    public void onReceiveTextMessage(TextMsg textMsg) {
        LogPlus.e("收到文本消息=" + textMsg);
        switch (textMsg.type) {
            case TextMsg.TYPE_CHAT: {
                // 聊天消息
                ChatMessage message = new ChatMessage();
                message.setName(textMsg.name);
                message.setMe(mMyId.equals(textMsg.user_id));
                message.setMessage(textMsg.message);
                mGameView.appendMessage(message);
                break;
            }
            case TextMsg.TYPE_PLAYER: {
                // 开始游戏消息
                mGamePlayer = GamePlayer.from(textMsg);
                // 更新玩家信息
                updatePlayInfo();
                updateGamePanelStatus();
                fetchRoomInfo(2, 100, 500);
                break;
            }
            // A user_id of "0" only refreshes room info. Any other id ends the round: mIamGaming
            // is cleared before stopGame so its panel update switches the controls off.
            case TextMsg.TYPE_CONTROL:
                // 结束游戏消息
                fetchRoomInfo(2, 100, 500);
                if (!"0".equals(textMsg.user_id)) {
                    mIamGaming = false;
                    addResultDanmaku(textMsg);
                    stopGame(textMsg);
                }
                break;
            case TextMsg.TYPE_APPOINT_GAME:
                // 预约游戏消息
                fetchRoomInfo(2, 100, 500);
                break;
            // The fetch starts immediately (initialDelay 0). When the message names this user and
            // this room, a 5-second dialog lets them start, which runs tryStartPlay, or cancel,
            // which tells the server and ignores the result.
            case TextMsg.TYPE_MY_GAME:
                // 下一个人开始游戏提示信息
                fetchRoomInfo(2, 0, 500);
                if (mMyId.equals(textMsg.user_id) && mRoomId.equals(textMsg.room_id)) {
                    mActivityView.showCountDownDialog(5, new CountDownDialog.CountDownListener() {
                        @Override
                        public void onCancel(CountDownDialog dialog) {
                            GameProto.get().room_game_cancel(mRoomId, new HttpProtocol.Callback<BaseBean>() {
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
                            tryStartPlay();
                        }
                    });
                }
                break;
            case TextMsg.TYPE_ENTER_ROOM:
            case TextMsg.TYPE_LEAVE_ROOM:
                // 有人进入或离开房间消息
                fetchAudience();
                break;
        }
    }

    /**
     * 添加抓取结果弹幕
     */
    private void addResultDanmaku(TextMsg textMsg) {
        // Skipped when the nickname is empty or danmaku is not set up. A success value of "0"
        // gives the failure text; any other value, null included, gives the success text.
        if (!TextUtils.isEmpty(textMsg.getNickName()) && mDanmakuMgr != null) {
            String text;
            if ("0".equals(textMsg.success)) {
                text = ResUtil.getString(R.string.danmaku_failure, textMsg.getNickName());
            } else {
                text = ResUtil.getString(R.string.danmaku_success, textMsg.getNickName());
            }
            mDanmakuMgr.addDanmaku(text, R.dimen.normal_28dp, true);
        }
    }

    @Override
    public void sendTextMessage(TextMsg textMsg, final boolean showMyself) {
        mMessageBusiness.sendTextMessage(textMsg, showMyself);
    }

    /**
     * Stream polling runs only between onStart and onStop.
     */
    @Override
    public void onStart() {
        startRefreshVideos();
    }

    @Override
    public void onPause() {
        mBgmPlayer.pause();

        if (mDanmakuMgr != null) {
            mDanmakuMgr.pause();
        }
    }

    @Override
    public void onResume() {
        // As after a call: startPlaying paused the music for this user's game.
        if (!mIamGaming) {
            mBgmPlayer.resume();
        }

        if (mDanmakuMgr != null) {
            mDanmakuMgr.resume();
        }
    }

    /**
     * Stops the stream polling started in onStart; its subscription is not bound to the fragment
     * lifecycle, so this call is what ends it.
     */
    @Override
    public void onStop() {
        stopRefreshVideos();
    }

    /**
     * Tears down in this order: TCP commands, ping, the server-side room exit, group messaging,
     * both audio players and the danmaku view.
     */
    @Override
    public void onDestroy() {
        mCmdSender.disconnect();

        mNetPing.stopPing();

        GameProto.get().exit_room(mRoomId);

        mMessageBusiness.onDestroy();

        mBgmPlayer.release();

        mSoundPoolPlayer.release();

        if (mDanmakuMgr != null) {
            mDanmakuMgr.destroy();
            mDanmakuMgr = null;
        }
    }


    // --------------------- 游戏过程 --------------------------

    /**
     * 游戏结束，更新游戏界面
     */
    private void stopGame(TextMsg textMsg) {
        // 游戏结束关闭TCP长连接
        mCmdSender.disconnect();

        // Stops the countdown sound at once; dismissCountDown below also cancels the ticking that
        // would otherwise keep updating the text.
        mSoundPoolPlayer.stop(R.raw.sound_count_down);

        // 游戏结束，刷新最近的抓中列表
        mRecentCatchView.updateList(5000);

        // Clearing the player before updatePlayInfo hides both the remote player and the local
        // pusher areas.
        mGamePlayer = null;
        // 更新玩家信息
        updatePlayInfo();

        // 关闭倒计时效果
        dismissCountDown();

        // 恢复游戏面板的状态
        updateGamePanelStatus();

        // 延迟 2s 关闭录屏
        ScreenRecordManager.getInstance().delayStopRecord(2000, textMsg.room_id, textMsg.game_id);

        // Runs for every finished round, but the balance refresh, result sound and dialog happen
        // only when the finished player is this user; the push stop and music resume run in every
        // case.
        if (mMyId.equals(textMsg.user_id)) {
            // 更新用户信息
            fetchMyInfo();

            if ("0".equals(textMsg.success)) {
                // 抓取失败
                playSoundPool(R.raw.sound_failure);
                showFailureDialog(textMsg);
            } else {
                // 抓取成功
                playSoundPool(R.raw.sound_success);
                showSuccessDialog(textMsg);
            }
        }

        switchPush(false);

        // 恢复背景音乐播放
        mBgmPlayer.resume();
    }

    /**
     * Play again goes through onClickStartPlay, so it starts only if the queue state allows it and
     * otherwise toggles a booking; cancel tells the server and ignores the result.
     */
    private void showFailureDialog(TextMsg textMsg) {
        mActivityView.showFailedDialog(4, textMsg.score, new CatchFailureDialog.FailureDialogListener() {
            @Override
            public void onClickPlayAgain(CatchFailureDialog dialog) {
                onClickStartPlay();
            }

            @Override
            public void onClickCancel() {
                GameProto.get().room_game_cancel(mRoomId, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFailed(int errorNo, ErrorMsgException ex) {

                    }
                });
            }
        });
    }

    /**
     * Room info is snapshotted so the dialog and share link keep using the room shown when the
     * round ended, even if a refresh replaces mRoomInfo. The share link joins the user's code and
     * the game id.
     */
    private void showSuccessDialog(final TextMsg textMsg) {
        final RoomInfoBean.Info roomInfo = mRoomInfo;

        String content = ResUtil.getString(R.string.zhuazhong_x_w, roomInfo.giftname);
        final String twoNumber = mUserHelper.getTwoNumber();

        mActivityView.showSuccessDialog(content, roomInfo.gifticon, twoNumber, 4, textMsg.score, new CatchSuccessDialog.SuccessDialogListener() {
            @Override
            public void onClickShare(CatchSuccessDialog dialog) {
                String url = "http://share.example/share/html/qr_code.html?code=" + twoNumber + "&game_id=" + textMsg.game_id;

                mActivityView.showShareDialog(url);
            }

            @Override
            public void onClickPlayAgain(CatchSuccessDialog dialog) {
                onClickStartPlay();
            }

            @Override
            public void onClickCancel() {
                GameProto.get().room_game_cancel(mRoomId, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFailed(int errorNo, ErrorMsgException ex) {

                    }
                });
            }
        });
    }

    /**
     * 显示视频区域
     */
    private void showPlayerVideoArea(GamePlayer player) {
        // A null player hides both areas; otherwise only the pusher area shows for this user, and
        // only the player area shows for someone else.
        if (player == null) {
            mGameView.getPlayerItem().showRoot(false);
            mGameView.getPusherItem().showRoot(false);
        } else {
            boolean isMyself = mMyId.equals(player.id);
            mGameView.getPlayerItem().showRoot(!isMyself);
            mGameView.getPusherItem().showRoot(isMyself);
        }
    }

    /**
     * While pushing, the remote audio is paused and muted so this user does not hear the room
     * feed; stopping reverses both steps.
     */
    private void switchPush(boolean start) {
        if (start) {
            mGameView.getPusherItem().tryPush(mAudioPushUrl);
            mGameView.getPlayerItem().pausePlay();
            mGameView.getPlayerItem().setMute(true);
        } else {
            mGameView.getPusherItem().tryStopPush();
            mGameView.getPlayerItem().resumePlay();
            mGameView.getPlayerItem().setMute(false);
        }
    }

    /**
     * 每隔 1000ms 刷新一次视频拉流
     */
    private void startRefreshVideos() {
        // Any earlier polling is stopped first so only one subscription exists. The first poll
        // comes after 2000 ms, then one each second on the default timer scheduler, observed on
        // the main thread; each retries all three stream addresses from the current mRoomInfo.
        stopRefreshVideos();
        Observable.interval(2000, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mRefreshVideoDisposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                mGameView.getPlayItem1().tryPlay(mRoomInfo.video1_pull);
                mGameView.getPlayItem2().tryPlay(mRoomInfo.video2_pull);
                mGameView.getPlayerItem().tryPlay(mRoomInfo.audio_pull);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Clearing the reference lets the next startRefreshVideos run without disposing it a second
     * time.
     */
    private void stopRefreshVideos() {
        if (mRefreshVideoDisposable != null && !mRefreshVideoDisposable.isDisposed()) {
            mRefreshVideoDisposable.dispose();
            mRefreshVideoDisposable = null;
        }
    }
}
