/*
 * Scrolls a RecyclerView continuously by posting a Runnable that moves it a fixed number of pixels
 * and then re-posts itself every 16 ms. The flag running tracks whether a post chain is active.
 * The flag canRun is set by start and never cleared in this class. A finger down pauses the chain,
 * and a finger up or cancel restarts it once start has been called. The task holds the view weakly
 * and reads both flags on each step, so the chain stops on its own when either flag is false.
 */
package cn.ralvefen.advantage.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.ralvefen.advantage.utils.DeviceDimensionsHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import java.lang.ref.WeakReference;

/**
 * 自动匀速滚动的 RecyclerView
 */
public class MarqueeRecyclerView extends RecyclerView {

    /**
     * Delay between scroll steps in milliseconds, about 60 steps per second.
     */
    private static final long TIME_AUTO_POLL = 16;

    private boolean running;//标识是否轮询
    private boolean canRun;//标识是否可以运行

    /**
     * A single shared instance, so removeCallbacks in stop finds any pending post of it.
     */
    AutoPollTask autoPollTask;

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The step is display width / 750 in whole pixels. For example, 1080 px gives 1 and 1500
        // px gives 2. Widths under 750 give 0, which AutoPollTask raises to 1.
        autoPollTask = new AutoPollTask(this, DeviceDimensionsHelper.getDisplayWidth(context) / 750);
    }

    /**
     * start your auto poll
     */
    public void start() {
        // Clearing any pending post first keeps only one chain of posts running.
        if (running)
            stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        LogPlus.e("离开");
        super.onDetachedFromWindow();
    }

    /**
     * stop polling task
     */
    public void stop() {
        // canRun stays true, so the next finger lift calls start again.
        running = false;
        removeCallbacks(autoPollTask);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // canRun becomes true only in start, so touching a list that was never started
                // does not start scrolling.
                if (canRun) {
                    start();
                }
                break;
        }
        // Super still handles the event, so the user can drag the list while polling is paused.
        return super.onTouchEvent(e);
    }

    private static class AutoPollTask implements Runnable {
        /**
         * Held weakly so a queued task does not keep a discarded view alive.
         */
        private final WeakReference<MarqueeRecyclerView> mReference;

        /**
         * 滚动的像素数
         */
        private final int mPerDimen;

        public AutoPollTask(MarqueeRecyclerView reference, int perDimen) {
            mReference = new WeakReference<>(reference);
            mPerDimen = perDimen <= 0 ? 1 : perDimen;
        }

        @Override
        public void run() {
            MarqueeRecyclerView recyclerView = mReference.get();
            // The chain ends when the view has been collected or either flag is false.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                // RecyclerView.scrollBy ignores any axis its layout manager cannot scroll, so
                // passing the step for both axes moves only along the list's direction.
                recyclerView.scrollBy(mPerDimen, mPerDimen);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

}
