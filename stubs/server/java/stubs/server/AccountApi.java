/*
 * Part of the game-server stand-in: accounts (third-party and mail login, mail codes, register,
 * password reset, invitation code, online state, profile, settings, push token, agreement and FAQ).
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;

import stubs.server.GameServer.Failure;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(final GameServer s) {
        s.on("Login.userLoginByThird", c -> {
            String type = c.need("type");
            String openid = c.need("openid");
            JsonObject user = null;
            for (JsonObject u : s.findAll("users", "openid", openid)) {
                if (type.equals(u.get("login_type").getAsString())) user = u;
            }
            if (user == null) {
                user = newUser(s);
                user.addProperty("login_type", type);
                user.addProperty("openid", openid);
                user.addProperty("user_nicename", c.param("nicename"));
                user.addProperty("avatar", c.param("avatar"));
                user.addProperty("sex", c.param("sex"));
            }
            return login(s, user);
        });
        s.on("Login.userLogin", c -> {
            JsonObject user = s.find("users", "user_email", c.need("user_login"));
            if (user == null || !user.get("user_pass").getAsString().equals(c.need("user_pass"))) {
                throw new Failure(0, "账号或密码错误");
            }
            return login(s, user);
        });
        s.on("/api/mail/send", c -> {
            String mail = c.need("email");
            String action = c.need("action");
            boolean known = s.find("users", "user_email", mail) != null;
            if ("register".equals(action) && known) throw new Failure(0, "该邮箱已注册");
            if ("forget_password".equals(action) && !known) throw new Failure(0, "该邮箱未注册");
            // The mailbox: the code is kept in the store, where a test reads it.
            JsonObject sent = new JsonObject();
            sent.addProperty("email", mail);
            sent.addProperty("action", action);
            sent.addProperty("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
            s.list("mail_codes").add(sent);
            return "";
        });
        s.on("Login.userReg", c -> {
            String mail = c.need("user_login");
            checkCode(s, mail, "register", c.need("code"));
            if (s.find("users", "user_email", mail) != null) throw new Failure(0, "该邮箱已注册");
            JsonObject user = newUser(s);
            user.addProperty("user_email", mail);
            user.addProperty("user_pass", c.need("user_pass"));
            user.addProperty("user_nicename", mail.substring(0, mail.indexOf('@') < 0 ? mail.length() : mail.indexOf('@')));
            return login(s, user);
        });
        s.on("Login.userFindPass", c -> {
            String mail = c.need("user_login");
            checkCode(s, mail, "forget_password", c.need("code"));
            JsonObject user = s.find("users", "user_email", mail);
            if (user == null) throw new Failure(0, "该邮箱未注册");
            user.addProperty("user_pass", c.need("user_pass"));
            return "";
        });
        s.on("convert_code", c -> {
            JsonObject user = c.user();
            String code = c.need("code");
            JsonObject owner = s.find("users", "two_number", code);
            if (owner == null || owner == user) throw new Failure(0, "邀请码无效");
            if (has(user, "input_code")) throw new Failure(0, "已填写过邀请码");
            user.addProperty("input_code", code);
            user.addProperty("is_code", "1");
            c.msg = "兑换成功";
            return "";
        });
        s.on("online", c -> {
            c.user().addProperty("online_at", System.currentTimeMillis());
            return "";
        });
        s.on("User.getBaseInfo", c -> {
            JsonObject user = c.user();
            JsonObject data = user.deepCopy();
            data.remove("user_pass");
            String id = user.get("id").getAsString();
            data.addProperty("noread", count(s, "messages", id, "isread", "0"));
            data.addProperty("coin_bill_count", count(s, "coin_bills", id, null, null));
            data.addProperty("gift_count", count(s, "my_gifts", id, null, null));
            data.addProperty("wawa_count", count(s, "dolls", id, null, null));
            return data;
        });
        s.on("user.updateFields", c -> {
            JsonObject user = c.user();
            JsonObject fields = JsonParser.parseString(c.need("fields")).getAsJsonObject();
            for (String key : fields.keySet()) user.add(key, fields.get(key));
            c.msg = "修改成功";
            return "";
        });
        s.on("trans", c -> {
            setting(c.user()).addProperty("lan", c.need("type"));
            return "";
        });
        s.on("get_user_agreement", c -> s.db.getAsJsonObject("config").get("user_agreement"));
        s.on("get_faq", c -> s.db.getAsJsonObject("config").get("faq"));
    }

    private static JsonObject newUser(GameServer s) {
        JsonObject user = new JsonObject();
        String id = s.nextId("users");
        user.addProperty("id", id);
        user.addProperty("coin", "0");
        user.addProperty("score", "0");
        user.addProperty("sex", "0");
        user.addProperty("tim_uid", "im" + id);
        user.addProperty("tim_sig", "sig" + id);
        user.addProperty("two_number", String.valueOf(100000 + Integer.parseInt(id)));
        // the user's own invitation code, as the app reads it
        user.addProperty("user_activation_key", user.get("two_number").getAsString());
        user.addProperty("is_code", "0");
        user.addProperty("issign", 0);
        JsonObject setting = new JsonObject();
        setting.addProperty("lan", "1");
        setting.addProperty("bgmusic", "1");
        setting.addProperty("yx", "1");
        user.add("user_setting", setting);
        s.list("users").add(user);
        return user;
    }

    /** A login hands out a new token; the old one stops working. */
    private static JsonObject login(GameServer s, JsonObject user) {
        user.addProperty("token", "tk" + user.get("id").getAsString() + "x" + Math.abs(RANDOM.nextLong()));
        JsonObject data = user.deepCopy();
        data.remove("user_pass");
        data.add("invit_switch", s.db.getAsJsonObject("config").get("invit_switch"));
        return data;
    }

    private static void checkCode(GameServer s, String mail, String action, String code) throws Failure {
        for (JsonObject sent : s.findAll("mail_codes", "email", mail)) {
            if (sent.get("action").getAsString().equals(action) && sent.get("code").getAsString().equals(code)) return;
        }
        throw new Failure(0, "验证码错误");
    }

    static JsonObject setting(JsonObject user) {
        if (!user.has("user_setting") || user.get("user_setting").isJsonNull()) user.add("user_setting", new JsonObject());
        return user.getAsJsonObject("user_setting");
    }

    static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && !o.get(field).getAsString().isEmpty();
    }

    /** Records of a user's collection, optionally only those whose field has the value. */
    static int count(GameServer s, String list, String uid, String field, String value) {
        int n = 0;
        for (JsonObject o : s.findAll(list, "uid", uid)) {
            if (field == null || (o.has(field) && o.get(field).getAsString().equals(value))) n++;
        }
        return n;
    }
}
