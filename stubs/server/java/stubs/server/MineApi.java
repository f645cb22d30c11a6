/*
 * Part of the game-server stand-in: mine part I (avatar upload, coin packages and recharge, charge
 * records, coin bills, messages, feedback, points, about us, sound settings, version).
 * Recharge is billing: it books the order and always answers it unpaid, so coins never rise here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import stubs.server.GameServer.Failure;

class MineApi {

    static void register(final GameServer s) {
        // ---- profile: the avatar arrives as the multipart file "file"
        s.on("user.updateAvatar", c -> {
            JsonObject user = c.user();
            byte[] file = c.files.get("file");
            if (file == null || file.length == 0) throw new Failure(0, "请选择头像");
            String uid = id(user);
            JsonObject upload = new JsonObject();
            upload.addProperty("id", s.nextId("uploads"));
            upload.addProperty("uid", uid);
            upload.addProperty("size", file.length);
            s.list("uploads").add(upload);
            String url = "http://api.service.example/upload/avatar/" + uid + "_" + upload.get("id").getAsString() + ".jpg";
            user.addProperty("avatar", url);
            user.addProperty("avatar_thumb", url);
            JsonObject data = new JsonObject();
            data.addProperty("avatar", url);
            data.addProperty("avatar_thumb", url);
            return data;
        });

        // ---- coins: packages, pay methods, recharge, records
        s.on("gold", c -> {
            JsonObject user = c.user();
            JsonObject data = new JsonObject();
            data.addProperty("coin", user.get("coin").getAsString());
            data.addProperty("user_id", id(user));
            // The first-recharge bonus is offered until the user has a paid order.
            boolean paid = false;
            for (JsonObject order : s.findAll("charge_records", "user_id", id(user))) {
                paid |= "1".equals(order.get("status").getAsString());
            }
            data.add("firstgive", paid ? null : s.db.getAsJsonObject("mine_config").get("firstgive"));
            data.add("charge", s.list("charge_packages"));
            data.add("presenter", s.list("present_packages"));
            return data;
        });
        s.on("get_paytype_list", c -> {
            c.user();
            return s.list("pay_types");
        });
        s.on("recharge", c -> {
            JsonObject user = c.user();
            String type = c.need("type");
            if (s.find("pay_types", "id", type) == null) throw new Failure(0, "不支持的支付方式");
            String coinId = c.need("coin_id");
            JsonObject pack = s.find("charge_packages", "charge_id", coinId);
            String coins;
            if (pack != null) {
                coins = pack.get("bodycoin").getAsString();
            } else {
                pack = s.find("present_packages", "charge_id", coinId);
                if (pack == null) throw new Failure(0, "充值套餐不存在");
                coins = pack.get("bodyCoin").getAsString();
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject order = new JsonObject();
            String id = s.nextId("charge_records");
            order.addProperty("id", id);
            order.addProperty("oid", "CZ" + now + id);
            order.addProperty("user_id", id(user));
            order.addProperty("money", pack.get("money").getAsString());
            order.addProperty("type", type);
            order.addProperty("status", "0");
            order.addProperty("coin", coins);
            order.addProperty("log", "充值" + coins + "娃娃币");
            order.addProperty("ctime", String.valueOf(now));
            s.list("charge_records").add(order);
            throw new Failure(0, "订单未支付");
        });
        s.on("recordList", c -> {
            JsonObject user = c.user();
            return newest(s.findAll("charge_records", "user_id", id(user)), "ctime", c, "size");
        });
        s.on("recordDetails", c -> {
            JsonObject user = c.user();
            JsonObject order = s.find("charge_records", "oid", c.need("o_id"));
            if (order == null || !id(user).equals(order.get("user_id").getAsString())) throw new Failure(0, "记录不存在");
            return order;
        });
        s.on("bodyBill", c -> {
            JsonObject user = c.user();
            JsonObject data = new JsonObject();
            data.addProperty("coin", user.get("coin").getAsString());
            data.add("list", newest(s.findAll("coin_bills", "uid", id(user)), "addtime", c, "size"));
            return data;
        });

        // ---- messages: collection "messages" (uid, isread "0"/"1"), which also gives the unread count
        s.on("get_notice_list", c -> {
            JsonObject user = c.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(s.findAll("messages", "uid", id(user)), "ctime", c, "pagesize")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject notice = notice(m);
                notice.addProperty("status_name", "0".equals(m.get("isread").getAsString()) ? "未读" : "已读");
                out.add(notice);
            }
            return out;
        });
        s.on("get_notice_info", c -> {
            JsonObject user = c.user();
            JsonObject m = s.find("messages", "id", c.need("id"));
            if (m == null || !id(user).equals(m.get("uid").getAsString())) throw new Failure(0, "消息不存在");
            m.addProperty("isread", "1");
            JsonObject notice = notice(m);
            notice.addProperty("content", m.get("content").getAsString());
            return notice;
        });

        // ---- feedback, points
        s.on("feedback", c -> {
            JsonObject user = c.user();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.nextId("feedbacks"));
            feedback.addProperty("uid", id(user));
            feedback.addProperty("content", c.need("content"));
            feedback.addProperty("contact", c.need("contact"));
            for (String key : new String[]{"version", "appversion", "model"}) feedback.addProperty(key, c.param(key));
            feedback.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("feedbacks").add(feedback);
            return "";
        });
        s.on("score_convert_record", c -> {
            JsonObject user = c.user();
            JsonObject data = new JsonObject();
            data.addProperty("score", user.get("score").getAsString());
            data.add("data", newest(s.findAll("score_records", "user_id", id(user)), "ctime", c, "size"));
            return data;
        });

        // ---- about us, settings, version
        s.on("get_company_name", c -> {
            c.user();
            return s.db.getAsJsonObject("mine_config").get("company");
        });
        s.on("about_us", c -> {
            c.user();
            return s.db.getAsJsonObject("mine_config").get("contact");
        });
        s.on("bgmusic", c -> {
            AccountApi.setting(c.user()).addProperty("bgmusic", type(c));
            return "";
        });
        s.on("yx", c -> {
            AccountApi.setting(c.user()).addProperty("yx", type(c));
            return "";
        });
        s.on("get_version", c -> s.db.getAsJsonObject("mine_config").get("version"));
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** A switch setting: "1" on, "2" off. */
    private static String type(GameServer.Call c) throws Failure {
        String type = c.need("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new Failure(0, "参数错误");
        return type;
    }

    /** One page (params page and the given size name) of records, newest first by a seconds field. */
    private static JsonArray newest(List<JsonObject> records, String timeField, GameServer.Call c, String sizeParam) {
        records.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(o.get(timeField).getAsString())).reversed());
        return GameServer.page(records, c.intParam("page", 1), c.intParam(sizeParam, 10));
    }

    private static JsonObject notice(JsonObject m) {
        JsonObject notice = new JsonObject();
        notice.addProperty("notice_id", m.get("id").getAsString());
        notice.addProperty("user_id", m.get("uid").getAsString());
        notice.addProperty("title", m.get("title").getAsString());
        notice.addProperty("desc", m.get("desc").getAsString());
        notice.addProperty("ctime", m.get("ctime").getAsString());
        notice.addProperty("status", m.get("isread").getAsString());
        return notice;
    }
}
