/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no reachable registry serves: a
   plain stand-in (no renderer) with the usual minimal surface; the view keeps what is added. */
package master.flame.danmaku.danmaku.model;

/** One comment: its text and look. */
public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    /** In px. */
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;

    /** Without a renderer, the type and the play time have no effect. */
    public BaseDanmaku(int type) {
    }

    public void setTime(long time) {
    }
}
