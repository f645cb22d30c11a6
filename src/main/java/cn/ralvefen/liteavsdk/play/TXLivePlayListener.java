package cn.ralvefen.liteavsdk.play;

import android.os.Bundle;

/**
 * Receives player callbacks tagged with the item and the URL that was played.
 */
public interface TXLivePlayListener<T extends PlayItem>
{
    /**
     * @param itemPlay player 对象, 用于获取需要的数据
     * @param playUrl  播放URL
     * @see PlayItem
     */
    void onPlayEvent(T itemPlay, String playUrl, int event, Bundle bundle);

    /**
     * Same item and url as onPlayEvent; there is no event code, only the bundle.
     */
    void onNetStatus(T itemPlay, String playUrl, Bundle bundle);
}
