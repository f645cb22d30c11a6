package cn.ralvefen.advantage.home.bean.intfc;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分类主页，景点主页的数据实体用到的接口
 *
 */
@Deprecated
public interface HomeItem {
    /**
     * 状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_ADD, STATUS_ONLINE, STATUS_MAINTENANCE, STATUS_GAMING, STATUS_OFFLINE})
    @interface Status {

    }

    /**
     * 未登机
     */
    int STATUS_ADD = 1;
    /**
     * 可抓取
     */
    int STATUS_ONLINE = 0;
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
     * 排列顺序：
     */
    int[] STATUS_ARRAY = new int[]{
            STATUS_ADD,
            STATUS_ONLINE,
            STATUS_MAINTENANCE

    };

    /**
     * 获取名称
     * @return
     */
    String getName();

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
     * 获取标签
     * @return
     */
    String getTag();

    /**
     * 获取宣传价格
     * @return
     */
    int getPrice();

    /**
     * 获取状态
     * @return
     */
    @Status
    int getStatus();


    /**
     * 设置房间的状态
     * @param status
     */
    void setStatus(@Status int status);

    /**
     * 获取roomId
     * @return
     */
    String getRoomId();
}
