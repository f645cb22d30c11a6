package cn.ralvefen.advantage.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.home.widget.CatchFailureDialog;
import cn.ralvefen.advantage.home.widget.CatchSuccessDialog;

import com.google.gson.JsonObject;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.GameServer;

/** Playing in room 1 (30 coins a game, the prize one step right and one up): job 4 and its rules. */
public class PlayTest extends GameTest {

    @Test
    public void playMovesTheClawAndCatchesThenPlaysAgain() throws Exception {
        GameActivity game = room(0);
        start(game, false);
        assertEquals("无法录制本局视频", lastToast());
        assertEquals("470", user("1").get("coin").getAsString());
        waitFor(() -> server.list("machine_connections").size() == 1);
        idle(200);

        press(game, R.id.btn_right);
        press(game, R.id.btn_up);
        click(game, R.id.btn_rotate);
        click(game, R.id.btn_go);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CatchSuccessDialog);
        List<String> cmds = new ArrayList<>();
        for (JsonObject cmd : GameServer.objects(server.list("machine_cmds"))) {
            assertTrue(cmd.get("valid").getAsBoolean());
            cmds.add(cmd.get("type").getAsString());
        }
        assertEquals("[right, up, grab]", cmds.toString());
        assertEquals("465", user("1").get("coin").getAsString());
        assertEquals("小明 抓中了娃娃！", ((DanmakuView) game.findViewById(R.id.danmaku_view)).getDanmakus().get(0).text);

        // play again: a new game, and the machine is not given up (no cancel)
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_again).performClick();
        answerConsent(game, false);
        waitFor(() -> "435".equals(user("1").get("coin").getAsString()));
        for (GameServer.Call call : server.calls) assertTrue(!"room_game_cancel".equals(call.api()));
    }

    @Test
    public void missIsAFailureAndNotEnoughCoinsIsRefused() throws Exception {
        GameActivity game = room(0);
        start(game, false);
        waitFor(() -> server.list("machine_connections").size() == 1);
        idle(200);
        click(game, R.id.btn_go);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CatchFailureDialog);

        user("1").addProperty("coin", "10");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_again).performClick();
        answerConsent(game, false);
        waitFor(() -> "金币不足，请先充值".equals(lastToast()));
        assertEquals(View.GONE, game.findViewById(R.id.layout_playing).getVisibility());
    }
}
