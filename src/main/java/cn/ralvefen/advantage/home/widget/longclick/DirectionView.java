/*
 * Turns a press on an image into repeated callbacks: one pulse on touch down, more pulses after a
 * delay and at a fixed interval while held, and an up callback when the press ends or is
 * cancelled. An RxJava interval timer drives the repeats, and its Disposable is held so up,
 * cancel, release or detach can stop it. Attributes can set the delay, the interval, or a
 * down/up-only mode with no repeats. Plain click and long-click listeners are refused, so all
 * input goes through OnDirectClickListener.
 */
package cn.ralvefen.advantage.home.widget.longclick;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.ralvefen.advantage.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 长按一次间隔一段时间事件触发
 */
public class DirectionView extends AppCompatImageView {

    public static final int DEFAULT_DELAY = 200;// 长按间隔多少毫秒开始事件触发
    public static final int DEFAULT_INTERVAL = 50;// 长按间隔多少触发一次毫秒
    private OnDirectClickListener mOnDirectClickListener;
    /**
     * Subscription of the running repeat timer; null when no repeat is active.
     */
    private Disposable mSubscribe;

    private boolean mJustDownUp = false;// 只是按下起来的回调，不处理长按
    private int mInterval = DEFAULT_INTERVAL;
    private int mDelay = DEFAULT_DELAY;

    public DirectionView(Context context) {
        this(context, null);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DirectionView);
            mJustDownUp = typedArray.getBoolean(R.styleable.DirectionView_downUpOnly, mJustDownUp);
            // getInt returns the default when the attribute is absent, so a layout may set any
            // subset of the three values.
            mDelay = typedArray.getInt(R.styleable.DirectionView_delay, DEFAULT_DELAY);
            mInterval = typedArray.getInt(R.styleable.DirectionView_interval, DEFAULT_INTERVAL);

            // Recycled only after all three reads, since a recycled TypedArray must not be read
            // again.
            typedArray.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without a listener no timer starts, so a listener set in the middle of a press
                // gets no repeats for that press.
                if (mOnDirectClickListener != null) {
                    mOnDirectClickListener.onDirectActionDownOrPulse(this);
                    if (!mJustDownUp) {
                        startLongClick();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mOnDirectClickListener != null) {
                    mOnDirectClickListener.onDirectActionUp(this);
                }
                // Up and cancel are handled alike, so a press that is dragged off or taken by a
                // parent still ends the repeat.
                if (!mJustDownUp) {
                    release();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mOnDirectClickListener != null) {
                    mOnDirectClickListener.onDirectActionUp(this);
                }
                if (!mJustDownUp) {
                    release();
                }
                break;
        }
        // With a listener the press is taken even when the view is not clickable, so that up or
        // cancel arrives and ends the repeat.
        return super.onTouchEvent(event) || mOnDirectClickListener != null;
    }

    public void setOnDirectClickListener(OnDirectClickListener onDirectClickListener) {
        mOnDirectClickListener = onDirectClickListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Throwing here forces callers onto setOnDirectClickListener, whose down/pulse and up
        // callbacks take the place of click and long click.
        throw new RuntimeException("Don't set OnClickListener to this view");
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        throw new RuntimeException("Don't set OnLongClickListener to this view");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing before detach stops the timer from pulsing a view that has left its window.
        release();
        super.onDetachedFromWindow();
    }

    /**
     * 开启长按事件
     */
    public void startLongClick() {
        // interval waits mDelay ms, then ticks every mInterval ms; with the defaults 200 and 50, a
        // press held 320 ms gives pulses at 0 (the down), 200, 250 and 300 ms, four in all. Both
        // values are read here, so setDelay and setInterval take effect from the next press.
        mSubscribe = Observable.interval(mDelay, mInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // Checked on every tick because the listener may be replaced or cleared
                        // while the timer runs.
                        if (mOnDirectClickListener != null) {
                            mOnDirectClickListener.onDirectActionDownOrPulse(DirectionView.this);
                        }
                    }
                });
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public int getDelay() {
        return mDelay;
    }

    public void setDelay(int delay) {
        mDelay = delay;
    }

    /**
     * 释放一些资源，防止内存泄漏
     */
    public void release() {
        // A second call finds the field null and does nothing.
        if (mSubscribe != null) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    public interface OnDirectClickListener {
        void onDirectActionDownOrPulse(DirectionView v);

        void onDirectActionUp(DirectionView v);
    }
}
