/*
 * Stand-in for the app's backend (the real one can't be had): a small HTTP server on the loopback
 * interface that answers every path the app calls, from the request and an in-memory state per
 * user. The OkGo stand-in sends every request here when the system property okgo.host is set.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend, in memory. Every reply is HTTP 200 with {"code","msg","result"} unless a
 * hook says otherwise; paths are matched without the host.
 * <p>
 * Hooks for tests:
 * <ul>
 * <li>{@link #setMaintenance(boolean)}: /check_version5/check answers HTTP 550.</li>
 * <li>{@link #answerStatus(String, int)}: a path answers that HTTP status (0 clears).</li>
 * <li>{@link #offerUpdate(int, String)}: /getAppVersion answers updated 1 (forced) or 2 (optional)
 * with down_url https://www.server.example/appDownload/FILE (a full http URL is used as is);
 * {@link #serveFile(String, byte[])} sets the bytes served at /appDownload/FILE.</li>
 * <li>{@link #user(String)} (account, device code or mobile), {@link #user(int)} (uid),
 * {@link #lastUser()}: the state of a user; its public fields and methods arrange gold, boxes,
 * debris, cards, spins, liveness, attempts, the trade password and so on.</li>
 * <li>{@link #captcha(String)}: the SMS code /getLoginCode sent to a mobile.</li>
 * <li>{@link #drawTimedLottery()}: runs the timed liveness draw (joined users with drawWins win
 * one card of each tier they joined).</li>
 * </ul>
 * Rules worth knowing: a new user has 3 revives, 3 attempts, 3 wheel draws, 3 sign-ins a day (30
 * min apart); the 1st, 3rd, ... dig finds a box ({@link User#digHit} overrides); a box gives the
 * debris serial the user holds least; a card takes one debris of each serial 1..10 of its level;
 * quiz step k (1..3) of every gate has its right answer at option k (step 2 has three options);
 * gold is worth {@link #RATE} yuan, cash-out needs at least {@link #LIMIT} yuan. Card exchange:
 * /debris/userCardToArticles (uid, id = article id) spends the article's "fragment" cards of its
 * level; /debris/addArticlesUserInfo (uid, id, name, mobile, address; all three needed) saves the
 * recipient onto the exchanges of that article that have none yet. Article items of
 * /debris/getArticlesList are {id, name, img (path; host to prepend), level, fragment (cards
 * needed), select_num (cards held)}.
 * User n (from 1) has account "u" + (10000 + n) and invite code "YQ" + (1000 + n). The wheel's
 * slots are thanks, copper debris, copper card, silver debris, thanks, gold debris, silver card,
 * gold card (a thanks draw answers code 0). A share (/debris/shareUserLively) adds 10 liveness, a
 * finished ad video (/playEventAdvert cate 2) 5; the timed draw tiers need 30/50/100. Welfare task
 * is_receive: 0 open, 1 screenshot sent, 2 reward taken. The trade password is 6 digits.
 */
public final class BackendServer {
    public static final double RATE = 0.01;
    public static final int LIMIT = 10;
    private static final String HOST = "https://www.server.example";
    private static final String[] LEVEL = {"", "铜", "银", "金"};
    private static final int[] LIVELY_NEEDED = {0, 30, 50, 100};
    private static final int[][] GATE_REWARD = {{1, 0, 0}, {2, 1, 0}, {2, 1, 1}, {3, 2, 1}, {0, 3, 2}};
    private static final String[][] WHEEL = {{"thanks", "0"}, {"debris", "1"}, {"card", "1"},
            {"debris", "2"}, {"thanks", "0"}, {"debris", "3"}, {"card", "2"}, {"card", "3"}};
    private static final String[][] DRILL = {
            {"中国的首都是哪里？", "1", "北京", "上海", "广州", "深圳"},
            {"一年有几个月？", "2", "十个月", "十二个月", "十一个月"},
            {"水的化学式是什么？", "3", "CO2", "O2", "H2O", "NaCl"},
            {"太阳从哪边升起？", "1", "东边", "西边", "南边", "北边"}};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> statuses = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> winners = new ArrayList<>();
    private final List<String> notices = new ArrayList<>(Arrays.asList("每日答题闯关可得宝箱", "集齐十块碎片可合成卡片"));
    private int updated;
    /** The text of an offered update. */
    public volatile String updateDescribe = "1.修复已知问题 2.优化使用体验 3.新增功能";
    private String downUrl = HOST + "/appDownload/yqb.apk";

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value for okgo.host. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** On: /check_version5/check answers HTTP 550 (the app shows its maintenance dialog). */
    public synchronized void setMaintenance(boolean on) {
        answerStatus("/check_version5/check", on ? 550 : 0);
    }

    /** Makes a path answer an HTTP status instead of its reply; 0 clears. */
    public synchronized void answerStatus(String path, int status) {
        if (status == 0) statuses.remove(path);
        else statuses.put(path, status);
    }

    /** updated 0 none, 1 forced, 2 optional; file is served under /appDownload/ (or a full URL). */
    public synchronized void offerUpdate(int updated, String file) {
        this.updated = updated;
        downUrl = file.startsWith("http") ? file : HOST + "/appDownload/" + file;
    }

    /** Bytes served at /appDownload/FILE (with Content-Length). */
    public synchronized void serveFile(String file, byte[] bytes) {
        files.put(file, bytes);
    }

    /** The user with this account, device code or mobile, or null. */
    public synchronized User user(String key) {
        if (key == null || key.isEmpty()) return null;
        for (User u : users) {
            if (key.equals(u.account) || key.equals(u.deviceCode) || key.equals(u.mobile)) return u;
        }
        return null;
    }

    /** The user with this uid, or null. */
    public synchronized User user(int uid) {
        return uid >= 1 && uid <= users.size() ? users.get(uid - 1) : null;
    }

    /** The user registered last, or null. */
    public synchronized User lastUser() {
        return users.isEmpty() ? null : users.get(users.size() - 1);
    }

    /** The code /getLoginCode sent to a mobile, or null. */
    public synchronized String captcha(String mobile) {
        return captchas.get(mobile);
    }

    /** Runs the timed draw for every joined user: with drawWins each joined tier wins one card. */
    public synchronized void drawTimedLottery() {
        for (User u : users) {
            for (int l = 1; l <= 3; l++) {
                if (u.partake[l] == 1 && !u.drawn && u.drawWins) {
                    u.won[l] = 1;
                    u.cards[l]++;
                    winners.add(0, m("times", User.now("HH"), "account", mask(u.account), "amount", 1, "level", l));
                }
            }
            if (u.partake[1] + u.partake[2] + u.partake[3] > 0) u.drawn = true;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) parseMultipart(body, type, p);
            else parseQuery(new String(body, StandardCharsets.UTF_8), p);
            Object reply;
            int status = 200;
            byte[] out;
            synchronized (this) {
                Integer st = statuses.get(path);
                if (st != null) {
                    status = st;
                    reply = res(0, "status " + st);
                } else if (path.startsWith("/appDownload/") && files.containsKey(path.substring(13))) {
                    send(ex, 200, "application/vnd.android.package-archive", files.get(path.substring(13)));
                    return;
                } else {
                    reply = route(path, p);
                    if (reply == null) {
                        status = 404;
                        reply = res(0, "not found");
                    }
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, status, "application/json; charset=utf-8", out);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> p) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become params; a file part becomes its file name (the bytes are dropped). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> p) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = utf8(part.substring(0, h));
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            p.put(name.group(1), file.find() ? file.group(1) : utf8(value));
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    // ---- replies ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> res(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    private static Map<String, Object> ok(String msg, Object result) {
        return m("code", 1, "msg", msg, "result", result);
    }

    private static Map<String, Object> ok(Object result) {
        return ok("", result);
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String mask(String account) {
        return account.length() > 3 ? account.substring(0, 3) + "****" : account;
    }

    private static List<Object> page(List<Map<String, Object>> rows, Map<String, String> p, String... keys) {
        int size = num(p, "page_size") > 0 ? num(p, "page_size") : 10;
        int from = (Math.max(num(p, "page"), 1) - 1) * size;
        if (from >= rows.size()) return null;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows.subList(from, Math.min(from + size, rows.size()))) {
            Map<String, Object> r = new LinkedHashMap<>();
            for (String k : keys) r.put(k, row.get(k));
            out.add(r);
        }
        return out;
    }

    private static Map<String, Object> pageReply(List<Object> page) {
        return page == null ? res(3, "没有更多数据") : ok(page);
    }

    private static final List<String> PATHS = Arrays.asList("/actionWelfare", "/addRegUserGold",
            "/addUserDeviceInfo", "/check_version5/check", "/checkOut", "/checkUserInfoIntact", "/delTradeInfo",
            "/feedback", "/getAppVersion", "/getHelpText", "/getLockGold", "/getLoginCode", "/getQuestionCate",
            "/getTips", "/getTradeInfoList", "/getUserCashOutList", "/getUserGoldValueInfo", "/getUserInfo",
            "/getUserInviteCode", "/getUserRestartNumber", "/getUserTotalGoldInfo", "/getUserUnlockGoldInfo",
            "/playEventAdvert", "/register", "/setTradePassword", "/setUserTradeInfo", "/shareDoc",
            "/showUserWealth", "/update", "/userCashOut", "/userWelfareListTask", "/userWelfareReceive",
            "/debris/addArticlesUserInfo", "/debris/addUserArticleBox", "/debris/checkUserWinning",
            "/debris/digBoxOpen", "/debris/getArticlesBanner", "/debris/getArticlesList", "/debris/getBox",
            "/debris/getDebrisImage", "/debris/getLotteryArticles", "/debris/getRollANotice",
            "/debris/getTimingWinningRecord", "/debris/getUserBox", "/debris/getUserCard",
            "/debris/getUserDebrisList", "/debris/getUserLively", "/debris/open_box", "/debris/proceed",
            "/debris/replyProblemDrill", "/debris/replyProblemToDebris", "/debris/shareUserLively",
            "/debris/timingWinning", "/debris/updateUserRestart", "/debris/userCardSynthetize",
            "/debris/userCardToArticles", "/debris/userLottery", "/debris/userPartakeLottery");
    private static final String[] CONTACT = {"name", "mobile", "address"};
    private int runs;
    private int tradeIds;

    private Object route(String path, Map<String, String> p) {
        if (!PATHS.contains(path)) return null;
        User u = p.containsKey("uid") ? user(num(p, "uid")) : user(str(p, "account"));
        int level = num(p, "level");
        switch (path) {
            case "/check_version5/check":
            case "/addUserDeviceInfo":
                return res(1, "ok");
            case "/playEventAdvert":
                if (u != null && num(p, "cate") == 2) {
                    u.livelyAd += 5;
                    u.lively += 5;
                }
                return res(1, "ok");
            case "/register":
                return register(p);
            case "/getLoginCode": {
                String mobile = str(p, "mobile");
                Map<String, Object> inner = res(1, "手机号码格式不正确");
                if (mobile.matches("1\\d{10}")) {
                    captchas.put(mobile, String.valueOf(1000 + Math.abs(mobile.hashCode() % 9000)));
                    inner = res(0, "发送成功");
                }
                return ok(m("data", gson.toJson(inner)));
            }
            case "/getAppVersion":
                return ok(m("updated", updated, "down_url", downUrl, "type", updated == 1 ? 1 : 0,
                        "describe", updated == 0 ? "" : updateDescribe));
            case "/getHelpText":
                int cate = num(p, "cate");
                return cate <= 0 ? res(0, "文档不存在")
                        : ok(m("type", 2, "texts", "[" + gson.toJson(m("img", HOST + "/img/help_" + cate + ".png")) + "]"));
            case "/getTips":
                String tips = "answer".equals(p.get("tips")) ? "每天答题闯关可获得宝箱奖励"
                        : "welfare".equals(p.get("tips")) ? "每日签到、分享都可以获得金币" : null;
                return tips == null ? res(1, "") : m("code", 1, "msg", "ok", "result", m("tips", tips));
            case "/getQuestionCate":
                return ok(Arrays.asList(m("id", 16, "name", "军事"), m("id", 9, "name", "生活"),
                        m("id", 8, "name", "科学"), m("id", 14, "name", "体育")));
            case "/shareDoc":
                return ok(m("id", 7, "type", 2, "title", "一起来挖宝", "describe", "答题挖宝赢好礼",
                        "img", "/img/share.png", "url", HOST + "/share/invite.html"));
            case "/debris/getArticlesBanner":
                return ok(m("data", Arrays.asList(m("image", "/img/banner1.png"), m("image", "/img/banner2.png"),
                        m("image", "/img/banner3.png"))));
            case "/debris/getRollANotice":
                return ok(notices);
            case "/debris/getDebrisImage":
                return ok(m("image", "/img/debris_rule.png"));
            case "/debris/replyProblemDrill": {
                List<Object> list = new ArrayList<>();
                for (String[] q : DRILL) list.add(m("question", q[0], "answer", options(q, "answer", Integer.parseInt(q[1]))));
                return ok(list);
            }
            case "/debris/getTimingWinningRecord": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> w : winners) if (level == 0 || w.get("level").equals(level)) list.add(w);
                return ok(list);
            }
            case "/debris/getArticlesList": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (int i = 1; level >= 1 && level <= 3 && i <= 7; i++) {
                    all.add(m("id", level * 100 + i, "name", LEVEL[level] + "卡礼品" + i,
                            "img", "/img/article_" + level + "_" + i + ".png", "level", level,
                            "fragment", (i + 1) / 2, "select_num", u == null ? 0 : u.cards[level]));
                }
                List<Object> rows = page(all, p, "id", "name", "img", "level", "fragment", "select_num");
                return ok(rows == null ? new ArrayList<>() : rows);
            }
        }
        if (u == null) {
            return path.equals("/debris/digBoxOpen")
                    ? m("code", 0, "msg", "用户不存在", "result", m("level", 0, "serial_number", 0)) : res(0, "用户不存在");
        }
        return path.startsWith("/debris/") || path.equals("/getUserRestartNumber") ? game(path, p, u, level) : account(path, p, u);
    }

    private Object register(Map<String, String> p) {
        String code = str(p, "device_code");
        String mobile = str(p, "mobile");
        if (code.isEmpty()) return res(0, "设备码为空");
        User u = user(code);
        if (!mobile.isEmpty()) {
            if (!str(p, "captcha").equals(captchas.get(mobile))) return res(0, "验证码错误");
            captchas.remove(mobile);
            User owner = user(mobile);
            if (owner != null && owner != u) {
                if (u != null) u.deviceCode = null;
                owner.deviceCode = code;
                u = owner;
            }
        }
        if (u == null) {
            u = new User(users.size() + 1, code);
            users.add(u);
        }
        if (!mobile.isEmpty()) u.mobile = mobile;
        return ok(m("id", u.id, "account", u.account, "nickname", u.nickname, "icon", u.icon, "mobile", u.mobile));
    }

    /** Answer options from {question, right option (1-based), texts...}. */
    private static List<Object> options(String[] q, String key, int right) {
        List<Object> list = new ArrayList<>();
        for (int j = 2; j < q.length; j++) list.add(m(key, q[j], "correct", j - 1 == right ? 1 : 0));
        return list;
    }

    private Object game(String path, Map<String, String> p, User u, int level) {
        boolean tier = level >= 1 && level <= 3;
        switch (path) {
            case "/debris/getBox": {
                u.digs++;
                boolean hit = u.digHit != null ? u.digHit : u.digs % 2 == 1;
                u.dugBox |= hit;
                return ok(m("hit", hit ? 1 : 0));
            }
            case "/debris/digBoxOpen":
                if (!u.dugBox) return m("code", 0, "msg", "没有可开启的宝箱", "result", m("level", 0, "serial_number", 0));
                u.dugBox = false;
                return ok(m("level", u.digLevel, "serial_number", u.addNextDebris(u.digLevel)));
            case "/debris/getUserBox":
                return ok(m("level_1", u.boxes[1], "level_2", u.boxes[2], "level_3", u.boxes[3]));
            case "/debris/open_box":
                if (!tier || u.boxes[level] <= 0) return res(0, "您没有该等级的宝箱");
                u.boxes[level]--;
                return ok(m("level", level, "serial_number", u.addNextDebris(level)));
            case "/debris/getUserDebrisList": {
                List<Object> list = new ArrayList<>();
                for (int l = 1; l <= 3; l++) {
                    for (int s = 1; s <= 10; s++) {
                        if (u.debris[l][s] > 0) list.add(m("level", l, "serial_number", s, "amount", u.debris[l][s]));
                    }
                }
                return ok(m("to_card", m("level_1", u.toCard(1), "level_2", u.toCard(2), "level_3", u.toCard(3)), "debris", list));
            }
            case "/debris/userCardSynthetize":
                if (!tier || u.toCard(level) <= 0) return res(0, "碎片不足，集齐1-10号碎片才能合成");
                for (int s = 1; s <= 10; s++) u.debris[level][s]--;
                u.cards[level]++;
                notices.add(0, "恭喜 " + mask(u.account) + " 合成" + LEVEL[level] + "卡");
                return res(1, "合成成功");
            case "/debris/getUserCard":
                return ok(Arrays.asList(m("level", 1, "amount", u.cards[1]), m("level", 2, "amount", u.cards[2]),
                        m("level", 3, "amount", u.cards[3])));
            case "/debris/getLotteryArticles": {
                List<Object> data = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    data.add(m("name", WHEEL[i][0], "level", Integer.parseInt(WHEEL[i][1]), "select", i == u.wheelSlot ? 1 : 0));
                }
                return ok(m("winning", u.spins, "total_lively", u.lively, "data", data));
            }
            case "/debris/userLottery": {
                if (u.spins <= 0) return res(0, "抽奖次数已用完");
                u.spins--;
                String[] prize = WHEEL[u.wheelSlot];
                u.wheelSlot = (u.wheelSlot + 1) % 8;
                int l = Integer.parseInt(prize[1]);
                List<Object> data = new ArrayList<>();
                if (prize[0].equals("thanks")) return res(0, "谢谢参与");
                if (prize[0].equals("card")) u.cards[l]++;
                else data.add(m("serial_number", u.addNextDebris(l), "amount", 1));
                return ok(m("name", prize[0], "level", l, "data", data));
            }
            case "/debris/getUserLively":
                return ok(m("lively", u.lively, "winning", u.spins, "lively_ad_play", u.livelyAd, "lively_share", u.livelyShare));
            case "/debris/shareUserLively":
                u.livelyShare += 10;
                u.lively += 10;
                return res(1, "分享成功");
            case "/debris/timingWinning":
                if (!tier || u.lively < LIVELY_NEEDED[level]) return res(0, "活跃值不足");
                if (u.partake[level] == 1) return res(0, "您已参与该档抽奖");
                u.partake[level] = 1;
                return res(1, "参与成功，20:00开奖");
            case "/debris/checkUserWinning":
                if (!u.drawn) return res(0, "暂未开奖，20:00开奖");
                return ok(m("is_winning", u.won[1] + u.won[2] + u.won[3] > 0 ? 1 : 0));
            case "/debris/userPartakeLottery":
                return ok(m("time", "20:00", "partake", m("level_1", u.partake[1], "level_2", u.partake[2], "level_3", u.partake[3])));
            case "/debris/replyProblemToDebris":
                return questions(p, u);
            case "/debris/proceed":
                if (u.symbol == null || !u.symbol.equals(str(p, "symbol"))) return res(0, "闯关已失效");
                if (u.revives <= 0) return res(0, "复活次数不足");
                u.revives--;
                return res(1, "复活成功");
            case "/debris/addUserArticleBox": {
                int g = num(p, "grade");
                if (u.symbol == null || g < 1 || g > u.runGate) return res(0, "领取失败，还没有通过该关");
                if (u.claimed[g]) return res(5, "奖励已领取过");
                u.claimed[g] = true;
                for (int l = 1; l <= 3; l++) u.boxes[l] += GATE_REWARD[g - 1][l - 1];
                return res(1, "奖励已领取");
            }
            case "/debris/updateUserRestart":
                u.extraRestarts++;
                return res(1, "ok");
            case "/getUserRestartNumber":
                return ok(m("restart_num", u.revives, "restart_num_day", u.restartsToday, "extra_restart_num", u.extraRestarts));
            case "/debris/addArticlesUserInfo":
                for (String k : CONTACT) if (str(p, k).isEmpty()) return res(0, "请填写完整的收货信息");
                for (Map<String, Object> ex : u.exchanges) {
                    if (!ex.containsKey("address") && (num(p, "id") == 0 || ex.get("id").equals(num(p, "id")))) {
                        for (String k : CONTACT) ex.put(k, str(p, k));
                    }
                }
                return res(1, "提交成功");
            default: { // "/debris/userCardToArticles"
                int id = num(p, "id");
                int l = id / 100;
                int cost = (id % 100 + 1) / 2;
                if (l < 1 || l > 3 || id % 100 < 1 || id % 100 > 7) return res(0, "物品不存在");
                if (u.cards[l] < cost) return res(0, "卡片不足");
                u.cards[l] -= cost;
                Map<String, Object> ex = m("id", id, "article", LEVEL[l] + "卡礼品" + (id % 100));
                for (String k : CONTACT) if (!str(p, k).isEmpty()) ex.put(k, str(p, k));
                u.exchanges.add(ex);
                return res(1, "兑换成功");
            }
        }
    }

    /** Questions of a gate: a new run (symbol "", grade 1) takes an attempt; then gate by gate. */
    private Object questions(Map<String, String> p, User u) {
        int g = num(p, "grade");
        String symbol = str(p, "symbol");
        if (symbol.isEmpty()) {
            if (g != 1) return res(0, "关卡错误");
            if (u.restartsToday > 0) u.restartsToday--;
            else if (u.extraRestarts > 0) u.extraRestarts--;
            else return res(0, "今日闯关次数已用完");
            u.symbol = "s" + u.id + "-" + (++runs);
            Arrays.fill(u.claimed, false);
        } else if (!symbol.equals(u.symbol)) {
            return res(0, "闯关已失效，请重新开始");
        } else if (g < 1 || g > 5 || g != (num(p, "revive") > 0 ? u.runGate : u.runGate + 1)) {
            return res(0, "关卡错误");
        }
        u.runGate = g;
        List<Object> rewards = new ArrayList<>();
        for (int[] r : GATE_REWARD) rewards.add(m("box_level_1", r[0], "box_level_2", r[1], "box_level_3", r[2]));
        List<Object> qs = new ArrayList<>();
        for (int k = 1; k <= 3; k++) {
            int a = g * 10 + k;
            int sum = a + k + 2;
            String[] q = new String[k == 2 ? 5 : 6];
            q[0] = "第" + g + "关第" + k + "题：" + a + " + " + (k + 2) + " = ?";
            for (int j = 1; j < q.length - 1; j++) q[j + 1] = String.valueOf(sum - k + j);
            qs.add(m("question", q[0], "answer_list", options(q, "answer", k)));
        }
        return ok(m("symbol", u.symbol, "proceed_num", u.revives, "allow_proceed", 1, "reward", rewards, "question", qs));
    }

    private Object account(String path, Map<String, String> p, User u) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "/getUserInfo":
                return ok(m("nickname", u.nickname, "age", u.age, "gender", u.gender, "industry", u.industry,
                        "sign", u.sign, "invite_code", u.inviteCode, "be_invite_code", u.beInviteCode,
                        "icon", u.icon, "mobile", u.mobile, "address", u.address));
            case "/update":
                return update(p, u);
            case "/getUserInviteCode": {
                List<Object> list = new ArrayList<>();
                for (User f : users) {
                    if (u.inviteCode.equals(f.beInviteCode)) list.add(m("account", f.account, "nickname", f.nickname, "icon", f.icon));
                }
                return ok(m("data", list));
            }
            case "/checkUserInfoIntact":
                return u.age > 0 && u.gender > 0 && !u.industry.isEmpty() ? res(1, "资料已完善") : res(0, "资料不完整");
            case "/addRegUserGold":
                if (u.regGoldTaken) return res(0, "已经领取过了");
                u.regGoldTaken = true;
                u.addGold("注册奖励", 100);
                return res(1, "领取成功");
            case "/showUserWealth":
                return ok(m("totalGold", "" + u.gold, "unlock_total", u.unlocked, "goldValue", "" + RATE,
                        "allowCashOutMoney", Math.round(u.gold * RATE * 100) / 100.0, "limit", LIMIT));
            case "/getLockGold": {
                int total = 0;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object[] l : u.locked) {
                    total += (Integer) l[0];
                    rows.add(m("amount", l[0], "expect_time", l[1]));
                }
                if (p.containsKey("list") || p.containsKey("page")) {
                    List<Object> pg = page(rows, p, "amount", "expect_time");
                    return pg == null ? res(3, "没有解锁中的金币") : ok(m("total_gold", total, "list", m("data", pg)));
                }
                return rows.isEmpty() ? res(3, "没有解锁中的金币") : ok(m("total_gold", total, "list", rows));
            }
            case "/getUserTotalGoldInfo":
                return pageReply(page(u.history, p, "from_type", "amount", "date_time", "total_gold"));
            case "/getUserGoldValueInfo":
                return pageReply(page(u.history, p, "from_type", "amount", "date_time", "gold_value"));
            case "/getUserUnlockGoldInfo": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> h : u.history) if ("解锁".equals(h.get("from_type"))) rows.add(h);
                return pageReply(page(rows, p, "from_type", "amount", "date_time", "total_gold"));
            }
            case "/setUserTradeInfo": {
                int type = num(p, "cate");
                if (type < 1 || type > 3 || str(p, "trade_account").isEmpty()) return res(0, "账户信息不完整");
                Map<String, Object> acc = m("id", ++tradeIds, "type", type);
                for (String k : new String[]{"name", "trade_account", "bank_branch", "cardholder", "bank_mobile"}) acc.put(k, str(p, k));
                u.tradeAccounts.add(acc);
                return res(1, "添加成功");
            }
            case "/getTradeInfoList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : u.tradeAccounts) {
                    list.add(m("id", a.get("id"), "type", a.get("type"), "name", a.get("name"), "trade_account", a.get("trade_account")));
                }
                return ok(list);
            }
            case "/delTradeInfo":
                return u.tradeAccounts.remove(trade(u, num(p, "id"))) ? res(1, "删除成功") : res(0, "账户不存在");
            case "/setTradePassword":
                if (!str(p, "password").matches("\\d{6}")) return res(0, "密码必须是6位数字");
                u.tradePassword = str(p, "password");
                return res(1, "设置成功");
            case "/userCashOut": {
                Map<String, Object> acc = trade(u, num(p, "trade_id"));
                int money = num(p, "money");
                int cost = (int) Math.round(money / RATE);
                if (u.tradePassword == null) return res(-1, "请先设置提现密码");
                if (!u.tradePassword.equals(str(p, "password"))) return res(-1, "提现密码错误");
                if (acc == null) return res(-1, "提现账户不存在");
                if (money < LIMIT) return res(-1, "提现金额不能低于" + LIMIT + "元");
                if (cost > u.gold) return res(-1, "可提现余额不足");
                u.addGold("提现", -cost);
                u.cashOuts.add(0, m("amount_money", "" + money, "status", "审核中", "created_at", User.now("yyyy-MM-dd HH:mm:ss"),
                        "trade_type", new String[]{"", "银行卡", "支付宝", "微信"}[(Integer) acc.get("type")],
                        "trade_name", acc.get("name"), "trade_account", acc.get("trade_account")));
                return res(1, "提现成功，等待审核");
            }
            case "/getUserCashOutList":
                return ok(m("data", u.cashOuts));
            case "/checkOut":
                return ok(m("residue_num", u.signsLeft, "check_out", now >= u.nextSignAt ? 1 : 0,
                        "next_check_out_time", (int) Math.max(0, (u.nextSignAt - now + 999) / 1000)));
            case "/actionWelfare":
                if (p.containsKey("img")) {
                    int task = num(p, "welfare_task_id");
                    if (u.tasks.getOrDefault(task, 0) == 0) u.tasks.put(task, 1);
                    return res(1, "上传成功");
                }
                if (u.signsLeft <= 0) return res(0, "今日签到次数已满");
                if (now < u.nextSignAt) return res(0, "还没到签到时间");
                u.signsLeft--;
                u.nextSignAt = now + 1800 * 1000L;
                u.addGold("签到", 10);
                return ok("签到成功，获得10金币", m("next_check_out_time", 1800));
            case "/userWelfareListTask": {
                List<Object> list = new ArrayList<>();
                String[] names = {"", "关注公众号", "关注公众号并置顶"};
                for (int t = 1; t <= 2; t++) {
                    list.add(m("id", t, "name", names[t], "image", HOST + "/img/task_" + t + ".png", "is_receive", u.tasks.getOrDefault(t, 0)));
                }
                return ok(m("data", list));
            }
            case "/userWelfareReceive": {
                int task = num(p, "welfare_task_id");
                int state = u.tasks.getOrDefault(task, 0);
                if (state == 2) return res(0, "奖励已领取");
                if (state != 1) return res(0, "请先上传截图");
                u.tasks.put(task, 2);
                u.addGold("福利任务", 50);
                return res(1, "领取成功");
            }
            default: // "/feedback"
                if (str(p, "content").isEmpty()) return res(0, "反馈内容不能为空");
                u.feedback.add(str(p, "content"));
                return res(1, "提交成功");
        }
    }

    private static Map<String, Object> trade(User u, int id) {
        for (Map<String, Object> a : u.tradeAccounts) if (a.get("id").equals(id)) return a;
        return null;
    }

    private Object update(Map<String, String> p, User u) {
        String code = p.get("be_invite_code");
        if (code != null) {
            if (u.beInviteCode != null) return res(0, "您已经填写过邀请码");
            User inviter = null;
            for (User f : users) if (f.inviteCode.equalsIgnoreCase(code.trim())) inviter = f;
            if (inviter == null) return res(0, "邀请码不存在");
            if (inviter == u) return res(0, "不能填写自己的邀请码");
            u.beInviteCode = inviter.inviteCode;
            inviter.addGold("邀请好友", 100);
            return res(1, "填写成功");
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "account": case "user account": break;
                case "nickname": u.nickname = v; break;
                case "sign": u.sign = v; break;
                case "industry": u.industry = v; break;
                case "address": u.address = v; break;
                case "age": u.age = num(p, "age"); break;
                case "gender": u.gender = num(p, "gender"); break;
                case "icon": u.icon = HOST + "/img/avatar_" + u.id + ".png"; break;
                default: u.profile.put(e.getKey(), v);
            }
        }
        return res(1, "更新成功");
    }
}
