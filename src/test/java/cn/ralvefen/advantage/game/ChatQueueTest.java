package cn.ralvefen.advantage.game;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.game.dialog.CountDownDialog;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Chat in a room and the queue (jobs 2 and 3). */
public class ChatQueueTest extends GameTest {

    @Test
    public void chatSendsTextAndQuickTagsMaskedNotEmpty() throws Exception {
        GameActivity game = room(0);
        click(game, R.id.btn_message);
        Dialog ime = ShadowDialog.getLatestDialog();
        ime.findViewById(R.id.btn_send).performClick();
        assertEquals("内容不能为空", lastToast());

        ((EditText) ime.findViewById(R.id.et_content)).setText("你是笨蛋吗");
        ime.findViewById(R.id.btn_send).performClick();
        assertEquals("你是**吗", sent(TextMsg.TYPE_CHAT).message);
        ((ViewGroup) ime.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        assertEquals("加油！", sent(TextMsg.TYPE_CHAT).message);
        waitFor(() -> row(list(game, R.id.rv_message), 1) != null);
        assertEquals("小明：你是**吗", text(row(list(game, R.id.rv_message), 0), R.id.tv_message));
    }

    @Test
    public void bookAndCancelThenMyTurnComes() throws Exception {
        GameActivity game = room(1); // 小红 is playing
        assertEquals("前面还有1人", text(game, R.id.tv_waiting_num));
        click(game, R.id.btn_start_game);
        waitFor(() -> "预约成功".equals(lastToast()));
        assertEquals("取消预约", text(game, R.id.tv_book));
        click(game, R.id.btn_start_game);
        waitFor(() -> "取消预约成功".equals(lastToast()));
        assertEquals("预约抓娃娃", text(game, R.id.tv_book));
        click(game, R.id.btn_start_game);
        waitFor(() -> "[\"1\"]".equals(server.find("rooms", "id", "2").get("queue").toString()));

        // 小红 grabs, then closes her result: the machine is mine, with a 5-second prompt
        asXiaoHong("room_game_cmd", "cmd", "grab");
        asXiaoHong("room_game_cancel");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountDownDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_now).performClick();
        answerConsent(game, false);
        waitFor(() -> game.findViewById(R.id.layout_playing).getVisibility() == View.VISIBLE);
        assertEquals("1", server.find("room_games", "id", "6").get("user_id").getAsString());
    }
}
