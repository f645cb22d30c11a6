package cn.ralvefen.advantage.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.game.fragment.GameFragment;
import cn.ralvefen.advantage.home.activity.RoomListActivity;
import cn.ralvefen.advantage.home.bean.IndexListBean;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rooms and the game as user 1 (小明, 500 coins), logged in; every screen opened is closed after. */
@Config(shadows = GameTest.DeviceTelephonyManager.class)
public abstract class GameTest extends AppTest {
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        // The device plays any media address.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        user("1").addProperty("user_activation_key", "100001"); // the code the catch dialog shows as QR
        loginAs("player@example.com", "secret1");
    }

    @After
    public void closeScreens() {
        Collections.reverse(mScreens);
        for (ActivityController<?> screen : mScreens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        return screen.get();
    }

    protected ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : mScreens) if (c.get() == screen) return c;
        return null;
    }

    /** The screen the given one starts (waiting for it), opened. */
    protected <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent.toString());
        return open(type, intent);
    }

    /** The rooms of wawa type 1 (皮卡丘), as the home grid opens them. */
    protected RoomListActivity roomList() throws Exception {
        IndexListBean.DataBean type = new IndexListBean.DataBean();
        type.wawa_type_id = "1";
        type.giftname = "皮卡丘";
        type.spendcoin = 30;
        RoomListActivity list = open(RoomListActivity.class, RoomListActivity.newIntent(RuntimeEnvironment.getApplication(), type));
        waitFor(() -> row(list(list, R.id.recycler_view), 0) != null);
        return list;
    }

    /** Enters the room at the given place of the list and waits until its group is joined. */
    protected GameActivity room(int position) throws Exception {
        return room(roomList(), position);
    }

    protected GameActivity room(RoomListActivity list, int position) throws Exception {
        row(list(list, R.id.recycler_view), position).performClick();
        GameActivity game = opened(list, GameActivity.class);
        waitFor(() -> sent(TextMsg.TYPE_ENTER_ROOM) != null);
        return game;
    }

    protected static GameFragment fragment(GameActivity game) {
        return (GameFragment) game.getSupportFragmentManager().findFragmentByTag("GameFragment");
    }

    protected static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What 小红 (user 2, playing in room 2)'s app sends to the room api. */
    protected void asXiaoHong(String api, String... params) throws IOException {
        user("2").addProperty("token", "tk2");
        FormBody.Builder form = new FormBody.Builder().add("api_name", api).add("room_id", "2").add("token", "tk2");
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/room/api").post(form.build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** A quick tap on a direction button. */
    protected static void press(GameActivity game, int id) {
        View button = game.findViewById(id);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps start and answers the screen-capture consent: granted, or refused (false). */
    protected void start(GameActivity game, boolean record) throws Exception {
        game.findViewById(R.id.btn_start_game).performClick();
        answerConsent(game, record);
        waitFor(() -> game.findViewById(R.id.layout_playing).getVisibility() == View.VISIBLE);
    }

    protected static void answerConsent(GameActivity game, boolean record) throws Exception {
        waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        Intent consent = shadowOf(game).getNextStartedActivityForResult().intent;
        Intent data = null;
        if (record) {
            // what the system's consent screen hands back: a projection token
            Bundle extras = new Bundle();
            extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
            data = new Intent().putExtras(extras);
        }
        shadowOf(game).receiveResult(consent, record ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** The last message of that type this app sent (through the IM stand-in), or null. */
    protected static TextMsg sent(int type) {
        TextMsg last = null;
        for (TIMMessage message : TIMManager.getSentMessages()) {
            TextMsg msg = new Gson().fromJson(((TIMTextElem) message.getElement(0)).getText(), TextMsg.class);
            if (msg.type == type) last = msg;
        }
        return last;
    }

    /** As on a device, a new phone-state listener is told the current state later, on the main looper. */
    @Implements(TelephonyManager.class)
    public static class DeviceTelephonyManager extends ShadowTelephonyManager {
        @Override
        protected void initListener(PhoneStateListener listener, int flags) {
            new Handler(Looper.getMainLooper()).post(() -> DeviceTelephonyManager.super.initListener(listener, flags));
        }
    }
}
