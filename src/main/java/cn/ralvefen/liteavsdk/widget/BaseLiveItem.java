/*
 * Holds the root, video and loading views read once from a TXCloudVideoWrapper and toggles their
 * visibility; the loading view is shown only when the caller asks for it and loading display is
 * enabled.
 */
package cn.ralvefen.liteavsdk.widget;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class BaseLiveItem
{
    protected TXCloudVideoWrapper mVideoWrapper;
    protected View mRootView;
    protected TXCloudVideoView mVideoView;
    protected View mLoadingView;
    private boolean mShouldShowLoading;

    public BaseLiveItem(TXCloudVideoWrapper videoWrapper)
    {
        mVideoWrapper = videoWrapper;
        mRootView = mVideoWrapper.rootView();
        mVideoView = mVideoWrapper.videoView();
        mLoadingView = mVideoWrapper.loadingView();
    }

    public void setShouldShowLoading(boolean shouldShowLoading)
    {
        mShouldShowLoading = shouldShowLoading;
        // Disabling loading also hides a loading view that is currently visible.
        if (!mShouldShowLoading)
        {
            showLoading(false);
        }
    }

    public void showRoot(boolean showRoot)
    {
        mRootView.setVisibility(showRoot ? View.VISIBLE : View.GONE);
    }

    public void showLoading(boolean showLoading)
    {
        if (null != mLoadingView)
        {
            // mShouldShowLoading starts false, so nothing shows until setShouldShowLoading(true)
            // is called.
            if (showLoading && mShouldShowLoading)
            {
                mLoadingView.setVisibility(View.VISIBLE);
            } else
            {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

}
