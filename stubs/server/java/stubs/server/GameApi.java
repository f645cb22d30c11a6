/*
 * Part of the game-server stand-in: rooms (list, info, audience, recent catches, personal service),
 * the queue and the game (start, claw commands over HTTP, result, recording upload), the chat
 * filters (quick tags, keywords), player cards and giving wawas to another player. A catch adds
 * a doll to MineApi's store ("dolls", status "0"); spending adds a coin bill ("coin_bills").
 *
 * A room's line is its player (or the player whose turn it is) followed by its queue. A game ends
 * on grab (from the claw machine's TCP server, ClawMachine, or over HTTP) or when its time is up;
 * it is a catch when the claw stands on the prize (each direction command moves it one step from
 * (0,0)). The player then keeps the machine for game_config.turn_seconds (to play again) before
 * the head of the queue gets it. The server's IM messages go through the IM stand-in
 * (TIMManager.deliverFromServer), posted on the main looper: the result (type 10) to the room's
 * group, "your turn" (type 11) once to group "0", which every user joins at IM login, so that it
 * reaches the user in the room or on any other screen.
 */
package stubs.server;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import stubs.server.GameServer.Failure;

class GameApi {
    private static final String ROOM_STATUS_NOT_ONLINE = "1";
    private static final String ROOM_STATUS_MAINTENANCE = "2";
    private static final String ROOM_STATUS_OFFLINE = "4";
    private static final int ROOM_STATUS_GAMING = 3;
    /** The claw moves on a 4 x 4 grid. */
    private static final int GRID = 4;

    /**
     * Game ids never repeat in a process, not even across servers (the app keys its recordings by
     * room and game id).
     */
    private static final AtomicLong GAME_IDS = new AtomicLong(1000);

    private final GameServer s;
    private final ClawMachine mMachine;
    private final ScheduledThreadPoolExecutor mTimer;

    private GameApi(GameServer s) {
        this.s = s;
        mMachine = new ClawMachine(s, this);
        mTimer = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "game-timer");
                thread.setDaemon(true);
                return thread;
            }
        });
        mTimer.setKeepAliveTime(1, TimeUnit.SECONDS);
        mTimer.allowCoreThreadTimeOut(true);
    }

    public static void register(GameServer s) {
        new GameApi(s).registerAll();
    }

    private void registerAll() {
        // A game running in the seed starts now.
        for (JsonObject room : GameServer.objects(s.list("rooms"))) {
            JsonObject game = runningGame(room);
            if (game != null) {
                game.addProperty("ctime", now());
                scheduleTimeout(room, game);
            }
            // The background music is served as a file at its address.
            if (!str(room, "bgmusic").isEmpty()) {
                s.on(URI.create(str(room, "bgmusic")).getPath(), c -> "");
            }
        }

        s.on("/api/mywawa/api#room", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject room : s.findAll("rooms", "wawa_type_id", c.need("wawa_type_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("room_id", str(room, "id"));
                item.addProperty("wawa_type_id", str(room, "wawa_type_id"));
                item.add("spendcoin", room.get("spendcoin"));
                item.addProperty("gifticon", str(room, "gifticon"));
                item.addProperty("giftname", str(room, "giftname"));
                item.addProperty("status", runningGame(room) != null ? ROOM_STATUS_GAMING : room.get("status").getAsInt());
                item.addProperty("wait_nums", room.getAsJsonArray("queue").size());
                item.addProperty("label", str(room, "label"));
                out.add(item);
            }
            return GameServer.page(out, c.intParam("page", 1), c.intParam("size", 10));
        });
        s.on("room_info", c -> {
            JsonObject user = c.user();
            JsonObject room = openRoom(c.need("room_id"));
            enter(room, user);
            return roomInfo(room, str(user, "id"));
        });
        s.on("exit_room", c -> {
            String uid = str(c.user(), "id");
            for (JsonObject a : s.findAll("room_audience", "room_id", c.need("room_id"))) {
                if (uid.equals(str(a, "user_id"))) s.list("room_audience").remove(a);
            }
            return "";
        });
        s.on("game_audience", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newestFirst(s.findAll("room_audience", "room_id", c.need("room_id")))) {
                JsonObject item = new JsonObject();
                item.add("ctime", a.get("ctime"));
                item.addProperty("video", "");
                item.addProperty("user_id", str(a, "user_id"));
                JsonObject u = s.find("users", "id", str(a, "user_id"));
                item.addProperty("user_nicename", str(u != null ? u : a, "user_nicename"));
                item.addProperty("avatar", str(u != null ? u : a, "avatar"));
                out.add(item);
            }
            c.extra.addProperty("total", out.size());
            return GameServer.page(out, c.intParam("page", 1), c.intParam("size", Math.max(out.size(), 1)));
        });
        s.on("room_history", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject game : newestFirst(s.findAll("room_games", "room_id", c.need("room_id")))) {
                if (!"1".equals(str(game, "success"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("hid", str(game, "id"));
                item.addProperty("room_id", str(game, "room_id"));
                item.addProperty("user_id", str(game, "user_id"));
                item.addProperty("img", str(game, "img"));
                item.addProperty("success", 1);
                JsonObject u = s.find("users", "id", str(game, "user_id"));
                item.addProperty("avatar_thumb", str(u != null ? u : game, "avatar"));
                item.addProperty("user_nicename", str(u != null ? u : game, "user_nicename"));
                item.addProperty("video", str(game, "video"));
                item.add("ctime", game.get("ctime"));
                item.addProperty("passtime", "");
                out.add(item);
            }
            return out;
        });

        // ---- queue and game ----
        s.on("roomwait_edit", c -> {
            String uid = str(c.user(), "id");
            JsonObject room = openRoom(c.need("room_id"));
            JsonArray queue = room.getAsJsonArray("queue");
            for (JsonElement e : queue) {
                if (e.getAsString().equals(uid)) {
                    queue.remove(e);
                    c.msg = "取消预约成功";
                    return "";
                }
            }
            JsonObject game = runningGame(room);
            if (game != null && uid.equals(str(game, "user_id")) || uid.equals(turnHolder(room))) {
                throw new Failure(0, "已轮到你，请直接开始游戏");
            }
            queue.add(uid);
            c.msg = "预约成功";
            advance(room);
            return "";
        });
        s.on("room_game_start", c -> {
            JsonObject user = c.user();
            String uid = str(user, "id");
            JsonObject room = openRoom(c.need("room_id"));
            if (runningGame(room) != null) throw new Failure(0, "有人正在游戏中，请预约排队");
            JsonArray queue = room.getAsJsonArray("queue");
            String next = turnHolder(room) != null ? turnHolder(room) : queue.size() > 0 ? queue.get(0).getAsString() : uid;
            if (!next.equals(uid)) throw new Failure(0, "还没轮到你，请预约排队");
            int spend = room.get("spendcoin").getAsInt();
            takeCoins(user, spend, room, "game", "抓娃娃");
            for (JsonElement e : queue) {
                if (e.getAsString().equals(uid)) {
                    queue.remove(e);
                    break;
                }
            }
            room.addProperty("turn_user", "");

            JsonObject game = new JsonObject();
            game.addProperty("id", String.valueOf(GAME_IDS.incrementAndGet()));
            game.addProperty("room_id", str(room, "id"));
            game.addProperty("user_id", uid);
            game.addProperty("user_nicename", str(user, "user_nicename"));
            game.addProperty("avatar", str(user, "avatar"));
            game.addProperty("name", str(room, "giftname"));
            game.addProperty("img", str(room, "gifticon"));
            game.addProperty("coin", String.valueOf(spend));
            game.addProperty("success", "");
            game.addProperty("gametime", str(room, "gametime"));
            game.addProperty("usetime", "");
            game.addProperty("status", "1");
            game.addProperty("ctime", now());
            game.addProperty("video", "");
            game.addProperty("x", 0);
            game.addProperty("y", 0);
            s.list("room_games").add(game);
            room.addProperty("now_game", str(game, "id"));
            scheduleTimeout(room, game);

            JsonObject data = new JsonObject();
            for (String key : new String[]{"id", "room_id", "user_id", "img", "video", "success", "gametime", "ctime", "usetime", "name"}) {
                data.addProperty(key, str(game, key));
            }
            data.addProperty("tcpIP", "127.0.0.1");
            data.addProperty("tcpPort", mMachine.port());
            for (String key : new String[]{"mactype", "fac_id", "move_time", "top_time"}) {
                data.addProperty(key, str(room, key));
            }
            return data;
        });
        s.on("room_game_cmd", c -> {
            JsonObject user = c.user();
            String uid = str(user, "id");
            JsonObject room = room(c.need("room_id"));
            JsonObject game = runningGame(room);
            if (game == null || !uid.equals(str(game, "user_id"))) {
                boolean played = false;
                for (JsonObject g : s.findAll("room_games", "room_id", str(room, "id"))) {
                    played |= uid.equals(str(g, "user_id"));
                }
                throw played ? new Failure(-1003, "游戏已结束") : new Failure(-1001, "没有加入游戏");
            }
            String cmd = c.need("cmd");
            if ("rotate".equals(cmd)) {
                takeCoins(user, config().get("rotate_coin").getAsInt(), room, "rotate", "甩爪");
            } else {
                move(room, game, cmd);
            }
            return "";
        });
        s.on("room_game_cancel", c -> {
            String uid = str(c.user(), "id");
            JsonObject room = room(c.need("room_id"));
            // Giving up one's turn; a running game or a place in the queue stays.
            if (uid.equals(turnHolder(room))) {
                room.addProperty("turn_user", "");
                advance(room);
            }
            return "";
        });
        s.on("room_video_upload", c -> {
            String uid = str(c.user(), "id");
            JsonObject game = s.find("room_games", "id", c.need("game_id"));
            if (game == null || !uid.equals(str(game, "user_id")) || !str(game, "room_id").equals(c.need("room_id"))) {
                throw new Failure(0, "游戏不存在");
            }
            byte[] video = c.files.get("video");
            if (video == null) throw new Failure(0, "缺少参数 video");
            JsonObject record = new JsonObject();
            record.addProperty("game_id", str(game, "id"));
            record.addProperty("room_id", str(game, "room_id"));
            record.addProperty("size", video.length);
            s.list("room_videos").add(record);
            game.addProperty("video", "http://video.example/games/" + str(game, "id") + ".mp4");
            JsonObject doll = s.find("dolls", "game_id", str(game, "id"));
            if (doll != null) doll.add("video", game.get("video"));
            return "";
        });

        // ---- personal service ----
        s.on("get_service_switch", c -> config().get("service_switch"));
        s.on("room_service_text", c -> {
            c.user();
            return s.list("room_service_texts");
        });
        s.on("room_game_service", c -> {
            JsonObject user = c.user();
            JsonObject room = room(c.need("room_id"));
            JsonObject text = s.find("room_service_texts", "id", c.need("service_text_id"));
            if (text == null) throw new Failure(0, "服务不存在");
            takeCoins(user, Integer.parseInt(str(text, "coin")), room, "service", str(text, "content"));
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId("room_service_orders"));
            order.addProperty("room_id", str(room, "id"));
            order.addProperty("user_id", str(user, "id"));
            order.addProperty("service_text_id", str(text, "id"));
            order.addProperty("content", str(text, "content"));
            order.addProperty("ctime", now());
            s.list("room_service_orders").add(order);
            return "";
        });

        // ---- chat filters ----
        s.on("get_quick", c -> s.list("quick_words"));
        s.on("get_keyword", c -> s.list("keywords"));

        // ---- player cards, giving wawas ----
        s.on("audience_detail", c -> {
            c.user();
            String id = c.need("user_id");
            JsonObject u = s.find("users", "id", id);
            JsonObject seen = null;
            for (JsonObject a : s.findAll("room_audience", "user_id", id)) seen = a;
            if (u == null && seen == null) throw new Failure(0, "用户不存在");
            JsonObject data = new JsonObject();
            data.addProperty("user_id", id);
            data.addProperty("user_nicename", str(u != null ? u : seen, "user_nicename"));
            data.addProperty("avatar", str(u != null ? u : seen, "avatar"));
            data.addProperty("sex", u != null ? str(u, "sex") : "0");
            int total = 0;
            int caught = 0;
            for (JsonObject game : s.findAll("room_games", "user_id", id)) {
                total++;
                if ("1".equals(str(game, "success"))) caught++;
            }
            data.addProperty("total", total);
            data.addProperty("ztotal", caught);
            data.addProperty("gtotal", dolls(id).size());
            return data;
        });
        s.on("audience_wawa", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject doll : newestFirst(dolls(c.need("user_id")))) {
                JsonObject item = new JsonObject();
                item.add("ctime", doll.get("ctime"));
                item.add("w_id", doll.get("id"));
                for (String key : new String[]{"gifticon", "status", "giftname", "needcoin", "video", "is_receive"}) {
                    item.add(key, doll.get(key));
                }
                out.add(item);
            }
            return GameServer.page(out, c.intParam("page", 1), 10);
        });
        s.on("my_donation_wawa", c -> {
            Map<String, JsonObject> byKind = new LinkedHashMap<>();
            for (JsonObject doll : dolls(str(c.user(), "id"))) {
                JsonObject item = byKind.get(str(doll, "wawa_id"));
                if (item == null) {
                    item = new JsonObject();
                    item.add("wawa_id", doll.get("wawa_id"));
                    item.addProperty("checkCount", 0);
                    item.add("gifticon", doll.get("gifticon"));
                    item.add("giftname", doll.get("giftname"));
                    item.addProperty("total", "0");
                    byKind.put(str(doll, "wawa_id"), item);
                }
                item.addProperty("total", String.valueOf(Integer.parseInt(str(item, "total")) + 1));
            }
            return new ArrayList<>(byKind.values());
        });
        s.on("donation_wawa", c -> {
            String uid = str(c.user(), "id");
            String to = c.need("to_user_id");
            String list = c.param("w_list");
            if (list == null || list.isEmpty()) throw new Failure(0, "请选择要赠送的娃娃");
            if (to.equals(uid)) throw new Failure(0, "不能赠送给自己");
            List<JsonObject> given = new ArrayList<>();
            for (String entry : list.split(",")) {
                String[] kindCount = entry.split(":");
                int count = Integer.parseInt(kindCount[1]);
                for (JsonObject doll : dolls(uid)) {
                    if (count > 0 && kindCount[0].equals(str(doll, "wawa_id"))) {
                        given.add(doll);
                        count--;
                    }
                }
                if (count > 0) throw new Failure(0, "娃娃数量不足");
            }
            // MineApi's doll states: "4" given away, "5" received.
            for (JsonObject doll : given) {
                JsonObject received = doll.deepCopy();
                doll.addProperty("status", "4");
                received.addProperty("id", s.nextId("dolls"));
                received.addProperty("uid", to);
                received.addProperty("status", "5");
                received.addProperty("ctime", String.valueOf(now()));
                received.addProperty("remarks", c.param("msg"));
                s.list("dolls").add(received);
            }
            return "";
        });
    }

    // ---- the game, also driven by the claw machine and the timers ----

    /** A command from the claw machine; false when it belongs to no running game of that machine. */
    boolean onMachineCommand(String macno, String sysnum, String type) {
        JsonObject room = s.find("rooms", "fac_id", macno);
        JsonObject game = room == null ? null : runningGame(room);
        if (game == null || !str(game, "ctime").equals(sysnum)) return false;
        move(room, game, type);
        return true;
    }

    private void move(JsonObject room, JsonObject game, String cmd) {
        int x = game.get("x").getAsInt();
        int y = game.get("y").getAsInt();
        switch (cmd) {
            case "left": x = Math.max(x - 1, 0); break;
            case "right": x = Math.min(x + 1, GRID - 1); break;
            case "up": y = Math.min(y + 1, GRID - 1); break;
            case "down": y = Math.max(y - 1, 0); break;
            case "grab":
                endGame(room, game, x == room.get("prize_x").getAsInt() && y == room.get("prize_y").getAsInt());
                return;
            default:
                return;
        }
        game.addProperty("x", x);
        game.addProperty("y", y);
    }

    private void endGame(JsonObject room, JsonObject game, boolean caught) {
        long now = now();
        String uid = str(game, "user_id");
        game.addProperty("success", caught ? "1" : "0");
        game.addProperty("status", "2");
        game.addProperty("usetime", String.valueOf(now - game.get("ctime").getAsLong()));
        if (caught) {
            JsonObject doll = new JsonObject();
            doll.addProperty("id", s.nextId("dolls"));
            doll.addProperty("uid", uid);
            doll.addProperty("wawa_id", str(room, "wawa_type_id"));
            doll.addProperty("giftname", str(room, "giftname"));
            doll.addProperty("gifticon", str(room, "gifticon"));
            doll.addProperty("needcoin", str(room, "needcoin"));
            doll.addProperty("status", "0");
            doll.addProperty("ctime", String.valueOf(now));
            doll.addProperty("is_receive", 0);
            doll.addProperty("video", "");
            doll.addProperty("remarks", "");
            doll.addProperty("game_id", str(game, "id"));
            s.list("dolls").add(doll);
        }
        room.addProperty("now_game", "");
        String score = config().get("score_per_game").getAsString();
        JsonObject user = s.find("users", "id", uid);
        if (user != null) {
            user.addProperty("score", String.valueOf(Long.parseLong(str(user, "score")) + Long.parseLong(score)));
        }
        // The player keeps the machine for a while to play again.
        giveTurn(room, uid);

        JsonObject msg = new JsonObject();
        msg.addProperty("type", 10);
        msg.addProperty("user_id", uid);
        msg.addProperty("user_nicename", str(game, "user_nicename"));
        msg.addProperty("success", caught ? "1" : "0");
        msg.addProperty("score", score);
        msg.addProperty("room_id", str(room, "id"));
        msg.addProperty("game_id", str(game, "id"));
        sendToGroup(str(room, "id"), msg);
    }

    /** The head of the queue gets a free machine, and is told so. */
    private void advance(JsonObject room) {
        JsonArray queue = room.getAsJsonArray("queue");
        if (runningGame(room) != null || turnHolder(room) != null || queue.size() == 0) return;
        String next = queue.remove(0).getAsString();
        giveTurn(room, next);
        JsonObject msg = new JsonObject();
        msg.addProperty("type", 11);
        msg.addProperty("user_id", next);
        msg.addProperty("room_id", str(room, "id"));
        sendToGroup("0", msg);
    }

    private void giveTurn(final JsonObject room, final String uid) {
        final long until = System.currentTimeMillis() + config().get("turn_seconds").getAsLong() * 1000;
        room.addProperty("turn_user", uid);
        room.addProperty("turn_until", until);
        later(until - System.currentTimeMillis(), new Runnable() {
            @Override
            public void run() {
                if (uid.equals(str(room, "turn_user")) && room.get("turn_until").getAsLong() == until) {
                    room.addProperty("turn_user", "");
                    advance(room);
                }
            }
        });
    }

    private void scheduleTimeout(final JsonObject room, final JsonObject game) {
        // The machine grabs by itself a little after the game time.
        later((Long.parseLong(str(game, "gametime")) + 5) * 1000, new Runnable() {
            @Override
            public void run() {
                if ("1".equals(str(game, "status"))) move(room, game, "grab");
            }
        });
    }

    /** Runs on the timer, under the store's lock, unless this server has stopped by then. */
    private void later(long millis, final Runnable runnable) {
        mTimer.schedule(new Runnable() {
            @Override
            public void run() {
                if (!alive()) return;
                synchronized (s) {
                    runnable.run();
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /** Whether this server still answers (a stopped one must not act on the app any more). */
    boolean alive() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", s.port()), 500);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private void sendToGroup(final String groupId, JsonObject msg) {
        final String json = GameServer.GSON.toJson(msg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TIMManager.deliverFromServer(groupId, TIMConversationType.Group, "wawaji", json);
            }
        });
    }

    // ---- store helpers ----

    private JsonObject room(String id) throws Failure {
        JsonObject room = s.find("rooms", "id", id);
        if (room == null) throw new Failure(0, "房间不存在");
        return room;
    }

    /** A room whose machine can be used. */
    private JsonObject openRoom(String id) throws Failure {
        JsonObject room = room(id);
        switch (str(room, "status")) {
            case ROOM_STATUS_NOT_ONLINE: throw new Failure(0, "机器还未上线");
            case ROOM_STATUS_MAINTENANCE: throw new Failure(0, "机器维护中，请选择其他房间");
            case ROOM_STATUS_OFFLINE: throw new Failure(0, "机器已离线，请选择其他房间");
            default: return room;
        }
    }

    private void enter(JsonObject room, JsonObject user) {
        String uid = str(user, "id");
        for (JsonObject a : s.findAll("room_audience", "room_id", str(room, "id"))) {
            if (uid.equals(str(a, "user_id"))) s.list("room_audience").remove(a);
        }
        JsonObject a = new JsonObject();
        a.addProperty("room_id", str(room, "id"));
        a.addProperty("user_id", uid);
        a.addProperty("user_nicename", str(user, "user_nicename"));
        a.addProperty("avatar", str(user, "avatar"));
        a.addProperty("ctime", now());
        s.list("room_audience").add(a);
    }

    private JsonObject roomInfo(JsonObject room, String uid) {
        JsonObject info = room.deepCopy();
        info.add("type_id", room.get("wawa_type_id"));
        for (String hidden : new String[]{"wawa_type_id", "queue", "now_game", "turn_user", "turn_until", "prize_x", "prize_y", "label",
                "mactype", "move_time", "top_time", "gametime"}) {
            info.remove(hidden);
        }
        JsonObject game = runningGame(room);
        if (game != null) {
            JsonObject nowGame = new JsonObject();
            for (String key : new String[]{"id", "room_id", "user_id", "coin", "success", "gametime", "usetime", "status", "video", "img", "name"}) {
                nowGame.addProperty(key, str(game, key));
            }
            nowGame.add("ctime", game.get("ctime"));
            info.add("now_game", nowGame);
            JsonObject nowUser = new JsonObject();
            JsonObject u = s.find("users", "id", str(game, "user_id"));
            nowUser.addProperty("id", str(game, "user_id"));
            nowUser.addProperty("user_nicename", str(u != null ? u : game, "user_nicename"));
            nowUser.addProperty("avatar", str(u != null ? u : game, "avatar"));
            nowUser.addProperty("avatar_thumb", str(u != null ? u : game, "avatar"));
            info.add("now_user", nowUser);
        }
        // The line: the player, or whoever has the turn, then the queue.
        List<String> line = new ArrayList<>();
        if (game != null) line.add(str(game, "user_id"));
        else if (turnHolder(room) != null) line.add(turnHolder(room));
        for (JsonElement e : room.getAsJsonArray("queue")) line.add(e.getAsString());
        int pos = line.indexOf(uid);
        // On a free machine with nobody waiting, anybody is next.
        info.addProperty("my_wait_rownum", line.isEmpty() ? 1 : pos + 1);
        info.addProperty("front_wait_num", pos < 0 ? line.size() : pos);
        info.addProperty("all_wait_num", String.valueOf(room.getAsJsonArray("queue").size()));
        return info;
    }

    private JsonObject runningGame(JsonObject room) {
        String id = str(room, "now_game");
        return id.isEmpty() ? null : s.find("room_games", "id", id);
    }

    /** The user whose turn it is on a free machine, or null. */
    private String turnHolder(JsonObject room) {
        String uid = str(room, "turn_user");
        boolean valid = !uid.isEmpty() && room.get("turn_until").getAsLong() > System.currentTimeMillis();
        return valid ? uid : null;
    }

    private void takeCoins(JsonObject user, int coins, JsonObject room, String action, String title) throws Failure {
        long balance = Long.parseLong(str(user, "coin"));
        if (balance < coins) throw new Failure(-1002, "金币不足，请先充值");
        user.addProperty("coin", String.valueOf(balance - coins));
        if (coins == 0) return;
        JsonObject bill = new JsonObject();
        bill.addProperty("id", s.nextId("coin_bills"));
        bill.addProperty("uid", str(user, "id"));
        bill.addProperty("touid", "");
        bill.addProperty("room_id", str(room, "id"));
        bill.addProperty("addtime", String.valueOf(now()));
        bill.addProperty("action", action);
        bill.addProperty("type", "expend");
        bill.addProperty("totalcoin", String.valueOf(coins));
        bill.addProperty("givecoin", coins);
        bill.addProperty("actiontitle", title);
        s.list("coin_bills").add(bill);
    }

    /** A user's dolls that are his (in storage or received), in MineApi's store. */
    private List<JsonObject> dolls(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doll : s.findAll("dolls", "uid", uid)) {
            if ("0".equals(str(doll, "status")) || "5".equals(str(doll, "status"))) out.add(doll);
        }
        return out;
    }

    private JsonObject config() {
        return s.db.getAsJsonObject("game_config");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>(records);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong());
            }
        });
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
