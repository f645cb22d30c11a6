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
 * Live stream pusher. startPusher keeps the address and reports PUSH_EVT_CONNECT_SUCC (1001) and
 * PUSH_EVT_PUSH_BEGIN (1002), unless it is stopped first.
 * Test hooks: getPushUrl(), isPushing(), isPaused(), getPreviewView().
 */
public class TXLivePusher {
    private static final int PUSH_EVT_CONNECT_SUCC = 1001;
    private static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener mListener;
    private TXLivePushConfig mConfig;
    private TXCloudVideoView mPreviewView;
    private String mPushUrl;
    private boolean mPushing;
    private boolean mPaused;
    private int mSession;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    /** @return 0 when started, -1 for an empty address */
    public int startPusher(String pushUrl) {
        if (TextUtils.isEmpty(pushUrl)) {
            return -1;
        }
        mPushUrl = pushUrl;
        mPushing = true;
        mPaused = false;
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
        mPushing = false;
        mPaused = false;
        mSession++;
    }

    public void pausePusher() {
        mPaused = true;
    }

    public void resumePusher() {
        mPaused = false;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public boolean isPushing() {
        return mPushing;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public TXCloudVideoView getPreviewView() {
        return mPreviewView;
    }
}
