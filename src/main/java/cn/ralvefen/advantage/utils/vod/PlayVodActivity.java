/*
 * Plays a single on-demand video, whose address comes from the launching Intent, and offers share,
 * back and play/pause controls. onCreate reads the URL, wires the seek bar and builds the player,
 * which starts playing at once. The player reports back through onPlayEvent: progress events
 * update the seek bar and time labels, and end or error events reset the UI. The flags mVideoPlay,
 * mVideoPause and mStartSeek are shared by the lifecycle callbacks, button handlers and player
 * events to decide whether to resume, pause, restart or ignore an update.
 */
package cn.ralvefen.advantage.utils.vod;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseShareActivity;
import cn.ralvefen.advantage.base.share.ShareDialogAction;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 描述：播放点播视频的Activity
 */

public class PlayVodActivity extends BaseShareActivity implements ITXLivePlayListener {

    /**
     * Intent extra key that newIntent writes and onCreate reads the play URL from.
     */
    private static final String EXTRA_URL = "extra_url";

    private static final String TEST_URL = "http://media-host.example/video_2017-11-09_5a041af9075b2.mp4";
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.btn_play)
    ImageButton mBtnPlay;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.btn_share)
    ImageButton mBtnShare;
    @BindView(R.id.layout_control)
    LinearLayout mLayoutControl;

    private TXVodPlayer mVodPlayer;
    private TXVodPlayConfig mPlayConfig;

    private String mPlayUrl;
    private boolean mVideoPlay;//是否已开始播放
    /**
     * True while playback was paused from the play button; switchPlay flips it and stopPlay clears
     * it, and onResume leaves a paused video paused.
     */
    private boolean mVideoPause;
    /**
     * True while the user is dragging the seek bar, so player progress events do not move the
     * thumb under the finger.
     */
    private boolean mStartSeek;
    /**
     * Time of the last seek release or accepted progress update, in SystemClock.uptimeMillis
     * units; onPlayEvent drops updates closer than 500 ms to it.
     */
    private long mTrackingTouchTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mPlayUrl = getIntent().getStringExtra(EXTRA_URL);
        }

        // mSeekBar is used right after super.onCreate, so the views must already be bound by then
        // or this line throws NullPointerException.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls from onPlayEvent, so the
                // current-time label follows the thumb in both cases.
                setTimeText(mTvCurrentTime, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null) {
                    // Seeks to the bar position, which is in the same units as the progress values
                    // that onPlayEvent writes to the bar.
                    mVodPlayer.seek(seekBar.getProgress());
                }
                // Stamping the release time makes onPlayEvent skip progress events for the next
                // 500 ms, so a late event with the old position does not pull the thumb back.
                mTrackingTouchTS = SystemClock.uptimeMillis();
                mStartSeek = false;
            }
        });

        initPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a video that has started and was not paused by the user, undoing the pause
        // that onStop applies.
        if (mVideoPlay && !mVideoPause && mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the play flags first; the player is then detached from this listener before its
        // view is released, so no event reaches a destroyed activity.
        stopPlay();
        if (mVodPlayer != null) {
            mVodPlayer.setPlayListener(null);
            mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
            mVodPlayer = null;
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
        mPlayConfig = null;
    }

    /**
     * Builds the Intent that starts this screen with the given URL as its EXTRA_URL extra.
     */
    public static Intent newIntent(Activity activity, String playUrl) {
        Intent intent = new Intent(activity, PlayVodActivity.class);
        intent.putExtra(EXTRA_URL, playUrl);
        return intent;
    }

    private void initPlayer() {
        // The player renders into the bound video view and reports events to this activity; with
        // auto play on, a successful startPlay begins playback without a separate resume.
        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.enableHardwareDecode(true);
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setPlayListener(this);
        // 配置播放器
        mPlayConfig = new TXVodPlayConfig();
        mVodPlayer.setConfig(mPlayConfig);
        mVodPlayer.setAutoPlay(true);
        mVideoPlay = startPlay();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vod_play;
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                stopPlay();
                finish();
                break;
            case R.id.btn_share:
                shareVod();
                break;
            case R.id.btn_play:
                switchPlay();
                break;
            default:
        }
    }

    /**
     * The cast requires the object returned by getActivity() to implement ShareDialogAction;
     * otherwise it throws ClassCastException.
     */
    private void shareVod() {
        // The play URL is encoded (':' and '/' kept), so its own query or ampersand stays inside
        // the video parameter.
        final String url = "http://share-host.example/share/html/share.html?video=" + Uri.encode(mPlayUrl, ":/");
        ((ShareDialogAction) getActivity()).showShareDialog(url);
    }

    @Override
    public void onBackPressed() {
        stopPlay();
        super.onBackPressed();
    }

    private void switchPlay() {
        // Once playback has started, a tap toggles pause and resume based on the player's own
        // isPlaying state; before that, or after an end or error event, a tap starts playback from
        // the URL again.
        if (mVideoPlay) {
            if (!mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
                setPlayButtonStatus(true);
            } else {
                mVodPlayer.pause();
                setPlayButtonStatus(false);
            }
            // Flips the user-pause flag that onResume checks.
            mVideoPause = !mVideoPause;
        } else {
            mVideoPlay = startPlay();
        }
    }

    private void setPlayButtonStatus(boolean nowPlay) {
        if (nowPlay) {
            mBtnPlay.setImageResource(R.drawable.selector_btn_pause);
        } else {
            mBtnPlay.setImageResource(R.drawable.selector_btn_play);
        }
    }

    /**
     * Formats a value as minutes and seconds, for example 125 gives "02:05"; 6000 or more gives
     * three-digit minutes, such as 6000 giving "100:00".
     */
    private void setTimeText(TextView textView, int second) {
        int ss = second % 60;
        int mm = second / 60;
        textView.setText(String.format("%02d:%02d", mm, ss));
    }

    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        // Resets both flags, so the next play tap calls startPlay instead of resume.
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * Returns whether the player accepted the URL; a false result leaves mVideoPlay false, so the
     * next play tap tries again.
     */
    private boolean startPlay() {
        boolean startSuccess = true;

        // Shows the pause icon up front and switches back to the play icon if the player returns a
        // non-zero result.
        setPlayButtonStatus(true);

        int result = mVodPlayer.startPlay(mPlayUrl);
        if (result != 0) {
            setPlayButtonStatus(false);
            startSuccess = false;
        }
        return startSuccess;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // 播放进度
        if (event == 2005) {
            // While the user drags, progress events are ignored entirely.
            if (mStartSeek) return;

            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            int playable = param.getInt("EVT_PLAYABLE_DURATION");

            // Math.abs also lets an update through when the stored stamp lies ahead of the current
            // time.
            long curTS = SystemClock.uptimeMillis();
            // 两次更新间隔至少500毫秒
            if (Math.abs(curTS - mTrackingTouchTS) < 500) return;
            mTrackingTouchTS = curTS;

            if (null != mSeekBar) {
                // The secondary progress shows how much of the video is playable, drawn behind the
                // main thumb.
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            if (null != mTvCurrentTime) {
                setTimeText(mTvCurrentTime, progress);
            }
            if (null != mTvDuration) {
                setTimeText(mTvDuration, duration);
            }
            if (null != mSeekBar) {
                mSeekBar.setMax(duration);
            }

        } else if (event == -2301 || event == 2006 || event == -2303) {
            // 播放结束或出错
            stopPlay();
            // After an end or error event the UI is reset to zero and the play icon, and the next
            // play tap restarts from the beginning through startPlay.
            mVideoPlay = false;
            mVideoPause = false;
            if (null != mTvCurrentTime) {
                setTimeText(mTvCurrentTime, 0);
            }
            if (null != mSeekBar) {
                mSeekBar.setProgress(0);
            }
            if (null != mBtnPlay) {
                setPlayButtonStatus(false);
            }
        }
    }

    /**
     * Required by ITXLivePlayListener; network status reports are ignored.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
    }
}
