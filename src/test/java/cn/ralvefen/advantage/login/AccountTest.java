/*
 * Exercises the account flows against the local server: a third-party login fed a test profile
 * through UMShareAPI, mail login, the agreement page, invitation codes and an expired token. Each
 * test builds the screen directly and acts on it by checking boxes, entering text and clicking. It
 * waits for the screen to finish or for a toast. It then checks which activity was started, along
 * with the session stored in UserHelper, the IM login and the server's users table.
 */
package cn.ralvefen.advantage.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.login.activity.InvitationActivity;
import cn.ralvefen.advantage.login.activity.MailLoginActivity;
import cn.ralvefen.advantage.login.activity.WelcomeLoginActivity;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.mine.activity.WebViewActivity;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Account jobs: WeChat and mail login, agreement, invitation code, expired token. */
public class AccountTest extends AppTest {

    /**
     * Sets the profile the share API hands back for an authorisation, checks the agreement box and
     * taps the login button. It returns once the welcome screen finishes.
     */
    private WelcomeLoginActivity wechatLogin(String openid) throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("openid", openid);
        account.put("screen_name", "阿强");
        account.put("gender", "男");
        // An empty avatar URL keeps the login from fetching an image.
        account.put("profile_image_url", "");
        UMShareAPI.setTestAccount(account);
        WelcomeLoginActivity welcome = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.checkbox)).setChecked(true);
        click(welcome, R.id.login_wechat);
        waitFor(() -> welcome.isFinishing());
        return welcome;
    }

    @Test
    public void wechatLoginOfNewUserAsksForInvitationCode() throws Exception {
        // An openid the server does not know creates a new user, who is sent on to the invitation
        // screen.
        WelcomeLoginActivity welcome = wechatLogin("wx-new");
        next(welcome, InvitationActivity.class);
        JsonObject user = server.find("users", "openid", "wx-new");
        assertEquals("阿强", user.get("user_nicename").getAsString());
        // The gender in the profile is stored as "1" on the server.
        assertEquals("1", user.get("sex").getAsString());
        // The session the app keeps must be the one the server issued, both the API token and the
        // IM login.
        assertEquals(user.get("token").getAsString(), UserHelper.get().getToken());
        assertEquals(user.get("tim_uid").getAsString(), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void wechatLoginOfInvitedUserOpensMain() throws Exception {
        // This openid belongs to user 2, who already has an invitation, so login goes straight to
        // the main screen.
        next(wechatLogin("wx-openid-2"), MainActivity.class);
        assertEquals("2", UserHelper.get().getId());
    }

    @Test
    public void cancelledAuthorisationStaysOnWelcome() throws Exception {
        // No test account is set here, so the authorisation is cancelled, with a toast and no
        // request.
        WelcomeLoginActivity welcome = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.checkbox)).setChecked(true);
        click(welcome, R.id.login_wechat);
        idle(300);
        assertEquals("Authorize cancel", lastToast());
        // The server's call log stays empty because nothing reached the API.
        assertTrue(server.calls.isEmpty());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void agreementShowsServerText() throws Exception {
        WelcomeLoginActivity welcome = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        click(welcome, R.id.tv_agreement);
        WebViewActivity page = next(welcome, WebViewActivity.class);
        // The agreement text is loaded into the WebView asynchronously, hence the wait for
        // loadDataWithBaseURL.
        waitFor(() -> shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("登录即表示同意本协议"));
    }

    @Test
    public void mailLoginChecksFieldsAndPassword() throws Exception {
        MailLoginActivity mail = Robolectric.buildActivity(MailLoginActivity.class).setup().get();
        click(mail, R.id.login);
        // With both fields empty, the check happens locally, and the toast is the app's own string
        // resource.
        assertEquals(mail.getString(R.string.toast_txt_3), lastToast());

        ((EditText) mail.findViewById(R.id.mail_number)).setText("player@example.com");
        ((EditText) mail.findViewById(R.id.et_password)).setText("wrong");
        click(mail, R.id.login);
        // A wrong password reaches the server and comes back as an error toast.
        waitFor(() -> "账号或密码错误".equals(lastToast()));

        ((EditText) mail.findViewById(R.id.et_password)).setText("secret1");
        click(mail, R.id.login);
        waitFor(() -> mail.isFinishing());
        next(mail, MainActivity.class);
        assertEquals("1", UserHelper.get().getId());
    }

    @Test
    public void invitationCodeIsExchangedOrSkipped() throws Exception {
        loginAs("player@example.com", "secret1");
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        ((EditText) invitation.findViewById(R.id.num)).setText("999999");
        click(invitation, R.id.exchange);
        waitFor(() -> "邀请码无效".equals(lastToast()));

        ((EditText) invitation.findViewById(R.id.num)).setText("100002");
        // A valid code finishes the screen and is stored on user 1's record.
        click(invitation, R.id.exchange);
        waitFor(() -> invitation.isFinishing());
        next(invitation, MainActivity.class);
        assertEquals("100002", user("1").get("input_code").getAsString());

        InvitationActivity skipped = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        ((TitleBar) skipped.findViewById(R.id.titleBar)).rightText.performClick();
        next(skipped, MainActivity.class);
    }

    @Test
    public void expiredTokenReturnsToWelcome() throws Exception {
        loginAs("player@example.com", "secret1");
        // Removing the token from the server record makes the app's next request fail as an
        // expired login.
        user("1").remove("token");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The welcome screen is started from the application context, so it is looked up on the
        // application's shadow, not on an activity.
        waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WelcomeLoginActivity.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> mailText(R.string.token_error_login).equals(lastToast()));
        // The stored token and IM signature are both cleared to empty strings.
        assertEquals("", UserHelper.get().getToken());
        assertEquals("", UserHelper.get().getTimSig());
    }

    /**
     * Reads a string resource through the application context.
     */
    private static String mailText(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
