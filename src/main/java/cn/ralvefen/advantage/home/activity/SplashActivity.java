/*
 * Splash screen that checks the login state and then opens either the main screen or the welcome
 * login screen. Either way it finishes itself, so going back does not return to it.
 */
package cn.ralvefen.advantage.home.activity;

import android.os.Bundle;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.login.activity.WelcomeLoginActivity;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.utils.helper.LoginHelper;

/**
 * 启动页：检查登录状态后进入首页或登录页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three outcomes of checkLogin lead to exactly one startActivity followed by finish.
        new LoginHelper(this).checkLogin(1000, new LoginHelper.CheckLoginCallback() {
            @Override
            public void notNeedLogin() {
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void needLogin(boolean showSubmitDialog) {
                startActivity(WelcomeLoginActivity.class);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are handled like a needed login, so the user lands on the login screen
                // instead of staying on the splash.
                needLogin(false);
            }
        });
    }
}
