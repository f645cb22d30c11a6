package cn.ralvefen.advantage.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.home.activity.RoomListActivity;
import cn.ralvefen.advantage.home.activity.UserInformationActivity;
import cn.ralvefen.advantage.home.activity.UserListActivity;
import cn.ralvefen.advantage.mine.widget.DialogSendGift;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The room list, entering a room, and the viewers' cards and list (jobs 1 and 8). */
public class RoomTest extends GameTest {

    @Test
    public void roomListThenRoomWithStreamAudienceDetailAndCatches() throws Exception {
        RoomListActivity list = roomList();
        RecyclerView rooms = list(list, R.id.recycler_view);
        assertEquals(3, rooms.getAdapter().getItemCount());
        assertEquals("空闲，可抓取", text(row(rooms, 0), R.id.tv_room_status));
        assertEquals("游戏中", text(row(rooms, 1), R.id.tv_room_status));

        GameActivity game = room(list, 0);
        assertTrue(fragment(game).getPlayItem1().isPlay());
        waitFor(() -> "5人".equals(text(game.findViewById(R.id.audience_layout), R.id.tv_audience_amount)));
        assertEquals("皮卡丘", text(game.findViewById(R.id.view_pager), R.id.tv_name));
        RecyclerView catches = list(game, R.id.rv_caught);
        waitFor(() -> catches.getAdapter().getItemCount() == 2);
    }

    @Test
    public void roomUnderMaintenanceIsRefused() throws Exception {
        RoomListActivity list = roomList();
        row(list(list, R.id.recycler_view), 2).performClick();
        waitFor(() -> "机器维护中，请选择其他房间".equals(lastToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void viewerCardAndAudienceList() throws Exception {
        GameActivity game = room(0);
        View audience = game.findViewById(R.id.audience_layout);
        waitFor(() -> audience.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        audience.findViewById(R.id.iv_more).performClick();
        UserListActivity viewers = opened(game, UserListActivity.class);
        waitFor(() -> list(viewers, R.id.recycler_view).getAdapter().getItemCount() == 5);
        assertEquals("观众（5）", text(viewers.findViewById(R.id.titleBar), R.id.cl_title_text));

        audience.findViewById(R.id.iv_avatar2).performClick();
        UserInformationActivity card = opened(game, UserInformationActivity.class);
        waitFor(() -> "糖糖".equals(text(card, R.id.tv_name)));
        assertEquals("ID：103", text(card, R.id.tv_id));
        assertEquals("游戏 0 局", text(card, R.id.tv_total));
        // giving wawas with none chosen is refused by the server
        card.findViewById(R.id.btn_send_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSendGift);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exchange).performClick();
        waitFor(() -> "请选择要赠送的娃娃".equals(lastToast()));
    }
}
