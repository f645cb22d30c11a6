/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no reachable registry serves: a
   plain stand-in (no renderer) with the usual minimal surface; the view keeps what is added. */
package master.flame.danmaku.danmaku.model;

/** The play clock of a danmaku view, in ms. */
public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long elapsed = curr - currMillisecond;
        currMillisecond = curr;
        return elapsed;
    }
}
