/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no reachable registry serves: a
   plain stand-in (no renderer) with the usual minimal surface; the view keeps what is added. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holds the callback interface of a danmaku view. */
public class DrawHandler {
    public interface Callback {
        /** prepare() finished; the view can be started. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
