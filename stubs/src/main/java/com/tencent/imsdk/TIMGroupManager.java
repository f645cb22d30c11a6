/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Group membership, kept per user id; the logged-in user joins and quits. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    /** group id -> ids of its members */
    private final Map<String, Set<String>> members = new HashMap<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins the group as the logged-in user (joining again is fine); the reason is not kept. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            TIMManager.answer(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupId)) {
            TIMManager.answer(callback, TIMManager.ERR_INVALID_PARAMETERS, "invalid group id");
        } else {
            synchronized (members) {
                Set<String> set = members.get(groupId);
                if (set == null) {
                    set = new HashSet<>();
                    members.put(groupId, set);
                }
                set.add(user);
            }
            TIMManager.answer(callback, 0, null);
        }
    }

    /** Leaves the group as the logged-in user; fails when that user is not a member. */
    public void quitGroup(String groupId, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            TIMManager.answer(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        boolean removed;
        synchronized (members) {
            Set<String> set = members.get(groupId);
            removed = set != null && set.remove(user);
        }
        if (removed) {
            TIMManager.answer(callback, 0, null);
        } else {
            TIMManager.answer(callback, TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member");
        }
    }

    boolean isMember(String groupId, String user) {
        synchronized (members) {
            Set<String> set = members.get(groupId);
            return set != null && set.contains(user);
        }
    }

    void clear() {
        synchronized (members) {
            members.clear();
        }
    }
}
