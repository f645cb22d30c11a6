/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no reachable registry serves: a
   plain stand-in (no renderer) with the usual minimal surface; the view keeps what is added. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Danmakus in the order added. */
public class Danmakus implements IDanmakus {
    /**
     * Kept in insertion order; the library's default Danmakus sorts by time.
     */
    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        return mItems.add(item);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return mItems;
    }
}
