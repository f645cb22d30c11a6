package cn.ralvefen.advantage.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.utils.helper.UserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.GameServer;

/** Recording a game and its upload, music and sound effects (job 7), leaving and recreation. */
public class RecordSoundTest extends GameTest {

    @Test
    public void gameIsRecordedAndUploadedWithMusicAndSounds() throws Exception {
        GameActivity game = room(0);
        waitFor(() -> bgm(game).isPlaying());
        assertTrue(called("/bgm/room1.mp3"));
        controller(game).pause();
        assertFalse(bgm(game).isPlaying());
        controller(game).resume();
        start(game, true);
        assertTrue(shadowOf(sounds(game)).wasResourcePlayed(R.raw.sound_ready_go));
        assertFalse(bgm(game).isPlaying());

        waitFor(() -> server.list("machine_connections").size() == 1);
        idle(500);
        assertEquals(0, server.list("room_videos").size()); // still recording
        click(game, R.id.btn_go);
        idle(2500); // the recording stops 2 s after the result, then it is uploaded
        waitFor(() -> server.list("room_videos").size() == 1);
        assertEquals("http://video.example/games/6.mp4", server.find("room_games", "id", "6").get("video").getAsString());
        assertTrue(bgm(game).isPlaying());
    }

    @Test
    public void musicAndSoundsOffAreNotPlayed() throws Exception {
        // as the settings screen switches them off: on the server and on the device
        user("1").getAsJsonObject("user_setting").addProperty("bgmusic", "0");
        user("1").getAsJsonObject("user_setting").addProperty("yx", "0");
        UserHelper.get().saveBgMusic("0");
        UserHelper.get().saveYinXiao("0");
        GameActivity game = room(0);
        start(game, false);
        assertFalse(called("/bgm/room1.mp3"));
        assertFalse(shadowOf(sounds(game)).wasResourcePlayed(R.raw.sound_ready_go));
    }

    @Test
    public void leavingDuringMyGameGrabsAndCloses() throws Exception {
        GameActivity game = room(0);
        start(game, false);
        waitFor(() -> server.list("machine_connections").size() == 1);
        idle(200);
        game.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(game::isFinishing);
        waitFor(() -> "2".equals(server.find("room_games", "id", "6").get("status").getAsString()));
    }

    @Test
    public void recreatedRoomStillHasItsPresenter() throws Exception {
        GameActivity game = room(0);
        Activity again = controller(game).recreate().get();
        click(again, R.id.btn_switch_camera);
        assertEquals(View.VISIBLE, again.findViewById(R.id.video_view2).getVisibility());
    }

    private boolean called(String api) {
        for (GameServer.Call call : server.calls) if (api.equals(call.api())) return true;
        return false;
    }

    private static MediaPlayer bgm(GameActivity game) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(game.getPresenter(), "mBgmPlayer"), "mMediaPlayer");
    }

    private static SoundPool sounds(GameActivity game) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(game.getPresenter(), "mSoundPoolPlayer"), "mSoundPool");
    }
}
