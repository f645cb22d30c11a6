/*
 * Part of the game-server stand-in: the main screen's tabs. Home (banner, wawa labels, wawa types
 * per label), rank (banner, the four boards computed from the users, rules), daily sign-in (rules,
 * sign adding the day's coins and score), shop (banners, goods, categories, sorted goods of a
 * category, goods detail, exchange for score and coins recording a waybill) and the address list
 * the goods detail picks from.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.GameServer.Failure;

class HomeApi {

    /** One board's value of a user. */
    private interface Value {
        long of(JsonObject user);
    }

    public static void register(final GameServer s) {
        // ---- home
        s.on("Home.getHot", c -> {
            JsonObject data = new JsonObject();
            data.add("slide", s.list("home_slides"));
            return data;
        });
        s.on("wawa_label", c -> {
            c.user();
            return s.list("wawa_labels");
        });
        s.on("index", c -> {
            c.user();
            List<JsonObject> types = s.findAll("wawa_types", "label", c.need("label_id"));
            for (JsonObject type : types) {
                type.addProperty("room_num", s.findAll("rooms", "wawa_type_id", type.get("wawa_type_id").getAsString()).size());
            }
            return GameServer.page(types, c.intParam("page", 1), c.intParam("size", 10));
        });

        // ---- rank
        s.on("billboard_banner", c -> {
            c.user();
            return s.list("rank_slides");
        });
        s.on("billboard", c -> board(s, c, "totalcount", u -> num(u, "coin")));
        s.on("billboard_income", c -> board(s, c, "totalincome", u -> num(u, "income")));
        // Prominence: how many users entered this user's invitation code.
        s.on("billboard_extend", c -> board(s, c, "totalnums",
                u -> s.findAll("users", "input_code", u.get("two_number").getAsString()).size()));
        s.on("billboard_score", c -> board(s, c, "totalscore", u -> num(u, "score")));
        s.on("get_billboard_rule", c -> {
            c.user();
            return s.db.get("billboard_rule");
        });

        // ---- daily sign-in: a 7-day cycle; signing marks today signed until the server resets it
        s.on("get_sign_rules", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("sign_days", (int) num(c.user(), "sign_days") % 7);
            data.add("list", s.list("sign_rules"));
            return data;
        });
        s.on("sign", c -> {
            JsonObject user = c.user();
            if (num(user, "issign") == 1) throw new Failure(0, "今天已经签到过了");
            int day = (int) num(user, "sign_days") % 7 + 1;
            JsonObject rule = s.find("sign_rules", "day", String.valueOf(day));
            add(user, "coin", num(rule, "coin"));
            add(user, "score", num(rule, "score"));
            user.addProperty("sign_days", day);
            user.addProperty("issign", 1);
            JsonObject data = new JsonObject();
            data.addProperty("coin", num(rule, "coin"));
            data.addProperty("score", num(rule, "score"));
            data.addProperty("day", day);
            return data;
        });

        // ---- shop
        s.on("goods_banner", c -> {
            c.user();
            return s.list("goods_banners");
        });
        s.on("goods_type_banner", c -> {
            c.user();
            return s.list("goods_type_banners");
        });
        s.on("goods_union_banner", c -> {
            c.user();
            return s.list("goods_union_banners");
        });
        s.on("goods_list", c -> {
            c.user();
            return GameServer.page(GameServer.objects(s.list("goods")), c.intParam("page", 1), c.intParam("size", 10));
        });
        s.on("type_list", c -> {
            c.user();
            return s.list("goods_types");
        });
        // order_field 1 sales, 2 coins, 3 newness; order_type 1 ascending, 2 descending
        s.on("goods_type_list", c -> {
            c.user();
            String field = new String[]{"sales", "coin", "add_time"}[c.intParam("order_field", 1) - 1];
            List<JsonObject> goods = s.findAll("goods", "type_id", c.need("type_id"));
            Comparator<JsonObject> order = Comparator.comparingLong(g -> num(g, field));
            goods.sort(c.intParam("order_type", 1) == 1 ? order : order.reversed());
            return GameServer.page(goods, c.intParam("page", 1), c.intParam("size", 10));
        });
        s.on("goods_info", c -> {
            c.user();
            return goods(s, c.need("id"));
        });
        s.on("exchange", c -> {
            JsonObject user = c.user();
            JsonObject goods = goods(s, c.need("id"));
            JsonObject address = s.find("addresses", "addr_id", c.need("address_id"));
            if (address == null || !address.get("uid").getAsString().equals(user.get("id").getAsString())) {
                throw new Failure(0, "收货地址不存在");
            }
            if (num(user, "score") < num(goods, "score")) throw new Failure(0, "积分不足");
            if (num(user, "coin") < num(goods, "coin")) throw new Failure(0, "娃娃币不足");
            add(user, "score", -num(goods, "score"));
            add(user, "coin", -num(goods, "coin"));
            add(goods, "sales", 1);

            JsonObject waybill = new JsonObject();
            String id = s.nextId("waybills");
            waybill.addProperty("id", id);
            waybill.addProperty("waybill_id", id);
            waybill.addProperty("waybillno", "WB" + System.currentTimeMillis() + id);
            waybill.addProperty("uid", user.get("id").getAsString());
            waybill.addProperty("uname", address.get("username").getAsString());
            waybill.addProperty("phone", address.get("mobile").getAsString());
            waybill.addProperty("addr", address.get("addr").getAsString());
            waybill.addProperty("addr_info", address.get("addr_info").getAsString());
            waybill.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            waybill.addProperty("status", "1");
            waybill.addProperty("remark", "");
            JsonObject item = new JsonObject();
            item.addProperty("name", goods.get("goods_name").getAsString());
            item.addProperty("num", 1);
            JsonArray items = new JsonArray();
            items.add(item);
            waybill.add("goods", items);
            s.list("waybills").add(waybill);
            return "";
        });

        // ---- the address book, as the goods detail's address picker reads it
        s.on("addr_list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject address : s.findAll("addresses", "uid", c.user().get("id").getAsString())) out.add(address);
            return out;
        });
    }

    /** The users ranked by one value, highest first, at most "limit" of them. */
    private static JsonArray board(GameServer s, GameServer.Call c, String field, Value value) throws Failure {
        c.user();
        List<JsonObject> users = new ArrayList<>(GameServer.objects(s.list("users")));
        users.sort(Comparator.<JsonObject>comparingLong(value::of).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject u : users.subList(0, Math.min(users.size(), c.intParam("limit", 100)))) {
            JsonObject row = new JsonObject();
            row.add("user_id", u.get("id"));
            row.add("user_nicename", u.get("user_nicename"));
            row.add("avatar", u.get("avatar"));
            row.addProperty(field, String.valueOf(value.of(u)));
            out.add(row);
        }
        return out;
    }

    private static JsonObject goods(GameServer s, String id) throws Failure {
        JsonObject goods = s.find("goods", "id", id);
        if (goods == null) throw new Failure(0, "商品不存在");
        return goods;
    }

    /** A numeric field, kept as a string or a number in the store; missing counts as 0. */
    static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : Long.parseLong(e.getAsString());
    }

    /** Adds to a numeric field, keeping the users' money fields as strings the way they are stored. */
    private static void add(JsonObject o, String field, long delta) {
        o.addProperty(field, String.valueOf(num(o, field) + delta));
    }
}
