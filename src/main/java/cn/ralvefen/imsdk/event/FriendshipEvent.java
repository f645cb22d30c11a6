package cn.ralvefen.imsdk.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;

import java.util.List;
import java.util.Observable;

/**
 * 好友关系链事件: passes changes of the logged-in user's friend list to the observers.
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    /**
     * Created eagerly; all callers share this one instance.
     */
    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {

    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    /**
     * Extends the config with the friendship listener; the returned config must replace the
     * caller's one.
     */
    public TIMUserConfig init(TIMUserConfig userConfig) {
        // The SDK must be given the returned wrapper, not the plain config, or this listener is
        // never attached.
        TIMUserConfigSnsExt ext = new TIMUserConfigSnsExt(userConfig);
        ext.setFriendshipProxyListener(this);
        return ext;
    }

    /**
     * Observers receive the list of added friends' profiles.
     */
    @Override
    public void OnAddFriends(List<TIMUserProfile> users) {
        // setChanged is required before every notifyObservers; without it java.util.Observable
        // drops the notification. Observers run synchronously on the SDK's callback thread.
        setChanged();
        notifyObservers(users);
    }

    /**
     * Observers receive the list of removed friends' identifiers.
     */
    @Override
    public void OnDelFriends(List<String> identifiers) {
        // Unlike the other two events, the argument here is a List of String, so observers must
        // check the element type.
        setChanged();
        notifyObservers(identifiers);
    }

    /**
     * Observers receive the list of updated friends' profiles.
     */
    @Override
    public void OnFriendProfileUpdate(List<TIMUserProfile> users) {
        // Same argument type as OnAddFriends, so an observer cannot tell an added friend from an
        // updated one by the argument alone.
        setChanged();
        notifyObservers(users);
    }
}
