/* Stand-in for the Umeng share/auth SDK (com.umeng.socialize), a sign-in and share service that is
   not rebuilt: only the members this app calls (see UMShareAPI and ShareAction). */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** Receives WeChat's answer to a sign-in or share; with no WeChat app involved it just closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
