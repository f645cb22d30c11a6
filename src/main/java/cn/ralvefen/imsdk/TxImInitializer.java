/*
 * Static setup helpers for the IM SDK. initImsdk initializes the shared TIMManager with an app id
 * and quiet logging. initUserConfig builds a user config, passes it through the message, group and
 * friendship event singletons, and binds the result to the manager. initNotification installs an
 * offline push listener that shows a system notification only for messages whose receive option
 * asks for one.
 */
package cn.ralvefen.imsdk;

import android.content.Context;

import cn.ralvefen.imsdk.event.FriendshipEvent;
import cn.ralvefen.imsdk.event.GroupEvent;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

public class TxImInitializer {

    public static void initNotification(final Context context, final int drawableResId) {
        TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
            @Override
            public void handleNotification(TIMOfflinePushNotification notification) {
                // Any other receive option drops the notification without showing it; shown ones
                // use the application context and the caller's drawable id as the icon.
                if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify){
                    //消息被设置为需要提醒,获取消息内容开始进行处理
                    notification.doNotify(context.getApplicationContext(), drawableResId);
                }
            }
        });
    }

    public static void initImsdk(Context context, int sdkAppId) {
        // SDK初始化
        TIMSdkConfig config = new TIMSdkConfig(sdkAppId);
        // Warning level only, with console log printing and crash reporting both switched off.
        config.setLogLevel(TIMLogLevel.WARN)
                .enableLogPrint(false)
                .enableCrashReport(false);

        TIMManager.getInstance().init(context, config);
    }

    public static void initUserConfig(Context context, TIMUserStatusListener userStatusListener) {
        TIMUserConfig userConfig = new TIMUserConfig();

        userConfig.setUserStatusListener(userStatusListener);

        // Each init may wrap the config and return a different object (MessageEvent returns a
        // TIMUserConfigMsgExt), so the result must be reassigned before the next step and before
        // it is bound to the manager.
        userConfig = MessageEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        // 将用户配置与通讯管理器进行绑定
        TIMManager.getInstance().setUserConfig(userConfig);
    }
}
