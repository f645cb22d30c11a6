/* Stand-in for Tencent LiteAV (com.tencent.rtmp), a live/VOD video renderer that is not rebuilt: a
   plain player/pusher with only the members this app calls. It renders nothing; it keeps the
   addresses it is given and reports through its listener, posted on the main looper, the events
   a real stream would raise once it is running. */
package com.tencent.rtmp;

/** Pusher settings: they have no effect on a pusher that sends nothing. */
public class TXLivePushConfig {
    public TXLivePushConfig() {
    }

    public void enablePureAudioPush(boolean enable) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setHardwareAcceleration(int mode) {
    }
}
