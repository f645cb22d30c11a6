/*
 * Declares the broadcaster push lifecycle: start with a URL, pause, resume, stop and release, plus
 * an audio-only flag and a typed listener.
 */
package cn.ralvefen.liteavsdk.push;

import com.tencent.rtmp.ITXLivePushListener;

/**
 * @Explain 推流主播端
 */
public interface PushItem<T extends PushItem> extends ITXLivePushListener
{
    /**
     * 推流
     */
    void startPush(String pushURL);

    /**
     * 恢复推流
     */
    void resumePush();

    /**
     * 暂停推流
     */
    void pausePush();

    /**
     * 停止推流
     */
    void stopPush();

    /**
     * 释放推流
     */
    void destroyPush();

    /**
     * T lets listener callbacks receive the concrete item type without a cast.
     */
    void setTXLivePushListener(TXLivePushListener<T> pushListener);

    void setOnlyAudio(boolean onlyAudio);

    boolean onlyAudio();
}
