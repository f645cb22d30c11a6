/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no reachable
   registry serves: only the members this app calls; refresh and load-more call the listener. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a scrolling target view. A refresh (pull down at the top, or startRefresh()) shows the
 * header and calls the listener's onRefresh until finishRefreshing(); a load-more (pull up at the
 * bottom, or startLoadMore()) calls onLoadMore until finishLoadmore(). Disabled refresh/load-more
 * do not start, and neither starts again while it is running.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter mListener;
    private IHeaderView mHeaderView;
    private View mTargetView;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mFloatRefresh = false;
    private boolean mAutoLoadMore = true;

    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownY;
    private int mDragDirection; // 1 pulling down, -1 pulling up, 0 none

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mTargetView == null && getChildCount() > 0) {
            mTargetView = getChildAt(0);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) removeView(mHeaderView.getView());
        mHeaderView = headerView;
        View view = headerView.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        view.setVisibility(mRefreshing ? VISIBLE : GONE);
    }

    /** The view whose scroll position decides whether a pull starts a refresh or load-more. */
    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    /** true: the header floats over the target; false: the target moves down below it. */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /** Over-scroll bounce of the target; this stand-in draws none either way. */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    /** true (default): an upward drag at the target's bottom starts load-more at once, not on release. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void startRefresh() {
        if (!mEnableRefresh || mRefreshing) return;
        mRefreshing = true;
        if (mHeaderView != null) {
            final View header = mHeaderView.getView();
            header.setVisibility(VISIBLE);
            header.bringToFront();
            mHeaderView.startAnim();
            if (!mFloatRefresh && mTargetView != null) {
                int height = header.getLayoutParams().height > 0 ? header.getLayoutParams().height : header.getHeight();
                mTargetView.setTranslationY(height);
            }
        }
        if (mListener != null) mListener.onRefresh(this);
    }

    public void finishRefreshing() {
        if (!mRefreshing) return;
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.reset();
            mHeaderView.getView().setVisibility(GONE);
        }
        if (mTargetView != null) mTargetView.setTranslationY(0);
    }

    public void startLoadMore() {
        if (!mEnableLoadmore || mLoadingMore) return;
        // No footer is shown during a load-more here, unlike TwinklingRefreshLayout, which shows
        // its bottom view until finishLoadmore.
        mLoadingMore = true;
        if (mListener != null) mListener.onLoadMore(this);
    }

    public void finishLoadmore() {
        mLoadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !mRefreshing && !canTargetScroll(-1)) {
                    mDragDirection = 1;
                    return true;
                }
                if (dy < -mTouchSlop && mEnableLoadmore && !mLoadingMore && !canTargetScroll(1)) {
                    if (mAutoLoadMore) {
                        startLoadMore();
                        return false;
                    }
                    mDragDirection = -1;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragDirection == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                int threshold = 2 * mTouchSlop;
                if (mDragDirection == 1 && dy > threshold) {
                    startRefresh();
                } else if (mDragDirection == -1 && -dy > threshold) {
                    startLoadMore();
                }
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                break;
        }
        return true;
    }

    private boolean canTargetScroll(int direction) {
        return mTargetView != null && mTargetView.canScrollVertically(direction);
    }
}
