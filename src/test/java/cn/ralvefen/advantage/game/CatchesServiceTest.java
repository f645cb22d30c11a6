package cn.ralvefen.advantage.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.game.activity.PersonServiceActivity;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;

import com.tencent.rtmp.TXVodPlayer;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Recent catches of room 1 and the personal service (jobs 5 and 6). */
public class CatchesServiceTest extends GameTest {

    @Test
    public void recentCatchesReplayAndShare() throws Exception {
        GameActivity game = room(0);
        RecyclerView catches = list(game, R.id.rv_caught);
        waitFor(() -> row(catches, 1) != null);
        assertEquals("阿福", text(row(catches, 0), R.id.tv_name));
        assertEquals(View.INVISIBLE, row(catches, 0).findViewById(R.id.iv_play).getVisibility());
        row(catches, 0).findViewById(R.id.iv_play).performClick();
        assertEquals("该记录没有视频", lastToast());

        row(catches, 1).findViewById(R.id.iv_play).performClick();
        PlayVodActivity vod = opened(game, PlayVodActivity.class);
        TXVodPlayer player = ReflectionHelpers.getField(vod, "mVodPlayer");
        assertEquals("http://video.example/games/1.mp4", player.getPlayUrl());

        row(catches, 1).findViewById(R.id.iv_share).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(board.getListView()).performItemClick(0);
        waitFor(() -> ShareAction.getLastShare() != null);
        assertEquals("http://app2.crane.example/share/html/share.html?video=http://video.example/games/1.mp4",
                ShareAction.getLastShare().getWeb().toUrl());
    }

    @Test
    public void personalServiceListSendsTheChosenOne() throws Exception {
        GameActivity game = room(0);
        waitFor(() -> game.findViewById(R.id.btn_service).getVisibility() == View.VISIBLE);
        click(game, R.id.btn_service);
        PersonServiceActivity service = opened(game, PersonServiceActivity.class);
        RecyclerView rows = list(service, R.id.recyclerView);
        waitFor(() -> row(rows, 2) != null);
        assertEquals("帮我把娃娃摆到出口附近", text(row(rows, 0), R.id.content));
        row(rows, 0).findViewById(R.id.putChild).performClick();
        waitFor(() -> server.list("room_service_orders").size() == 1);
        assertEquals("490", user("1").get("coin").getAsString());
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("服务请求已发送", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text1)).getText().toString());
    }
}
