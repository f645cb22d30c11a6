/*
 * Live-stream player slot that carries an index for logging and wraps play URLs before use. It
 * configures the player for hardware decoding into the wrapped video view, and it logs each player
 * event in readable form through LiveCodePaser before passing it to PlayItemImpl.
 */
package cn.ralvefen.advantage.txlive;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.liteavsdk.LiveUrlWarpper;
import cn.ralvefen.liteavsdk.play.PlayItemImpl;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

public class TXPlayItem extends PlayItemImpl<TXPlayItem> {
    /**
     * Used only to tag log lines, so that events from several players can be told apart.
     */
    private int mIndex;

    public TXPlayItem(TXCloudVideoWrapper videoWrapper, int index) {
        super(videoWrapper);
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    protected TXPlayItem getThis() {
        return this;
    }

    public void tryPlay(String playUrl) {
        playUrl = LiveUrlWarpper.wrapUrl(playUrl);
        // The URL is wrapped first. The call is then ignored when the URL is empty or when a
        // stream is already playing, so repeated calls do not restart playback.
        if (!mIsPlay && !TextUtils.isEmpty(playUrl)) startPlay(playUrl);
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
    protected boolean hideViewOnStop() {
        return true;
    }

    public void restartPlay() {
        if (!TextUtils.isEmpty(mPlayUrl)) {
            // Stops the stream and then starts it again with the stored URL. With no stored URL,
            // nothing happens.
            stopPlay(true);
            startPlay(mPlayUrl);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        LogPlus.e("index=" + mIndex + ",播放event=" + LiveCodePaser.parse(event));
        super.onPlayEvent(event, param);
    }
}
