package cn.ralvefen.advantage.utils;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng analytics helpers.
 */
public class UmengUtils {

    /**
     * Starts counting analytics under this user's account, called after a successful login.
     */
    public static void onLogin(String userId) {
        // userId is the account under which later analytics are counted.
        MobclickAgent.onProfileSignIn(userId);
    }
}
