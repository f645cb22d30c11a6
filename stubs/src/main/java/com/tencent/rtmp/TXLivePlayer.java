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
 * Live stream player. startPlay keeps the address and reports PLAY_EVT_CONNECT_SUCC (2001),
 * PLAY_EVT_RCV_FIRST_I_FRAME (2003) and PLAY_EVT_PLAY_BEGIN (2004), unless it is stopped first.
 * Test hook: getPlayUrl().
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private static final int PLAY_EVT_CONNECT_SUCC = 2001;
    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private String mPlayUrl;
    /** Counts the starts and stops, so events of a stopped play are dropped. */
    private int mSession;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    /**
     * The view is ignored here, while the real player draws the stream into it.
     */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /** @return 0 when started, -1 for an empty address */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        mPlayUrl = playUrl;
        final int session = ++mSession;
        for (final int event : new int[]{PLAY_EVT_CONNECT_SUCC, PLAY_EVT_RCV_FIRST_I_FRAME, PLAY_EVT_PLAY_BEGIN}) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (session == mSession && mListener != null) {
                        mListener.onPlayEvent(event, new Bundle());
                    }
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mSession++;
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setMute(boolean mute) {
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }
}
