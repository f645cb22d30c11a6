/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no reachable registry serves: a
   plain stand-in (no renderer) with the usual minimal surface; the view keeps what is added. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** A view that plays danmakus. */
public interface IDanmakuView {
    /** Loads the parser's danmakus with the settings, then calls the callback's prepared(). */
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void setCallback(DrawHandler.Callback callback);

    void addDanmaku(BaseDanmaku item);

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void show();

    void hide();

    /** Stops and drops everything; prepare() is needed again. */
    void release();

    /** Play time in ms since start(), not counting pauses. */
    long getCurrentTime();
}
