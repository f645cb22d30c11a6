/*
 * Drives the main screen's instant-message and background behaviour through the stubbed IM manager
 * and game server that AppTest supplies. Each test injects an event, such as a group message from
 * deliverFromServer or forceOffline. It then waits until one of these shows the app reacted: a
 * dialog, a started or stopped service, a field written on the server user, or an entry in the
 * server's call log. The helper called reads that log, so a check on a request holds only once the
 * app has actually sent it, which is why every such check goes through waitFor. Tests that need a
 * logged-in user log in themselves.
 */
package cn.ralvefen.advantage.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.dialog.CountDownDialog;
import cn.ralvefen.advantage.home.service.OnlineStateService;
import cn.ralvefen.advantage.login.activity.WelcomeLoginActivity;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.utils.helper.PushHelper;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.advantage.utils.helper.WordFilter;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.GameServer;

/** IM and background jobs of the main screen: "your turn" prompt, online state, push token. */
public class ImTest extends AppTest {

    /**
     * The group message carries type 11 with a user id and a room id; only user_id varies between
     * calls, and it alone decides whether the logged-in user gets the prompt.
     */
    private void yourTurn(String userId) {
        TIMManager.deliverFromServer("0", TIMConversationType.Group, "wawaji",
                "{\"type\":11,\"user_id\":\"" + userId + "\",\"room_id\":\"7\"}");
    }

    /**
     * Linear scan of every recorded server call that stops at the first exact match on the API
     * name; an empty log gives false.
     */
    private boolean called(String api) {
        for (GameServer.Call call : server.calls) {
            if (api.equals(call.api())) return true;
        }
        return false;
    }

    @Test
    public void yourTurnPromptForThisUserOnly() throws Exception {
        user("1").addProperty("issign", 1); // no sign-in dialog over the prompt
        loginAs("player@example.com", "secret1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The idle lets MainActivity finish its start-up work before the first message arrives.
        idle(300);
        yourTurn("2");
        idle(300);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Both parts are checked, so an unrelated latest dialog, or no countdown dialog on screen,
        // both pass for the message meant for user 2.
        assertFalse(latest instanceof CountDownDialog && latest.isShowing());

        yourTurn("1");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountDownDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Cancelling must reach the server as room_game_cancel; the third message then checks the
        // other button, which must lead to a room_info request.
        prompt.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> called("room_game_cancel"));

        yourTurn("1");
        // After the cancel, the latest dialog is taken to be the new prompt once it shows.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_now).performClick();
        waitFor(() -> called("room_info"));
    }

    @Test
    public void filteredWordMaskedWholeBeforeItsPrefix() throws Exception {
        // The server's keyword list is edited in place before the filter reloads it, so the next
        // get_keyword response carries both words.
        JsonArray words = server.list("keywords");
        words.set(0, new JsonPrimitive("笨蛋蛋")); // the longer word first, its prefix last
        words.add("笨蛋");
        WordFilter.get().updateWords();
        // updateWords is followed here by a get_keyword call, and the extra idle gives the
        // response time to be applied before filtering.
        waitFor(() -> called("get_keyword"));
        idle(300);
        // The input ends with the three-character word; the expected text masks all three
        // characters, so the match on the longer word wins over its two-character prefix, which
        // would leave the last character visible.
        assertEquals("你是***", WordFilter.get().filtString("你是笨蛋蛋"));
    }

    @Test
    public void forcedOfflineReturnsToWelcome() throws Exception {
        loginAs("player@example.com", "secret1");
        // Going offline must restart the welcome screen, show the force_offline string as a toast
        // and leave the saved token empty.
        TIMManager.forceOffline();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WelcomeLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.force_offline), lastToast());
        assertEquals("", UserHelper.get().getToken());
    }

    @Test
    public void mainScreenKeepsUserOnline() throws Exception {
        loginAs("player@example.com", "secret1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity must start OnlineStateService; Robolectric only records the
        // start, so the service is created by hand and the test waits until it writes online_at on
        // user 1.
        assertEquals(OnlineStateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(OnlineStateService.class).create();
        waitFor(() -> user("1").has("online_at"));

        // Destroying the main screen must in turn stop the same service.
        main.pause().stop().destroy();
        assertEquals(OnlineStateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pushTokenAndAliasReachServerAfterLogin() throws Exception {
        PushHelper.get().clearUploadStatus(); // a new process: nothing uploaded yet
        loginAs("player@example.com", "secret1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> user("1").has("androidtoken"));
        // The device token the push helper holds must be the one stored as androidtoken, and the
        // alias under that type string must equal the logged-in user id.
        assertEquals(PushHelper.get().getDeviceToken(), user("1").get("androidtoken").getAsString());
        assertEquals(UserHelper.get().getId(),
                PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAliases().get("待定"));
    }
}
