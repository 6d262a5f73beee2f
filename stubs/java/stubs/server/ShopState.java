/*
 * Stand-in for the shop's server (which can't be had here): the state and the rules behind every
 * v1/ endpoint HttpApi calls. ShopServer does the HTTP, the envelope, the token and the uid; each
 * endpoint method here gets one request (a Call) and returns the envelope's data, shaped as the
 * app's domain class (field names = JSON keys), or throws a Refusal (code + msg).
 * State lives in memory, seeded from /shop-seed.json. Money is in yuan, times in Unix seconds.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ShopState {
    public static final int PAGE_SIZE = 10;

    /** A refused request, answered as {code, msg} without data. */
    public static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the endpoint methods see it: params (query or form), path values, the member (or null). */
    public static class Call {
        final Map<String, List<String>> params;
        final Map<String, String> path;
        final Member me;

        Call(Map<String, List<String>> params, Map<String, String> path, Member me) {
            this.params = params;
            this.path = path;
            this.me = me;
        }

        /** A param, else the path value of that name, else null. */
        String param(String k) {
            List<String> v = params.get(k);
            return v != null && !v.isEmpty() ? v.get(0) : path.get(k);
        }

        String req(String k) {
            String v = param(k);
            if (v == null || v.trim().isEmpty()) {
                throw fail(400, "缺少参数" + k);
            }
            return v.trim();
        }

        int intParam(String k) {
            try {
                return Integer.parseInt(req(k));
            } catch (NumberFormatException e) {
                throw fail(400, "参数错误: " + k);
            }
        }

        double doubleParam(String k) {
            try {
                return Double.parseDouble(req(k));
            } catch (NumberFormatException e) {
                throw fail(400, "参数错误: " + k);
            }
        }

        int page() {
            return intParam("page");
        }
    }

    static class Goods {
        int id;
        int cate;
        int total;
        int sales;
        int ishot;
        int isrecommand;
        int istime;
        int time_start_min;
        int time_minutes;
        int viewcount;
        String title = "";
        String shorttitle = "";
        String unit = "";
        String thumb = "";
        String content = "";
        double marketprice;
        double productprice;
        List<String> images = new ArrayList<>();
        List<Map<String, String>> options = new ArrayList<>();
        List<Integer> cookbook = new ArrayList<>();
        List<Integer> relation = new ArrayList<>();
        long timestart;
        long timeend;
    }

    static class Tpl {
        int id;
        int type;
        int timelimit;
        int days;
        int getmax;
        String couponname = "";
        String description = "";
        String thumb = "";
        double deduct;
        double discount;
        double enough;
    }

    static class Member {
        int id;
        int gender;
        int agentid;
        int credit1;
        int signDays;
        int withdrawals;
        String mobile = "";
        String nickname = "";
        String avatar = "";
        String openid = "";
        String birthyear = "";
        String birthmonth = "";
        String birthday = "";
        long createtime;
        long lastSignDay = Long.MIN_VALUE;
        long vipStart;
        long vipEnd;
        double credit2;
        double commission;
        double commissiontotal;
        final Map<Integer, Integer> cart = new LinkedHashMap<>();
        final List<Addr> addrs = new ArrayList<>();
        final List<MyCoupon> coupons = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>();
    }

    static class Addr {
        int id;
        int isdefault;
        String realname = "";
        String mobile = "";
        String province = "";
        String city = "";
        String area = "";
        String address = "";
        String zipcode = "";
    }

    static class MyCoupon {
        int id;
        int used;
        Tpl tpl;
        long gettime;
        long endtime;
    }

    static class Notice {
        int id;
        int isread;
        String title;
        String detail;
        long createtime;
    }

    static class Line {
        Goods goods;
        int total;
        double price;
    }

    static class Order {
        int id;
        int uid;
        int status;
        int paytype;
        int dispatchtype;
        int dispatchid;
        int addressid;
        int iscomment;
        int agentid;
        int deductcredit;
        MyCoupon coupon;
        String ordersn;
        String remark = "";
        double goodsprice;
        double dispatchprice;
        double discountprice;
        double couponprice;
        double deductprice;
        double price;
        double commission;
        long createtime;
        long paytime;
        long canceltime;
        long sendtime;
        long finishtime;
        long refundtime;
        final List<Line> lines = new ArrayList<>();
    }

    /** A recharge (cardid 0) or a membership purchase (cardid = card id), paid only by markPaid. */
    static class PayLog {
        int id;
        int uid;
        int cardid;
        int paytype;
        int status;
        String logno;
        double money;
        long createtime;
        long paytime;
    }

    static class Withdraw {
        int id;
        int mid;
        int type;
        String receiver;
        double money;
        long applytime;
    }

    static class Comment {
        int id;
        int goodsid;
        int mid;
        int level;
        String nickname = "";
        String avatar = "";
        String content = "";
        String replycontent = "";
        long createtime;
        long replytime;
    }

    final JsonObject rules;
    final JsonObject texts;
    final JsonObject version;
    final List<JsonObject> cates = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> stores = new ArrayList<>();
    final List<JsonObject> help = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> welcome = new ArrayList<>();
    final Map<Integer, JsonObject> recipes = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Tpl> tpls = new LinkedHashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, long[]> codes = new HashMap<>();      // phone -> {code, issued}
    final Map<String, Integer> invites = new HashMap<>();   // phone not yet a member -> inviting member
    final List<Comment> comments = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<PayLog> logs = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();    // image name -> bytes, from avatar uploads
    final Random random = new Random();
    String base = "http://127.0.0.1/";
    long clockOffset;
    int nextId = 100;
    int nextMember = 1;

    ShopState(JsonObject seed) {
        Gson gson = new Gson();
        rules = seed.getAsJsonObject("rules");
        texts = seed.getAsJsonObject("texts");
        version = seed.getAsJsonObject("version");
        seed.getAsJsonArray("categories").forEach(e -> cates.add(e.getAsJsonObject()));
        seed.getAsJsonArray("banners").forEach(e -> banners.add(e.getAsJsonObject()));
        seed.getAsJsonArray("stores").forEach(e -> stores.add(e.getAsJsonObject()));
        seed.getAsJsonArray("help").forEach(e -> help.add(e.getAsJsonObject()));
        seed.getAsJsonArray("cards").forEach(e -> cards.add(e.getAsJsonObject()));
        seed.getAsJsonArray("notices").forEach(e -> welcome.add(e.getAsJsonObject()));
        seed.getAsJsonArray("cookbook").forEach(e -> recipes.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject()));
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            Goods g = gson.fromJson(e, Goods.class);
            if (g.istime == 1) {
                g.timestart = now + g.time_start_min * 60L;
                g.timeend = g.timestart + g.time_minutes * 60L;
            }
            goods.put(g.id, g);
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            Tpl t = gson.fromJson(e, Tpl.class);
            tpls.put(t.id, t);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = nextId++;
            c.goodsid = o.get("goodsid").getAsInt();
            c.nickname = o.get("nickname").getAsString();
            c.avatar = "avatar";
            c.level = o.get("level").getAsInt();
            c.content = o.get("content").getAsString();
            c.replycontent = o.get("replycontent").getAsString();
            c.createtime = now - o.get("days_ago").getAsLong() * 86400;
            c.replytime = c.replycontent.isEmpty() ? 0 : c.createtime + 3600;
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = newMember(o.get("mobile").getAsString(), "");
            m.nickname = o.get("nickname").getAsString();
            m.credit1 = o.get("credit1").getAsInt();
            m.credit2 = o.get("credit2").getAsDouble();
            if (o.has("agent")) {
                m.agentid = byMobile(o.get("agent").getAsString()).id;
            }
        }
    }

    // ---- helpers ----

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    long today() {
        return Instant.ofEpochSecond(now()).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    double rule(String k) {
        return rules.get(k).getAsDouble();
    }

    String text(String k) {
        return texts.get(k).getAsString();
    }

    static Refusal fail(int code, String msg) {
        return new Refusal(code, msg);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    String img(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : base + "img/" + name + ".png";
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    Member byMobile(String mobile) {
        return members.values().stream().filter(m -> !mobile.isEmpty() && m.mobile.equals(mobile)).findFirst().orElse(null);
    }

    Member byOpenid(String openid) {
        return members.values().stream().filter(m -> m.openid.equals(openid)).findFirst().orElse(null);
    }

    Goods goods(int id) {
        Goods g = goods.get(id);
        if (g == null) {
            throw fail(404, "商品不存在");
        }
        return g;
    }

    Order myOrder(Member me, int id) {
        return orders.stream().filter(o -> o.id == id && o.uid == me.id).findFirst().orElseThrow(() -> fail(404, "订单不存在"));
    }

    /** The caller's order of param id, refused once paid or closed. */
    Order unpaidOrder(Call c) {
        Order o = myOrder(c.me, c.intParam("id"));
        if (o.status != 0) {
            throw fail(400, "订单已支付或已关闭");
        }
        return o;
    }

    int cartUnits(Member m) {
        return m.cart.values().stream().mapToInt(Integer::intValue).sum();
    }

    JsonObject card(int id) {
        return cards.stream().filter(x -> x.get("id").getAsInt() == id).findFirst().orElseThrow(() -> fail(404, "会员卡不存在"));
    }

    boolean canClaim(Member m, Tpl t) {
        return m.coupons.stream().filter(x -> x.tpl == t).count() < t.getmax;
    }

    Member newMember(String mobile, String openid) {
        Member m = new Member();
        m.id = nextMember++;
        m.mobile = mobile;
        m.openid = openid;
        m.nickname = mobile.isEmpty() ? "微信用户" + m.id : "用户" + mobile.substring(mobile.length() - 4);
        m.avatar = "avatar";
        m.createtime = now();
        m.credit1 = (int) rule("welcome_credit");
        Integer agent = invites.remove(mobile);
        if (agent != null && members.containsKey(agent)) {
            m.agentid = agent;
        }
        members.put(m.id, m);
        for (JsonObject n : welcome) {
            notify(m, n.get("title").getAsString(), n.get("detail").getAsString());
        }
        return m;
    }

    void notify(Member m, String title, String detail) {
        Notice n = new Notice();
        n.id = nextId++;
        n.title = title;
        n.detail = detail;
        n.createtime = now();
        m.notices.add(0, n);
    }

    boolean vip(Member m) {
        return m != null && m.vipEnd > now();
    }

    /** Refuses what cannot be bought now: sold out, not enough stock, outside its time-limited window. */
    void buyable(Goods g, int qty) {
        if (g.total <= 0) {
            throw fail(400, g.title + "已售罄");
        }
        if (g.total < qty) {
            throw fail(400, g.title + "库存不足");
        }
        long now = now();
        if (g.istime == 1 && now < g.timestart) {
            throw fail(400, g.title + "限时抢购尚未开始");
        }
        if (g.istime == 1 && now > g.timeend) {
            throw fail(400, g.title + "限时抢购已结束");
        }
    }

    boolean expired(MyCoupon c) {
        return c.tpl.timelimit == 1 && c.endtime < now();
    }

    List<MyCoupon> usable(Member m, double goodsprice) {
        return m.coupons.stream().filter(c -> c.used == 0 && !expired(c) && c.tpl.enough <= goodsprice).collect(Collectors.toList());
    }

    /** What a usable coupon takes off, as the order form shows it: the discount's share, or the whole deduct. */
    double couponValue(Tpl t, double goodsprice) {
        return round2(t.type == 0 ? goodsprice * (1 - t.discount) : t.deduct);
    }

    /** Points deduction offered for an amount: {money, points}. */
    double[] deduction(Member m, double goodsprice) {
        double perYuan = rule("credit_per_yuan");
        double money = Math.min(Math.floor(m.credit1 / perYuan * 100) / 100, Math.floor(goodsprice * rule("deduct_max_rate") * 100) / 100);
        return new double[]{money, Math.round(money * perYuan)};
    }

    static String statusStr(Order o) {
        switch (o.status) {
            case -1:
                return "已关闭";
            case 0:
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                return "待收货";
            case 3:
                return o.iscomment == 2 ? "已完成" : "待评价";
            case 4:
                return "退款/退货";
            default:
                return "";
        }
    }

    /**
     * Alipay's app payment expects a signed order string in which out_trade_no, total_amount and
     * subject sit inside a JSON biz_content, alongside charset, timestamp, version, sign_type and
     * sign. This stub instead lists them as flat parameters under the fixed app_id "stub" and adds
     * no signature.
     */
    String payString(String no, double price, String subject) {
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(price)
                + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8);
    }

    // ---- shapes (domain classes) ----

    /** Product */
    Map<String, Object> product(Goods g) {
        return map("id", g.id, "goodsid", String.valueOf(g.id), "cate", g.cate, "title", g.title, "shorttitle", g.shorttitle,
                "unit", g.unit, "thumb", img(g.thumb), "images", g.images.stream().map(this::img).collect(Collectors.toList()),
                "marketprice", g.marketprice, "productprice", g.productprice, "total", g.total, "sales", g.sales,
                "ishot", g.ishot, "isrecommand", g.isrecommand, "istime", g.istime, "timestart", g.timestart, "timeend", g.timeend,
                "status", 1, "viewcount", g.viewcount, "options", g.options, "content", g.content,
                "cookbookids", g.cookbook.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "relationids", g.relation.stream().map(String::valueOf).collect(Collectors.joining(",")));
    }

    List<Map<String, Object>> products(Predicate<Goods> which, Comparator<Goods> order) {
        return goods.values().stream().filter(which).sorted(order).map(this::product).collect(Collectors.toList());
    }

    List<Map<String, Object>> recommended() {
        return products(g -> g.isrecommand == 1, Comparator.comparingInt(g -> g.id));
    }

    /** ProductList */
    Map<String, Object> productList(List<Map<String, Object>> all, int page) {
        return map("total", all.size(), "pagesize", PAGE_SIZE, "list", page(all, page));
    }

    /** UserModel */
    Map<String, Object> user(Member m) {
        return map("id", m.id, "gender", m.gender, "level", vip(m) ? 1 : 0, "mobile", m.mobile, "mobileverify", m.mobile.isEmpty() ? "0" : "1",
                "nickname", m.nickname, "avatar", img(m.avatar), "openid", m.openid, "birthyear", m.birthyear, "birthmonth", m.birthmonth,
                "birthday", m.birthday, "credit1", String.valueOf(m.credit1), "credit2", money(m.credit2),
                "createtime", String.valueOf(m.createtime), "agentid", m.agentid, "commission", round2(m.commission),
                "commissiontotal", round2(m.commissiontotal));
    }

    /** AddressModel (a member's address) */
    static Map<String, Object> addr(Addr a) {
        return map("id", a.id, "isdefault", a.isdefault, "realname", a.realname, "mobile", a.mobile, "province", a.province,
                "city", a.city, "area", a.area, "address", a.address, "zipcode", a.zipcode);
    }

    /** CouponModel: id = coupon kind (claimed by id), couponid = the member's own coupon (used by submit) */
    Map<String, Object> coupon(Tpl t, MyCoupon c) {
        long end = c != null ? c.endtime : t.timelimit == 1 ? now() + t.days * 86400L : 0;
        return map("id", t.id, "couponid", c != null ? String.valueOf(c.id) : "", "couponname", t.couponname, "type", t.type,
                "deduct", t.deduct, "discount", t.discount, "enough", t.enough, "description", t.description, "thumb", img(t.thumb),
                "timelimit", t.timelimit, "getmax", t.getmax, "starttime", c != null ? c.gettime : now(), "endtime", end,
                "usetype", c != null ? c.used : 0, "returntype", 0);
    }

    /** Product as an order line */
    Map<String, Object> line(Line l) {
        return map("id", l.goods.id, "goodsid", String.valueOf(l.goods.id), "title", l.goods.title, "thumb", img(l.goods.thumb), "unit", l.goods.unit,
                "content", l.goods.shorttitle, "marketprice", l.price, "price", money(l.price), "realprice", money(round2(l.price * l.total)),
                "total", l.total);
    }

    /** OrderModel */
    Map<String, Object> order(Order o) {
        return map("id", o.id, "uid", o.uid, "ordersn", o.ordersn, "price", o.price, "status", o.status, "statusstr", statusStr(o),
                "paytype", o.paytype, "dispatchtype", o.dispatchtype, "dispatchid", o.dispatchid, "addressid", o.addressid,
                "goodsprice", o.goodsprice, "dispatchprice", o.dispatchprice, "discountprice", o.discountprice,
                "couponid", o.coupon != null ? o.coupon.id : 0, "couponprice", o.couponprice, "deductprice", o.deductprice,
                "deductcredit1", (float) o.deductcredit, "remark", o.remark, "iscomment", o.iscomment, "agentid", o.agentid,
                "commission", o.commission, "createtime", o.createtime, "paytime", o.paytime, "canceltime", o.canceltime,
                "sendtime", o.sendtime, "finishtime", o.finishtime, "refundtime", o.refundtime, "refundstate", o.status == 4 ? 1 : 0,
                "goods_num", o.lines.stream().mapToInt(l -> l.total).sum(),
                "goods", o.lines.stream().map(this::line).collect(Collectors.toList()));
    }

    /** MsgModel */
    static Map<String, Object> notice(Notice n) {
        return map("id", n.id, "type", 1, "title", n.title, "detail", n.detail, "thumb", "", "link", "", "isread", n.isread,
                "createtime", n.createtime);
    }

    /** MemberLevel */
    Map<String, Object> level(Member m) {
        if (vip(m)) {
            return map("isexpired", 0, "isexpiredtext", "会员有效期：" + date(m.vipStart) + "-" + date(m.vipEnd));
        }
        return map("isexpired", 1, "isexpiredtext", m.vipEnd > 0 ? "会员已过期" : "尚未购买会员卡!");
    }

    /** OrderIdModel for a recharge or membership log */
    Map<String, Object> payLog(PayLog l, String subject) {
        return map("logid", l.id, "logno", l.logno, "price", l.money, "orderstring", payString(l.logno, l.money, subject));
    }

    // ---- accounts ----

    /** The code goes to the phone by SMS only (ShopServer.sentCode), never in the answer. */
    Object verifyCode(Call c) {
        String phone = c.req("receiver");
        if (!isPhone(phone)) {
            throw fail(400, "手机号格式不正确");
        }
        long code = 100000 + random.nextInt(900000);
        codes.put(phone, new long[]{code, now()});
        return null;
    }

    void checkCode(String phone, String code) {
        long[] sent = codes.get(phone);
        if (sent == null || !String.valueOf(sent[0]).equals(code) || now() - sent[1] > rule("code_valid_minutes") * 60) {
            throw fail(400, "验证码错误或已过期");
        }
        codes.remove(phone);
    }

    /**
     * WeChat exchanges a login code for an openid through its code-exchange API. The code is
     * issued afresh for each login and accepted only once, yet the same user always gets the same
     * openid. Here the openid is derived from the code alone, so each different code gives a
     * different openid, and login then creates a new member for it.
     */
    static String openid(String wxCode) {
        return "o" + ShopServer.md5(wxCode).substring(0, 24);
    }

    /** type 2 = phone + code (creates the member on first login), 3 = WeChat code (member without phone). */
    Object login(Call c) {
        switch (c.req("type")) {
            case "2": {
                String phone = c.req("mobile");
                if (!isPhone(phone)) {
                    throw fail(400, "手机号格式不正确");
                }
                checkCode(phone, c.req("code"));
                Member m = byMobile(phone);
                return user(m != null ? m : newMember(phone, ""));
            }
            case "3": {
                String openid = openid(c.req("code"));
                Member m = byOpenid(openid);
                return user(m != null ? m : newMember("", openid));
            }
            default:
                throw fail(400, "登录方式错误");
        }
    }

    /** After a WeChat login: a phone already held by a member without WeChat takes this WeChat and replaces the caller. */
    Object bindMobile(Call c) {
        Member me = c.me;
        String phone = c.req("mobile");
        if (!isPhone(phone)) {
            throw fail(400, "手机号格式不正确");
        }
        checkCode(phone, c.req("code"));
        Member other = byMobile(phone);
        if (other == me) {
            return user(me);
        }
        if (other != null) {
            if (!other.openid.isEmpty() || me.openid.isEmpty() || !me.mobile.isEmpty()) {
                throw fail(400, "该手机号已绑定其他账号");
            }
            other.openid = me.openid;
            members.remove(me.id);
            return user(other);
        }
        me.mobile = phone;
        return user(me);
    }

    Object bindWechat(Call c) {
        String openid = openid(c.req("code"));
        Member other = byOpenid(openid);
        if (other != null && other != c.me) {
            throw fail(400, "该微信已绑定其他账号");
        }
        c.me.openid = openid;
        return user(c.me);
    }

    /** UserModel */
    Object memberDetail(Call c) {
        return user(c.me);
    }

    /** MineViewModel */
    Object memberHome(Call c) {
        Member me = c.me;
        double rate = rule("commission_rate");
        double maybe = orders.stream().filter(o -> o.agentid == me.id && o.status == 0).mapToDouble(o -> o.price * rate).sum();
        long today = today();
        return map("couponcount", usable(me, Double.MAX_VALUE).size(), "like", recommended(), "member", user(me),
                "commission", map("maybe", round2(maybe), "already", round2(me.commission),
                        "count", members.values().stream().filter(m -> m.agentid == me.id).count(), "done", me.withdrawals),
                "memberlevel", level(me),
                "sign", map("signed", me.lastSignDay == today ? 1 : 0, "day", me.lastSignDay >= today - 1 ? me.signDays : 0));
    }

    /** Once a day; the running count continues only from yesterday. data = "<days>天". */
    Object sign(Call c) {
        Member me = c.me;
        long today = today();
        if (me.lastSignDay == today) {
            throw fail(400, "今天已经签到过了");
        }
        me.signDays = me.lastSignDay == today - 1 ? me.signDays + 1 : 1;
        me.lastSignDay = today;
        me.credit1 += (int) rule("sign_credit");
        return me.signDays + "天";
    }

    Object memberUpdate(Call c) {
        Member me = c.me;
        String nickname = c.param("nickname");
        String gender = c.param("gender");
        String mobile = c.param("mobile");
        String year = c.param("birthyear");
        String month = c.param("birthmonth");
        String day = c.param("birthday");
        if (mobile != null && !isPhone(mobile)) {
            throw fail(400, "手机号格式不正确");
        }
        Member owner = mobile == null ? null : byMobile(mobile);
        if (owner != null && owner != me) {
            throw fail(400, "该手机号已被使用");
        }
        if (nickname != null) {
            me.nickname = nickname.trim();
        }
        if (gender != null) {
            me.gender = Integer.parseInt(gender);
        }
        if (mobile != null) {
            me.mobile = mobile;
        }
        if (year != null) {
            me.birthyear = year;
        }
        if (month != null) {
            me.birthmonth = month;
        }
        if (day != null) {
            me.birthday = day;
        }
        return user(me);
    }

    /** baseimg = data URL in; the member (UserModel) with url = the new avatar's address out. */
    Object avatar(Call c) {
        Matcher m = Pattern.compile("data:image/(\\w+);base64,(.+)", Pattern.DOTALL).matcher(c.req("baseimg"));
        byte[] bytes;
        try {
            bytes = m.matches() ? Base64.getMimeDecoder().decode(m.group(2)) : new byte[0];
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw fail(400, "头像数据错误");
        }
        String name = "avatar_" + c.me.id + "_" + nextId++;
        uploads.put(name, bytes);
        c.me.avatar = base + "img/" + name + "." + m.group(1);
        Map<String, Object> out = user(c.me);
        out.put("url", c.me.avatar);
        return out;
    }

    /** AssetModel */
    Object money(Call c) {
        return map("credit2", round2(c.me.credit2));
    }

    /** List<MsgModel>, newest first; a page once listed counts as read. */
    Object notices(Call c) {
        List<Notice> page = page(c.me.notices, c.page());
        List<Map<String, Object>> out = page.stream().map(ShopState::notice).collect(Collectors.toList());
        page.forEach(n -> n.isread = 1);
        return out;
    }

    Object feedback(Call c) {
        String content = c.param("content") == null ? "" : c.param("content").trim();
        if (content.isEmpty()) {
            throw fail(400, "提交的内容不能为空");
        }
        feedback.add((c.me != null ? c.me.id : 0) + ": " + content);
        return null;
    }

    // ---- catalogue ----

    /** HomeModel */
    Object home(Call c) {
        List<Map<String, Object>> hotcate = new ArrayList<>();
        for (JsonObject cate : cates) {
            int id = cate.get("id").getAsInt();
            hotcate.add(map("id", id, "name", cate.get("name").getAsString(), "icon", img(cate.get("pic").getAsString()),
                    "pic", img(cate.get("pic").getAsString()), "sort", hotcate.size() + 1,
                    "list", products(g -> g.cate == id, Comparator.comparingInt((Goods g) -> -g.sales))));
        }
        return map("status", 0,
                "banner", banners.stream().sorted(Comparator.comparingInt(b -> b.get("sort").getAsInt()))
                        .map(b -> map("id", b.get("id").getAsInt(), "title", b.get("title").getAsString(),
                                "thumb", img(b.get("thumb").getAsString()), "sort", b.get("sort").getAsInt(), "status", 1,
                                "link", b.has("page") ? base + "page/" + b.get("id").getAsInt() + "/" : ""))
                        .collect(Collectors.toList()),
                "timegoods", products(g -> g.istime == 1, Comparator.comparingLong(g -> g.timestart)),
                "hotgoods", products(g -> g.ishot == 1, Comparator.comparingInt(g -> -g.sales)),
                "like", recommended(), "allcate", allCates(), "hotcate", hotcate);
    }

    /** The web page a banner links to (page/<id>/), or null. */
    String bannerPage(int id) {
        return banners.stream().filter(b -> b.get("id").getAsInt() == id && b.has("page"))
                .map(b -> b.get("page").getAsString()).findFirst().orElse(null);
    }

    List<Map<String, Object>> allCates() {
        return cates.stream().map(o -> map("id", o.get("id").getAsInt(), "name", o.get("name").getAsString())).collect(Collectors.toList());
    }

    /** HomeModel with allcate */
    Object allCate(Call c) {
        return map("status", 0, "allcate", allCates());
    }

    /** ProductList; an empty or "0" category means all goods. */
    Object cateProducts(Call c) {
        String cate = c.param("cate") == null ? "" : c.param("cate");
        int page = c.page();
        if (cate.isEmpty() || cate.equals("0")) {
            return productList(products(g -> true, Comparator.comparingInt(g -> g.id)), page);
        }
        int id = Integer.parseInt(cate);
        if (cates.stream().noneMatch(o -> o.get("id").getAsInt() == id)) {
            throw fail(404, "分类不存在");
        }
        return productList(products(g -> g.cate == id, Comparator.comparingInt(g -> g.id)), page);
    }

    /** ProductList. type 0 = by title, 1 = time-limited, other = hot (by sales); cate other than ""/"0" narrows. */
    Object search(Call c) {
        String title = c.param("title") == null ? "" : c.param("title").trim().toLowerCase();
        String cate = c.param("cate") == null ? "" : c.param("cate");
        int type = c.intParam("type");
        int page = c.page();
        Predicate<Goods> inCate = g -> cate.isEmpty() || cate.equals("0") || String.valueOf(g.cate).equals(cate);
        if (type == 0) {
            return productList(products(inCate.and(g -> (g.title + g.shorttitle).toLowerCase().contains(title)),
                    Comparator.comparingInt(g -> g.id)), page);
        }
        if (type == 1) {
            return productList(products(inCate.and(g -> g.istime == 1), Comparator.comparingLong(g -> g.timestart)), page);
        }
        return productList(products(inCate.and(g -> g.ishot == 1), Comparator.comparingInt(g -> -g.sales)), page);
    }

    /** CommentViewModel */
    Map<String, Object> comment(Comment c) {
        return map("id", c.id, "goodsid", c.goodsid, "mid", c.mid, "nickname", c.nickname, "avatar", img(c.avatar), "icon", img(c.avatar),
                "level", c.level, "content", c.content, "replycontent", c.replycontent, "replytime", c.replytime, "createtime", c.createtime);
    }

    List<Comment> commentsOf(int gid) {
        return comments.stream().filter(x -> x.goodsid == gid).sorted(Comparator.comparingLong((Comment x) -> -x.createtime))
                .collect(Collectors.toList());
    }

    /** ProductDetailViewModel */
    Object goodsDetail(Call c) {
        Goods g = goods(c.intParam("id"));
        g.viewcount++;
        List<Comment> all = commentsOf(g.id);
        List<Goods> more = new ArrayList<>();
        g.relation.stream().map(goods::get).filter(x -> x != null).forEach(more::add);
        goods.values().stream().filter(x -> x.cate == g.cate && !more.contains(x)).forEach(more::add);
        more.remove(g);
        return map("goodsinfo", product(g), "totalcomment", all.size(),
                "lastcomment", all.isEmpty() ? map() : comment(all.get(0)),
                "cartcount", c.me == null ? 0 : cartUnits(c.me),
                "categoods", more.stream().limit(6).map(this::product).collect(Collectors.toList()),
                "cookbook", g.cookbook.stream().map(recipes::get).filter(r -> r != null)
                        .map(r -> map("id", r.get("id").getAsInt(), "title", r.get("title").getAsString(), "thumb", img(r.get("thumb").getAsString())))
                        .collect(Collectors.toList()));
    }

    /** Product holding the recipe */
    Object cookbook(Call c) {
        JsonObject r = recipes.get(c.intParam("id"));
        if (r == null) {
            throw fail(404, "菜谱不存在");
        }
        return map("id", r.get("id").getAsInt(), "title", r.get("title").getAsString(), "thumb", img(r.get("thumb").getAsString()),
                "content", r.get("content").getAsString());
    }

    /** CommentListModel */
    Object comments(Call c) {
        int gid = c.intParam("gid");
        goods(gid);
        List<Comment> all = commentsOf(gid);
        return map("total", all.size(), "psSize", PAGE_SIZE,
                "list", page(all, c.page()).stream().map(this::comment).collect(Collectors.toList()));
    }

    // ---- cart (quantities per goods id) ----

    /** CarBuyViewModel; a cart line is a Product whose total is the quantity in the cart. */
    Object cartList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        double price = 0;
        int count = 0;
        for (Map.Entry<Integer, Integer> e : c.me.cart.entrySet()) {
            Goods g = goods.get(e.getKey());
            Map<String, Object> p = product(g);
            p.put("total", e.getValue());
            list.add(p);
            price += g.marketprice * e.getValue();
            count += e.getValue();
        }
        return map("totalprice", round2(price), "total", count, "list", list,
                "like", products(g -> g.isrecommand == 1 && !c.me.cart.containsKey(g.id), Comparator.comparingInt(g -> g.id)));
    }

    /** data = units now in the cart */
    Object cartAdd(Call c) {
        Goods g = goods(c.intParam("gid"));
        int qty = c.me.cart.getOrDefault(g.id, 0) + 1;
        buyable(g, qty);
        c.me.cart.put(g.id, qty);
        return cartUnits(c.me);
    }

    Object cartDelete(Call c) {
        List<String> ids = c.params.getOrDefault("gids[]", List.of());
        if (ids.isEmpty()) {
            throw fail(400, "请选择要删除的商品");
        }
        for (String id : ids) {
            c.me.cart.remove(Integer.parseInt(id.trim()));
        }
        return cartUnits(c.me);
    }

    // ---- orders ----

    /** [{goodsid, total}] (strings or numbers), same goods merged */
    static Map<Integer, Integer> items(String json) {
        Map<Integer, Integer> items = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            items.merge(o.get("goodsid").getAsInt(), o.get("total").getAsInt(), Integer::sum);
        }
        return items;
    }

    /** Lines and totals: goods price, freight (free from free_freight_over), member discount. */
    Order quote(Member me, Map<Integer, Integer> items) {
        if (items.isEmpty()) {
            throw fail(400, "请选择商品");
        }
        Order o = new Order();
        for (Map.Entry<Integer, Integer> e : items.entrySet()) {
            Line l = new Line();
            l.goods = goods(e.getKey());
            buyable(l.goods, e.getValue());
            l.total = e.getValue();
            l.price = l.goods.marketprice;
            o.lines.add(l);
            o.goodsprice += l.price * l.total;
        }
        o.goodsprice = round2(o.goodsprice);
        o.dispatchprice = o.goodsprice >= rule("free_freight_over") ? 0 : rule("freight");
        o.discountprice = vip(me) ? round2(o.goodsprice * (1 - rule("member_discount"))) : 0;
        return o;
    }

    /** OrderDetailModel: the preview, from the cart (fromcart=1, carts) or one product (id, total). */
    Object orderPreview(Call c) {
        Member me = c.me;
        String fromcart = c.req("fromcart");
        Order q = quote(me, fromcart.equals("1") ? items(c.req("carts")) : Map.of(c.intParam("id"), c.intParam("total")));
        double[] deduct = deduction(me, q.goodsprice);
        Addr addr = me.addrs.stream().filter(a -> a.isdefault == 1).findFirst().orElse(me.addrs.isEmpty() ? null : me.addrs.get(0));
        return map("goods", q.lines.stream().map(this::line).collect(Collectors.toList()), "goodsprice", q.goodsprice,
                "dispatchprice", q.dispatchprice, "discountprice", q.discountprice, "isdiscountprice", q.discountprice > 0 ? 1 : 0,
                "deductmoney", deduct[0], "deductcredit", deduct[1], "couponcount", usable(me, q.goodsprice).size(),
                "total", q.lines.stream().mapToInt(l -> l.total).sum(), "fromcart", fromcart.equals("1") ? 1 : 0,
                "realprice", round2(q.goodsprice + q.dispatchprice - q.discountprice), "address", addr == null ? null : addr(addr),
                "member", user(me), "weight", 0);
    }

    /** OrderIdModel. Creates an unpaid order: stock held, coupon and points spent, cart lines removed. */
    Object submit(Call c) {
        Member me = c.me;
        int dispatchtype = c.intParam("dispatchtype");
        int paytype = c.intParam("paytype");
        Order o = quote(me, items(c.req("goods")));
        o.dispatchtype = dispatchtype;
        if (dispatchtype == 1) {
            o.dispatchid = c.intParam("dispatchid");
            if (stores.stream().noneMatch(s -> s.get("id").getAsInt() == o.dispatchid)) {
                throw fail(400, "请选择自提点");
            }
        } else {
            String aid = c.param("addressid");
            if (aid == null || aid.isEmpty()) {
                throw fail(400, "请选择收货地址");
            }
            o.addressid = me.addrs.stream().filter(a -> String.valueOf(a.id).equals(aid)).findFirst()
                    .orElseThrow(() -> fail(400, "收货地址不存在")).id;
        }
        String couponid = c.req("couponid");
        if (!couponid.equals("0")) {
            o.coupon = usable(me, o.goodsprice).stream().filter(x -> String.valueOf(x.id).equals(couponid)).findFirst()
                    .orElseThrow(() -> fail(400, "优惠券不可用"));
            o.couponprice = couponValue(o.coupon.tpl, o.goodsprice);
        }
        if (c.req("isdeduct").equals("1")) {
            double[] deduct = deduction(me, o.goodsprice);
            o.deductprice = deduct[0];
            o.deductcredit = (int) deduct[1];
        }
        o.price = round2(Math.max(0, o.goodsprice - o.discountprice - o.couponprice - o.deductprice + o.dispatchprice));
        o.id = nextId++;
        o.uid = me.id;
        o.agentid = me.agentid;
        o.paytype = paytype;
        o.remark = c.param("remark") == null ? "" : c.param("remark");
        o.createtime = now();
        o.ordersn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createtime * 1000)) + String.format("%04d", o.id % 10000);
        for (Line l : o.lines) {
            l.goods.total -= l.total;
        }
        if (o.coupon != null) {
            o.coupon.used = 1;
        }
        me.credit1 -= o.deductcredit;
        if (c.req("fromcart").equals("1")) {
            o.lines.forEach(l -> me.cart.remove(l.goods.id));
        }
        orders.add(o);
        return map("orderid", o.id, "ordersn", o.ordersn, "price", o.price);
    }

    /** OrderListModel. status -2 = all, else -1 closed, 0 unpaid, 1 paid, 2 shipped, 3 received (to review), 4 refund. */
    Object orderList(Call c) {
        int status = c.intParam("status");
        List<Order> all = orders.stream().filter(o -> o.uid == c.me.id && (status == -2 || o.status == status))
                .sorted(Comparator.comparingInt((Order o) -> -o.id)).collect(Collectors.toList());
        return map("total", all.size(), "pageSize", PAGE_SIZE, "list", page(all, c.page()).stream().map(this::order).collect(Collectors.toList()));
    }

    /** OrderModel */
    Object orderDetail(Call c) {
        return order(myOrder(c.me, c.intParam("id")));
    }

    Object cancel(Call c) {
        Order o = myOrder(c.me, c.intParam("orderid"));
        if (o.status != 0) {
            throw fail(400, "当前订单不能取消");
        }
        o.status = -1;
        o.canceltime = now();
        for (Line l : o.lines) {
            l.goods.total += l.total;
        }
        if (o.coupon != null) {
            o.coupon.used = 0;
        }
        c.me.credit1 += o.deductcredit;
        return null;
    }

    /** Paid or shipped orders; a wallet payment goes back to the wallet, the inviter's commission is taken back. */
    Object refund(Call c) {
        Order o = myOrder(c.me, c.intParam("orderid"));
        if (o.status != 1 && o.status != 2) {
            throw fail(400, "当前订单不能退款");
        }
        o.status = 4;
        o.refundtime = now();
        if (o.paytype == 1) {
            c.me.credit2 = round2(c.me.credit2 + o.price);
        }
        Member agent = members.get(o.agentid);
        if (agent != null && o.commission > 0) {
            agent.commission = round2(agent.commission - o.commission);
            agent.commissiontotal = round2(agent.commissiontotal - o.commission);
        }
        o.commission = 0;
        notify(c.me, "退款申请已受理", "订单" + o.ordersn + "已申请退款/退货。");
        return null;
    }

    Object confirm(Call c) {
        Order o = myOrder(c.me, c.intParam("orderid"));
        if (o.status != 2) {
            throw fail(400, "当前订单不能确认收货");
        }
        o.status = 3;
        o.finishtime = now();
        return null;
    }

    /** content = [{id: goods id, level, content}]; CommentModel out. */
    Object commentAdd(Call c) {
        Order o = myOrder(c.me, c.intParam("oid"));
        if (o.status != 3 || o.iscomment == 2) {
            throw fail(400, "当前订单不能评价");
        }
        JsonArray a = JsonParser.parseString(c.req("content")).getAsJsonArray();
        if (a.isEmpty()) {
            throw fail(400, "请填写评价");
        }
        List<Comment> added = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject x = e.getAsJsonObject();
            Comment cm = new Comment();
            cm.goodsid = x.get("id").getAsInt();
            cm.level = x.get("level").getAsInt();
            cm.content = x.has("content") ? x.get("content").getAsString().trim() : "";
            if (cm.content.isEmpty()) {
                throw fail(400, "请填写评价内容");
            }
            added.add(cm);
        }
        for (Comment cm : added) {
            cm.id = nextId++;
            cm.mid = c.me.id;
            cm.nickname = c.me.nickname;
            cm.avatar = c.me.avatar;
            cm.createtime = now();
            comments.add(cm);
        }
        o.iscomment = 2;
        return map("commentid", added.stream().map(x -> String.valueOf(x.id)).collect(Collectors.joining(",")));
    }

    void paid(Order o) {
        o.status = 1;
        o.paytime = now();
        for (Line l : o.lines) {
            l.goods.sales += l.total;
        }
        Member agent = members.get(o.agentid);
        if (agent != null) {
            o.commission = round2(o.price * rule("commission_rate"));
            agent.commission = round2(agent.commission + o.commission);
            agent.commissiontotal = round2(agent.commissiontotal + o.commission);
        }
        Member buyer = members.get(o.uid);
        if (buyer != null) {
            notify(buyer, "订单支付成功", "订单" + o.ordersn + "已支付" + money(o.price) + "元，等待发货。");
        }
    }

    /** Wallet payment: credit must equal the order price and the balance cover it. */
    Object payWallet(Call c) {
        Order o = unpaidOrder(c);
        if (Math.abs(c.doubleParam("credit") - o.price) > 0.005) {
            throw fail(400, "支付金额与订单金额不符");
        }
        if (c.me.credit2 + 1e-9 < o.price) {
            throw fail(400, "余额不足，请先充值");
        }
        c.me.credit2 = round2(c.me.credit2 - o.price);
        o.paytype = 1;
        paid(o);
        return null;
    }

    /** OrderIdModel with orderstring; the order stays unpaid (only markPaid pays it). */
    Object orderAlipay(Call c) {
        Order o = unpaidOrder(c);
        return map("orderid", o.id, "ordersn", o.ordersn, "price", o.price, "orderstring", payString(o.ordersn, o.price, "商品购买"));
    }

    /** String: the order id the app hands to WeChat pay again; the order stays unpaid. */
    Object wechatRepay(Call c) {
        Order o = unpaidOrder(c);
        return String.valueOf(o.id);
    }

    // ---- wallet, membership ----

    PayLog newLog(Member me, int paytype, int cardid, double money) {
        PayLog l = new PayLog();
        l.id = nextId++;
        l.uid = me.id;
        l.paytype = paytype;
        l.cardid = cardid;
        l.money = round2(money);
        l.createtime = now();
        l.logno = String.valueOf(l.createtime) + String.format("%05d", l.id % 100000);
        logs.add(l);
        return l;
    }

    /** OrderIdModel (logid, logno, price, orderstring); unpaid until markPaid. */
    Object recharge(Call c) {
        double credit = c.doubleParam("credit");
        if (credit < 0.01) {
            throw fail(400, "充值金额错误");
        }
        return payLog(newLog(c.me, c.intParam("paytype"), 0, credit), "菜币充值");
    }

    Object rechargeAlipay(Call c) {
        int id = c.intParam("id");
        PayLog l = logs.stream().filter(x -> x.id == id && x.uid == c.me.id && x.cardid == 0).findFirst()
                .orElseThrow(() -> fail(404, "充值订单不存在"));
        if (l.status != 0) {
            throw fail(400, "充值订单已支付");
        }
        return payLog(l, "菜币充值");
    }

    /** RechargeListModel: paid recharges, newest first */
    Object rechargeList(Call c) {
        List<PayLog> all = logs.stream().filter(l -> l.uid == c.me.id && l.cardid == 0 && l.status == 1)
                .sorted(Comparator.comparingLong((PayLog l) -> -l.paytime)).collect(Collectors.toList());
        return map("list", page(all, c.page()).stream()
                .map(l -> map("id", l.id, "mid", l.uid, "type", l.paytype, "rechargetype", l.paytype, "status", l.status,
                        "logno", l.logno, "title", "菜币充值", "money", l.money, "realmoney", l.money, "charge", 0,
                        "createtime", l.createtime, "paytime", l.paytime))
                .collect(Collectors.toList()));
    }

    /** type = card id; OrderIdModel, unpaid until markPaid. */
    Object memberBuy(Call c) {
        int type = c.intParam("type");
        JsonObject card = card(type);
        return payLog(newLog(c.me, c.intParam("paytype"), type, card.get("price").getAsDouble()), "会员购买");
    }

    /** TextModel */
    Object about(Call c) {
        List<Float> amounts = new ArrayList<>();
        texts.getAsJsonArray("recharge_list").forEach(e -> amounts.add(e.getAsFloat()));
        return map("about", text("about"), "recharge", text("recharge"), "recharge_list", amounts,
                "card_price", cards.stream().map(x -> map("id", x.get("id").getAsInt(), "name", x.get("name").getAsString(),
                        "price", x.get("price").getAsString(), "unit", x.get("unit").getAsString())).collect(Collectors.toList()),
                "card_detail", text("card_detail"));
    }

    // ---- addresses, stores ----

    Object addrList(Call c) {
        return c.me.addrs.stream().map(ShopState::addr).collect(Collectors.toList());
    }

    Addr myAddr(Member me, int id) {
        return me.addrs.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> fail(404, "地址不存在"));
    }

    void setDefault(Member me, Addr a) {
        me.addrs.forEach(x -> x.isdefault = 0);
        a.isdefault = 1;
    }

    /** AddressModel of the new address; the first one becomes the default. */
    Object addrAdd(Call c) {
        Addr a = new Addr();
        a.realname = c.req("realname");
        a.mobile = c.req("mobile");
        a.address = c.req("address");
        if (!isPhone(a.mobile)) {
            throw fail(400, "手机号格式不正确");
        }
        a.province = c.param("province");
        a.city = c.param("city");
        a.area = c.param("area");
        a.zipcode = c.param("zipcode");
        a.id = nextId++;
        c.me.addrs.add(a);
        if (c.param("isdefault").equals("1") || c.me.addrs.size() == 1) {
            setDefault(c.me, a);
        }
        return addr(a);
    }

    /** Only the fields sent change. */
    Object addrUpdate(Call c) {
        Addr a = myAddr(c.me, c.intParam("id"));
        if (c.param("mobile") != null && !isPhone(c.param("mobile"))) {
            throw fail(400, "手机号格式不正确");
        }
        if (c.param("realname") != null) {
            a.realname = c.param("realname");
        }
        if (c.param("mobile") != null) {
            a.mobile = c.param("mobile");
        }
        if (c.param("province") != null) {
            a.province = c.param("province");
        }
        if (c.param("city") != null) {
            a.city = c.param("city");
        }
        if (c.param("area") != null) {
            a.area = c.param("area");
        }
        if (c.param("address") != null) {
            a.address = c.param("address");
        }
        if (c.param("zipcode") != null) {
            a.zipcode = c.param("zipcode");
        }
        if ("1".equals(c.param("isdefault"))) {
            setDefault(c.me, a);
        }
        if ("0".equals(c.param("isdefault"))) {
            a.isdefault = 0;
        }
        return addr(a);
    }

    Object addrDelete(Call c) {
        Addr a = myAddr(c.me, c.intParam("id"));
        c.me.addrs.remove(a);
        if (a.isdefault == 1 && !c.me.addrs.isEmpty()) {
            c.me.addrs.get(0).isdefault = 1;
        }
        return null;
    }

    /** List<AddressModel>: pickup stores with title and coordinates */
    Object stores(Call c) {
        return stores.stream().map(s -> map("id", s.get("id").getAsInt(), "title", s.get("title").getAsString(),
                "mobile", s.get("mobile").getAsString(), "province", s.get("province").getAsString(), "city", s.get("city").getAsString(),
                "area", s.get("area").getAsString(), "address", s.get("address").getAsString(),
                "lat", s.get("lat").getAsDouble(), "lng", s.get("lng").getAsDouble())).collect(Collectors.toList());
    }

    // ---- coupons ----

    /** CouponListModel: kinds the caller may still claim (all of them for a visitor) */
    Object couponKinds(Call c) {
        List<Map<String, Object>> list = tpls.values().stream()
                .filter(t -> c.me == null || canClaim(c.me, t))
                .map(t -> coupon(t, null)).collect(Collectors.toList());
        return map("list", page(list, c.page()));
    }

    /** id = coupon kind; CouponModel of the claimed coupon */
    Object couponClaim(Call c) {
        Tpl t = tpls.get(c.intParam("id"));
        if (t == null) {
            throw fail(404, "优惠券不存在");
        }
        if (!canClaim(c.me, t)) {
            throw fail(400, "已达到领取上限");
        }
        MyCoupon mc = new MyCoupon();
        mc.id = nextId++;
        mc.tpl = t;
        mc.gettime = now();
        mc.endtime = t.timelimit == 1 ? mc.gettime + t.days * 86400L : 0;
        c.me.coupons.add(mc);
        return coupon(t, mc);
    }

    /** List<CouponModel>: state 0 usable, 1 used, 2 expired */
    Object myCoupons(Call c) {
        int state = c.intParam("state");
        Predicate<MyCoupon> which = state == 0 ? x -> x.used == 0 && !expired(x) : state == 1 ? x -> x.used == 1
                : x -> x.used == 0 && expired(x);
        return c.me.coupons.stream().filter(which).map(x -> coupon(x.tpl, x)).collect(Collectors.toList());
    }

    // ---- distribution ----

    /** ShareModel: the invite link points at this server's invite page. */
    Object share(Call c) {
        List<String> lines = members.values().stream().filter(m -> m.commissiontotal > 0)
                .map(m -> "用户" + mask(m.mobile.isEmpty() ? m.nickname : m.mobile) + " 已获得佣金" + money(m.commissiontotal) + "菜币")
                .collect(Collectors.toList());
        if (lines.isEmpty()) {
            texts.getAsJsonArray("share_lines").forEach(e -> lines.add(e.getAsString()));
        }
        return map("allowmoney", round2(c.me.commission), "detail", text("share_detail"), "share", base + "invite/" + c.me.id + "/", "list", lines);
    }

    /** List<UserModel>: members invited by the caller; commission = what their orders earned the caller */
    Object friends(Call c) {
        List<Member> all = members.values().stream().filter(m -> m.agentid == c.me.id)
                .sorted(Comparator.comparingInt((Member m) -> -m.id)).collect(Collectors.toList());
        return page(all, c.page()).stream().map(m -> {
            Map<String, Object> u = map("id", m.id, "nickname", m.nickname, "avatar", img(m.avatar), "mobile", mask(m.mobile),
                    "createtime", String.valueOf(m.createtime), "agentid", m.agentid);
            u.put("commission", round2(orders.stream().filter(o -> o.uid == m.id && o.agentid == c.me.id).mapToDouble(o -> o.commission).sum()));
            return u;
        }).collect(Collectors.toList());
    }

    /** List<OrderModel>: a friend's paid orders and the commission each earned */
    Object friendOrders(Call c) {
        Member friend = members.get(c.intParam("agentid"));
        if (friend == null || friend.agentid != c.me.id) {
            throw fail(403, "该用户不是您的好友");
        }
        List<Order> all = orders.stream().filter(o -> o.uid == friend.id && o.agentid == c.me.id && o.paytime > 0)
                .sorted(Comparator.comparingInt((Order o) -> -o.id)).collect(Collectors.toList());
        return page(all, c.page()).stream().map(o -> map("id", o.id, "ordersn", o.ordersn, "createtime", o.createtime, "price", o.price,
                "commission", o.commission, "status", o.status, "statusstr", statusStr(o),
                "goods_num", o.lines.stream().mapToInt(l -> l.total).sum())).collect(Collectors.toList());
    }

    /** Withdraw from the available commission; type 1 WeChat, 2 Alipay. */
    Object withdraw(Call c) {
        String mobile = c.req("mobile");
        String receiver = c.req("receiver");
        if (!isPhone(mobile)) {
            throw fail(400, "手机号格式不正确");
        }
        int type = c.intParam("type");
        double money = c.doubleParam("money");
        if (money < 0.01) {
            throw fail(400, "提现金额错误");
        }
        if (money > c.me.commission + 1e-9) {
            throw fail(400, "可提现佣金不足");
        }
        Withdraw w = new Withdraw();
        w.id = nextId++;
        w.mid = c.me.id;
        w.type = type;
        w.receiver = receiver;
        w.money = round2(money);
        w.applytime = now();
        withdraws.add(w);
        c.me.commission = round2(c.me.commission - w.money);
        c.me.withdrawals++;
        return null;
    }

    /** List<MoneyModel>, newest first */
    Object withdrawList(Call c) {
        List<Withdraw> all = withdraws.stream().filter(w -> w.mid == c.me.id)
                .sorted(Comparator.comparingInt((Withdraw w) -> -w.id)).collect(Collectors.toList());
        return page(all, c.page()).stream().map(w -> map("id", w.id, "mid", w.mid, "status", 0, "title", "申请提现", "type", w.type,
                "commission", w.money, "realmoney", w.money, "charge", w.money, "applytime", w.applytime,
                "wechatpay", w.type == 1 ? w.receiver : "", "alipay", w.type == 2 ? w.receiver : "")).collect(Collectors.toList());
    }

    // ---- texts ----

    /** HelpListModel */
    Object help(Call c) {
        return map("total", help.size(), "pageSize", PAGE_SIZE, "list", page(help, c.page()).stream()
                .map(h -> map("id", h.get("id").getAsInt(), "title", h.get("title").getAsString(), "content", h.get("content").getAsString()))
                .collect(Collectors.toList()));
    }

    /** Agreement */
    Object agreement(Call c) {
        return map("agreement", text("agreement"));
    }

    /** VersionModel; the APK is served by this server. */
    Object version(Call c) {
        return map("version_android", version.get("version_android").getAsString(), "text_android", version.get("text_android").getAsString(),
                "forced_android", version.get("forced_android").getAsInt(), "android", base + "download/" + version.get("apk").getAsString());
    }

    // ---- outside the app (tests, invite page) ----

    /** Pays the unpaid order (by ordersn) or recharge / membership purchase (by logno). */
    boolean markPaid(String no) {
        Order o = orders.stream().filter(x -> x.ordersn.equals(no) && x.status == 0).findFirst().orElse(null);
        if (o != null) {
            paid(o);
            return true;
        }
        PayLog l = logs.stream().filter(x -> x.logno.equals(no) && x.status == 0).findFirst().orElse(null);
        Member m = l == null ? null : members.get(l.uid);
        if (m == null) {
            return false;
        }
        l.status = 1;
        l.paytime = now();
        if (l.cardid == 0) {
            m.credit2 = round2(m.credit2 + l.money);
            notify(m, "充值成功", "已充值" + money(l.money) + "菜币。");
        } else {
            JsonObject card = card(l.cardid);
            if (!vip(m)) {
                m.vipStart = now();
            }
            m.vipEnd = Math.max(m.vipEnd, now()) + card.get("days").getAsLong() * 86400;
            notify(m, "会员开通成功", card.get("name").getAsString() + "已生效，有效期至" + date(m.vipEnd) + "。");
        }
        return true;
    }

    /** Ships a paid order (by ordersn). */
    boolean markShipped(String ordersn) {
        Order o = orders.stream().filter(x -> x.ordersn.equals(ordersn) && x.status == 1).findFirst().orElse(null);
        if (o == null) {
            return false;
        }
        o.status = 2;
        o.sendtime = now();
        Member m = members.get(o.uid);
        if (m != null) {
            notify(m, "订单已发货", "订单" + o.ordersn + "已发货，请注意查收。");
        }
        return true;
    }

    /** The invite page: a phone that is not a member yet becomes the inviter's friend on its first login. */
    String invite(int agentId, String mobile) {
        Member agent = members.get(agentId);
        if (agent == null) {
            return "邀请链接无效";
        }
        if (mobile == null) {
            return null;
        }
        if (!isPhone(mobile)) {
            return "手机号格式不正确";
        }
        if (byMobile(mobile) != null) {
            return "该手机号已注册";
        }
        invites.put(mobile, agentId);
        return "已接受" + agent.nickname + "的邀请，请用该手机号登录";
    }
}
