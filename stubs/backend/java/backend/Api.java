/*
 * The constructor parses the seed with Gson, turns each seeded user's balance into an opening
 * transaction and each seeded referrer into a join with its level bonuses, and registers the
 * handlers; names added through user() also go into needUser. call() picks the user whose token
 * matches, refuses needUser routes when there is none, runs the handler and appends any upload's
 * field, name and size. The balance field is read only at construction: balance(u, false) is the
 * sum of transactions minus every withdraw whose status is not "2", and balance(u, true) is that
 * withdraw sum. call and hasMedia are synchronized, so handlers reached through call run one at a
 * time on the shared lists.
 */
package backend;

// Replacement for the app's backend, which can't be had: the in-memory state (loaded from the
// seed file) and one handler per URL name the app sends. Every answer is
// {"status","msg","data"} computed from that state. Not part of the app.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Api {
    static final int LEVELS = 5;

    static class User {
        String id, name = "", email = "", fbId = "", phone = "", token = "", referrer = "";
        double balance;
        List<Txn> txns = new ArrayList<>();
        List<Withdraw> withdraws = new ArrayList<>();
        Set<String> liked = new HashSet<>(), viewed = new HashSet<>(), reported = new HashSet<>();
    }

    static class Txn {
        String title, createdDate;
        double amount;
        int level;
    }

    static class Withdraw {
        String method, detail, status = "0", createdDate;
        double amount;
    }

    static class Video {
        String id, catId, title, media, thumb;
        int like, likes, share, views, reports;
    }

    static class Category {
        String id, name;
    }

    static class Offer {
        String type, name, icon;
        @SerializedName("package")
        String pkg;
    }

    static class Note {
        String text, createdDate, userId;
    }

    static class Seed {
        int pageSize = 10;
        double viewReward = 1, statusViewReward = 1, signupBonus;
        double[] referralBonus = {};
        List<User> users = new ArrayList<>();
        List<Category> statusCategories = new ArrayList<>();
        List<Video> videos = new ArrayList<>(), statusVideos = new ArrayList<>();
        List<String> news = new ArrayList<>();
        List<Offer> offers = new ArrayList<>();
        List<Note> notifications = new ArrayList<>();
    }

    static class Upload {
        final String field, fileName;
        final int size;

        Upload(String field, String fileName, int size) {
            this.field = field;
            this.fileName = fileName;
            this.size = size;
        }
    }

    /** Answers one call; user is null when the token names nobody. */
    interface Handler {
        JsonObject handle(Map<String, String> p, User user, String host);
    }

    private final Seed s;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> needUser = new HashSet<>();

    Api(String seedJson) {
        s = new Gson().fromJson(seedJson, Seed.class);
        List<User> seeded = new ArrayList<>(s.users);
        s.users.clear();
        for (User u : seeded) {
            // the seed's balance is an opening transaction; referral bonuses are paid as on a join
            String referrer = u.referrer;
            u.referrer = "";
            s.users.add(u);
            if (u.balance != 0) {
                addTxn(u, "Opening balance", u.balance, 0);
            }
            if (!referrer.isEmpty()) {
                join(u, find(referrer));
            }
        }
        for (Video v : s.statusVideos) {
            v.like = v.likes;
        }

        routes.put("URL_LOGIN_NEW", (p, u, host) -> login(p));
        user("URL_ADD_PHONE_REFERRAL", (p, u, host) -> phoneReferral(p, u));
        routes.put("URL_GET_VIDEO", (p, u, host) -> page(videos(s.videos, p.get("cat_id"), null), p, u, false));
        routes.put("URL_SEARCH_VIDEO", (p, u, host) -> page(videos(s.videos, null, p.get("q")), p, u, false));
        routes.put("URL_GET_STATUS_VIDEO", (p, u, host) -> page(videos(s.statusVideos, p.get("cat_id"), null), p, u, true));
        routes.put("URL_SEARCH_STATUS_VIDEO", (p, u, host) -> page(videos(s.statusVideos, null, p.get("q")), p, u, true));
        routes.put("URL_GET_VIDEO_STATUS_CATEGORY", (p, u, host) -> categories());
        user("URL_VIEW_VIDEO", (p, u, host) -> view(s.videos, p, u, false));
        user("URL_VIEW_STATUS_VIDEO", (p, u, host) -> view(s.statusVideos, p, u, true));
        user("URL_LIKE_VIDEO", (p, u, host) -> like(s.videos, p, u, false));
        user("URL_LIKE_STATUS_VIDEO", (p, u, host) -> like(s.statusVideos, p, u, true));
        user("URL_SHARE_VIDEO", (p, u, host) -> share(s.videos, p, u, false));
        user("URL_SHARE_STATUS_VIDEO", (p, u, host) -> share(s.statusVideos, p, u, true));
        user("URL_REPORT_VIDEO", (p, u, host) -> report(s.videos, p, u, false));
        user("URL_REPORT_STATUS_VIDEO", (p, u, host) -> report(s.statusVideos, p, u, true));
        user("URL_ACTIVITY", (p, u, host) -> activity(u));
        user("URL_GET_BALANCE", (p, u, host) -> ok("Balance", balance(u)));
        user("URL_GET_TRANSACTION", (p, u, host) -> transactions(p, u));
        user("URL_MAKE_REQUEST", (p, u, host) -> withdraw(p, u));
        user("URL_MY_NETWORK", (p, u, host) -> network(u));
        user("URL_MY_TEAM_BY_LEVEL", (p, u, host) -> team(p, u));
        user("URL_GET_NOTIFICATION", (p, u, host) -> notifications(u));
        routes.put("URL_NEWS", (p, u, host) -> news());
        routes.put("URL_GET_OFFERS", (p, u, host) -> offers(p, host));
    }

    private void user(String route, Handler handler) {
        routes.put(route, handler);
        needUser.add(route);
    }

    boolean knows(String route) {
        return routes.containsKey(route);
    }

    synchronized boolean hasMedia(String media) {
        for (Video v : all()) {
            if (v.media.equals(media)) {
                return true;
            }
        }
        return false;
    }

    synchronized JsonObject call(String route, Map<String, String> p, String token, String host, Upload upload) {
        User user = null;
        for (User u : s.users) {
            if (token != null && !token.isEmpty() && u.token.equals(token)) {
                user = u;
            }
        }
        if (user == null && needUser.contains(route)) {
            return status("0", "Invalid token. Please login again");
        }
        JsonObject answer = routes.get(route).handle(p, user, host);
        if (upload != null) {
            JsonObject file = new JsonObject();
            file.addProperty("field", upload.field);
            file.addProperty("name", upload.fileName);
            file.addProperty("size", upload.size);
            answer.add("file", file);
        }
        return answer;
    }

    // ---- answers

    static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, com.google.gson.JsonElement data) {
        JsonObject o = status("1", msg);
        o.add("data", data);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    private User find(String id) {
        for (User u : s.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private List<Video> all() {
        List<Video> all = new ArrayList<>(s.videos);
        all.addAll(s.statusVideos);
        return all;
    }

    private void addTxn(User u, String title, double amount, int level) {
        Txn t = new Txn();
        t.title = title;
        t.amount = amount;
        t.level = level;
        t.createdDate = now();
        u.txns.add(0, t);
    }

    private void notify(User u, String text) {
        Note n = new Note();
        n.text = text;
        n.userId = u == null ? null : u.id;
        n.createdDate = now();
        s.notifications.add(0, n);
    }

    private double balance(User u, boolean withdrawn) {
        double sum = 0;
        for (Withdraw w : u.withdraws) {
            sum += w.status.equals("2") ? 0 : w.amount;
        }
        if (withdrawn) {
            return sum;
        }
        for (Txn t : u.txns) {
            sum -= t.amount;
        }
        return -sum;
    }

    private JsonObject balance(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("balance", money(balance(u, false)));
        d.addProperty("withdraw", money(balance(u, true)));
        return d;
    }

    private JsonObject userData(User u) {
        JsonObject d = balance(u);
        d.addProperty("user_id", u.id);
        d.addProperty("name", u.name);
        d.addProperty("email", u.email);
        d.addProperty("fb_id", u.fbId);
        d.addProperty("token", u.token);
        d.addProperty("phone", u.phone);
        d.addProperty("referral_code", u.id);
        d.addProperty("referrer", u.referrer);
        d.addProperty("is_verified", u.phone.isEmpty() ? "0" : "1");
        return d;
    }

    // ---- users

    private JsonObject login(Map<String, String> p) {
        String fbId = p.getOrDefault("fb_id", "").trim(), email = p.getOrDefault("email", "").trim();
        if (fbId.isEmpty() && email.isEmpty()) {
            return status("0", "Login failed: fb_id or email is required");
        }
        User user = null;
        for (User u : s.users) {
            if ((!fbId.isEmpty() && fbId.equals(u.fbId)) || (user == null && !email.isEmpty() && email.equalsIgnoreCase(u.email))) {
                user = u;
            }
        }
        boolean created = user == null;
        if (created) {
            long max = 1000;
            for (User u : s.users) {
                max = Math.max(max, Long.parseLong(u.id));
            }
            user = new User();
            user.id = String.valueOf(max + 1);
            user.fbId = fbId;
            s.users.add(user);
            if (s.signupBonus > 0) {
                addTxn(user, "Signup bonus", s.signupBonus, 0);
            }
            notify(user, "Welcome " + p.getOrDefault("name", "") + "! Verify your number to start earning.");
        }
        if (!p.getOrDefault("name", "").trim().isEmpty()) {
            user.name = p.get("name").trim();
        }
        if (!email.isEmpty()) {
            user.email = email;
        }
        if (user.fbId.isEmpty()) {
            user.fbId = fbId;
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject d = userData(user);
        d.addProperty("is_new", created ? "1" : "0");
        return ok(created ? "Account created" : "Welcome back", d);
    }

    /** Sets the referrer and pays the bonus of each level up the chain. */
    private void join(User u, User referrer) {
        u.referrer = referrer.id;
        User up = referrer;
        for (int level = 1; up != null && level <= s.referralBonus.length; level++) {
            addTxn(up, "Level " + level + " referral bonus", s.referralBonus[level - 1], level);
            notify(up, (u.name.isEmpty() ? "A friend" : u.name) + " joined your level " + level + " team");
            up = up.referrer.isEmpty() ? null : find(up.referrer);
        }
    }

    private JsonObject phoneReferral(Map<String, String> p, User u) {
        String phone = p.getOrDefault("phone", "").trim(), code = p.getOrDefault("code", "").trim();
        if (phone.length() < 10) {
            return status("0", "Please enter a valid phone number");
        }
        User referrer = find(code);
        if (referrer == null || referrer == u) {
            return status("0", "Invalid referral code");
        }
        // a referral code counts once; a second verification only updates the number
        if (u.referrer.isEmpty()) {
            join(u, referrer);
        }
        u.phone = phone;
        return ok("Phone number verified", userData(u));
    }

    private JsonObject activity(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", u.id);
        d.addProperty("last_active", now());
        return ok("Activity saved", d);
    }

    // ---- videos

    private List<Video> videos(List<Video> from, String catId, String q) {
        List<Video> out = new ArrayList<>();
        for (Video v : from) {
            if (catId != null && v.catId.equals(catId)) {
                out.add(v);
            } else if (q != null && !q.trim().isEmpty() && v.title.toLowerCase().contains(q.trim().toLowerCase())) {
                out.add(v);
            }
        }
        return out;
    }

    private int pageNumber(Map<String, String> p) {
        try {
            return Math.max(0, Integer.parseInt(p.getOrDefault("page", "0").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject videoJson(Video v, User u, boolean status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("catId", v.catId);
        o.addProperty("title", v.title);
        o.addProperty("media", v.media);
        o.addProperty("thumb", v.thumb);
        o.addProperty(status ? "likes" : "like", String.valueOf(v.like));
        o.addProperty("share", String.valueOf(v.share));
        o.addProperty("views", String.valueOf(v.views));
        o.addProperty("youLiked", u != null && u.liked.contains((status ? "s" : "v") + v.id) ? 1 : 0);
        return o;
    }

    /** Page n of the list (pageSize each); past the last page the list is empty. */
    private JsonObject page(List<Video> list, Map<String, String> p, User u, boolean status) {
        JsonArray data = new JsonArray();
        int from = pageNumber(p) * s.pageSize;
        for (int i = from; i < Math.min(list.size(), from + s.pageSize); i++) {
            data.add(videoJson(list.get(i), u, status));
        }
        JsonObject o = ok(data.size() > 0 ? "Videos" : "No more videos", data);
        o.addProperty("total", list.size());
        return o;
    }

    private Video video(List<Video> list, Map<String, String> p) {
        for (Video v : list) {
            if (v.id.equals(p.get("post_id"))) {
                return v;
            }
        }
        return null;
    }

    private JsonObject view(List<Video> list, Map<String, String> p, User u, boolean status) {
        Video v = video(list, p);
        if (v == null) {
            return status("0", "Video not found");
        }
        v.views++;
        boolean first = u.viewed.add((status ? "s" : "v") + v.id);
        if (first) {
            addTxn(u, (status ? "Status video reward: " : "Video reward: ") + v.title, status ? s.statusViewReward : s.viewReward, 0);
        }
        JsonObject d = balance(u);
        d.addProperty("views", String.valueOf(v.views));
        d.addProperty("reward", first ? money(status ? s.statusViewReward : s.viewReward) : "0");
        return ok(first ? "Video Reward Added in Your Wallet" : "Reward already added for this video", d);
    }

    private JsonObject like(List<Video> list, Map<String, String> p, User u, boolean status) {
        Video v = video(list, p);
        if (v == null) {
            return status("0", "Video not found");
        }
        if (!u.liked.add((status ? "s" : "v") + v.id)) {
            return status("0", "You already liked this video");
        }
        v.like++;
        return ok("Liked", videoJson(v, u, status));
    }

    private JsonObject share(List<Video> list, Map<String, String> p, User u, boolean status) {
        Video v = video(list, p);
        if (v == null) {
            return status("0", "Video not found");
        }
        v.share++;
        return ok("Shared", videoJson(v, u, status));
    }

    private JsonObject report(List<Video> list, Map<String, String> p, User u, boolean status) {
        Video v = video(list, p);
        if (v == null) {
            return status("0", "Video not found");
        }
        if (!u.reported.add((status ? "s" : "v") + v.id)) {
            return status("0", "You already reported this video");
        }
        v.reports++;
        JsonObject d = new JsonObject();
        d.addProperty("reports", String.valueOf(v.reports));
        d.addProperty("reason", p.getOrDefault("reason", ""));
        return ok("Thank you. The video has been reported.", d);
    }

    private JsonObject categories() {
        JsonArray data = new JsonArray();
        for (Category c : s.statusCategories) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            data.add(o);
        }
        return ok("Categories", data);
    }

    // ---- wallet

    private JsonObject transactions(Map<String, String> p, User u) {
        JsonArray data = new JsonArray();
        if ("2".equals(p.get("type"))) {
            for (Withdraw w : u.withdraws) {
                JsonObject o = new JsonObject();
                o.addProperty("amount", money(w.amount));
                o.addProperty("createdDate", w.createdDate);
                o.addProperty("status", w.status);
                o.addProperty("method", w.method);
                o.addProperty("detail", w.detail);
                data.add(o);
            }
        } else {
            for (Txn t : u.txns) {
                JsonObject o = new JsonObject();
                o.addProperty("title", t.title);
                o.addProperty("amount", money(t.amount));
                o.addProperty("createdDate", t.createdDate);
                data.add(o);
            }
        }
        return ok("Transactions", data);
    }

    private JsonObject withdraw(Map<String, String> p, User u) {
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return status("0", "Please enter a valid amount");
        }
        String method = p.getOrDefault("method", ""), detail = p.getOrDefault("detail", "").trim();
        if (amount <= 0) {
            return status("0", "Please enter a valid amount");
        }
        if (!method.matches("[123]") || detail.isEmpty()) {
            return status("0", "Please enter your wallet detail");
        }
        if (amount > balance(u, false)) {
            return status("0", "Insufficient balance. Your balance is " + money(balance(u, false)));
        }
        Withdraw w = new Withdraw();
        w.amount = amount;
        w.method = method;
        w.detail = detail;
        w.createdDate = now();
        u.withdraws.add(0, w);
        notify(u, "Your withdraw request of " + money(amount) + " is pending");
        return ok("Your withdraw request has been submitted successfully", balance(u));
    }

    // ---- referrals

    private List<List<User>> levels(User u) {
        List<List<User>> levels = new ArrayList<>();
        Set<String> previous = Collections.singleton(u.id);
        for (int level = 1; level <= LEVELS; level++) {
            List<User> members = new ArrayList<>();
            Set<String> ids = new HashSet<>();
            for (User other : s.users) {
                if (previous.contains(other.referrer)) {
                    members.add(other);
                    ids.add(other.id);
                }
            }
            levels.add(members);
            previous = ids;
        }
        return levels;
    }

    private JsonObject network(User u) {
        JsonArray team = new JsonArray();
        double totalEarn = 0, totalTeam = 0;
        List<List<User>> levels = levels(u);
        for (int level = 1; level <= LEVELS; level++) {
            double earning = 0;
            for (Txn t : u.txns) {
                earning += t.level == level ? t.amount : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("level", String.valueOf(level));
            o.addProperty("earning", money(earning));
            o.addProperty("total", String.valueOf(levels.get(level - 1).size()));
            team.add(o);
            totalEarn += earning;
            totalTeam += levels.get(level - 1).size();
        }
        JsonObject d = new JsonObject();
        d.add("team", team);
        d.addProperty("totalEarn", totalEarn);
        d.addProperty("totalTeam", totalTeam);
        return ok("My network", d);
    }

    private JsonObject team(Map<String, String> p, User u) {
        int level;
        try {
            level = Integer.parseInt(p.getOrDefault("level", "").trim());
        } catch (NumberFormatException e) {
            level = 0;
        }
        if (level < 1 || level > LEVELS) {
            return status("0", "Invalid level");
        }
        List<User> members = levels(u).get(level - 1);
        JsonArray data = new JsonArray();
        int from = pageNumber(p) * s.pageSize;
        for (int i = from; i < Math.min(members.size(), from + s.pageSize); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", members.get(i).id);
            o.addProperty("name", members.get(i).name);
            o.addProperty("phone", members.get(i).phone);
            data.add(o);
        }
        return ok("Level " + level + " team", data);
    }

    // ---- notifications, news, offers

    private JsonObject notifications(User u) {
        JsonArray data = new JsonArray();
        for (Note n : s.notifications) {
            if (n.userId == null || n.userId.equals(u.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("text", n.text);
                o.addProperty("createdDate", n.createdDate);
                data.add(o);
            }
        }
        return ok("Notifications", data);
    }

    private JsonObject news() {
        JsonArray data = new JsonArray();
        for (String n : s.news) {
            JsonObject o = new JsonObject();
            o.addProperty("news", n);
            data.add(o);
        }
        return ok("News", data);
    }

    private JsonObject offers(Map<String, String> p, String host) {
        JsonArray data = new JsonArray();
        for (Offer o : s.offers) {
            if (o.type.equals(p.getOrDefault("type", "1"))) {
                JsonObject j = new JsonObject();
                j.addProperty("name", o.name);
                j.addProperty("icon", "http://" + host + "/VIDEO_THUMB/" + o.icon);
                j.addProperty("package", o.pkg);
                data.add(j);
            }
        }
        return ok("Offers", data);
    }
}
