/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no reachable registry serves: a
   plain stand-in (no renderer) with the usual minimal surface; the view keeps what is added. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Danmaku view without a renderer: it keeps the danmakus it is given (getDanmakus) and its
 * play state and clock, and reports each added danmaku as shown while playing.
 */
public class DanmakuView extends View implements IDanmakuView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> mDanmakus = new ArrayList<>();
    private final DanmakuTimer mTimer = new DanmakuTimer();

    private DrawHandler.Callback mCallback;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    /** uptimeMillis at which play time 0 was, adjusted for pauses. */
    private long mStartUptime;
    private long mPausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mDanmakus.clear();
        if (parser != null && parser.getDanmakus() != null) {
            mDanmakus.addAll(parser.getDanmakus().getCollection());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPrepared = true;
                if (mCallback != null) mCallback.prepared();
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        mDanmakus.add(item);
        // Unlike DanmakuFlameMaster, which calls danmakuShown only when a danmaku is drawn at its
        // time, this stub reports each danmaku as shown at once when it is added during play,
        // after moving the timer to the current play time. Nothing is drawn, and danmakus added
        // before start() or while paused are never reported.
        if (mStarted && !mPaused && mCallback != null) {
            mTimer.update(getCurrentTime());
            mCallback.updateTimer(mTimer);
            mCallback.danmakuShown(item);
        }
    }

    /** The danmakus this view holds, in the order given. */
    public List<BaseDanmaku> getDanmakus() {
        return Collections.unmodifiableList(new ArrayList<>(mDanmakus));
    }

    @Override
    public void start() {
        mStarted = true;
        mPaused = false;
        mStartUptime = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (mStarted && !mPaused) {
            mPaused = true;
            mPausedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void resume() {
        if (mStarted && mPaused) {
            mPaused = false;
            mStartUptime += SystemClock.uptimeMillis() - mPausedAt;
        }
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mDanmakus.clear();
        mPrepared = false;
        mStarted = false;
        mPaused = false;
    }

    @Override
    public long getCurrentTime() {
        if (!mStarted) return 0;
        long now = mPaused ? mPausedAt : SystemClock.uptimeMillis();
        return now - mStartUptime;
    }
}
