/* Stand-in for the Umeng share/auth SDK (com.umeng.socialize), a sign-in and share service that is
   not rebuilt: only the members this app calls (see UMShareAPI and ShareAction). */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Receives Sina Weibo's answer to a share; with no Weibo app involved it just closes. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
