/*
 * Wraps a TXLivePusher built from the root view's context and registers itself as that pusher's
 * listener. Each push event and network status is forwarded to an optional TXLivePushListener
 * along with the concrete item and the last pushed URL. Subclasses configure the pusher once, in
 * the constructor, and supply getThis(). Two flags track whether a push is active and whether it
 * was paused, so resume acts only after a pause on a started push.
 */
package cn.ralvefen.liteavsdk.push;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvefen.liteavsdk.widget.BaseLiveItem;
import cn.ralvefen.liteavsdk.widget.TXCloudVideoWrapper;

import com.tencent.rtmp.TXLivePusher;

/**
 * 推流
 */
public abstract class PushItemImpl<T extends PushItemImpl> extends BaseLiveItem implements PushItem<T>
{
    protected TXLivePusher mLivePusher;
    private TXLivePushListener<T> mTxLivePushListener;
    protected boolean mOnlyAudio;
    private String mPushUrl;
    /**
     * 是否正在推流
     */
    private boolean mIsPush;

    /**
     * 是否已调用 pausePush()
     */
    private boolean mIsPausePush;

    public PushItemImpl(TXCloudVideoWrapper videoWrapper, boolean onlyAudio)
    {
        super(videoWrapper);
        mLivePusher = new TXLivePusher(mRootView.getContext());
        mLivePusher.setPushListener(this);
        mOnlyAudio = onlyAudio;
        // configPush runs inside this constructor, before subclass field initialisers and
        // constructor bodies run, so implementations should rely only on the arguments.
        configPush(mLivePusher, videoWrapper, mOnlyAudio);
    }

    @Override
    public void startPush(String pushURL)
    {
        // Stopping first makes a second start replace any running push; a null or empty URL leaves
        // the item stopped.
        stopPush();

        if (!TextUtils.isEmpty(pushURL))
        {
            mIsPush = true;
            mPushUrl = pushURL;
            if (!onlyAudio())
            {
                mLivePusher.startCameraPreview(mVideoView);
            }
            mLivePusher.startPusher(pushURL);
        }
    }

    @Override
    public void resumePush()
    {
        // Resume needs a URL, a prior pausePush and an active push; stopPush clears mIsPush, so a
        // paused and then stopped item does not resume.
        if (!TextUtils.isEmpty(mPushUrl) && mIsPausePush && mIsPush)
        {
            mIsPausePush = false;

            mLivePusher.resumePusher();
        }
    }

    @Override
    public void pausePush()
    {
        if (!TextUtils.isEmpty(mPushUrl) && mIsPush)
        {
            mIsPausePush = true;

            mLivePusher.pausePusher();
        }
    }

    @Override
    public void stopPush()
    {
        mIsPush = false;

        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
    }

    @Override
    public void destroyPush()
    {
        stopPush();
    }

    /**
     * listener 回调时会传回 pushURL
     */
    @Override
    public void setTXLivePushListener(TXLivePushListener<T> txLivePushListener)
    {
        mTxLivePushListener = txLivePushListener;
    }

    @Override
    public void onPushEvent(int event, Bundle bundle)
    {
        receivePushEvent(event);

        // Events are forwarded only once a non-empty URL has been pushed; mPushUrl is not cleared
        // by stopPush, so later events still carry it.
        if (null != mTxLivePushListener && !TextUtils.isEmpty(mPushUrl))
        {
            mTxLivePushListener.onPushEvent(getThis(), mPushUrl, event, bundle);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle)
    {
        if (null != mTxLivePushListener && !TextUtils.isEmpty(mPushUrl))
        {
            mTxLivePushListener.onNetStatus(getThis(), mPushUrl, bundle);
        }
    }

    @Override
    public void setOnlyAudio(boolean onlyAudio)
    {
        mOnlyAudio = onlyAudio;
    }

    @Override
    public boolean onlyAudio()
    {
        return mOnlyAudio;
    }

    /**
     * 配置 pusher
     */
    protected abstract void configPush(TXLivePusher livePusher, TXCloudVideoWrapper videoWrapper, boolean onlyAudio);

    /**
     * Returns the subclass instance typed as T for listener callbacks.
     */
    protected abstract T getThis();

    /**
     * 接收到推流相关事件
     */
    protected void receivePushEvent(int event)
    {

    }
}
