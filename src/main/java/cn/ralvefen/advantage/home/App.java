/*
 * Starts the application. It stores the instance and a main-thread handler for static access, and
 * initialises preferences, resources, files and the HTTP client. Then it sets up the
 * instant-messaging SDK, crash reporting when enabled, main-thread block detection and push
 * registration. A forced offline or an expired user signature sends the user back to login with a
 * matching message.
 */
package cn.ralvefen.advantage.home;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.txim.ImConstants;
import cn.ralvefen.advantage.txim.manager.TXLoginMgr;
import cn.ralvefen.advantage.utils.FileUtil;
import cn.ralvefen.advantage.utils.helper.BuglyWrapper;
import cn.ralvefen.advantage.utils.helper.LoginHelper;
import cn.ralvefen.advantage.utils.helper.PushHelper;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.imsdk.TxImInitializer;

import com.github.moduth.blockcanary.BlockCanary;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMUserStatusListener;

public class App extends Application {

    /**
     * Both statics are set in onCreate and are null before the application is created.
     */
    private static App sInstance;
    private static Handler sUiHandler;

    public static App getInstance() {
        return sInstance;
    }

    /**
     * Casts the application context of the given context, so it works from any context of this
     * app.
     */
    public static App getAppContext(Context context) {
        return (App) context.getApplicationContext();
    }

    public static Handler getUiHandler() {
        return sUiHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so code run from the inits can already use getInstance
        // and getUiHandler.
        sInstance = this;
        sUiHandler = new Handler(Looper.getMainLooper());

        PrefUtil.init(this);
        ResUtil.init(this);
        FileUtil.init(this);
        OkGo.getInstance().init(this);

        initIm();

        if (BuglyWrapper.ENABLE) {
            BuglyWrapper.initCrashReport(this);
        }
        BlockCanary.install(this, new AppBlockCanaryContext()).start();

        PushHelper.get().registerOnIO(this);
    }

    private void initIm() {
        TxImInitializer.initImsdk(this, ImConstants.SDK_APPID);
        // Handles both ways the IM session can end without the user logging out: forced offline
        // and signature expiry each lead to a fresh login, each with its own message.
        TxImInitializer.initUserConfig(this, new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                LoginHelper.goLoginAgain(App.this, R.string.force_offline);
            }

            @Override
            public void onUserSigExpired() {
                LoginHelper.goLoginAgain(App.this, R.string.token_error_login);
            }
        });
        TxImInitializer.initNotification(this, R.mipmap.ic_launcher);
        TXLoginMgr.getInstance().initTLS(this);
    }
}
