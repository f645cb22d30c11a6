/*
 * Defines the room entry contract: cover, queue size, id, an appointed flag with its setter, and a
 * status limited by the Status IntDef to the five STATUS constants 0 to 4. The annotation is
 * retained only in source, so it guides lint checks and nothing rejects other ints at run time.
 */
package cn.ralvefen.advantage.home.bean.intfc;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 房间实体用到的接口
 *
 */
public interface RoomItem {
    /**
     * 状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_ADD, STATUS_ONLINE, STATUS_MAINTENANCE, STATUS_GAMING, STATUS_OFFLINE})
    @interface Status {

    }

    /**
     * 可抓取
     */
    int STATUS_ONLINE = 0;
    /**
     * 未登机
     */
    int STATUS_ADD = 1;
    /**
     * 维护中
     */
    int STATUS_MAINTENANCE = 2;
    /**
     * 游戏中
     */
    int STATUS_GAMING = 3;

    /**
     * 离线
     */
    int STATUS_OFFLINE = 4;


    /**
     * 获取封面url
     * @return
     */
    String getCover();

    /**
     * 获取排队数量
     * @return
     */
    int getQueue();

    /**
     * 获取状态
     * @return
     */
    @Status
    int getStatus();

    /**
     * 我的排队（局）
     * @return
     */
    boolean isAppointed();

    /**
     * Pairs with isAppointed so a caller can change the flag on an item it already holds.
     */
    void setAppointed(boolean appointed);

    /**
     * 获取id
     * @return
     */
    String getId();
}
