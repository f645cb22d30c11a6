/* Stand-in for Tencent LiteAV (com.tencent.rtmp), a live/VOD video renderer that is not rebuilt: a
   plain player/pusher with only the members this app calls. It renders nothing; it keeps the
   addresses it is given and reports through its listener, posted on the main looper, the events
   a real stream would raise once it is running. */
package com.tencent.rtmp;

/** Pusher settings. */
public class TXLivePushConfig {
    private boolean pureAudio;
    private int pauseFlag;
    private int hardwareAcceleration;

    public TXLivePushConfig() {
    }

    public void enablePureAudioPush(boolean enable) {
        pureAudio = enable;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }
}
