/* Stand-in for Tencent LiteAV (com.tencent.rtmp), a live/VOD video renderer that is not rebuilt: a
   plain player/pusher with only the members this app calls. It renders nothing; it keeps the
   addresses it is given and reports through its listener, posted on the main looper, the events
   a real stream would raise once it is running. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video-on-demand player. startPlay keeps the address and, with auto play, reports
 * PLAY_EVT_PLAY_BEGIN (2004) unless stopped first; having no media it reports no progress or end.
 * Test hook: getPlayUrl().
 */
public class TXVodPlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private boolean mAutoPlay = true;
    private String mPlayUrl;
    private boolean mStarted;
    private boolean mPlaying;
    private int mSession;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /**
     * Always true here; the real player answers false when the device cannot decode in hardware.
     */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /** @return 0 when started, -1 for an empty address */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        mPlayUrl = playUrl;
        mStarted = true;
        mPlaying = mAutoPlay;
        final int session = ++mSession;
        if (mAutoPlay) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (session == mSession && mListener != null) {
                        mListener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
                    }
                }
            });
        }
        return 0;
    }

    /** @param seconds position to play from */
    public void seek(int seconds) {
    }

    public void resume() {
        if (mStarted) {
            mPlaying = true;
        }
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public int stopPlay(boolean clearLastFrame) {
        mStarted = false;
        mPlaying = false;
        mSession++;
        return 0;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }
}
