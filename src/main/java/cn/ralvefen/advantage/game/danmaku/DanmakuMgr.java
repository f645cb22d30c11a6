package cn.ralvefen.advantage.game.danmaku;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.DimenRes;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives a danmaku view that shows texts scrolling from right to left over the game video. Call
 * initConfig, then setDanmakuView; the view starts playing once it is prepared, and addDanmaku
 * puts one text on it.
 */
public class DanmakuMgr {

    /**
     * Used only to read dimension resources.
     */
    private final Context mContext;
    private DanmakuContext mDanmakuContext;
    private IDanmakuView mDanmakuView;

    /**
     * The view starts empty: danmakus only come from addDanmaku.
     */
    private final BaseDanmakuParser mParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            // Returns an empty list each time, so nothing is loaded when the view prepares.
            return new Danmakus();
        }
    };

    public DanmakuMgr(Context context) {
        mContext = context;
    }

    /**
     * @param maxLines           the most lines scrolling danmakus may take at once
     * @param marginRes          gap between two lines
     * @param preventOverlapping whether danmakus must not overlap each other
     */
    public void initConfig(int maxLines, @DimenRes int marginRes, boolean preventOverlapping) {
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        // Only right-to-left scrolling gets a line limit, the one type addDanmaku creates.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, maxLines);

        Map<Integer, Boolean> overlappingPair = new HashMap<>();
        overlappingPair.put(BaseDanmaku.TYPE_SCROLL_RL, preventOverlapping);
        // Also set for top-fixed danmakus, though addDanmaku never creates that type.
        overlappingPair.put(BaseDanmaku.TYPE_FIX_TOP, preventOverlapping);

        // Must run before setDanmakuView and addDanmaku; both use mDanmakuContext, which is null
        // until here. Merging is off, so identical texts each appear. The margin resource is read
        // as whole pixels.
        mDanmakuContext = DanmakuContext.create()
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setDanmakuMargin(mContext.getResources().getDimensionPixelSize(marginRes))
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingPair);
    }

    /**
     * Prepares the view with the settings of initConfig and starts it as soon as it is prepared.
     */
    public void setDanmakuView(IDanmakuView danmakuView) {
        // initConfig must have run first, or prepare gets a null context.
        mDanmakuView = danmakuView;
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // start is called only here, once preparation finishes, never directly.
                mDanmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        mDanmakuView.prepare(mParser, mDanmakuContext);
    }

    /**
     * Adds one scrolling text, white with a black shadow, shown from the view's current time.
     *
     * @param textSizeRes text size
     * @param isLive      whether it is a live text (sent now) rather than one of a recording
     */
    public void addDanmaku(String text, @DimenRes int textSizeRes, boolean isLive) {
        Resources resources = mContext.getResources();
        // Needs initConfig and setDanmakuView first, and throws NullPointerException after
        // destroy.
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = text;
        danmaku.padding = 5;
        // Priority above 0: shown even when the lines are full.
        danmaku.priority = 1;
        danmaku.isLive = isLive;
        // Using the view's current time makes it show right away rather than at a later point.
        danmaku.setTime(mDanmakuView.getCurrentTime());
        danmaku.textSize = resources.getDimension(textSizeRes);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        mDanmakuView.addDanmaku(danmaku);
    }

    public void pause() {
        // Ignored before the view is prepared or after destroy.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        // Resumes only a view that is prepared and actually paused; otherwise nothing happens.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    /**
     * Releases the view; the manager is not used afterwards.
     */
    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            // Cleared, so later pause, resume and destroy calls do nothing.
            mDanmakuView = null;
        }
    }
}
