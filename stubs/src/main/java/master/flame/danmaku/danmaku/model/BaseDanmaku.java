/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no reachable registry serves: a
   plain stand-in (no renderer) with the usual minimal surface; the view keeps what is added. */
package master.flame.danmaku.danmaku.model;

/** One comment: text, look and the play time (ms) it belongs to. */
public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    /** Scrolls from left to right. */
    public static final int TYPE_SCROLL_LR = 6;

    private final int type;
    private long time;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    /** In px. */
    public float textSize;
    public int padding;
    public int borderColor;
    public byte priority;
    public boolean isLive;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
