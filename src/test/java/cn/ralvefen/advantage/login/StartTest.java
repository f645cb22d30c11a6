/*
 * Covers what the launcher chooses on start. With no saved login, the splash leads to the welcome
 * screen. With a saved token and IM signature, it logs into IM and opens the main screen. With the
 * signature blanked, it falls back to the welcome screen. TIMManager.reset between login and
 * launch leaves only saved state, as a cold start would.
 */
package cn.ralvefen.advantage.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.activity.SplashActivity;
import cn.ralvefen.advantage.login.activity.WelcomeLoginActivity;
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.utils.helper.UserHelper;

import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The start: launcher, welcome screen, saved login. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallShowsWelcomeLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 1300 ms idle covers the splash screen's wait before it starts the next screen.
        idle(1300);
        WelcomeLoginActivity welcome = next(splash, WelcomeLoginActivity.class);
        // The agreement checkbox starts unchecked, which the next test relies on.
        assertFalse(((CheckBox) welcome.findViewById(R.id.checkbox)).isChecked());
        assertTrue(welcome.findViewById(R.id.login_wechat).isShown());
    }

    @Test
    public void wechatLoginWithoutAgreementOnlyHints() throws Exception {
        WelcomeLoginActivity welcome = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        click(welcome, R.id.login_wechat);
        idle(300);
        // Without the agreement, the tap yields only this toast: the server sees no call and no
        // screen is started.
        assertEquals("请同意协议!", lastToast());
        assertTrue(server.calls.isEmpty());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void savedLoginGoesToMain() throws Exception {
        // The IM password is set on the server user before login, so the saved login holds it.
        user("1").addProperty("tim_pwd", "pw1");
        loginAs("player@example.com", "secret1");
        TIMManager.reset(); // a cold start: only the saved token and IM account are left
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1300);
        next(splash, MainActivity.class);
        // The cold start must have logged IM in again under the saved IM user id.
        assertEquals(UserHelper.get().getTimUid(), TIMManager.getInstance().getLoginUser());
        // a new process reads the saved IM password
        assertEquals("pw1", ReflectionHelpers.callConstructor(UserHelper.class).getTimPwd());
    }

    @Test
    public void savedTokenWithoutImSigNeedsLogin() throws Exception {
        LoginBean saved = loginAs("player@example.com", "secret1");
        TIMManager.reset();
        // Saving the bean again with an empty tim_sig keeps the token but drops the signature, and
        // the splash must then send the user to log in.
        saved.data.tim_sig = "";
        UserHelper.get().saveUserInfo(saved);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1300);
        next(splash, WelcomeLoginActivity.class);
    }
}
