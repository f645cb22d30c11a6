/*
 * Part of the game-server stand-in: the mine tab (avatar upload, coin packages and recharge, charge
 * records, coin bills, messages, feedback, points, about us, sound settings, version; dolls,
 * address book, waybills, gift exchange and my gifts, invitation text, earnings and withdrawals,
 * game records and appeals).
 * Recharge is billing: it books the order and always answers it unpaid, so coins never rise here.
 * Store: "dolls" (uid, wawa_id, status "0" in storage, "1" waiting for shipment, "2" shipped,
 * "3" exchanged, "4" given away, "5" received; waybillno once mailed), "addresses" (uid, addr_id),
 * "waybills" (uid, waybillno, status "1" waiting, "2" shipped, "3" received; as the app's waybill
 * bean), "gifts", "my_gifts" (uid, type "1" in storage, "2" waiting, "3" shipped, "4" received),
 * "gift_converts", "incomes" (uid, level 1/2), "withdrawals", "appeals"; the games are GameApi's
 * "room_games" (user_id).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.GameServer.Call;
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

        // ---- my dolls
        s.on("get_info", c -> {
            JsonObject user = c.user();
            List<JsonObject> dolls = s.findAll("dolls", "uid", id(user));
            JsonObject data = new JsonObject();
            data.addProperty("user_id", id(user));
            data.add("user_nicename", user.get("user_nicename"));
            data.add("avatar", user.get("avatar"));
            data.add("sex", user.get("sex"));
            data.addProperty("total", String.valueOf(dolls.size()));
            data.addProperty("ztotal", String.valueOf(withStatus(dolls, "0").size()));
            data.addProperty("gtotal", String.valueOf(withStatus(dolls, "4").size()));
            return data;
        });
        s.on("my", c -> {
            List<JsonObject> dolls = s.findAll("dolls", "uid", id(c.user()));
            String status = c.param("status");
            if (status != null && !status.isEmpty()) dolls = withStatus(dolls, status);
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(dolls, c, "size")) {
                JsonObject doll = e.getAsJsonObject().deepCopy();
                doll.add("w_id", doll.get("id"));
                out.add(doll);
            }
            return out;
        });
        s.on("wawa_detail", c -> {
            JsonObject doll = doll(s, c.user(), c.need("wawa_id"));
            JsonObject data = doll.deepCopy();
            data.addProperty("nums", 1);
            data.addProperty("is_receive", doll.get("is_receive").getAsString());
            JsonObject waybill = has(doll, "waybillno") ? s.find("waybills", "waybillno", doll.get("waybillno").getAsString()) : null;
            if (waybill != null && has(waybill, "kdno")) {
                data.add("express", waybill.get("kdname"));
                data.add("ex_num", waybill.get("kdno"));
            }
            JsonObject giver = has(doll, "source_uid") ? s.find("users", "id", doll.get("source_uid").getAsString()) : null;
            if (giver != null) {
                JsonObject source = new JsonObject();
                source.add("uid", giver.get("id"));
                source.add("user_nicename", giver.get("user_nicename"));
                source.add("avatar_thumb", giver.get("avatar"));
                data.add("source", source);
            }
            return data;
        });
        // The dolls in storage, one row per kind (type 1 for coins, 2 for mailing: the same dolls).
        s.on("get_wawa_list", c -> {
            JsonArray out = new JsonArray();
            for (List<JsonObject> kind : kinds(withStatus(s.findAll("dolls", "uid", id(c.user())), "0")).values()) {
                JsonObject first = kind.get(0);
                JsonObject row = new JsonObject();
                row.add("wawa_id", first.get("wawa_id"));
                row.addProperty("total", String.valueOf(kind.size()));
                row.add("needcoin", first.get("needcoin"));
                row.add("gifticon", first.get("gifticon"));
                row.add("giftname", first.get("giftname"));
                out.add(row);
            }
            return out;
        });
        // w_list "wawa_id:count,...": the dolls become coins (needcoin each) and leave storage.
        s.on("set_coin", c -> {
            JsonObject user = c.user();
            long coins = 0;
            for (JsonObject doll : take(s, user, pairs(c.need("w_list")))) {
                doll.addProperty("status", "3");
                coins += Long.parseLong(doll.get("needcoin").getAsString());
            }
            user.addProperty("coin", String.valueOf(Long.parseLong(user.get("coin").getAsString()) + coins));
            JsonObject bill = new JsonObject();
            bill.addProperty("id", s.nextId("coin_bills"));
            bill.addProperty("uid", id(user));
            bill.addProperty("addtime", String.valueOf(now()));
            bill.addProperty("totalcoin", String.valueOf(coins));
            bill.addProperty("type", "income");
            bill.addProperty("givecoin", 0);
            bill.addProperty("actiontitle", "娃娃兑换娃娃币");
            s.list("coin_bills").add(bill);
            c.msg = "兑换成功";
            return "";
        });
        // Mailing dolls: they wait for shipment on a new waybill to the chosen address.
        s.on("set_mail", c -> {
            JsonObject user = c.user();
            JsonObject address = address(s, user, c.need("addr_id"));
            Map<String, Integer> pairs = pairs(c.need("w_list"));
            List<JsonObject> dolls = take(s, user, pairs);
            JsonArray goods = new JsonArray();
            for (List<JsonObject> kind : kinds(dolls).values()) {
                goods.add(goodsLine(kind.get(0).get("giftname").getAsString(), kind.size()));
            }
            JsonObject waybill = waybill(s, user, address, c.param("remark"), goods);
            for (JsonObject doll : dolls) {
                doll.addProperty("status", "1");
                doll.add("waybillno", waybill.get("waybillno"));
            }
            return "";
        });

        // ---- address book (addr_list is HomeApi's)
        s.on("addr_add", c -> {
            JsonObject user = c.user();
            JsonObject address = new JsonObject();
            long max = 0;
            for (JsonElement e : s.list("addresses")) {
                max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("addr_id").getAsString()));
            }
            address.addProperty("addr_id", String.valueOf(max + 1));
            address.addProperty("uid", id(user));
            fillAddress(c, address);
            s.list("addresses").add(address);
            c.msg = "添加成功";
            return new JsonArray();
        });
        s.on("addr_update", c -> {
            fillAddress(c, address(s, c.user(), c.need("addr_id")));
            c.msg = "修改成功";
            return new JsonArray();
        });
        s.on("addr_del", c -> {
            s.list("addresses").remove(address(s, c.user(), c.need("addr_id")));
            c.msg = "删除成功";
            return new JsonArray();
        });

        // ---- waybills
        s.on("waybill_list", c -> newest(s.findAll("waybills", "uid", id(c.user())), c, "pagesize"));
        s.on("confirm", c -> {
            JsonObject user = c.user();
            JsonObject waybill = s.find("waybills", "waybillno", c.need("waybillno"));
            if (waybill == null || !id(user).equals(waybill.get("uid").getAsString())) throw new Failure(0, "运单不存在");
            if (!"2".equals(waybill.get("status").getAsString())) throw new Failure(0, "运单尚未发货");
            waybill.addProperty("status", "3");
            waybill.addProperty("shtime", String.valueOf(now()));
            String no = waybill.get("waybillno").getAsString();
            for (JsonObject doll : s.findAll("dolls", "waybillno", no)) doll.addProperty("status", "5");
            for (JsonObject gift : s.findAll("my_gifts", "waybillno", no)) gift.addProperty("type", "4");
            return "";
        });

        // ---- gift exchange: gifts cost convert_num dolls in storage, of any kinds ("body" items)
        s.on("get_know", c -> config(s).get("know"));
        s.on("giftConverList", c -> {
            c.user();
            return GameServer.page(GameServer.objects(s.list("gifts")), c.intParam("page", 1), c.intParam("size", 10));
        });
        s.on("giftDetails", c -> {
            c.user();
            return gift(s, c.need("gift_id"));
        });
        s.on("sameGfitList", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(s.findAll("gift_converts", "gift_id", c.need("gift_id")), c, "size")) {
                JsonObject convert = e.getAsJsonObject();
                JsonObject buyer = s.find("users", "id", convert.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.add("user_id", convert.get("uid"));
                row.add("user_nicename", buyer.get("user_nicename"));
                row.add("avatar", buyer.get("avatar"));
                row.add("ctime", convert.get("ctime"));
                out.add(row);
            }
            return out;
        });
        s.on("bodyNum", c -> {
            JsonObject user = c.user();
            JsonObject gift = gift(s, c.need("gift_id"));
            JsonObject data = new JsonObject();
            data.addProperty("user_id", id(user));
            data.add("gfit_id", gift.get("id"));
            data.add("gfit_name", gift.get("name"));
            data.add("gfit_img", gift.get("img"));
            data.add("convert_num", gift.get("convert_num"));
            JsonArray body = new JsonArray();
            for (List<JsonObject> kind : kinds(withStatus(s.findAll("dolls", "uid", id(user)), "0")).values()) {
                JsonObject row = new JsonObject();
                row.add("body_id", kind.get(0).get("wawa_id"));
                row.add("body_name", kind.get(0).get("giftname"));
                row.add("body_img", kind.get(0).get("gifticon"));
                row.addProperty("count", kind.size());
                body.add(row);
            }
            data.add("body", body);
            return data;
        });
        // body_id "3,7" with body_num "2,1": that many dolls of each kind, together convert_num.
        s.on("giftConvert", c -> {
            JsonObject user = c.user();
            JsonObject gift = gift(s, c.need("gift_id"));
            String[] ids = c.need("body_id").split(",");
            String[] nums = c.need("body_num").split(",");
            if (ids.length != nums.length) throw new Failure(0, "参数错误");
            Map<String, Integer> pairs = new LinkedHashMap<>();
            int total = 0;
            for (int i = 0; i < ids.length; i++) {
                int n = number(nums[i]);
                pairs.merge(ids[i], n, Integer::sum);
                total += n;
            }
            if (total != Integer.parseInt(gift.get("convert_num").getAsString())) throw new Failure(0, "娃娃数量不符");
            int quantity = Integer.parseInt(gift.get("quantity").getAsString());
            if (quantity <= 0) throw new Failure(0, "礼品库存不足");
            List<JsonObject> dolls = take(s, user, pairs);
            gift.addProperty("quantity", String.valueOf(quantity - 1));
            JsonArray body = new JsonArray();
            for (List<JsonObject> kind : kinds(dolls).values()) {
                kind.forEach(doll -> doll.addProperty("status", "3"));
                JsonObject row = new JsonObject();
                row.add("body_id", kind.get(0).get("wawa_id"));
                row.add("body_name", kind.get(0).get("giftname"));
                row.addProperty("body_num", String.valueOf(kind.size()));
                body.add(row);
            }
            String time = String.valueOf(now());
            JsonObject mine = giftRecord(s, "my_gifts", user, gift, time);
            mine.addProperty("type", "1");
            s.list("my_gifts").add(mine);
            JsonObject convert = giftRecord(s, "gift_converts", user, gift, time);
            convert.addProperty("number", 1);
            convert.add("body", body);
            s.list("gift_converts").add(convert);
            c.msg = "兑换成功";
            return "";
        });
        s.on("convertList", c -> newest(s.findAll("gift_converts", "uid", id(c.user())), c, "size"));
        s.on("convertNum", c -> {
            JsonObject user = c.user();
            JsonObject data = new JsonObject();
            data.addProperty("id", id(user));
            data.add("name", user.get("user_nicename"));
            data.add("sex", user.get("sex"));
            data.add("avatar", user.get("avatar"));
            data.addProperty("number", withStatus(s.findAll("dolls", "uid", id(user)), "0").size());
            return data;
        });
        // type "0" all of my gifts, else only that type
        s.on("giftList", c -> {
            List<JsonObject> gifts = s.findAll("my_gifts", "uid", id(c.user()));
            String type = c.need("type");
            if (!"0".equals(type)) gifts.removeIf(g -> !type.equals(g.get("type").getAsString()));
            return newest(gifts, c, "size");
        });
        // gift_id: comma-joined ids of my gifts in storage; they wait for shipment on a new waybill.
        s.on("mailGift", c -> {
            JsonObject user = c.user();
            JsonObject address = address(s, user, c.need("address_id"));
            List<JsonObject> gifts = new ArrayList<>();
            JsonArray goods = new JsonArray();
            for (String id : c.need("gift_id").split(",")) {
                JsonObject gift = s.find("my_gifts", "id", id);
                if (gift == null || !id(user).equals(gift.get("uid").getAsString()) || !"1".equals(gift.get("type").getAsString())) {
                    throw new Failure(0, "礼品不可寄送");
                }
                gifts.add(gift);
                goods.add(goodsLine(gift.get("name").getAsString(), 1));
            }
            JsonObject waybill = waybill(s, user, address, c.param("remark"), goods);
            for (JsonObject gift : gifts) {
                gift.addProperty("type", "2");
                gift.add("waybillno", waybill.get("waybillno"));
            }
            return "";
        });

        // ---- invitation (the exchange itself is AccountApi's convert_code)
        s.on("get_code_config", c -> config(s).get("code_config"));

        // ---- earnings: income from invited users (level 1 and 2) and withdrawals from it
        s.on("get_income", c -> {
            c.user();
            return config(s).get("income_know");
        });
        s.on("get_income_info", c -> {
            String uid = id(c.user());
            double level1 = sum(s.findAll("incomes", "uid", uid), "1");
            double level2 = sum(s.findAll("incomes", "uid", uid), "2");
            JsonObject data = new JsonObject();
            data.addProperty("totalincome", money(level1 + level2));
            data.addProperty("withdrawal", money(sum(s.findAll("withdrawals", "uid", uid), null)));
            data.addProperty("agentincome1", money(level1));
            data.addProperty("agentincome2", money(level2));
            return data;
        });
        s.on("agentincome_info", c -> {
            List<JsonObject> incomes = s.findAll("incomes", "uid", id(c.user()));
            String level = c.need("type");
            incomes.removeIf(i -> !level.equals(i.get("level").getAsString()));
            return newest(incomes, "paytime", c, "size");
        });
        s.on("withdrawal_record", c -> newest(s.findAll("withdrawals", "uid", id(c.user())), c, "size"));
        s.on("withdrawal", c -> {
            JsonObject user = c.user();
            String type = c.need("type");
            if (s.find("pay_types", "id", type) == null) throw new Failure(0, "不支持的提现方式");
            double money;
            try {
                money = Double.parseDouble(c.need("money"));
            } catch (NumberFormatException e) {
                throw new Failure(0, "提现金额错误");
            }
            String uid = id(user);
            double balance = sum(s.findAll("incomes", "uid", uid), null) - sum(s.findAll("withdrawals", "uid", uid), null);
            if (money <= 0 || money > balance + 1e-9) throw new Failure(0, "可提现金额不足");
            JsonObject record = new JsonObject();
            record.addProperty("id", s.nextId("withdrawals"));
            record.addProperty("uid", uid);
            record.addProperty("type", type);
            record.addProperty("money", money(money));
            record.addProperty("account", c.need("account"));
            record.addProperty("username", c.need("username"));
            record.addProperty("mobile", c.need("mobile"));
            record.addProperty("ctime", now());
            s.list("withdrawals").add(record);
            c.msg = "提现申请已提交";
            return "";
        });

        // ---- game records: GameApi's games of the user, with hid = the game's id
        s.on("game_history", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(s.findAll("room_games", "user_id", id(c.user())), c, "size")) out.add(record(e.getAsJsonObject()));
            return out;
        });
        s.on("game_detail", c -> record(game(s, c.user(), c.need("hid"))));
        s.on("appeal_list", c -> {
            c.user();
            return s.list("appeal_reasons");
        });
        s.on("add_appeal", c -> {
            JsonObject user = c.user();
            JsonObject game = game(s, user, c.need("hid"));
            String reasons = c.need("appeal_type");
            if (s.find("appeals", "hid", game.get("id").getAsString()) != null) throw new Failure(0, "该记录已申诉");
            JsonObject appeal = new JsonObject();
            appeal.addProperty("id", s.nextId("appeals"));
            appeal.addProperty("uid", id(user));
            appeal.add("hid", game.get("id"));
            appeal.addProperty("appeal_type", reasons);
            appeal.addProperty("ctime", String.valueOf(now()));
            s.list("appeals").add(appeal);
            c.msg = "申诉已提交，请等待处理";
            return "";
        });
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

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject config(GameServer s) {
        return s.db.getAsJsonObject("mine_config");
    }

    private static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && !o.get(field).getAsString().isEmpty();
    }

    private static List<JsonObject> withStatus(List<JsonObject> dolls, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doll : dolls) {
            if (status.equals(doll.get("status").getAsString())) out.add(doll);
        }
        return out;
    }

    /** Dolls grouped by kind (wawa_id), oldest first within a kind. */
    private static Map<String, List<JsonObject>> kinds(List<JsonObject> dolls) {
        dolls.sort(Comparator.comparingLong(d -> d.get("ctime").getAsLong()));
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject doll : dolls) out.computeIfAbsent(doll.get("wawa_id").getAsString(), k -> new ArrayList<>()).add(doll);
        return out;
    }

    /** "wawa_id:count,..." as kind → count. */
    private static Map<String, Integer> pairs(String list) throws Failure {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String pair : list.split(",")) {
            String[] p = pair.split(":");
            if (p.length != 2) throw new Failure(0, "参数错误");
            out.merge(p[0], number(p[1]), Integer::sum);
        }
        return out;
    }

    private static int number(String text) throws Failure {
        try {
            int n = Integer.parseInt(text.trim());
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Failure(0, "参数错误");
    }

    /** The user's dolls in storage to use for kind → count, or the error if there are too few. */
    private static List<JsonObject> take(GameServer s, JsonObject user, Map<String, Integer> pairs) throws Failure {
        Map<String, List<JsonObject>> stored = kinds(withStatus(s.findAll("dolls", "uid", id(user)), "0"));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> pair : pairs.entrySet()) {
            List<JsonObject> kind = stored.get(pair.getKey());
            if (kind == null || kind.size() < pair.getValue()) throw new Failure(0, "寄存中的娃娃数量不足");
            out.addAll(kind.subList(0, pair.getValue()));
        }
        return out;
    }

    private static JsonObject doll(GameServer s, JsonObject user, String id) throws Failure {
        JsonObject doll = s.find("dolls", "id", id);
        if (doll == null || !id(user).equals(doll.get("uid").getAsString())) throw new Failure(0, "娃娃不存在");
        return doll;
    }

    private static JsonObject address(GameServer s, JsonObject user, String addrId) throws Failure {
        JsonObject address = s.find("addresses", "addr_id", addrId);
        if (address == null || !id(user).equals(address.get("uid").getAsString())) throw new Failure(0, "收货地址不存在");
        return address;
    }

    private static void fillAddress(Call c, JsonObject address) throws Failure {
        address.addProperty("username", c.need("username"));
        address.addProperty("mobile", c.need("mobile"));
        address.addProperty("addr", c.need("addr"));
        address.addProperty("addr_info", c.need("addr_info"));
    }

    private static JsonObject goodsLine(String name, int num) {
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("num", num);
        return line;
    }

    /** A new waybill waiting for shipment (status "1"), in the form HomeApi's exchange also writes. */
    private static JsonObject waybill(GameServer s, JsonObject user, JsonObject address, String remark, JsonArray goods) {
        JsonObject waybill = new JsonObject();
        String id = s.nextId("waybills");
        waybill.addProperty("id", id);
        waybill.addProperty("waybill_id", id);
        waybill.addProperty("waybillno", "WB" + System.currentTimeMillis() + id);
        waybill.addProperty("uid", id(user));
        waybill.add("uname", address.get("username"));
        waybill.add("phone", address.get("mobile"));
        waybill.add("addr", address.get("addr"));
        waybill.add("addr_info", address.get("addr_info"));
        waybill.addProperty("ctime", String.valueOf(now()));
        waybill.addProperty("status", "1");
        waybill.addProperty("remark", remark == null ? "" : remark);
        waybill.add("goods", goods);
        s.list("waybills").add(waybill);
        return waybill;
    }

    private static JsonObject gift(GameServer s, String id) throws Failure {
        JsonObject gift = s.find("gifts", "id", id);
        if (gift == null) throw new Failure(0, "礼品不存在");
        return gift;
    }

    private static JsonObject giftRecord(GameServer s, String list, JsonObject user, JsonObject gift, String time) {
        JsonObject record = new JsonObject();
        record.addProperty("id", s.nextId(list));
        record.addProperty("uid", id(user));
        record.addProperty("user_id", id(user));
        record.add("gift_id", gift.get("id"));
        record.add("name", gift.get("name"));
        record.add("img", gift.get("img"));
        record.addProperty("ctime", time);
        return record;
    }

    private static JsonObject game(GameServer s, JsonObject user, String hid) throws Failure {
        JsonObject game = s.find("room_games", "id", hid);
        if (game == null || !id(user).equals(game.get("user_id").getAsString())) throw new Failure(0, "游戏记录不存在");
        return game;
    }

    private static JsonObject record(JsonObject game) {
        JsonObject record = new JsonObject();
        record.add("hid", game.get("id"));
        for (String field : new String[]{"user_id", "room_id", "name", "img", "success", "video", "ctime"}) {
            record.add(field, game.get(field));
        }
        return record;
    }

    /** The money of records (field "income" or "money"), only those of one level if given. */
    private static double sum(List<JsonObject> records, String level) {
        double total = 0;
        for (JsonObject r : records) {
            if (level != null && !level.equals(r.get("level").getAsString())) continue;
            total += Double.parseDouble((r.has("income") ? r.get("income") : r.get("money")).getAsString());
        }
        return total;
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** One page of records, newest first by ctime (page and the given size parameter). */
    private static JsonArray newest(List<JsonObject> records, Call c, String sizeParam) {
        return newest(records, "ctime", c, sizeParam);
    }

    /** One page (params page and the given size name) of records, newest first by a seconds field. */
    private static JsonArray newest(List<JsonObject> records, String timeField, Call c, String sizeParam) {
        records.sort(Comparator.comparingLong((JsonObject o) -> o.get(timeField).getAsLong()).reversed());
        return GameServer.page(records, c.intParam("page", 1), c.intParam(sizeParam, 10));
    }
}
