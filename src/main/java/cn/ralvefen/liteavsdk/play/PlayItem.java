/*
 * Contract for a live stream player item that also receives the player's raw events; T is the
 * concrete item type passed back to the listener.
 */
package cn.ralvefen.liteavsdk.play;

import com.tencent.rtmp.ITXLivePlayListener;

public interface PlayItem<T extends PlayItem> extends ITXLivePlayListener {
    void setTXLivePlayListener(TXLivePlayListener<T> txLivePlayListener);

    /**
     * 根据 playUrl 返回 playType
     * @param playUrl 播放链接
     * @return 传给播放器的播放类型
     */
    int getPlayType(String playUrl);

    void startPlay(String playUrl);

    void resumePlay();

    void pausePlay();

    void stopPlay(boolean isNeedClearLastImg);

    void destroyPlay();

    void setMute(boolean mute);
}
