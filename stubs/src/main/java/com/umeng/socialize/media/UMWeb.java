/* Stand-in for the Umeng share/auth SDK (com.umeng.socialize), a sign-in and share service that is
   not rebuilt: only the members this app calls (see UMShareAPI and ShareAction). */
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    /** Only the share service shows the title. */
    public void setTitle(String title) {
    }

    public String toUrl() {
        return url;
    }
}
