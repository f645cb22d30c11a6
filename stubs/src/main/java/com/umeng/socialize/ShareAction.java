/* Stand-in for the Umeng share/auth SDK (com.umeng.socialize), a sign-in and share service that is
   not rebuilt: only the members this app calls.

   share() succeeds: posted on the main looper, the listener gets onStart then onResult (onError
   when no platform was set). The last share is kept for tests: static ShareAction getLastShare(),
   read with getWeb(). */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static volatile ShareAction sLastShare;

    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        if (platform != null) {
            sLastShare = this;
        }
        if (listener == null) {
            return;
        }
        // Opens no app and never reports onCancel, which a real share can; with a platform it
        // always succeeds.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platform == null) {
                    listener.onError(null, new IllegalStateException("no platform"));
                    return;
                }
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }

    /** Test hook, see the file comment; null before any share. */
    public static ShareAction getLastShare() {
        return sLastShare;
    }

    public UMWeb getWeb() {
        return mWeb;
    }
}
