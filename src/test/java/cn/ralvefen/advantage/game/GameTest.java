/*
 * Drives the room list and game screens end to end as user 1 against a local game server. Each
 * room is reached by opening the list for one toy type, tapping a row and building the
 * GameActivity from the intent the list started. Tests act through clicks, raw touch events and
 * HTTP posts made as user 2. They check outcomes in the server's tables and call log, in IM
 * messages the app sent, and in toasts and dialogs. Every screen opened through open() keeps its
 * controller in screens, so controller() can later pause, recreate or destroy it. Starting a game
 * here is followed by answerConsent, which answers the recording consent request the room makes.
 */
package cn.ralvefen.advantage.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.game.activity.PersonServiceActivity;
import cn.ralvefen.advantage.game.bean.StartGameBean;
import cn.ralvefen.advantage.game.cmdsender.TcpCmdSender;
import cn.ralvefen.advantage.game.dialog.CountDownDialog;
import cn.ralvefen.advantage.game.fragment.GameFragment;
import cn.ralvefen.advantage.home.activity.RoomListActivity;
import cn.ralvefen.advantage.home.activity.UserInformationActivity;
import cn.ralvefen.advantage.home.activity.UserListActivity;
import cn.ralvefen.advantage.home.bean.IndexListBean;
import cn.ralvefen.advantage.home.widget.CatchFailureDialog;
import cn.ralvefen.advantage.home.widget.CatchSuccessDialog;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.sound.BgmPlayer;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.socialize.ShareAction;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubs.server.GameServer;

/**
 * Rooms and the game as user 1 (小明, 500 coins). Room 1: free, 30 coins a game, prize one
 * step right and up, 4 viewers, 2 catches; room 2: 小红 playing.
 */
public class GameTest extends AppTest {
    /** Screens opened here, for their lifecycle (AppTest closes them). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        // Every media source is reported as a 60000 ms track with no preparation delay, so
        // background music and replays can prepare and play under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        loginAs("player@example.com", "secret1");
    }

    @Test
    public void roomListThenRoomWithStreamAudienceDetailAndCatches() throws Exception {
        // Row 0 is room 1, which is free, and row 1 is room 2, where user 2 is playing; the two
        // status texts tell them apart.
        RoomListActivity list = roomList();
        RecyclerView rooms = list(list, R.id.recycler_view);
        assertEquals("空闲，可抓取", text(row(rooms, 0), R.id.tv_room_status));
        assertEquals("游戏中", text(row(rooms, 1), R.id.tv_room_status));

        GameActivity game = room(list, 0);
        // The fragment is looked up by its tag, and its first play item playing shows that the
        // room's live stream started.
        assertTrue(((GameFragment) game.getSupportFragmentManager().findFragmentByTag("GameFragment")).getPlayItem1().isPlay());
        waitFor(() -> "5人".equals(text(game.findViewById(R.id.audience_layout), R.id.tv_audience_amount)));
        assertEquals("皮卡丘", text(game.findViewById(R.id.view_pager), R.id.tv_name));
        // The caught list fills asynchronously from the server, hence a wait rather than an assert
        // for its two entries.
        waitFor(() -> list(game, R.id.rv_caught).getAdapter().getItemCount() == 2);
    }

    @Test
    public void chatSendsTextAndQuickTagsMaskedNotEmpty() throws Exception {
        GameActivity game = room(0);
        click(game, R.id.btn_message);
        Dialog ime = dialog();
        ime.findViewById(R.id.btn_send).performClick();
        // An empty send is refused with a toast before anything goes out, so sent() still holds
        // nothing for this chat.
        assertEquals("内容不能为空", lastToast());
        ((EditText) ime.findViewById(R.id.et_content)).setText("你是笨蛋吗");
        ime.findViewById(R.id.btn_send).performClick();
        // sent() returns the latest chat message, so this checks that the filtered word was masked
        // before sending, not just on screen.
        assertEquals("你是**吗", sent(TextMsg.TYPE_CHAT).message);
        ((ViewGroup) ime.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        assertEquals("加油！", sent(TextMsg.TYPE_CHAT).message);
        // The room's list shows both messages; row 0 is the first one, prefixed with the sender's
        // nickname and a full-width colon.
        waitFor(() -> row(list(game, R.id.rv_message), 1) != null);
        assertEquals("小明：你是**吗", text(row(list(game, R.id.rv_message), 0), R.id.tv_message));
    }

    @Test
    public void bookAndCancelThenMyTurnComes() throws Exception {
        // With issign set on the server record, no sign-in dialog opens, so dialog() later returns
        // the countdown prompt and not that dialog.
        user("1").addProperty("issign", 1); // no sign-in dialog
        // A main screen stopped behind the room; countDownsShown at the end proves it did not show
        // a second prompt of its own.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop(); // the main screen behind
        GameActivity game = room(1);
        assertEquals("前面还有1人", text(game.getWindow().getDecorView(), R.id.tv_waiting_num));
        // In a busy room the start button books a place, cancels the booking and books again, each
        // confirmed by a toast and the button's text.
        click(game, R.id.btn_start_game);
        waitFor(() -> "预约成功".equals(lastToast()));
        assertEquals("取消预约", text(game.getWindow().getDecorView(), R.id.tv_book));
        click(game, R.id.btn_start_game);
        waitFor(() -> "取消预约成功".equals(lastToast()));
        click(game, R.id.btn_start_game);
        // The server's queue is a JSON array of user ids, so the third tap must leave exactly user
        // 1 in it.
        waitFor(() -> "[\"1\"]".equals(server.find("rooms", "id", "2").get("queue").toString()));

        // 小红 grabs, then closes her result: the machine is mine, with a 5-second prompt
        asXiaoHong("room_game_cmd", "cmd", "grab");
        // User 2 grabs and then closes her result, which frees the machine and hands it to the
        // first in the queue.
        asXiaoHong("room_game_cancel");
        waitFor(() -> dialog() instanceof CountDownDialog);
        dialog().findViewById(R.id.btn_start_now).performClick();
        answerConsent(game, false);
        waitFor(() -> playing(game));
        assertEquals("1", lastGame().get("user_id").getAsString());
        // ShadowDialog records every dialog shown in the test, so a second prompt from the stopped
        // main screen would make this 2.
        assertEquals(1, countDownsShown()); // once, and not by the stopped main screen behind
    }

    @Test
    public void myTurnComesOnTheMainScreenAndStartsTheRoom() throws Exception {
        user("1").addProperty("issign", 1); // no sign-in dialog over the prompt
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        main.pause().stop();
        GameActivity game = room(1);
        click(game, R.id.btn_start_game);
        waitFor(() -> "[\"1\"]".equals(server.find("rooms", "id", "2").get("queue").toString()));
        // The game is destroyed and screens[1], the room list (main is screens[0], the game
        // screens[2]), goes too, leaving main to be brought back to the front.
        controller(game).pause().stop().destroy(); // back through the room list to the main screen
        screens.get(1).destroy();
        main.restart().resume();

        asXiaoHong("room_game_cmd", "cmd", "grab");
        asXiaoHong("room_game_cancel");
        waitFor(() -> dialog() instanceof CountDownDialog);
        dialog().findViewById(R.id.btn_start_now).performClick();
        // Here the prompt belongs to the main screen, so tapping "start now" makes main start a
        // GameActivity, which opened() builds.
        GameActivity started = opened(main.get(), GameActivity.class);
        answerConsent(started, false);
        waitFor(() -> playing(started));
        // The game costs 30 coins: 500 − 30 = 470.
        assertEquals("470", coins());
    }

    @Test
    public void myTurnStartsByItselfWhenTheCountDownEnds() throws Exception {
        // Nothing is tapped after the hand-over; the countdown running out must start the game
        // without user input.
        GameActivity game = room(1);
        click(game, R.id.btn_start_game);
        waitFor(() -> "[\"1\"]".equals(server.find("rooms", "id", "2").get("queue").toString()));
        asXiaoHong("room_game_cmd", "cmd", "grab");
        asXiaoHong("room_game_cancel");
        answerConsent(game, false); // asked once the 5 seconds are over
        waitFor(() -> playing(game));
    }

    @Test
    public void commandChannelConnectsAgainAfterTheMachineWasUnreachable() throws Exception {
        StartGameBean.DataBean machine = new StartGameBean.DataBean();
        machine.tcpIP = "127.0.0.1";
        // Binding to port 0 takes a free port, and closing the socket right away leaves a port
        // where connections are refused.
        try (ServerSocket gone = new ServerSocket(0)) {
            machine.tcpPort = gone.getLocalPort();
        }
        TcpCmdSender sender = new TcpCmdSender();
        sender.configFactors(machine);
        sender.connect(); // refused three times
        // After the refused attempts the sender stops trying, which is the state checkConnect must
        // recover from.
        waitFor(() -> !sender.isConnecting());
        try (ServerSocket back = new ServerSocket(0)) {
            machine.tcpPort = back.getLocalPort();
            sender.configFactors(machine);
            // The new socket stays open inside the try block; its listen backlog completes the TCP
            // handshake without accept(), so isConnected can become true.
            sender.checkConnect();
            waitFor(sender::isConnected);
        }
        sender.disconnect();
    }

    @Test
    public void playMovesTheClawCatchesAndPlaysAgain() throws Exception {
        GameActivity game = room(0);
        start(game, false);
        // Declining the recording consent still starts the game, only with this toast.
        assertEquals("无法录制本局视频", lastToast());
        assertEquals("470", coins());
        // press sends down and up touch events, the path the direction buttons react to; one step
        // right and one up reach the prize.
        press(game, R.id.btn_right);
        press(game, R.id.btn_up);
        click(game, R.id.btn_rotate); // over HTTP, for 5 coins
        // Rotating goes over HTTP and costs 5 coins: 470 − 5 = 465.
        waitFor(() -> "465".equals(coins()));
        click(game, R.id.btn_go);
        waitFor(() -> dialog() instanceof CatchSuccessDialog);
        List<String> cmds = new ArrayList<>();
        // Only commands the server marked valid count, so the sequence shows that each press and
        // the go button reached the machine once.
        for (JsonObject cmd : GameServer.objects(server.list("machine_cmds"))) {
            if (cmd.get("valid").getAsBoolean()) cmds.add(cmd.get("type").getAsString());
        }
        assertEquals("[right, up, grab]", cmds.toString());
        // The catch is broadcast as the first danmaku item, using the player's nickname.
        assertEquals("小明 抓中了娃娃！", ((DanmakuView) game.findViewById(R.id.danmaku_view)).getDanmakus().get(0).text);

        // play again: a new game, and the machine is not given up on the way (no cancel)
        dialog().findViewById(R.id.btn_play_again).performClick();
        // Play again starts a new paid game on the same machine: 465 − 30 = 435.
        answerConsent(game, false);
        waitFor(() -> "435".equals(coins()));
        assertFalse(called("room_game_cancel"));

        // share after a catch gives the machine up
        waitFor(() -> server.list("machine_connections").size() == 2);
        idle(200);
        press(game, R.id.btn_right);
        press(game, R.id.btn_up);
        click(game, R.id.btn_go);
        // The first success dialog may still be the latest one, so the wait also needs the new one
        // to be showing.
        waitFor(() -> dialog() instanceof CatchSuccessDialog && dialog().isShowing());
        dialog().findViewById(R.id.btn_share).performClick();
        waitFor(() -> called("room_game_cancel"));
    }

    @Test
    public void missIsAFailureAndNotEnoughCoinsIsRefused() throws Exception {
        // With no direction pressed, go misses, and the result is the failure dialog.
        GameActivity game = room(0);
        start(game, false);
        click(game, R.id.btn_go);
        waitFor(() -> dialog() instanceof CatchFailureDialog);
        // Dropping the server's coin count to 10, below the 30 a game costs, makes the next start
        // fail.
        user("1").addProperty("coin", "10");
        dialog().findViewById(R.id.btn_play_again).performClick();
        answerConsent(game, false);
        waitFor(() -> "金币不足，请先充值".equals(lastToast()));
        assertFalse(playing(game));
    }

    @Test
    public void recentCatchesReplayAndShare() throws Exception {
        GameActivity game = room(0);
        RecyclerView catches = list(game, R.id.rv_caught);
        waitFor(() -> row(catches, 1) != null);
        assertEquals("阿福", text(row(catches, 0), R.id.tv_name));
        // Row 0 has no video; its play icon is invisible, yet clicking it still answers with a
        // toast instead of opening a player.
        assertEquals(View.INVISIBLE, row(catches, 0).findViewById(R.id.iv_play).getVisibility());
        row(catches, 0).findViewById(R.id.iv_play).performClick();
        assertEquals("该记录没有视频", lastToast());
        row(catches, 1).findViewById(R.id.iv_play).performClick();
        // The replay screen is built from the started intent, and its private player field shows
        // which URL it plays.
        TXVodPlayer player = ReflectionHelpers.getField(opened(game, PlayVodActivity.class), "mVodPlayer");
        assertEquals("http://video.example/games/1.mp4", player.getPlayUrl());

        row(catches, 1).findViewById(R.id.iv_share).performClick();
        // Item 0 of the share chooser list is picked; the share action records the last share for
        // the assert below.
        shadowOf(((AlertDialog) dialog()).getListView()).performItemClick(0);
        waitFor(() -> ShareAction.getLastShare() != null);
        // The share page URL carries the video URL as a plain query value, without encoding.
        assertEquals("http://app2.crane.example/share/html/share.html?video=http://video.example/games/1.mp4",
                ShareAction.getLastShare().getWeb().toUrl());
    }

    @Test
    public void personalServiceSendsTheChosenOne() throws Exception {
        GameActivity game = room(0);
        // The service button appears only once the room has loaded it, hence the wait.
        waitFor(() -> game.findViewById(R.id.btn_service).getVisibility() == View.VISIBLE);
        click(game, R.id.btn_service);
        RecyclerView rows = list(opened(game, PersonServiceActivity.class), R.id.recyclerView);
        waitFor(() -> row(rows, 2) != null);
        assertEquals("帮我把娃娃摆到出口附近", text(row(rows, 0), R.id.content));
        row(rows, 0).findViewById(R.id.putChild).performClick();
        waitFor(() -> server.list("room_service_orders").size() == 1);
        // The chosen service costs 10 coins: 500 − 10 = 490.
        assertEquals("490", coins());
        // The confirmation is a toast with a custom view, so its text is read from that view
        // rather than through lastToast().
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("服务请求已发送", text(ShadowToast.getLatestToast().getView(), R.id.text1));
    }

    @Test
    public void gameIsRecordedAndUploadedWithMusicAndSounds() throws Exception {
        GameActivity game = room(0);
        waitFor(() -> bgm(game).isPlaying());
        // The room's music is fetched from the server by path, which the call log records.
        assertTrue(called("/bgm/room1.mp3"));
        // From here, calls in an invalid state act as on a device instead of in the shadow's
        // current mode, so switching tracks must keep a valid call order.
        shadowOf(bgm(game)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device
        ((BgmPlayer) ReflectionHelpers.getField(game.getPresenter(), "mBgmPlayer")).play(GamePresenter.BGMS[0]); // another track
        waitFor(() -> bgm(game).isPlaying());
        // Pausing the screen stops the music, and resuming it brings it back before the game
        // starts.
        controller(game).pause();
        assertFalse(bgm(game).isPlaying());
        controller(game).resume();
        start(game, true);
        // Starting the game plays the ready-go sound and switches the music off while playing.
        assertTrue(shadowOf(sounds(game)).wasResourcePlayed(R.raw.sound_ready_go));
        assertFalse(bgm(game).isPlaying());
        idle(300);
        // Nothing is uploaded while the game is still being recorded.
        assertEquals(0, server.list("room_videos").size()); // still recording
        click(game, R.id.btn_go);
        // The recording stops 2 s after the result, so 2.5 s of idling lets it stop before the
        // wait for the upload.
        idle(2500); // the recording stops 2 s after the result, then it is uploaded
        waitFor(() -> server.list("room_videos").size() == 1);
        // The server stores the uploaded video under the game's id, so the game record's URL is
        // derived from that id.
        assertEquals("http://video.example/games/" + lastGame().get("id").getAsString() + ".mp4", lastGame().get("video").getAsString());
        assertTrue(bgm(game).isPlaying());
    }

    @Test
    public void musicAndSoundsSwitchedOffAreNotPlayed() throws Exception {
        // as the settings screen switches them off: on the server and on the device
        user("1").getAsJsonObject("user_setting").addProperty("bgmusic", "0");
        // The settings are switched off both on the server record and in UserHelper's local store.
        user("1").getAsJsonObject("user_setting").addProperty("yx", "0");
        UserHelper.get().saveBgMusic("0");
        UserHelper.get().saveYinXiao("0");
        GameActivity game = room(0);
        start(game, false);
        // No request for the music file and no ready-go sound show that both switches were
        // honoured.
        assertFalse(called("/bgm/room1.mp3"));
        assertFalse(shadowOf(sounds(game)).wasResourcePlayed(R.raw.sound_ready_go));
    }

    @Test
    public void viewerCardAndAudienceList() throws Exception {
        GameActivity game = room(0);
        View audience = game.findViewById(R.id.audience_layout);
        // The more icon appears only once the audience has loaded.
        waitFor(() -> audience.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        audience.findViewById(R.id.iv_more).performClick();
        UserListActivity viewers = opened(game, UserListActivity.class);
        waitFor(() -> list(viewers, R.id.recycler_view).getAdapter().getItemCount() == 5);
        // The list screen's title carries the viewer count in full-width parentheses.
        assertEquals("观众（5）", text(viewers.findViewById(R.id.titleBar), R.id.cl_title_text));

        // The second avatar opens a user card whose name, id and game count come from the server.
        audience.findViewById(R.id.iv_avatar2).performClick();
        View card = opened(game, UserInformationActivity.class).getWindow().getDecorView();
        waitFor(() -> "糖糖".equals(text(card, R.id.tv_name)));
        assertEquals("ID：103", text(card, R.id.tv_id));
        assertEquals("游戏 0 局", text(card, R.id.tv_total));
    }

    @Test
    public void leavingDuringMyGameGrabsAndCloses() throws Exception {
        GameActivity game = room(0);
        start(game, false);
        // Going back during a game asks for confirmation; the positive button leaves, which ends
        // the game on the server before the screen finishes.
        game.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(game::isFinishing);
        waitFor(() -> "2".equals(lastGame().get("status").getAsString()));
    }

    @Test
    public void recreatedRoomStillHasItsPresenter() throws Exception {
        // recreate() returns the new activity instance; switching the camera works only if the
        // recreated screen is wired to a presenter again.
        Activity game = controller(room(0)).recreate().get();
        click(game, R.id.btn_switch_camera);
        assertEquals(View.VISIBLE, game.findViewById(R.id.video_view2).getVisibility());
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Each screen is built through setup() and recorded so that controller() can find it and
        // the base class can close it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private ActivityController<?> controller(Activity screen) {
        // Returns null for a screen not opened through open(), such as one built directly in a
        // test.
        for (ActivityController<?> c : screens) if (c.get() == screen) return c;
        return null;
    }

    /** The screen the given one starts, once started, opened. */
    private <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        // Peeking first leaves the intent queued until it exists; getNextStartedActivity then
        // consumes it, so each start is opened at most once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The rooms of wawa type 1 (皮卡丘), as the home grid opens them. */
    private RoomListActivity roomList() throws Exception {
        // A type record filled the way the home grid would pass it, with only the id and name the
        // list needs.
        IndexListBean.DataBean type = new IndexListBean.DataBean();
        type.wawa_type_id = "1";
        type.giftname = "皮卡丘";
        RoomListActivity list = open(RoomListActivity.class, RoomListActivity.newIntent(RuntimeEnvironment.getApplication(), type));
        // The list loads rooms from the server asynchronously; row 0 being bound marks it as
        // ready.
        waitFor(() -> row(list(list, R.id.recycler_view), 0) != null);
        return list;
    }

    private GameActivity room(int position) throws Exception {
        return room(roomList(), position);
    }

    /** Taps a room of the list; the room is open once its group is joined. */
    private GameActivity room(RoomListActivity list, int position) throws Exception {
        row(list(list, R.id.recycler_view), position).performClick();
        GameActivity game = opened(list, GameActivity.class);
        // The list is paused and stopped as it would be when the room covers it.
        controller(list).pause().stop(); // the room is in front
        // The enter-room IM message is sent once the room's group is joined, which marks the room
        // as open.
        waitFor(() -> sent(TextMsg.TYPE_ENTER_ROOM) != null);
        return game;
    }

    /** Starts a game (consent to recording given or not); the claw machine is then connected. */
    private void start(GameActivity game, boolean record) throws Exception {
        game.findViewById(R.id.btn_start_game).performClick();
        answerConsent(game, record);
        waitFor(() -> playing(game));
        // Waits for the first machine connection of the test, so start() fits only the first game;
        // later games wait on the connection count themselves.
        waitFor(() -> server.list("machine_connections").size() == 1);
        // Short idle so the new connection settles before commands are sent.
        idle(200);
    }

    private static void answerConsent(GameActivity game, boolean record) throws Exception {
        // the host lists plain starts there too (request code -1)
        waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null
                && shadowOf(game).peekNextStartedActivityForResult().requestCode >= 0);
        Intent data = new Intent();
        // The consent result carries a binder under the media projection extra, which a fresh
        // Binder supplies.
        Bundle token = new Bundle(); // what the system's consent screen hands back
        token.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        // Granting returns RESULT_OK with the token; declining returns RESULT_CANCELED with no
        // data.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent,
                record ? Activity.RESULT_OK : Activity.RESULT_CANCELED, record ? data.putExtras(token) : null);
    }

    /** What 小红 (user 2, playing in room 2)'s app sends to the room api. */
    private void asXiaoHong(String api, String... params) throws Exception {
        // User 2 gets a known token so the server accepts these posts as hers.
        user("2").addProperty("token", "tk2");
        FormBody.Builder form = new FormBody.Builder().add("api_name", api).add("room_id", "2").add("token", "tk2");
        // Extra params come in name/value pairs; an odd count would throw
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        String url = "http://127.0.0.1:" + server.port() + "/api/room/api";
        // The call runs synchronously on the test thread and the response is closed at once; its
        // body is not read.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute().close();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static int countDownsShown() {
        int shown = 0;
        // Counts every count-down dialog shown so far in the test, including ones already
        // dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof CountDownDialog) shown++;
        return shown;
    }

    private String coins() {
        // Read from the server's user record as a string, so a change is visible as soon as the
        // server applies it.
        return user("1").get("coin").getAsString();
    }

    /** The game started last. */
    private JsonObject lastGame() {
        // Assumes at least one game exists; an empty table makes get(-1) throw.
        JsonArray games = server.list("room_games");
        return games.get(games.size() - 1).getAsJsonObject();
    }

    private boolean called(String api) {
        // A call matches on its API name or path, so a request for "/bgm/room1.mp3" counts as
        // well.
        for (GameServer.Call call : server.calls) if (api.equals(call.api())) return true;
        return false;
    }

    /** The last message of that type this app sent through the IM stand-in, or null. */
    private static TextMsg sent(int type) {
        TextMsg last = null;
        for (TIMMessage message : TIMManager.getSentMessages()) {
            // Each sent message's first element is read as a TextMsg JSON; later matches overwrite
            // earlier ones, and null is returned if none matches.
            TextMsg msg = new Gson().fromJson(((TIMTextElem) message.getElement(0)).getText(), TextMsg.class);
            if (msg.type == type) last = msg;
        }
        return last;
    }

    private static boolean playing(Activity game) {
        return game.findViewById(R.id.layout_playing).getVisibility() == View.VISIBLE;
    }

    private static void press(GameActivity game, int id) {
        View button = game.findViewById(id);
        // Touches are dispatched straight to the button at (0, 0), so controls that act on down
        // and up see a full press without a click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static MediaPlayer bgm(GameActivity game) {
        // Reaches through the presenter's private fields to its media player; a renamed field
        // makes the lookup fail.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(game.getPresenter(), "mBgmPlayer"), "mMediaPlayer");
    }

    private static SoundPool sounds(GameActivity game) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(game.getPresenter(), "mSoundPoolPlayer"), "mSoundPool");
    }

    private static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Null while the row is not yet bound or laid out, which the waitFor conditions rely on.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
