/* Stand-in for the app's API server (which can't be had): sign-in, account, settings, real name, messages, update offer. */
package server;

import static server.Store.id;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AccountApi {
    private static final String[] SETTINGS = {"follow", "like", "system", "comment", "mention"};
    /** Message types whose item is a video (MessagePresenter opens it in the player). */
    private static final List<String> VIDEO_TYPES = List.of("2", "3", "4", "5", "41", "51", "52");

    static void register(ApiServer s) {
        Store db = s.store;
        s.route("POST", "/v1/sendcode", r -> {
            String mobile = r.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) throw new ApiServer.ApiError("请输入正确的手机号");
            db.sendCode(mobile);
            r.message("验证码已发送");
            return null;
        });
        s.route("POST", "/v1/login", r -> {
            String mobile = r.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) throw new ApiServer.ApiError("请输入正确的手机号");
            db.checkCode(mobile, r.param("code", "").trim());
            JsonObject user = null;
            for (JsonObject u : db.table("users")) if (str(u, "phone").equals(mobile)) user = u;
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", mobile);
                user.addProperty("nickname", "用户" + mobile.substring(7));
                user.addProperty("logo", str(db.config(), "default_logo"));
                user.addProperty("gender", "0");
                db.insert("users", user);
            }
            JsonObject login = new JsonObject();
            login.addProperty("token", db.newToken(user));
            login.addProperty("liketags", likeTags(user));
            r.message("登录成功");
            return login;
        });
        s.route("POST", "/v1/logintoken", r -> {
            throw new ApiServer.ApiError("一键登录不可用，请使用短信验证码登录");
        });
        s.route("GET", "/v1/gettags", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : db.table("tags")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id(t));
                o.addProperty("name", str(t, "name"));
                o.addProperty("logo", str(t, "logo"));
                data.add(o);
            }
            JsonObject bean = new JsonObject();
            bean.add("data", data);
            return bean;
        });
        s.route("POST", "/v1/savetags", r -> {
            JsonObject u = r.user();
            JsonArray ids = new JsonArray();
            for (String t : r.param("tags", "").split(",")) {
                if (t.isBlank()) continue;
                JsonObject tag = db.get("tags", t, "兴趣标签不存在");
                if (!ids.contains(tag.get("id"))) ids.add(id(tag));
            }
            u.add("liketags", ids);
            return null;
        });
        s.route("GET", "/v1/home/agreement", r -> db.config().getAsJsonObject("agreement"));
        s.route("GET", "/v1/user/update", r -> db.config().getAsJsonObject("update"));
        s.route("GET", "/v1/user/has_message", r -> {
            int uid = id(r.user());
            boolean unread = db.table("messages").stream().anyMatch(m -> num(m, "to") == uid && !(m.has("read") && m.get("read").getAsBoolean()));
            JsonObject o = new JsonObject();
            o.addProperty("ishas", "" + unread);
            return o;
        });
        s.route("GET", "/v1/user/message", r -> {
            int uid = id(r.user());
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : db.table("messages")) if (num(m, "to") == uid) mine.add(m);
            mine.sort(Comparator.comparing((JsonObject m) -> str(m, "created_at")).thenComparing(Store::id).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : r.page(mine, 20)) {
                m.addProperty("read", true);
                JsonObject o = new JsonObject();
                o.addProperty("id", id(m));
                o.addProperty("type", str(m, "type"));
                o.addProperty("item_id", num(m, "item_id"));
                JsonObject from = db.find("users", num(m, "from"));
                if (from != null) o.add("from_user", db.userBrief(from));
                o.addProperty("cover", str(m, "cover"));
                o.addProperty("content", str(m, "content"));
                o.addProperty("createtime", str(m, "created_at"));
                JsonObject v = VIDEO_TYPES.contains(str(m, "type")) ? db.find("videos", num(m, "item_id")) : null;
                if (v != null) o.add("video", db.video(v, r.viewer()));
                list.add(o);
            }
            JsonObject bean = new JsonObject();
            bean.add("list", list);
            return bean;
        });
        s.route("GET", "/v1/user", r -> userInfo(db, r.user()));
        s.route("POST", "/v1/user", r -> {
            JsonObject u = r.user();
            String nickname = r.param("nickname", "").trim(), gender = r.param("gender", ""), birth = r.param("birth", "");
            if (nickname.length() > 20) throw new ApiServer.ApiError("昵称不能超过20个字");
            if (!gender.isEmpty() && !gender.matches("[012]")) throw new ApiServer.ApiError("性别不正确");
            if (!birth.isEmpty()) {
                try {
                    LocalDate d = LocalDate.parse(birth);
                    if (d.isAfter(LocalDate.now(db.clock))) throw new DateTimeParseException("future", birth, 0);
                    u.addProperty("constellation", constellation(d));
                } catch (DateTimeParseException e) {
                    throw new ApiServer.ApiError("生日格式不正确");
                }
            }
            for (String k : new String[]{"logo", "nickname", "gender", "birth", "conductor"})
                if (!r.param(k, "").trim().isEmpty()) u.addProperty(k, r.param(k).trim());
            u.addProperty("updated_at", db.now());
            r.message("保存成功");
            return userInfo(db, u);
        });
        // The uploaded avatar becomes the user's logo here (EditUserActivity's POST /v1/user sends no logo).
        s.route("POST", "/v1/user/addlogo", r -> {
            JsonObject u = r.user();
            ApiServer.Upload f = r.file("logo");
            if (f == null || f.bytes().length == 0) throw new ApiServer.ApiError("请选择头像");
            JsonObject o = new JsonObject();
            o.addProperty("scalar", db.putFile(f.filename(), f.bytes()));
            u.add("logo", o.get("scalar"));
            return o;
        });
        s.route("GET", "/v1/user/set", r -> settings(db, r.user()));
        s.route("POST", "/v1/user/set", r -> {
            JsonObject set = settings(db, r.user());
            for (String k : SETTINGS) {
                String v = r.param(k, "");
                if (v.isEmpty()) continue;
                if (!v.matches("[01]")) throw new ApiServer.ApiError("设置值不正确");
                set.addProperty(k, v);
            }
            set.addProperty("updated_at", db.now());
            return set;
        });
        s.route("GET", "/v1/user/idcard", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            o.addProperty("true_name", str(u, "true_name"));
            o.addProperty("idcard", str(u, "idcard"));
            return o;
        });
        s.route("POST", "/v1/user/idcard", r -> {
            JsonObject u = r.user();
            if (!str(u, "true_name").isEmpty()) throw new ApiServer.ApiError("已完成实名认证");
            String name = r.param("true_name", "").trim(), card = r.param("idcard", "").trim().toUpperCase();
            if (name.length() < 2 || name.length() > 20) throw new ApiServer.ApiError("请输入正确的姓名");
            if (!idcardValid(card)) throw new ApiServer.ApiError("身份证号码不正确");
            u.addProperty("true_name", name);
            u.addProperty("idcard", card);
            r.message("认证成功");
            return "认证成功";
        });
        s.route("POST", "/v1/user/cancellation", r -> {
            db.removeUser(r.user());
            r.message("账号已注销");
            return null;
        });
    }

    /** "0" until the user has saved interest tags, else their ids joined by commas. */
    static String likeTags(JsonObject u) {
        if (!u.has("liketags") || u.getAsJsonArray("liketags").size() == 0) return "0";
        List<String> ids = new ArrayList<>();
        u.getAsJsonArray("liketags").forEach(e -> ids.add(e.getAsString()));
        return String.join(",", ids);
    }

    /** UserInfoEntity: the profile with like/fans/follow counts and the activity entrance (sign). */
    static JsonObject userInfo(Store db, JsonObject u) {
        JsonObject o = new JsonObject();
        int uid = id(u);
        o.addProperty("id", uid);
        for (String k : new String[]{"phone", "nickname", "conductor", "constellation", "logo", "cover", "certification",
                "birth", "true_name", "idcard", "remember_token", "created_at", "updated_at"}) o.addProperty(k, str(u, k));
        o.addProperty("gender", str(u, "gender").matches("[012]") ? Integer.parseInt(str(u, "gender")) : 0);
        int likes = 0, fans = 0;
        for (JsonObject v : db.table("videos")) if (num(v, "user") == uid) likes += num(v, "likecount");
        for (JsonObject f : db.table("users")) if (Store.has(f, "follows", uid)) fans++;
        o.addProperty("like", "" + likes);
        o.addProperty("fans", "" + fans);
        o.addProperty("follow", "" + (u.has("follows") ? u.getAsJsonArray("follows").size() : 0));
        o.add("sign", db.config().getAsJsonObject("sign").deepCopy());
        o.getAsJsonObject("sign").addProperty("red", SocialApi.signedToday(db, u) ? "0" : "1");
        return o;
    }

    /** SetBean: the user's notice switches, all on ("1") until changed. */
    static JsonObject settings(Store db, JsonObject u) {
        if (!u.has("set")) {
            JsonObject set = new JsonObject();
            set.addProperty("id", id(u));
            for (String k : SETTINGS) set.addProperty(k, "1");
            set.addProperty("created_at", db.now());
            set.addProperty("updated_at", db.now());
            u.add("set", set);
        }
        return u.getAsJsonObject("set");
    }

    static String constellation(LocalDate d) {
        int md = d.getMonthValue() * 100 + d.getDayOfMonth();
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        String n = "摩羯座";
        for (int i = 0; i < 12; i++) if (md >= starts[i]) n = names[i];
        return n;
    }

    /** 18-character resident ID number with its check character. */
    static boolean idcardValid(String c) {
        if (!c.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (c.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == c.charAt(17);
    }
}
