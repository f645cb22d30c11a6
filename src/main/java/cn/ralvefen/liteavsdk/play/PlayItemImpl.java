/*
 * Base live player item wrapping one TXLivePlayer. The constructor creates the player from the
 * root view's context, routes its events to this item, and lets the subclass configure it. Play,
 * pause, resume and stop keep mIsPlay and mIsPausePlay up to date, and all but play act only once
 * a URL has been set. Each player event first goes to receivePlayEvent, which updates the loading
 * indicator or stops playback, and is then forwarded with the URL to the optional listener.
 */
package cn.ralvefen.liteavsdk.play;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvefen.liteavsdk.widget.BaseLiveItem;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePlayer;

public abstract class PlayItemImpl<T extends PlayItemImpl> extends BaseLiveItem implements PlayItem<T> {
    /**
     * Stays set after stopPlay, so after a stop pausePlay and resumePlay do nothing (mIsPlay is
     * false) until startPlay is called again.
     */
    protected String mPlayUrl = "";

    protected TXLivePlayer mTXLivePlayer;
    protected TXLivePlayListener<T> mTXLivePlayListener;

    protected boolean mIsPlay;
    protected boolean mIsPausePlay;

    public PlayItemImpl(TXCloudVideoWrapper videoWrapper) {
        super(videoWrapper);

        mTXLivePlayer = new TXLivePlayer(mRootView.getContext());
        // Events are routed here before configPlay runs.
        mTXLivePlayer.setPlayListener(this);

        // Called from the constructor, so a subclass's own fields are not yet initialized when
        // configPlay runs.
        configPlay(mTXLivePlayer, videoWrapper);
    }

    protected abstract void configPlay(TXLivePlayer txLivePlayer, TXCloudVideoWrapper videoWrapper);

    @Override
    public void startPlay(String playUrl) {
        // A null or empty URL is ignored and the previous URL and state are kept.
        if (!TextUtils.isEmpty(playUrl)){
            mIsPlay = true;
            mPlayUrl = playUrl;

            int type = getPlayType(playUrl);

            System.out.println("url=" + playUrl + ",type=" + type);
            mTXLivePlayer.startPlay(playUrl, type);
        }
    }


    @Override
    public void resumePlay() {
        if (!TextUtils.isEmpty(mPlayUrl)){
            // Resumes only an item that was paused and has not been stopped since.
            if (mIsPausePlay&&mIsPlay){
                mIsPausePlay = false;
                mVideoView.onResume();
                mTXLivePlayer.resume();
            }
        }
    }

    @Override
    public void pausePlay() {
        if (!TextUtils.isEmpty(mPlayUrl)){
            if (mIsPlay){
                mIsPausePlay = true;
                mVideoView.onPause();
                mTXLivePlayer.pause();
            }
        }
    }

    @Override
    public void stopPlay(boolean isNeedClearLastImg) {
        if (!TextUtils.isEmpty(mPlayUrl)){
            mIsPlay = false;
            mVideoView.onPause();
            mTXLivePlayer.stopPlay(isNeedClearLastImg);
        }
    }

    @Override
    public void destroyPlay() {
        // When no URL was ever set, stopPlay does nothing, but the view is still destroyed and the
        // player listener removed.
        stopPlay(true);
        mVideoView.onDestroy();
        mTXLivePlayer.setPlayListener(null);
    }

    /**
     * 根据 playUrl 返回 playType
     * @param playUrl 播放链接
     * @return 带 txSecret 的链接为 5, rtmp 链接为 RTMP 直播, 其他为 FLV 直播
     */
    @Override
    public int getPlayType(String playUrl) {
        if (playUrl != null) {
            if (playUrl.contains("txSecret")) {
                return 5;
            }
            if (playUrl.contains("rtmp")) {
                return TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            }
        }

        return TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }

    @Override
    public void setMute(boolean isMute) {
        mTXLivePlayer.setMute(isMute);
    }

    @Override
    public void setTXLivePlayListener(TXLivePlayListener<T> txLivePlayListener) {
        mTXLivePlayListener = txLivePlayListener;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Local state changes first, so on an end event the listener already sees isPlay() return
        // false.
        receivePlayEvent(event);
        //接收事件
        if (mTXLivePlayListener!=null&&!TextUtils.isEmpty(mPlayUrl)){
            mTXLivePlayListener.onPlayEvent(getThis(), mPlayUrl, event, param);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        if (mTXLivePlayListener!=null&&!TextUtils.isEmpty(mPlayUrl)){
            mTXLivePlayListener.onNetStatus(getThis(), mPlayUrl, bundle);
        }
    }

    /**
     * 由子类返回自身
     */
    protected abstract T getThis();

    /**
     * 根据播放事件切换加载状态,播放中断或结束时停止播放
     *
     * @param event
     */
    protected void receivePlayEvent(int event) {
        //-2301	无法连接到服务器或多次重连失败，直播流播放已经彻底中断

        switch (event){
            // Both cases stop the player, but only -2301 turns the loading indicator on, passing
            // hideViewOnStop() as the clear-last-image flag.
            case -2301:
            case 2006://播放结束
                mIsPlay = false;
                if (event==-2301){
                    showLoading(true);
                }
                stopPlay(hideViewOnStop());
            break;

            case 2002:
            case 2003://渲染首个视频数据
            case 2004://播放开始
                showLoading(false);
                break;

            case 2007://加载中
                showLoading(true);
            break;

            default:
                break;
        }
    }

    /**
     * A subclass returns true to clear the last frame when the stream ends or fails; false keeps
     * it on screen.
     */
    protected boolean hideViewOnStop() {
        return false;
    }

    public boolean isPlay(){
        return mIsPlay;
    }

    public boolean isPausePlay(){
        return mIsPausePlay;
    }
}
