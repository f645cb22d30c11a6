/* Stand-in for the Umeng share/auth SDK (com.umeng.socialize), a sign-in and share service that is
   not rebuilt: only the members this app calls (see UMShareAPI and ShareAction). */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a resource or an address. */
public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }
}
