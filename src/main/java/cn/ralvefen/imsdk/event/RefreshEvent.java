/*
 * Eagerly created singleton that makes itself the refresh listener of whatever user config is
 * passed to init.
 */
package cn.ralvefen.imsdk.event;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;

/**
 * 消息刷新事件
 */

public class RefreshEvent implements TIMRefreshListener {
    /**
     * Built when the class loads, so getInstance needs no locking and never returns null.
     */
    private static RefreshEvent instance = new RefreshEvent();

    private RefreshEvent() {

    }

    public static RefreshEvent getInstance() {
        return instance;
    }

    public void init(TIMUserConfig userConfig) {
        //设置刷新监听
        userConfig.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list) {

    }
}
