package cn.ralvefen.imsdk.event;

import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * 群组事件: passes each group tips event of the logged-in user to the observers.
 */
public class GroupEvent extends Observable implements TIMGroupEventListener {

    private static GroupEvent instance = new GroupEvent();

    private GroupEvent() {

    }

    public static GroupEvent getInstance() {
        return instance;
    }

    /**
     * Attaches this as the group event listener of the config and returns the config to use.
     */
    public TIMUserConfig init(TIMUserConfig userConfig) {
        // Changes the given config in place; it is returned so that init reads the same as
        // FriendshipEvent.init.
        userConfig.setGroupEventListener(this);
        return userConfig;
    }

    /**
     * Observers receive the TIMGroupTipsElem.
     */
    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        // setChanged first, or java.util.Observable drops the notification.
        setChanged();
        notifyObservers(elem);
    }
}
