/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served SDK (umsdk:common)
 * cannot be loaded under Robolectric (its obfuscated classes fail bytecode verification), and its
 * statistics service cannot be reached here. A plain stand-in: it keeps the events and the signed-in
 * profile, which getEvents()/getProfile() let a run read.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> sEvents = new ArrayList<>();
    private static String sProfile;

    public static synchronized void onEvent(Context context, String eventId) {
        sEvents.add(eventId);
    }

    public static synchronized void onProfileSignIn(String userId) {
        sProfile = userId;
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized String getProfile() {
        return sProfile;
    }
}
