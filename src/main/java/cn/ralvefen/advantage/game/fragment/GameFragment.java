/*
 * Runs the screen of a remotely controlled game room. It binds its views, builds two camera play
 * items, a player play item and a push item, and hands them and the danmaku view to a presenter
 * taken from the host activity in onAttach. Direction and action buttons become control commands
 * sent through that presenter, and chat text goes from the input dialog to it. The presenter calls
 * back through the GameView methods to update signal, countdown, price, player, audience and
 * booking areas. The live items are created when the view is created, then paused, resumed and
 * destroyed with the fragment's lifecycle.
 */
package cn.ralvefen.advantage.game.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.game.GameContract;
import cn.ralvefen.advantage.game.adapter.MessageAdapter;
import cn.ralvefen.advantage.game.danmaku.DanmakuMgr;
import cn.ralvefen.advantage.game.dialog.InputMethodDialog;
import cn.ralvefen.advantage.game.model.Cmd;
import cn.ralvefen.advantage.game.model.GamePlayer;
import cn.ralvefen.advantage.game.model.intfc.MessageItem;
import cn.ralvefen.advantage.home.activity.UserInformationActivity;
import cn.ralvefen.advantage.home.activity.UserListActivity;
import cn.ralvefen.advantage.home.bean.AudienceListBean;
import cn.ralvefen.advantage.home.widget.AudienceLayout;
import cn.ralvefen.advantage.home.widget.longclick.DirectionView;
import cn.ralvefen.advantage.mine.activity.MyCoinsActivity;
import cn.ralvefen.advantage.txlive.TXPlayItem;
import cn.ralvefen.advantage.txlive.TXPlayerItem;
import cn.ralvefen.advantage.txlive.TXPushItem;
import cn.ralvefen.advantage.utils.helper.ImeTagHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.NoScrollLinearLayoutManager;
import cn.ralvefen.liteavsdk.widget.LiveVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class GameFragment extends BaseFragment implements GameContract.GameView {
    @BindView(R.id.btn_switch_camera)
    ImageButton mBtnSwitchCamera;
    @BindView(R.id.iv_signal)
    ImageView mIvSignal;
    @BindView(R.id.layout_count_down)
    LinearLayout mLayoutCountDown;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.layout_bad_signal)
    LinearLayout mLayoutBadSignal;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.video_view1)
    LiveVideoView mVideoView1;
    @BindView(R.id.video_view2)
    LiveVideoView mVideoView2;
    @BindView(R.id.player_video_view)
    LiveVideoView mPlayerVideoView;
    @BindView(R.id.pusher_video_view)
    LiveVideoView mPusherVideoView;
    @BindView(R.id.btn_message)
    ImageView mBtnMessage;
    @BindView(R.id.btn_up)
    DirectionView mBtnUp;
    @BindView(R.id.btn_down)
    DirectionView mBtnDown;
    @BindView(R.id.btn_left)
    DirectionView mBtnLeft;
    @BindView(R.id.btn_right)
    DirectionView mBtnRight;
    @BindView(R.id.btn_rotate)
    ImageView mBtnRotate;
    @BindView(R.id.btn_go)
    Button mBtnGo;
    @BindView(R.id.layout_player_video)
    ViewGroup mLayoutPlayerVideo;
    @BindView(R.id.btn_start_game)
    ViewGroup mBtnStartGame;
    @BindView(R.id.audience_layout)
    AudienceLayout mAudienceLayout;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.layout_player_info)
    FrameLayout mLayoutPlayerInfo;
    @BindView(R.id.tv_waiting_num)
    TextView mTvWaitingNum;
    @BindView(R.id.tv_book)
    TextView mTvBook;
    @BindView(R.id.area_book)
    LinearLayout mAreaBook;
    @BindView(R.id.area_start)
    LinearLayout mAreaStart;
    @BindView(R.id.tv_price_balance)
    TextView mTvPriceBalance;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.layout_waiting)
    FrameLayout mLayoutWaiting;
    @BindView(R.id.layout_playing)
    FrameLayout mLayoutPlaying;
    @BindView(R.id.tv_game_status)
    TextView mTvGameStatus;
    @BindView(R.id.btn_recharge)
    View mBtnRecharge;
    @BindView(R.id.danmaku_view)
    DanmakuView mDanmakuView;
    /**
     * Chat input dialog, built in initViews. The message button shows it and getImeDialog exposes
     * it; its sent text is forwarded to the presenter.
     */
    private InputMethodDialog mImeDialog;
    /**
     * Assigned in onAttach from the host activity. onStart, every click and the view setup use it,
     * so it must be set before the view is created.
     */
    protected GameContract.Presenter mGamePresenter;
    /**
     * Camera play items and the player/pusher items are created in initViews. onResume, onPause
     * and onDestroy use them directly, so those callbacks assume the view was created first.
     */
    private TXPlayItem mPlayItem1;
    private TXPlayItem mPlayItem2;
    private TXPlayItem mPlayerItem;
    private TXPushItem mPusherItem;
    private MessageAdapter<MessageItem> mMessageAdapter;
    protected AudienceLayout.AudienceAdapter<AudienceListBean.DataBean> mAudienceAdapter;
    private DanmakuMgr mDanmakuMgr;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_video;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host activity must implement GameContract.ActivityView, or attaching
        // throws ClassCastException. The fragment then works with the same presenter instance the
        // activity holds.
        mGamePresenter = ((GameContract.ActivityView) context).getPresenter();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The bound views are used from here on, so they must already be bound by this point.
        initViews();
        initAudienceLayout();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Called on every start, not only the first: ping checks begin and room, audience and
        // own-user data are requested again each time the fragment becomes visible.
        mGamePresenter.startPing();
        mGamePresenter.loadRoomInfo();
        mGamePresenter.fetchAudience();
        mGamePresenter.fetchMyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the three playback items follow pause and resume. The push item is left running and
        // is released only in onDestroy.
        mPlayItem1.resumePlay();
        mPlayItem2.resumePlay();
        mPlayerItem.resumePlay();
    }

    @Override
    public void onPause() {
        super.onPause();

        mPlayItem1.pausePlay();
        mPlayItem2.pausePlay();
        mPlayerItem.pausePlay();
    }

    @Override
    public void onDestroy() {
        LogPlus.e("销毁Fragment");
        // Releases all four live items before the base class tears down.
        mPlayItem1.destroyPlay();
        mPlayItem2.destroyPlay();
        mPlayerItem.destroyPlay();
        mPusherItem.destroyPush();
        super.onDestroy();
    }

    private void initViews() {
        initMessageList();

        // Commands are sent only on press or repeated pulse, each with true as the second
        // argument. Release does nothing here, so no command is sent when a direction button is
        // let go.
        DirectionView.OnDirectClickListener onDirectClickListener = new DirectionView.OnDirectClickListener() {
            @Override
            public void onDirectActionDownOrPulse(DirectionView directionView) {
                switch (directionView.getId()) {
                    case R.id.btn_up:
                        mGamePresenter.sendControlCmd(Cmd.UP, true);
                        break;
                    case R.id.btn_down:
                        mGamePresenter.sendControlCmd(Cmd.DOWN, true);
                        break;
                    case R.id.btn_left:
                        mGamePresenter.sendControlCmd(Cmd.LEFT, true);
                        break;
                    case R.id.btn_right:
                        mGamePresenter.sendControlCmd(Cmd.RIGHT, true);
                        break;
                }
            }

            @Override
            public void onDirectActionUp(DirectionView directionView) {
            }
        };

        // All four direction buttons share one listener, which tells them apart by view id.
        mBtnLeft.setOnDirectClickListener(onDirectClickListener);
        mBtnRight.setOnDirectClickListener(onDirectClickListener);
        mBtnUp.setOnDirectClickListener(onDirectClickListener);
        mBtnDown.setOnDirectClickListener(onDirectClickListener);

        mImeDialog = new InputMethodDialog(getActivity());
        // The dialog gets its tag list from ImeTagHelper before its send listener is set.
        mImeDialog.setTags(ImeTagHelper.get().getTags());
        mImeDialog.setOnTextSendListener(new InputMethodDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                mGamePresenter.sendChatMessage(msg);
            }
        });

        // 弹幕
        mGamePresenter.setupDanmakuView(mDanmakuView);

        // Camera indices 1 and 2 match setCameraVisible, which shows the first view only for index
        // 1.
        mPlayItem1 = new TXPlayItem(mVideoView1, 1);
        mPlayItem2 = new TXPlayItem(mVideoView2, 2);

        // The player item uses the TXPlayerItem subclass with index 0. Its container starts
        // hidden.
        mPlayerItem = new TXPlayerItem(mPlayerVideoView, 0);
        mPusherItem = new TXPushItem(mPusherVideoView, true);
        mLayoutPlayerVideo.setVisibility(View.GONE);

        // The presenter receives the same instances that the getters below return, so both sides
        // drive the same streams.
        mGamePresenter.configLiveItems(mPlayItem1, mPlayItem2, mPlayerItem, mPusherItem);

        // Starts in a known state: good signal, price and balance of 0, countdown hidden. The
        // camera and the start/book area come from the presenter's current state.
        setNetSignalLevel(3);
        setOnceCoinAndBalance(0, 0);
        setCountDownText(false, 0);
        setCameraVisible(mGamePresenter.currentCameraIndex());
        setStartGameButton(mGamePresenter.canPlay(), mGamePresenter.isBooked(), mGamePresenter.getWaitingNum());
    }

    private void initMessageList() {
        // The layout manager is set to no-scroll before it is attached. The adapter is also given
        // the RecyclerView itself.
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(getActivity());
        linearLayoutManager.setNoScroll(true);
        mMessageAdapter = new MessageAdapter<>(mRvMessage);
        mRvMessage.setLayoutManager(linearLayoutManager);
        mRvMessage.setAdapter(mMessageAdapter);
    }

    private void initAudienceLayout() {
        mAudienceAdapter = new AudienceLayout.AudienceAdapter<>();
        mAudienceLayout.setAudienceAdapter(mAudienceAdapter);
        mAudienceLayout.setOnClickAudienceListener(new AudienceLayout.OnClickAudienceListener() {
            @Override
            public void onClickAudience(AudienceLayout audienceLayout, int position) {
                // Maps the tapped position to the adapter item and opens that user's profile by
                // user_id.
                AudienceListBean.DataBean item = mAudienceAdapter.getItem(position);
                startActivity(UserInformationActivity.newIntent(getActivity(), item.user_id));
            }

            @Override
            public void onClickMoreAudience(AudienceLayout audienceLayout) {
                // The "more" tap opens the full user list for the current room id.
                startActivity(UserListActivity.newIntent(getActivity(), mGamePresenter.getRoomId()));
            }
        });
    }

    /**
     * One handler serves seven clickable views, dispatched by id.
     */
    @OnClick({R.id.btn_switch_camera, R.id.btn_message, R.id.btn_rotate, R.id.btn_go, R.id.layout_player_info, R.id.btn_start_game, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                startActivity(MyCoinsActivity.class);
                break;
            case R.id.layout_player_info:
                // The profile opens only when the presenter currently has a player. A null player
                // makes the tap do nothing.
                GamePlayer gamePlayer = mGamePresenter.getCurrentPlayer();
                if (gamePlayer != null) {
                    startActivity(UserInformationActivity.newIntent(getActivity(), gamePlayer.id));
                }
                break;
            case R.id.btn_switch_camera:
                mGamePresenter.toSwitchCamera();
                break;
            case R.id.btn_rotate:
                // Rotate and grab use the same command path as the direction buttons, each sent
                // once per click.
                mGamePresenter.sendControlCmd(Cmd.ROTATE, true);
                break;
            case R.id.btn_go:
                mGamePresenter.sendControlCmd(Cmd.GRAB, true);
                break;
            case R.id.btn_message:
                mImeDialog.show();
                break;
            case R.id.btn_start_game:
                mGamePresenter.onClickStartPlay();
                break;
        }
    }

    /**
     * onAttach assigns the presenter again from the activity, so a value set here before attach is
     * overwritten.
     */
    public void setGamePresenter(GameContract.Presenter gamePresenter) {
        mGamePresenter = gamePresenter;
    }

    @Override
    public InputMethodDialog getImeDialog() {
        return mImeDialog;
    }

    @Override
    public void setAudience(AudienceListBean audienceList) {
        // Passes the list data and the total count separately to the audience adapter.
        mAudienceAdapter.setNewData(audienceList.data, audienceList.total);
    }

    @Override
    public void setPlayerInfo(GamePlayer gamePlayer) {
        // A null player hides the whole info block. Otherwise the nickname and a circular avatar
        // loaded by Glide are shown.
        if (gamePlayer != null) {
            mTvNickname.setText(gamePlayer.name);
            GlideUtil.loadCircleImg(getActivity(), gamePlayer.avatar, mIvAvatar);

            mLayoutPlayerInfo.setVisibility(View.VISIBLE);
        } else {
            mLayoutPlayerInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStartGameButton(boolean showStartGame, boolean isBooked, int waitingNum) {
        // The waiting count is updated whichever area ends up visible.
        mTvWaitingNum.setText(getString(R.string.front_x_man, waitingNum));

        // Exactly one of the start and booking areas is visible. When booking shows, its label is
        // cancel-booking if already booked and book otherwise.
        if (showStartGame) {
            mAreaStart.setVisibility(View.VISIBLE);
            mAreaBook.setVisibility(View.GONE);
        } else {
            if (isBooked) {
                mTvBook.setText(R.string.quxiao_yuyue_zhuawawa);
            } else {
                mTvBook.setText(R.string.yuyue_zhuawawa);
            }

            mAreaBook.setVisibility(View.VISIBLE);
            mAreaStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void switchGameStatus(boolean gaming) {
        LogPlus.e("切换游戏板块，gaming=" + gaming);
        // The waiting and playing layouts always take opposite visibilities.
        mLayoutWaiting.setVisibility(gaming ? View.GONE : View.VISIBLE);
        mLayoutPlaying.setVisibility(gaming ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setOnceCoinAndBalance(int onceCoin, long balance) {
        // Both numbers are formatted as strings into an HTML string resource through
        // ResUtil.fromHtml. initViews first calls this with 0 and 0.
        Spanned value = ResUtil.fromHtml(getActivity(), R.string.once_x_bi_yue_x_bi, String.valueOf(onceCoin), String.valueOf(balance));
        mTvPriceBalance.setText(value);
    }

    @Override
    public void setCameraVisible(int cameraIndex) {
        // Index 1 shows the first view and hides the second. Any other value, including 0 or 2,
        // shows the second view instead.
        mVideoView1.setVisibility(cameraIndex == 1 ? View.VISIBLE : View.GONE);
        mVideoView2.setVisibility(cameraIndex == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCountDownText(boolean visible, int second) {
        // The signal icon is shown and hidden together with the countdown. The number is written
        // only when visible, so hiding leaves the old text in place.
        mLayoutCountDown.setVisibility(visible ? View.VISIBLE : View.GONE);
        mIvSignal.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mTvCountDown.setText(String.valueOf(second));
        }
    }

    @Override
    public void appendMessage(MessageItem messageItem) {
        // Each call adds one item to the message adapter.
        mMessageAdapter.addData(messageItem);
    }

    /**
     * Levels by ping: (0, 50] gives 3, (50, 100] gives 2, and above 100 gives 1. A ping of 0 or
     * below also gives level 1. For example, 75 gives 2, 50 gives 3, and 0 shows the bad-signal
     * banner.
     */
    @Override
    public void setNetSignal(float ping) {
//        0~50ms，强
//        50~100，中
//        100ms以上要提示网络不佳
        if (ping > 100 || ping <= 0) {
            setNetSignalLevel(1);
        } else if (ping > 50) {
            setNetSignalLevel(2);
        } else {
            setNetSignalLevel(3);
        }
    }

    @Override
    public void showSoundIcon(boolean show) {
    }

    /**
     * Only level 1 shows the bad-signal banner; levels 2 and 3 hide it. Any other level changes
     * neither the icon nor the banner.
     */
    public void setNetSignalLevel(int level) {
        switch (level) {
            case 1:
                mIvSignal.setImageResource(R.mipmap.ic_signal_bad);
                mLayoutBadSignal.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvSignal.setImageResource(R.mipmap.ic_signal_soso);
                mLayoutBadSignal.setVisibility(View.GONE);
                break;
            case 3:
                mIvSignal.setImageResource(R.mipmap.ic_signal_good);
                mLayoutBadSignal.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The getters return the instances built in initViews and are null until the view has been
     * created.
     */
    @Override
    public TXPlayItem getPlayItem1() {
        return mPlayItem1;
    }

    @Override
    public TXPlayItem getPlayItem2() {
        return mPlayItem2;
    }

    @Override
    public TXPushItem getPusherItem() {
        return mPusherItem;
    }

    @Override
    public TXPlayItem getPlayerItem() {
        return mPlayerItem;
    }

}
