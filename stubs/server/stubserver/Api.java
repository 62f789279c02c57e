/*
 * Answers the app's server calls from in-memory state, with nothing stored on disk. call drops the
 * index.php/cms/ prefix, picks one handler by path and returns its answer as nested maps and
 * lists, or null for a path it does not know. Login hands out a fresh token; handlers that use
 * auth then check uid and token against it, while others look the user up by uid alone. user()
 * also removes accounts whose deletion time has passed, so any handler can find a user gone. A
 * code must come from sendSms before login, checkMobile or bindMobile can use it.
 */
package stubserver;

import stubserver.BookServer.Req;
import stubserver.Library.Book;
import stubserver.Library.Chapter;
import stubserver.Library.Product;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The endpoints and the in-memory state behind them: users and their sessions, SMS codes,
 * shelves, purchases, coins, auto-buy flags, comments and likes, daily-pick replies, sign-ins,
 * orders (created, never marked paid: the pay services can't be reached), gifts, teen-mode
 * passwords, account deletions and STS credentials. Answers use the key names the app's beans
 * read; status 1 is success. Calls are served one at a time.
 */
class Api {

    static class User {
        int id, coins, agreed;
        String phone, nickname, avatar, token;
        long vipUntil, created, delAt;
        boolean wechat, phoneChecked;
    }

    static class Post {
        int id, uid, bookId, reUid;
        String text;
        long time;
        Set<Integer> likers = new HashSet<>();
        List<Post> replies = new ArrayList<>();
    }

    static class Order {
        String no, channel;
        int uid, bookId;
        Product product;
        long time;
        boolean paid;
    }

    record Purchase(int uid, Chapter chapter, int price, long time) { }

    record Gift(int uid, Book book, int chapterId, int price, long time) { }

    record Code(String code, long until) { }

    static class Shelf {
        int bookId, chapterId;
        long added, read;
    }

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final long DELETE_GRACE = 7 * 86400L;

    private final Library lib;
    private final String base;
    private final SecureRandom rnd = new SecureRandom();
    private final String paySecret;
    private int nextUid = 10001, nextId = 1, nextOrder = 1;

    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> byPhone = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, Shelf>> shelves = new HashMap<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final Set<String> autoBuy = new HashSet<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<String, List<Post>> dailyReplies = new HashMap<>();
    private final Map<Integer, TreeMap<LocalDate, long[]>> signs = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private final List<Gift> gifts = new ArrayList<>();
    private final Map<Integer, String> teenPass = new HashMap<>();
    private final Map<String, String[]> sts = new HashMap<>();
    private final List<Map<String, String>> collected = new ArrayList<>();

    Api(Library lib, String base) {
        this.lib = lib;
        this.base = base;
        // The WeChat order sign is made with this key, which is drawn anew at each start rather
        // than being a merchant's pay key, so an order's sign holds only within one run.
        this.paySecret = hex(16);
    }

    synchronized Object call(String path, Req r) {
        String p = path.startsWith("index.php/cms/") ? path.substring(14) : path;
        return switch (p) {
            case "app/bookcase" -> bookcase(r);
            case "app/delbookcase" -> delBookcase(r);
            case "app/getprotectyongersstatus" -> teenStatus(r);
            case "app/saveprotectpass" -> teenPass(r);
            case "app/getprotectyongersmsg" -> ok("", "data", lib.youthMsg);
            case "app/isautobuy" -> autoBuy(r, false);
            case "app/doautobuy" -> autoBuy(r, true);
            case "app/lastreadcollection" -> lastRead(r);
            case "app/getsorttype" -> ok("", "data", m("sortType", lib.sorts, "sortIndex", 0,
                    "fullType", lib.fulls, "fullIndex", "11"));
            case "app/getbooklist" -> bookList(r);
            case "lib/sts-server/sts.php" -> stsToken();
            case "app/moreindex" -> moreIndex(r);
            case "app/appindex" -> appIndex(r);
            case "app/useragreement_shunduo" -> agreement(r);
            case "app/userdoagree" -> doAgree(r);
            case "app/saveuserinfo" -> saveUserInfo(r);
            case "app/ranklist" -> ok("", "data", m("clickData", top("view", 0, 10), "collectData",
                    top("bookmarks", 0, 10), "saleData", top("sales", 0, 10)));
            case "app/moreranklist" -> ok("", "data", top(r.str("orderby"), r.num("offset"), r.num("limit")));
            case "app/geteverydaylist" -> everydayList(r);
            case "app/geteverydaybyid" -> everydayById(r);
            case "app/geteverydayreply" -> everydayReplies(r);
            case "app/sendeverydayreply" -> sendEverydayReply(r);
            case "app/getreward" -> giftList(r);
            case "app/getbookcomment" -> comments(r);
            case "app/sendcomment" -> sendComment(r);
            case "app/updown" -> like(r);
            case "app/userbooklog" -> bookLog(r);
            case "app/userbooklogdetail" -> bookLogDetail(r);
            case "api2/sign" -> sign(r);
            case "app/getsignlist" -> signList(r);
            case "api2/articleinfo" -> articleInfo(r);
            case "api2/getuser" -> getUser(r);
            case "api2/search" -> search(r);
            case "minibook/addbookmarks" -> addBookmark(r);
            case "app/getchapter" -> catalog(r);
            case "app/iscollect" -> isCollect(r);
            case "app/onechapterread" -> readChapter(r);
            case "app/read" -> buyChapter(r);
            case "app/bookdownload" -> download(r);
            case "app/canbookdownload" -> canDownload(r);
            case "app/sendtips" -> sendGift(r);
            case "app/dowechatorder_20200102" -> order(r, "wechat");
            case "app/doalipayorder" -> order(r, "alipay");
            case "app/oneclicklogin" -> login(r);
            case "app/sendsmsmessage" -> sendSms(r);
            case "app/checkmobile" -> checkMobile(r);
            case "app/bindmobile" -> bindMobile(r);
            case "app/unbindwechat" -> unbindWechat(r);
            case "app/usereditinfo" -> editInfo(r);
            case "app/getgoodlist" -> ok("", "data", m("product", lib.products.stream().map(this::product).toList()));
            case "app/getgoodlistbytype" -> goodsByType(r);
            case "app/getrechareghistory" -> history(r);
            case "app/delaccount" -> delAccount(r);
            case "app/getdelaccountstatus" -> delStatus(r);
            case "app/canceldelaccount" -> cancelDel(r);
            case "app/getauthorbooklist" -> authorBooks(r.str("authorName"));
            case "app/youthhome" -> ok("", "data", lib.youth.stream().map(lib.bookById::get).filter(b -> b != null)
                    .map(b -> m("bookId", b.id, "bookName", b.name, "author", b.author, "desc", b.intro,
                            "image", cover(b))).toList());
            case "app/datacollect" -> collect(r);
            case "app/versioncheck" -> version();
            case "app/getbootfigure" -> bootFigure();
            case "api.php/api/write_app/getarticlelist" -> articleList(r);
            default -> null;
        };
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> map = m("status", 1, "msg", msg);
        map.putAll(m(kv));
        return map;
    }

    static Map<String, Object> no(int status, String msg, Object... kv) {
        Map<String, Object> map = ok(msg, kv);
        map.put("status", status);
        return map;
    }

    /** A text the app URL-encodes itself (StringUtils.utf8Encode) before Retrofit encodes it again: decoded once more. */
    static String appEncoded(Req r, String key) {
        try {
            return URLDecoder.decode(r.str(key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return r.str(key);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long secs) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(secs), ZONE).format(TIME);
    }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
        return new ArrayList<>(list.subList(from, to));
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", rnd.nextInt(256)));
        return sb.toString();
    }

    private String img(String kind, Object name) {
        return base + "img/" + kind + "/" + name + ".png";
    }

    private String cover(Book b) {
        return img("cover", b.id);
    }

    /** The user with this uid; an account whose deletion grace has run out is removed here. */
    User user(int uid) {
        User u = users.get(uid);
        if (u != null && u.delAt > 0 && now() >= u.delAt) {
            users.remove(uid);
            if (u.phone != null) byPhone.remove(u.phone);
            shelves.remove(uid);
            BookServer.log("account " + uid + " deleted");
            return null;
        }
        return u;
    }

    /** The user if the token is this user's current session token. */
    private User auth(int uid, String token) {
        User u = user(uid);
        return u != null && u.token.equals(token) ? u : null;
    }

    private User byToken(String token) {
        for (User u : users.values()) if (u.token.equals(token)) return user(u.id);
        return null;
    }

    private static boolean vip(User u) {
        return u != null && u.vipUntil > now();
    }

    private static String vipText(User u) {
        return vip(u) ? LocalDate.ofInstant(Instant.ofEpochSecond(u.vipUntil), ZONE) + "到期" : "无";
    }

    private Map<Integer, Shelf> shelf(User u) {
        return u == null ? Map.of() : shelves.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private boolean bought(User u, Chapter c) {
        return u != null && purchases.stream().anyMatch(p -> p.uid == u.id && p.chapter == c);
    }

    private boolean readable(User u, Chapter c) {
        return !c.book.paid(c) || vip(u) || bought(u, c);
    }

    private void buy(User u, Chapter c) {
        u.coins -= c.book.price;
        c.book.sale++;
        purchases.add(new Purchase(u.id, c, c.book.price, now()));
    }

    /** Readable as is, or bought now because the user's auto-buy flag is on and the coins reach. */
    private boolean readableOrAutoBuy(User u, Chapter c) {
        if (readable(u, c)) return true;
        if (u != null && autoBuy.contains(u.id + ":" + c.book.id) && u.coins >= c.book.price) {
            buy(u, c);
            return true;
        }
        return false;
    }

    private Map<String, Object> rankItem(Book b) {
        return m("bookId", b.id, "bookName", b.name, "bookImg", cover(b), "bookIntro", b.intro,
                "author", b.author, "bookLabel", b.labels);
    }

    private Map<String, Object> moduleItem(Book b, User u) {
        return m("bookid", b.id, "bookname", b.name, "bookimage", cover(b), "bookintro", b.intro,
                "author", b.author, "booklabel", b.labels, "bookrecomm", b.recomm,
                "isCollect", shelf(u).containsKey(b.id) ? 1 : 0);
    }

    private static Comparator<Book> bookOrder(String order) {
        Comparator<Book> c = order.contains("view") ? Comparator.comparingInt(b -> b.click)
                : order.contains("bookmark") || order.contains("collect") ? Comparator.comparingInt(b -> b.collect)
                : order.contains("sale") ? Comparator.comparingInt(b -> b.sale)
                : Comparator.comparingLong(b -> b.updateTime);
        return c.reversed().thenComparingInt(b -> b.id);
    }

    private List<Map<String, Object>> top(String orderBy, int offset, int limit) {
        List<Book> sorted = lib.books.stream().sorted(bookOrder(orderBy)).toList();
        return page(sorted, offset, limit).stream().map(this::rankItem).toList();
    }

    // ---- users and account ----

    private Object sendSms(Req r) {
        String phone = r.str("phonenum").trim();
        if (!phone.matches("1\\d{10}")) return no(0, "请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(phone, new Code(code, now() + 600));
        lastCodes.put(phone, code);
        // The code is written to the log instead of being sent by SMS; lastCode keeps the latest
        // one per phone so it can be read back outside the endpoints.
        BookServer.log("SMS code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Checks and uses up the code last sent to the phone (valid 10 minutes). */
    private boolean takeCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code().equals(code.trim()) || c.until() < now()) return false;
        codes.remove(phone);
        return true;
    }

    private Object login(Req r) {
        if (!r.has("mobile")) {
            // One-click login needs the carrier's verification service, which can't be reached.
            return no(0, "一键登录暂不可用，请使用验证码登录");
        }
        String phone = r.str("mobile").trim();
        if (!phone.matches("1\\d{10}")) return no(0, "请输入正确的手机号");
        if (!takeCode(phone, r.str("code"))) return no(0, "验证码错误或已过期");
        User u = byPhone.containsKey(phone) ? user(byPhone.get(phone)) : null;
        boolean first = u == null;
        if (first) {
            u = new User();
            u.id = nextUid++;
            u.phone = phone;
            u.nickname = "读者" + phone.substring(7);
            u.avatar = img("avatar", u.id);
            u.created = now();
            u.coins = lib.loginReward;
            users.put(u.id, u);
            byPhone.put(phone, u.id);
        }
        u.token = hex(16);
        Map<String, Object> data = m("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "token", u.token,
                "vipetime", (int) u.vipUntil, "money", u.coins);
        return first && lib.loginReward > 0
                ? no(9, "注册成功，获得" + lib.loginReward + "书币新人奖励", "data", data)
                : ok("登录成功", "data", data);
    }

    /** uid 0 (signed out) gets a guest's data; an unknown uid gets code 1000 (signed out by force). */
    private Object getUser(Req r) {
        User u = user(r.num("uid"));
        if (r.num("uid") == 0) return ok("", "code", 1, "uid", 0, "uname", "", "url", "", "createtime", 0,
                "vip", "无", "vipetime", 0, "money", 0);
        if (u == null) return no(0, "用户不存在", "code", 1000);
        return ok("", "code", 1, "uid", u.id, "uname", u.nickname, "url", u.avatar, "createtime", (int) u.created,
                "vip", vipText(u), "vipetime", (int) u.vipUntil, "money", u.coins);
    }

    private Object saveUserInfo(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        String name = r.str("nickname").trim();
        if (name.isEmpty()) return no(0, "昵称不能为空");
        if (name.length() > 16) return no(0, "昵称不能超过16个字");
        u.nickname = name;
        if (!r.str("avatar").isBlank()) u.avatar = r.str("avatar").trim();
        return ok("保存成功");
    }

    private Object editInfo(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        String masked = u.phone == null ? "" : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        return ok("", "data", m("mobile", masked, "wechat", u.wechat ? 1 : 0, "nickname", u.nickname));
    }

    private Object checkMobile(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        if (u.phone == null) return no(0, "尚未绑定手机号");
        if (!takeCode(u.phone, r.str("code"))) return no(0, "验证码错误或已过期");
        u.phoneChecked = true;
        return ok("验证成功");
    }

    private Object bindMobile(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        String phone = r.str("mobile").trim();
        if (u.phone != null && !u.phoneChecked) return no(0, "请先验证原手机号");
        if (!phone.matches("1\\d{10}")) return no(0, "请输入正确的手机号");
        if (byPhone.containsKey(phone) && users.containsKey(byPhone.get(phone))) return no(0, "该手机号已绑定其他账号");
        if (!takeCode(phone, r.str("code"))) return no(0, "验证码错误或已过期");
        if (u.phone != null) byPhone.remove(u.phone);
        u.phone = phone;
        u.phoneChecked = false;
        byPhone.put(phone, u.id);
        return ok("绑定成功");
    }

    private Object unbindWechat(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        if (!u.wechat) return no(0, "尚未绑定微信");
        u.wechat = false;
        return ok("解绑成功");
    }

    private Object delAccount(Req r) {
        User u = auth(r.num("uid"), r.header("token"));
        if (u == null) return no(0, "请先登录");
        if (u.delAt > 0) return no(0, "已提交注销申请");
        u.delAt = now() + DELETE_GRACE;
        return ok("注销申请已提交，账号将于" + time(u.delAt) + "注销，期间可撤销");
    }

    private Object delStatus(Req r) {
        User u = auth(r.num("uid"), r.header("token"));
        if (u == null) return no(0, "请先登录");
        return ok(u.delAt > 0 ? "账号注销中" : "", "data", m("status", u.delAt > 0 ? 1 : 0,
                "deltime", u.delAt > 0 ? time(u.delAt) : ""));
    }

    private Object cancelDel(Req r) {
        User u = auth(r.num("uid"), r.header("token"));
        if (u == null) return no(0, "请先登录");
        if (u.delAt == 0) return no(0, "没有注销申请");
        u.delAt = 0;
        return ok("已撤销注销");
    }

    private Object teenStatus(Req r) {
        int uid = r.num("uid");
        boolean on = teenPass.containsKey(uid);
        long shown = r.num("accesstime");
        // The reminder shows once a day while teen mode is off.
        boolean show = !on && (shown <= 0 || !LocalDate.ofInstant(Instant.ofEpochSecond(shown), ZONE)
                .equals(LocalDate.now(ZONE)));
        return ok("", "data", m("isshow", show ? 1 : 0, "accesstime", show ? (int) now() : (int) shown,
                "alertmsg", lib.youthAlert, "status", on ? 1 : 0));
    }

    private Object teenPass(Req r) {
        int uid = r.num("uid");
        if (uid != 0 && auth(uid, r.header("token")) == null) return no(0, "请先登录");
        String pass = r.str("pass").trim();
        if (!pass.matches("\\d{4}")) return no(0, "请输入4位数字密码");
        if (!teenPass.containsKey(uid)) {
            teenPass.put(uid, pass);
            return ok("青少年模式已开启", "data", m("status", 1));
        }
        if (!teenPass.get(uid).equals(pass)) return no(0, "密码错误");
        teenPass.remove(uid);
        return ok("青少年模式已关闭", "data", m("status", 0));
    }

    @SuppressWarnings("unchecked")
    private Object agreement(Req r) {
        User u = user(r.num("uid"));
        int version = ((Number) lib.agreement.get("version")).intValue();
        boolean need = u == null || u.agreed < version;
        Map<String, Object> detail = new LinkedHashMap<>();
        List<Map<String, String>> tips = (List<Map<String, String>>) lib.agreement.get("tips");
        Function<Map<String, String>, Map<String, String>> withUrl = t -> {
            Map<String, String> c = new LinkedHashMap<>(t);
            String url = c.getOrDefault("url", "");
            c.put("url", url.isEmpty() || url.startsWith("http") ? url : base + url);
            return c;
        };
        for (int i = 0; i < tips.size(); i++) detail.put("newTips" + (i + 1), withUrl.apply(tips.get(i)));
        detail.put("newArrays", ((List<Map<String, String>>) lib.agreement.get("arrays")).stream().map(withUrl).toList());
        return no(need ? 1 : 0, need ? "" : "已同意最新协议", "data",
                m("needAgreement", need ? 1 : 0, "version", version, "detail", detail));
    }

    private Object doAgree(Req r) {
        User u = user(r.num("uid"));
        if (u == null) return no(0, "请先登录");
        u.agreed = ((Number) lib.agreement.get("version")).intValue();
        return ok("已同意");
    }

    synchronized String page(String path) {
        return lib.pages.get(path.substring("agreement/".length(), path.length() - 5));
    }

    /**
     * The key id, secret and token are random hex kept only in the sts map, not issued by a cloud
     * credential service. stsValid checks a key id and token against this map, and each set lasts
     * an hour.
     */
    private Object stsToken() {
        String id = "STS." + hex(8), secret = hex(16), token = hex(32);
        long until = now() + 3600;
        sts.put(id, new String[]{secret, token, String.valueOf(until)});
        return m("status", 200, "AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", token,
                "Expiration", Instant.ofEpochSecond(until).toString());
    }

    synchronized boolean stsValid(String keyId, String token) {
        String[] s = sts.get(keyId);
        return s != null && s[1].equals(token) && Long.parseLong(s[2]) > now();
    }

    // ---- shelf ----

    private Object bookcase(Req r) {
        User u = user(r.num("uid"));
        if (u == null) return no(0, "请先登录", "books", List.of());
        String by = r.str("orderby");
        Comparator<Shelf> c = by.contains("read") ? Comparator.comparingLong(s -> s.read)
                : by.contains("update") ? Comparator.comparingLong(s -> lib.bookById.get(s.bookId).updateTime)
                : Comparator.comparingLong(s -> s.added);
        List<Shelf> items = shelf(u).values().stream().sorted(c.reversed()).toList();
        return ok("", "total", items.size(), "books", page(items, r.num("offset"), r.num("limit")).stream().map(s -> {
            Book b = lib.bookById.get(s.bookId);
            return m("bookId", b.id, "bookName", b.name, "image", cover(b), "author", b.author,
                    "chapterId", s.chapterId, "updateTime", b.updateTime, "readTime", s.read);
        }).toList());
    }

    private Object addBookmark(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        Book b = lib.bookById.get(r.num("bookId"));
        if (b == null) return no(0, "书籍不存在");
        Shelf s = shelf(u).get(b.id);
        if (s != null) {
            if (r.num("chapterId") > 0) s.chapterId = r.num("chapterId");
            return ok("已在书架");
        }
        s = new Shelf();
        s.bookId = b.id;
        s.chapterId = r.num("chapterId");
        s.added = now();
        shelf(u).put(b.id, s);
        b.collect++;
        return ok("加入书架成功");
    }

    private Object delBookcase(Req r) {
        User u = auth(r.num("uid"), r.header("token"));
        if (u == null) return no(0, "请先登录");
        int n = 0;
        for (String id : r.str("id").split(",")) {
            Shelf s = shelf(u).remove(Integer.parseInt("0" + id.trim().replaceAll("\\D", "")));
            if (s != null) {
                lib.bookById.get(s.bookId).collect--;
                n++;
            }
        }
        return n == 0 ? no(0, "书架中没有这些书") : ok("已移出书架", "num", n);
    }

    private Object isCollect(Req r) {
        User u = auth(r.num("uid"), r.header("token"));
        if (u == null) return no(0, "请先登录", "data", m("isCollect", 0));
        return ok("", "data", m("isCollect", shelf(u).containsKey(r.num("bid")) ? 1 : 0));
    }

    private Object lastRead(Req r) {
        Book b = lib.bookById.get(r.num("bookId"));
        if (b == null) return no(0, "书籍不存在");
        b.click++;
        Shelf s = shelf(user(r.num("uid"))).get(b.id);
        if (s != null) s.read = now();
        return ok("已记录");
    }

    // ---- discovery ----

    private Object bookList(Req r) {
        int sort = r.num("tstype");
        String full = r.str("xstype"), free = r.str("isfree");
        List<Book> list = r.num("ismanhua") != 0 ? List.of() : lib.books.stream()
                .filter(b -> sort <= 0 || b.sort == sort)
                .filter(b -> full.isEmpty() || full.equals("11") || full.equals(b.finished ? "1" : "0"))
                .filter(b -> free.isEmpty() || free.equals("11") || free.equals(b.free ? "1" : "0"))
                .sorted(bookOrder(r.str("order"))).toList();
        return ok("", "data", page(list, r.num("offset"), r.num("limit")).stream().map(this::rankItem).toList());
    }

    private Object appIndex(Req r) {
        User u = byToken(r.header("token"));
        return lib.modules.stream().map(mod -> m("id", mod.id, "name", mod.name, "css_type", mod.css_type,
                "type", mod.type, "shownum", mod.shownum, "reason", mod.reason, "image", img("module", mod.id),
                "booklist", mod.books.stream().map(id -> moduleItem(lib.bookById.get(id), u)).toList())).toList();
    }

    private Object moreIndex(Req r) {
        User u = user(r.num("uid"));
        Library.Module mod = lib.modules.stream().filter(x -> x.id == r.num("moduleid")).findFirst().orElse(null);
        if (mod == null) return no(0, "栏目不存在", "data", m("booklist", List.of()));
        return ok("", "data", m("name", mod.name, "booklist", page(mod.books, r.num("offset"), r.num("limit"))
                .stream().map(id -> moduleItem(lib.bookById.get(id), u)).toList()));
    }

    private Object search(Req r) {
        String q = r.str("searchs").trim().toLowerCase();
        if (q.isEmpty()) return no(0, "请输入关键词", "data", List.of());
        List<Book> hits = lib.books.stream()
                .filter(b -> b.name.toLowerCase().contains(q) || b.author.toLowerCase().contains(q)).toList();
        return ok("", "total", hits.size(), "data", page(hits, r.num("offset"), r.num("limit")).stream()
                .map(b -> m("aid", b.id, "articlename", b.name, "image", cover(b), "author", b.author,
                        "intro", b.intro)).toList());
    }

    private Library.Pick pick(int id, int order) {
        for (Library.Day d : lib.everyday) {
            if (d.id == id && order >= 1 && order <= d.picks.size()) return d.picks.get(order - 1);
        }
        return null;
    }

    private Object everydayList(Req r) {
        long midnight = LocalDate.now(ZONE).atStartOfDay(ZONE).toEpochSecond();
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < lib.everyday.size(); i++) {
            Library.Day d = lib.everyday.get(i);
            List<Map<String, Object>> msgs = new ArrayList<>();
            for (int j = 0; j < d.picks.size(); j++) {
                Book b = lib.bookById.get(d.picks.get(j).bookid);
                if (b != null) msgs.add(m("title", d.picks.get(j).title, "img", cover(b), "order", j + 1, "bookid", b.id));
            }
            if (!msgs.isEmpty()) days.add(m("id", d.id, "sendtime", midnight - i * 86400L, "message", msgs));
        }
        return ok("", "data", page(days, r.num("offset"), r.num("limit")));
    }

    private Object everydayById(Req r) {
        Library.Pick p = pick(r.num("id"), r.num("order"));
        Book b = p == null ? null : lib.bookById.get(p.bookid);
        if (b == null) return no(0, "内容不存在");
        List<Post> replies = dailyReplies.getOrDefault(r.num("id") + ":" + r.num("order"), List.of());
        return ok("", "data", m("message", m("title", p.title, "img", cover(b), "label", b.labels,
                "intro", b.intro, "bookname", b.name, "author", b.author, "bookid", b.id,
                "link", b.chapters.get(0).id, "isCollect", 0), "replyscount", replies.size()));
    }

    private Object everydayReplies(Req r) {
        List<Post> list = dailyReplies.getOrDefault(r.num("id") + ":" + r.num("order"), List.of());
        if (list.isEmpty()) return no(2, "暂无评论", "data", List.of());
        List<Post> newest = new ArrayList<>(list);
        newest.sort(Comparator.comparingInt((Post p) -> p.id).reversed());
        return ok("", "data", newest.stream().map(p -> m("id", p.id, "image", avatar(p.uid),
                "poster", poster(p.uid), "posttext", p.text, "posttime", time(p.time))).toList());
    }

    private Object sendEverydayReply(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        if (pick(r.num("id"), r.num("order")) == null) return no(0, "内容不存在");
        String text = appEncoded(r, "content").trim();
        if (text.isEmpty() || text.length() > 500) return no(0, "评论内容为1到500个字");
        Post p = post(u, 0, text);
        dailyReplies.computeIfAbsent(r.num("id") + ":" + r.num("order"), k -> new ArrayList<>()).add(p);
        return ok("评论成功", "id", p.id);
    }

    private Object articleInfo(Req r) {
        Book b = lib.bookById.get(r.num("id"));
        if (b == null) return no(0, "书籍不存在");
        User u = user(r.num("uid"));
        b.click++;
        Chapter last = b.chapters.get(b.chapters.size() - 1);
        return ok("", "bookId", b.id, "articlename", b.name, "image", cover(b), "author", b.author,
                "lable", String.join(" ", b.labels), "intro", b.intro, "allvisit", b.click, "goodnum", b.collect,
                "size", String.valueOf(b.words()), "fullflag", b.finished ? 1 : 0, "lastupdate", (int) last.updateTime,
                "isCollect", shelf(u).containsKey(b.id) ? 1 : 0, "isfree", b.free ? 1 : 0, "price", b.price,
                "chapterNum", b.chapters.size(), "firstChapterId", b.chapters.get(0).id, "lastChapter", last.title,
                "money", u == null ? 0 : u.coins, "vip", vipText(u),
                "authorarr", lib.books.stream().filter(o -> o.author.equals(b.author) && o != b)
                        .map(o -> m("bookId", o.id, "bookName", o.name, "image", cover(o))).toList());
    }

    private Object authorBooks(String author) {
        return ok("", "data", lib.books.stream().filter(b -> b.author.equals(author.trim()))
                .map(b -> m("bookid", b.id, "bookimage", cover(b), "bookname", b.name, "introduce", b.intro,
                        "size", String.valueOf(b.words()), "status", b.finished ? "已完成" : "连载中",
                        "lable", String.join(" ", b.labels))).toList());
    }

    // ---- reading and buying ----

    private Object catalog(Req r) {
        Book b = lib.bookById.get(r.num("id"));
        if (b == null) return no(0, "书籍不存在", "allsize", 0, "data", List.of());
        User u = user(r.num("uid"));
        List<Map<String, Object>> list = b.chapters.stream().map(c -> m("id", c.id, "title", c.title,
                "lock", readable(u, c) ? 0 : 1, "isvip", b.paid(c) ? 1 : 0, "price", b.paid(c) ? b.price : 0,
                "update_time", c.updateTime)).toList();
        return ok("", "allsize", list.size(), "data", r.has("offset") ? page(list, r.num("offset"), r.num("limit")) : list);
    }

    /**
     * data.code: 1 the content is here (free, bought, VIP, or just bought by auto-buy), 2 the
     * chapter must be bought (data.price, data.money), 3 the reader must log in, 0 no such chapter.
     */
    private Object readChapter(Req r) {
        Chapter c = lib.chapterById.get(r.num("cid"));
        if (c == null) return no(0, "章节不存在", "data", m("chapterid", r.num("cid"), "code", 0, "content", "",
                "isvip", "0", "update_time", 0));
        User u = auth(r.num("uid"), r.str("token"));
        int code = readableOrAutoBuy(u, c) ? 1 : u == null ? 3 : 2;
        return ok(code == 1 ? "" : code == 2 ? "本章需购买后阅读" : "请先登录", "data", m("chapterid", c.id,
                "bookid", c.book.id, "title", c.title, "update_time", (int) c.updateTime, "code", code,
                "content", code == 1 ? c.text : "", "isvip", c.book.paid(c) ? "1" : "0", "price", c.book.price,
                "money", u == null ? 0 : u.coins));
    }

    private Object buyChapter(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        Chapter c = lib.chapterById.get(r.num("cid"));
        if (c == null) return no(0, "章节不存在");
        if (!c.book.paid(c) || bought(u, c)) return ok("已购买", "data", m("chapterid", c.id, "money", u.coins));
        if (u.coins < c.book.price) return no(2, "书币不足，请充值", "data", m("chapterid", c.id, "money", u.coins));
        buy(u, c);
        return ok("购买成功", "data", m("chapterid", c.id, "money", u.coins));
    }

    private Object autoBuy(Req r, boolean toggle) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        Book b = lib.bookById.get(r.num("bid"));
        if (b == null) return no(0, "书籍不存在");
        String key = u.id + ":" + b.id;
        if (toggle && !autoBuy.remove(key)) autoBuy.add(key);
        boolean on = autoBuy.contains(key);
        return ok(!toggle ? "" : on ? "已开启自动订阅" : "已关闭自动订阅", "data", m("isauto", on ? 1 : 0));
    }

    private Object canDownload(Req r) {
        Book b = lib.bookById.get(r.num("bookId"));
        if (b == null) return no(0, "书籍不存在");
        User u = auth(r.num("uid"), r.str("token"));
        long open = b.chapters.stream().filter(c -> readable(u, c)).count();
        int locked = b.chapters.size() - (int) open;
        Map<String, Object> data = m("total", b.chapters.size(), "readable", open, "locked", locked, "price", b.price);
        return locked == 0 ? ok("可以下载全本", "data", data)
                : no(2, "有" + locked + "章需购买后才能下载", "data", data);
    }

    private Object download(Req r) {
        Chapter c = lib.chapterById.get(r.num("chapterId"));
        if (c == null) return no(0, "章节不存在");
        User u = auth(r.num("uid"), r.str("token"));
        if (!readableOrAutoBuy(u, c)) return no(u == null ? 3 : 2, u == null ? "请先登录" : "本章需购买后下载");
        // isBuy 0 marks a chapter that is readable only through VIP, so the copy expires with it.
        int isBuy = !c.book.paid(c) || bought(u, c) ? 1 : 0;
        return ok("", "data", m("id", c.id, "bid", c.book.id, "title", c.title, "content", c.text,
                "isvip", c.book.paid(c) ? "1" : "0", "update_time", (int) c.updateTime, "isBuy", isBuy));
    }

    // ---- comments and gifts ----

    private Post post(User u, int bookId, String text) {
        Post p = new Post();
        p.id = nextId++;
        p.uid = u.id;
        p.bookId = bookId;
        p.text = text;
        p.time = now();
        return p;
    }

    private String poster(int uid) {
        User u = users.get(uid);
        return u == null ? "已注销用户" : u.nickname;
    }

    private String avatar(int uid) {
        User u = users.get(uid);
        return u == null ? img("avatar", 0) : u.avatar;
    }

    private Object comments(Req r) {
        int bookId = r.num("id");
        User u = user(r.num("uid"));
        List<Post> list = posts.values().stream().filter(p -> p.bookId == bookId)
                .sorted(Comparator.comparingInt((Post p) -> p.id).reversed()).toList();
        if (!r.has("offset")) {
            // The short form for the details screen: the three most liked.
            return ok("", "total", list.size(), "data", list.stream()
                    .sorted(Comparator.comparingInt((Post p) -> p.likers.size()).reversed()).limit(3)
                    .map(p -> m("id", p.id, "poster", poster(p.uid), "avatar", avatar(p.uid), "posttext", p.text,
                            "posttime", time(p.time), "likes", p.likers.size(), "repliesNum", p.replies.size())).toList());
        }
        return ok("", "total", list.size(), "data", page(list, r.num("offset"), r.num("limit")).stream()
                .map(p -> m("id", p.id, "avatar", avatar(p.uid), "poster", poster(p.uid), "posttext", p.text,
                        "posttime", time(p.time), "likes", p.likers.size(),
                        "is_updown", u != null && p.likers.contains(u.id) ? 1 : 0, "repliesNum", p.replies.size(),
                        "replies", p.replies.stream().map(x -> m("id", x.id, "poster", poster(x.uid),
                                "posttext", x.text, "reposter", x.reUid == 0 ? "" : poster(x.reUid))).toList()))
                .toList());
    }

    /** floortype absent: a comment on the book; 2: a reply to comment flooroneid; 3: a reply to its reply floortwoid. */
    private Object sendComment(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        String text = appEncoded(r, "content").trim();
        if (text.isEmpty() || text.length() > 500) return no(0, "评论内容为1到500个字");
        int floor = r.num("floortype");
        if (floor <= 1) {
            if (!lib.bookById.containsKey(r.num("bookId"))) return no(0, "书籍不存在");
            Post p = post(u, r.num("bookId"), text);
            posts.put(p.id, p);
            return ok("评论成功", "id", p.id);
        }
        Post top = posts.get(r.num("flooroneid"));
        if (top == null) return no(0, "评论不存在");
        Post reply = post(u, top.bookId, text);
        if (floor >= 3) {
            Post to = top.replies.stream().filter(x -> x.id == r.num("floortwoid")).findFirst().orElse(null);
            if (to == null) return no(0, "回复不存在");
            reply.reUid = to.uid;
        }
        top.replies.add(reply);
        return ok("回复成功", "id", reply.id);
    }

    private Object like(Req r) {
        User u = user(r.num("uid"));
        if (u == null) return no(0, "请先登录");
        Post p = posts.get(r.num("tid"));
        if (p == null) return no(0, "评论不存在");
        if (!p.likers.add(u.id)) return no(0, "已经赞过了");
        return ok("点赞成功", "likes", p.likers.size());
    }

    private Object sendGift(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        int gift = r.num("gift_id");
        if (gift < 1 || gift > lib.giftPrices.size()) return no(0, "请选择礼物");
        Book b = lib.bookById.get(r.num("bid"));
        if (b == null) return no(0, "书籍不存在");
        int price = lib.giftPrices.get(gift - 1);
        if (u.coins < price) return no(2, "书币不足，请充值", "money", u.coins);
        u.coins -= price;
        gifts.add(new Gift(u.id, b, r.num("cid"), price, now()));
        return ok("打赏成功", "money", u.coins);
    }

    private Object giftList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = gifts.size() - 1; i >= 0; i--) {
            Gift g = gifts.get(i);
            if (g.book().id == r.num("id")) list.add(m("avatar", avatar(g.uid()), "money", String.valueOf(g.price()),
                    "nickname", poster(g.uid()), "addtime", time(g.time())));
        }
        return list.isEmpty() ? no(2, "暂无打赏", "data", list) : ok("", "data", list);
    }

    // ---- money ----

    private Map<String, Object> product(Product p) {
        return m("id", p.id, "type", p.type, "order", p.order, "showmoney", p.showmoney, "titlea", p.titlea,
                "titleb", p.titleb, "titlec", p.titlec, "isdiscount", p.isdiscount, "discount", p.discount);
    }

    private Object goodsByType(Req r) {
        User u = user(r.num("uid"));
        return ok("", "data", m("money", u == null ? 0 : u.coins, "vip", vipText(u), "msg", lib.rechargeHint,
                "product", lib.products.stream().filter(p -> p.type == r.num("type")).map(this::product).toList()));
    }

    /** Creates an order and answers its pay parameters; nothing here marks it paid. */
    private Object order(Req r, String channel) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        Product p = lib.products.stream().filter(x -> x.id == r.num("id")).findFirst().orElse(null);
        if (p == null) return no(0, "商品不存在");
        Order o = new Order();
        // The order number is the local time to the second followed by a four-digit counter, for
        // example 20240101120000 and 0001. Each call gives a new number; no pay service is told of
        // the order.
        o.no = LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextOrder++);
        o.uid = u.id;
        o.product = p;
        o.bookId = r.num("bookid");
        o.channel = channel;
        o.time = now();
        orders.add(o);
        BookServer.log("order " + o.no + " (" + channel + ", " + p.showmoney + " yuan) created, unpaid");
        String amount = String.format("%.2f", p.showmoney);
        if (channel.equals("alipay")) {
            String biz = "{\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + amount + "\",\"subject\":\""
                    + p.titlea + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String stamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(o.time), ZONE)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            String s = "app_id=" + lib.pay.get("alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(stamp, StandardCharsets.UTF_8) + "&version=1.0";
            return ok("下单成功", "data", m("orderString", s, "ordernum", o.no));
        }
        // The prepay id is made here from the order number instead of coming back from the WeChat
        // pay service. The TreeMap sorts the fields by key, so they are joined in alphabetical
        // order before the secret key is added and the MD5 is taken.
        Map<String, String> res = new TreeMap<>(Map.of("appid", lib.pay.get("wxAppId"), "partnerid",
                lib.pay.get("wxPartnerId"), "prepayid", "wx" + o.no, "noncestr", hex(8),
                "timestamp", String.valueOf(o.time), "package", "Sign=WXPay"));
        String plain = res.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        String sign = BookServer.md5((plain + "&key=" + paySecret).getBytes(StandardCharsets.UTF_8)).toUpperCase();
        return ok("下单成功", "data", m("result", m("appid", res.get("appid"), "partnerid", res.get("partnerid"),
                "prepayid", res.get("prepayid"), "noncestr", res.get("noncestr"), "timestamp", res.get("timestamp"),
                "sign", sign, "packagevalue", res.get("package")), "ordernum", o.no));
    }

    private Object sign(Req r) {
        User u = auth(r.num("uid"), r.str("token"));
        if (u == null) return no(0, "请先登录");
        TreeMap<LocalDate, long[]> days = signs.computeIfAbsent(u.id, k -> new TreeMap<>());
        LocalDate today = LocalDate.now(ZONE);
        if (days.containsKey(today)) return no(0, "今天已经签到过了");
        days.put(today, new long[]{now(), lib.signReward});
        u.coins += lib.signReward;
        return ok("签到成功，获得" + lib.signReward + "书币");
    }

    private Object signList(Req r) {
        YearMonth month;
        try {
            month = YearMonth.parse(r.str("yearmonth"), DateTimeFormatter.ofPattern("yyyyMM"));
        } catch (RuntimeException e) {
            return no(0, "日期格式错误");
        }
        User u = user(r.num("uid"));
        TreeMap<LocalDate, long[]> days = u == null ? new TreeMap<>() : signs.getOrDefault(u.id, new TreeMap<>());
        List<Integer> list = new ArrayList<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) list.add(days.containsKey(month.atDay(d)) ? 1 : 0);
        // maxterm: the current run of consecutive days signed, up to today (or yesterday).
        LocalDate day = LocalDate.now(ZONE);
        if (!days.containsKey(day)) day = day.minusDays(1);
        int run = 0;
        while (days.containsKey(day)) {
            run++;
            day = day.minusDays(1);
        }
        return ok("", "maxterm", run, "days", list);
    }

    private Object bookLog(Req r) {
        User u = user(r.num("uid"));
        if (u == null) return no(0, "请先登录", "data", List.of());
        Map<Book, int[]> byBook = new LinkedHashMap<>();
        for (int i = purchases.size() - 1; i >= 0; i--) {
            Purchase p = purchases.get(i);
            if (p.uid() != u.id) continue;
            int[] sum = byBook.computeIfAbsent(p.chapter().book, k -> new int[2]);
            sum[0]++;
            sum[1] += p.price();
        }
        if (byBook.isEmpty()) return no(2, "暂无消费记录", "data", List.of());
        List<Map<String, Object>> list = byBook.entrySet().stream().map(e -> m("bookId", e.getKey().id,
                "bookName", e.getKey().name, "image", cover(e.getKey()), "ismanhua", 0,
                "allChapterNum", e.getValue()[0], "allMoney", e.getValue()[1])).toList();
        return ok("", "data", page(list, r.num("offset"), r.num("limit")));
    }

    private Object bookLogDetail(Req r) {
        User u = user(r.num("uid"));
        if (u == null) return no(0, "请先登录", "list", List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = purchases.size() - 1; i >= 0; i--) {
            Purchase p = purchases.get(i);
            if (p.uid() == u.id && p.chapter().book.id == r.num("bookId")) {
                list.add(m("title", p.chapter().title, "time", time(p.time()), "money", p.price()));
            }
        }
        return ok("", "list", page(list, r.num("offset"), r.num("limit")));
    }

    /** searchType 2: sign-ins (type 0); otherwise paid recharges (type 1 coins, 2 VIP) and gifts (type 3). */
    private Object history(Req r) {
        User u = user(r.num("uid"));
        if (u == null) return no(0, "请先登录", "data", List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        if (r.num("searchType") == 2) {
            signs.getOrDefault(u.id, new TreeMap<>()).descendingMap().values().forEach(s -> list.add(m("type", 0,
                    "title", "每日签到", "score", "+" + s[1] + "书币", "time", time(s[0]), "ordernum", "", "paymoney", "",
                    "stamp", s[0])));
        } else {
            for (Order o : orders) {
                if (o.uid != u.id || !o.paid) continue;
                list.add(m("type", o.product.type, "title", o.product.titlea, "score", o.product.type == 1
                        ? "+" + o.product.coins + "书币" : "VIP" + o.product.days + "天", "time", time(o.time),
                        "ordernum", o.no, "paymoney", String.format("%.2f", o.product.showmoney), "stamp", o.time));
            }
            for (Gift g : gifts) {
                if (g.uid() == u.id) list.add(m("type", 3, "title", "打赏《" + g.book().name + "》", "score",
                        "-" + g.price() + "书币", "time", time(g.time()), "ordernum", "", "paymoney", "", "stamp", g.time()));
            }
            list.sort(Comparator.comparingLong((Map<String, Object> x) -> (Long) x.get("stamp")).reversed());
        }
        list.forEach(x -> x.remove("stamp"));
        return list.isEmpty() ? no(2, "暂无记录", "data", list) : ok("", "data", page(list, r.num("offset"), r.num("limit")));
    }

    // ---- start-up and misc ----

    private Object collect(Req r) {
        // The record keeps every request parameter plus a time, only in memory, and its id is the
        // count of records so far.
        Map<String, String> rec = new TreeMap<>(r.params);
        rec.put("time", time(now()));
        collected.add(rec);
        return ok("已记录", "id", collected.size());
    }

    private Object version() {
        Map<String, Object> v = new LinkedHashMap<>(lib.version);
        v.put("versionCode", ((Number) v.get("versionCode")).intValue());
        v.put("url", base + "download/valrovex-" + v.get("versionName") + ".apk");
        return ok("", "data", v);
    }

    private Object bootFigure() {
        int type = ((Number) lib.boot.get("type")).intValue();
        int bookId = ((Number) lib.boot.get("bookid")).intValue();
        return ok("", "data", m("type", type, "welcom", m("image", img("boot", "welcome")),
                "adv", m("bookid", bookId, "image", img("adv", bookId), "second",
                        ((Number) lib.boot.get("second")).intValue())));
    }

    private Object articleList(Req r) {
        int size = r.num("limit") <= 0 ? 10 : r.num("limit");
        int pageNo = Math.max(r.num("page"), 1);
        return ok("ok", "data", m("page", pageNo, "total", lib.books.size(), "list",
                page(lib.books, (pageNo - 1) * size, size).stream()
                        .map(b -> m("id", b.id, "title", b.name, "author", b.author)).toList()));
    }
}
