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
 * Live stream pusher. startPusher reports PUSH_EVT_CONNECT_SUCC (1001) and
 * PUSH_EVT_PUSH_BEGIN (1002), unless it is stopped first.
 */
public class TXLivePusher {
    private static final int PUSH_EVT_CONNECT_SUCC = 1001;
    private static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener mListener;
    private int mSession;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    /**
     * Opens no camera here; the real pusher shows a camera preview in the view.
     */
    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** @return 0 when started, -1 for an empty address */
    public int startPusher(String pushUrl) {
        if (TextUtils.isEmpty(pushUrl)) {
            return -1;
        }
        final int session = ++mSession;
        for (final int event : new int[]{PUSH_EVT_CONNECT_SUCC, PUSH_EVT_PUSH_BEGIN}) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (session == mSession && mListener != null) {
                        mListener.onPushEvent(event, new Bundle());
                    }
                }
            });
        }
        return 0;
    }

    public void stopPusher() {
        mSession++;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }
}
