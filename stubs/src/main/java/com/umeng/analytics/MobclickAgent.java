/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served SDK (umsdk:common)
 * cannot be loaded under Robolectric (its obfuscated classes fail bytecode verification), and its
 * statistics service cannot be reached here. A plain stand-in: the events and the signed-in profile
 * go nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
