/*
 * TXPlayItem variant whose pause and resume act on both the video view and the player. Both are
 * guarded by the play and pause flags, so a resume takes effect only after a pause of an active
 * stream.
 */
package cn.ralvefen.advantage.txlive;

import android.text.TextUtils;

import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

public class TXPlayerItem extends TXPlayItem {
    public TXPlayerItem(TXCloudVideoWrapper videoWrapper, int index) {
        super(videoWrapper, index);
    }

    @Override
    protected void configPlay(TXLivePlayer livePlayer, TXCloudVideoWrapper playView) {
        TXLivePlayConfig playConfig = new TXLivePlayConfig();

        livePlayer.setPlayerView(playView.videoView());
        livePlayer.setRenderMode(0);
        livePlayer.enableHardwareDecode(true);
        livePlayer.setConfig(playConfig);
        setShouldShowLoading(true);
    }

    @Override
    public void resumePlay() {
        // All three conditions must hold: a stored URL, an earlier pausePlay and a stream that is
        // still playing. Otherwise the call is ignored.
        if (!TextUtils.isEmpty(mPlayUrl) && mIsPausePlay && mIsPlay) {
            mIsPausePlay = false;
            mVideoView.onResume();
            mTXLivePlayer.resume();
        }
    }

    @Override
    public void pausePlay() {
        if (!TextUtils.isEmpty(mPlayUrl) && mIsPlay) {
            // The flag is set before pausing, so a later resumePlay sees it.
            mIsPausePlay = true;
            mVideoView.onPause();
            mTXLivePlayer.pause();
        }
    }
}
