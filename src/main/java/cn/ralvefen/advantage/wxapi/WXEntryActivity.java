/*
 * Entry activity that takes its whole behaviour from the social SDK's WeChat callback activity.
 */
package cn.ralvefen.advantage.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
