/*
 * Live-stream publisher that wraps a push URL before starting. It configures the pusher either for
 * audio-only publishing or for camera video with hardware acceleration and a camera preview in the
 * wrapped view. The onPause, onResume, onDestroy and tryStopPush methods forward lifecycle calls
 * to the matching PushItemImpl operations.
 */
package cn.ralvefen.advantage.txlive;

import android.text.TextUtils;

import cn.ralvefen.liteavsdk.LiveUrlWarpper;
import cn.ralvefen.liteavsdk.push.PushItemImpl;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

public class TXPushItem extends PushItemImpl<TXPushItem> {
    public TXPushItem(TXCloudVideoWrapper videoWrapper, boolean isAudio) {
        super(videoWrapper, isAudio);
    }

    @Override
    protected void configPush(TXLivePusher livePusher, TXCloudVideoWrapper videoWrapper, boolean isAudio) {
        TXLivePushConfig livePushConfig = new TXLivePushConfig();
        // Audio mode skips the camera preview entirely. Video mode starts the preview here, before
        // the config is applied.
        if (isAudio) {
            livePushConfig.enablePureAudioPush(true);
            livePushConfig.setPauseFlag(2);
            mLivePusher.setVideoQuality(5, false, false);
        } else {
            livePushConfig.setHardwareAcceleration(2);
            mLivePusher.startCameraPreview(videoWrapper.videoView());
            mLivePusher.setVideoQuality(5, true, false);
        }
        mLivePusher.setConfig(livePushConfig);
        setShouldShowLoading(false);
    }

    public void onPause() {
        pausePush();
    }

    public void onResume() {
        resumePush();
    }

    public void onDestroy() {
        destroyPush();
    }

    public void tryPush(String pushUrl) {
        pushUrl = LiveUrlWarpper.wrapUrl(pushUrl);
        // Empty URLs after wrapping are ignored. Unlike TXPlayItem.tryPlay, there is no check for
        // a push that is already active.
        if (!TextUtils.isEmpty(pushUrl)) startPush(pushUrl);
    }

    @Override
    protected TXPushItem getThis() {
        return this;
    }

    public void tryStopPush() {
        stopPush();
    }
}
