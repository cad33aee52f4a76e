/*
 * Stand-in for the app's backend (the real one can't be had): the in-memory state of one user of
 * BackendServer. Tests may set the public fields directly to arrange a case.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One user: profile, gold, boxes, debris, cards, wheel, liveness, quiz and welfare state. */
public final class User {
    public final int id;
    public final String account;
    public final String inviteCode;
    public String deviceCode;
    public String mobile = "";
    public String nickname;
    public String icon = "https://www.server.example/img/avatar.png";
    public String sign = "这个人很懒，什么都没留下";
    public String industry = "";
    public String address = "";
    public int age;
    public int gender;
    public String beInviteCode;
    /** Other profile keys sent to /update. */
    public final Map<String, String> profile = new HashMap<>();
    /** Trade (withdrawal) password; null until /setTradePassword. */
    public String tradePassword;

    /** Current gold (showUserWealth totalGold); change it through {@link #addGold} to keep the history. */
    public int gold;
    /** Gold unlocked so far (unlock_total). */
    public int unlocked;
    /** Locked gold entries: {amount (Integer), expect_time (String)}. */
    public final List<Object[]> locked = new ArrayList<>();

    /** Boxes by level 1..3 (index 0 unused). */
    public final int[] boxes = new int[4];
    /** Debris by [level 1..3][serial 1..10]. */
    public final int[][] debris = new int[4][11];
    /** Unused cards by level 1..3. */
    public final int[] cards = new int[4];

    /** Lucky-wheel draws left. */
    public int spins = 3;
    /** Wheel slot (0..7) the next draw stops on; it moves on by one after each draw. */
    public int wheelSlot = 1;
    public int lively;
    public int livelyAd;
    public int livelyShare;
    /** Timed draw: tiers joined (1), whether drawn, whether this user wins when drawn, tiers won. */
    public final int[] partake = new int[4];
    public boolean drawn;
    public boolean drawWins = true;
    public final int[] won = new int[4];

    /** Revives (restart_num), attempts of the day (restart_num_day) and extra attempts from shares. */
    public int revives = 3;
    public int restartsToday = 3;
    public int extraRestarts;

    /** Dig: null = every odd dig (1st, 3rd, ...) finds a box; else it decides each dig. */
    public Boolean digHit;
    /** Level of the debris a dug box holds. */
    public int digLevel = 1;
    public int digs;
    public boolean dugBox;

    /** Sign-ins left today and when the next one is allowed (epoch millis). */
    public int signsLeft = 3;
    public long nextSignAt;
    public boolean regGoldTaken;
    /** Welfare task state by task id: 0 open, 1 screenshot sent, 2 reward taken. */
    public final Map<Integer, Integer> tasks = new HashMap<>();

    /** Card exchanges ({id, article, name, mobile, address}). */
    public final List<Map<String, Object>> exchanges = new ArrayList<>();
    public final List<String> feedback = new ArrayList<>();
    public final List<Map<String, Object>> tradeAccounts = new ArrayList<>();
    public final List<Map<String, Object>> cashOuts = new ArrayList<>();
    final List<Map<String, Object>> history = new ArrayList<>();

    String symbol;
    int runGate;
    final boolean[] claimed = new boolean[6];

    User(int id, String deviceCode) {
        this.id = id;
        this.deviceCode = deviceCode;
        account = "u" + (10000 + id);
        inviteCode = "YQ" + (1000 + id);
        nickname = "游客" + id;
    }

    /** Adds (or with a negative amount takes) gold and writes a history row. */
    public void addGold(String fromType, int amount) {
        gold += amount;
        Map<String, Object> row = new HashMap<>();
        row.put("from_type", fromType);
        row.put("amount", (amount >= 0 ? "+" : "") + amount);
        row.put("date_time", now("yyyy-MM-dd HH:mm"));
        row.put("total_gold", "" + gold);
        row.put("gold_value", String.format(Locale.US, "%.2f", gold * BackendServer.RATE));
        history.add(0, row);
    }

    /** Adds locked gold that unlocks at expectTime (shown as is). */
    public void lockGold(int amount, String expectTime) {
        locked.add(new Object[]{amount, expectTime});
    }

    /** Unlocks all locked gold into current gold ("解锁" rows). */
    public void unlockGold() {
        for (Object[] l : locked) {
            unlocked += (Integer) l[0];
            addGold("解锁", (Integer) l[0]);
        }
        locked.clear();
    }

    /** Cards that can be made now from debris of a level: the least held of serials 1..10. */
    public int toCard(int level) {
        int min = Integer.MAX_VALUE;
        for (int s = 1; s <= 10; s++) {
            min = Math.min(min, debris[level][s]);
        }
        return min;
    }

    /** Adds one debris of a level, the serial held least (lowest first), and returns the serial. */
    int addNextDebris(int level) {
        int best = 1;
        for (int s = 2; s <= 10; s++) {
            if (debris[level][s] < debris[level][best]) best = s;
        }
        debris[level][best]++;
        return best;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
