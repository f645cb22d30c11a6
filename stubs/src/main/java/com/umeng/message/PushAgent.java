/*
 * Stand-in for Umeng push (com.umeng.message): see IUmengRegisterCallback. register() hands back a
 * device token made for this install; aliases are kept per type, and getAliases() lets a run read
 * them. Callbacks arrive on a background thread, as from the real service.
 */
package com.umeng.message;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;

    private final String mDeviceToken = "dt" + UUID.randomUUID().toString().replace("-", "");
    /** alias type → alias */
    private final Map<String, String> mAliases = new LinkedHashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent();
        return sInstance;
    }

    /**
     * Never calls onFailure here; the token is random per process, so it changes on each launch.
     */
    public void register(final IUmengRegisterCallback callback) {
        run(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(mDeviceToken);
            }
        });
    }

    /** Binds the alias to this device only (replacing the type's alias). */
    public void addExclusiveAlias(String alias, String type, final UTrack.ICallBack callback) {
        synchronized (mAliases) {
            mAliases.put(type, alias);
        }
        answer(callback, true);
    }

    public void removeAlias(String alias, String type, final UTrack.ICallBack callback) {
        boolean removed;
        synchronized (mAliases) {
            removed = alias != null && alias.equals(mAliases.get(type));
            if (removed) mAliases.remove(type);
        }
        answer(callback, removed);
    }

    public Map<String, String> getAliases() {
        synchronized (mAliases) {
            return new LinkedHashMap<>(mAliases);
        }
    }

    private static void answer(final UTrack.ICallBack callback, final boolean success) {
        run(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(success, success ? "" : "alias not found");
            }
        });
    }

    private static void run(Runnable runnable) {
        new Thread(runnable, "push").start();
    }
}
