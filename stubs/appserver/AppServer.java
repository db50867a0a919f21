/*
 * Stand-in for the app's backend (HttpConfig.BASE_URL), which can't be had here: a small
 * in-process HTTP server on 127.0.0.1 that does the work of each endpoint the app's Retrofit
 * interfaces name, with its state in memory. Under the root it also stands in for the outside
 * services the app and the backend reach: the news feed (/api/recom/list), the SMS gateway (codes
 * are printed to stdout), and the pages of the WeChat and UnionPay contract signing.
 * Pending work (crediting paid recharges, ending closed pay contracts) settles when the account's
 * state or balance is next read, as the backend's settlement run would.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class AppServer {

    /** The system property that AppConfig reads: the root URL of this server. */
    public static final String URL_PROPERTY = "jian.server.url";

    /** The app version this server offers as the latest. */
    static final int MAJOR = 1, MINOR = 1;
    static final String[][] CITIES = {{"100100", "北城"}, {"100200", "南城"}, {"100300", "东城"}};
    /** Merchant id i + 1; the first city has a contract with the first only, the others with both. */
    static final String[] MERCHANTS = {"公交集团", "地铁集团"};
    /** Pay channel of a merchant, row id merchantId * 10 + index + 1. */
    static final String[] CHANNELS = {"微信支付", "银联支付"};
    static final String[] STATIONS = {"火车站", "人民广场", "体育中心", "市医院", "大学城", "新华书店"};
    /** Unpaid rides that put an account on the black list; fewer put it on the grey list. */
    static final int MAX_ARREARS = 3;
    /** QR rides a day for an account without a default pay channel. */
    static final int DAILY_RIDES = 4;
    static final long WEEK = 7L * 24 * 3600 * 1000;
    private static final String SECRET = Long.toHexString(new SecureRandom().nextLong());

    private static HttpServer server;
    private static String root;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new SecureRandom();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Account> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, Long> codeExpiry = new HashMap<>();
    private static final Map<String, Recharge> trades = new HashMap<>();
    private static final Map<String, Channel> signings = new HashMap<>();
    private static final Map<String, String> cardHolders = new HashMap<>();
    private static byte[] apk;
    private static int seq;

    private AppServer() {
    }

    /** Starts the server once on a free port and returns its root URL ("http://127.0.0.1:port/"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", AppServer::handle);
            server.start();
            root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty(URL_PROPERTY, root);
        return root;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("server at " + start() + " (the app's base URL is that + appServer/)");
    }

    // ---- test-only: what outside parties (SMS gateway, payment processor, service counter, bus
    // reader) do; tests call these in their place ----

    /** The code the SMS gateway last delivered to phone (what its owner reads off the phone). */
    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The payment processor's notice (UnionPay backUrl, WeChat notify) that order tradeNo was paid. */
    public static synchronized boolean notifyPaid(String tradeNo) {
        Recharge r = trades.remove(tradeNo);
        if (r == null || r.status != 0) {
            return false;
        }
        r.status = 1;
        return true;
    }

    /** A recharge paid at a service counter: applied for, paid and settled at once. */
    public static synchronized void addRecharge(String phone, int amount) {
        Account a = account(phone);
        notifyPaid(recharge(a, amount, 0, a.card).tn);
        settle(a);
    }

    /** A bus reader reports a QR ride of phone's account: the fare is taken at once if it can be. */
    public static synchronized void addRide(String phone, int amount) {
        Account a = account(phone);
        Ride r = new Ride();
        r.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq % 10000);
        r.time = r.orderDate = String.valueOf(System.currentTimeMillis());
        r.lineName = (seq % 9 + 1) + "路";
        r.station = STATIONS[seq % STATIONS.length];
        r.cardNo = a.card;
        r.transType = 1;
        r.orderAmount = String.valueOf(amount);
        r.payAmount = r.amount = String.valueOf(amount * 9 / 10);
        r.transInfo = cityName(a.city) + " " + r.lineName + " " + r.station + "上车";
        if (!charge(a, r)) {
            r.transState = "待支付";
        }
        a.rides.add(0, r);
    }

    private static Account account(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            throw new IllegalArgumentException("no account for " + phone);
        }
        return a;
    }

    // ---- dispatch ----

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        byte[] in = read(ex.getRequestBody());
        Object reply;
        int status = 200;
        try {
            if (path.startsWith("/appServer/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
                return;
            } else if (path.startsWith("/appServer/")) {
                reply = result("0000", "成功", api(path.substring(11), ex, q, json(in)));
            } else {
                reply = outside(path, ex, q, in);
                if (reply == null) {
                    return;
                }
            }
        } catch (Fail f) {
            status = f.code.equals("401") || f.code.equals("404") ? Integer.parseInt(f.code) : 200;
            reply = result(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            reply = result("FFFF", String.valueOf(e), null);
        }
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Object api(String route, HttpExchange ex, Map<String, String> q, JsonObject b) {
        switch (route) {
            case "channel/user/code":
                return sendCode(str(b, "phone"));
            case "channel/user/login":
                return login(b);
            case "channel/app/version":
                boolean older = num(b, "versionMajor", 0) * 1000 + num(b, "versionMinor", 0) < MAJOR * 1000 + MINOR;
                return map("versionMajor", MAJOR, "versionMinor", MINOR, "versionName", MAJOR + "." + MINOR + ".0",
                        "url", older ? root + "appServer/download/jian-" + MAJOR + "." + MINOR + ".0.apk" : null);
            case "channel/city/query":
                return cities(tokens.get(ex.getRequestHeaders().getFirst("Auth-Token")));
            case "channel/payChannel/notify":
                return sign(q.get("orderId"));
            case "top250":
                int start = Math.max(0, Integer.parseInt(q.getOrDefault("start", "0")));
                List<Object> films = new ArrayList<>();
                for (int i = start; i < Math.min(250, start + Integer.parseInt(q.getOrDefault("count", "20"))); i++) {
                    films.add(map("rank", i + 1, "title", "影片 No." + (i + 1)));
                }
                return map("start", start, "total", 250, "subjects", films);
        }
        Account a = user(ex);
        switch (route) {
            case "channel/user/state":
                return map("state", state(a), "balance", String.valueOf(a.balance));
            case "channel/cer/apply":
                try {
                    Map<String, Object> cert = CertIssuer.issue(str(b, "publicKey"));
                    a.certExpiry = System.currentTimeMillis() / 1000 + CertIssuer.VALID_SECONDS;
                    return cert;
                } catch (Exception e) {
                    throw new Fail("0002", "公钥无效: " + e.getMessage());
                }
            case "channel/city/def":
                cityName(str(b, "cityCode"));
                a.city = str(b, "cityCode");
                return null;
            case "channel/card/bind":
                return bind(a, b);
            case "channel/card/unBind":
                if (a.card == null || !a.card.equals(str(b, "cardId"))) {
                    throw new Fail("0004", "该卡未绑定到本账户");
                }
                a.card = null;
                return null;
            case "channel/backstage/balance":
                settle(a);
                return map("cardBalance", String.valueOf(a.balance));
            case "channel/recharge/apply":
                Recharge r = recharge(a, num(b, "transAmount", 0), num(b, "payType", 0), a.card);
                return map("rechargeId", r.rechargeId, "tn", r.tn);
            case "channel/recharge/online/apply":
                return onlineRecharge(b);
            case "channel/recharge/list":
                return map("total", a.recharges.size(), "trans", page(a.recharges, b));
            case "channel/recharge/record":
                return findRecharge(a, b);
            case "channel/recharge/refund":
                Recharge refund = findRecharge(a, b);
                if (refund.status != 1) {
                    throw new Fail("0005", "该充值记录不能退款");
                }
                refund.status = 5;
                return null;
            case "channel/recharge/card/valid":
                return map("valid", owner(str(b, "cardId")) != null);
            case "channel/merchants/contract":
                List<Object> merchants = new ArrayList<>();
                for (int m = 1; m <= contracts(a); m++) {
                    boolean signed = false;
                    for (Channel c : a.channels(m)) {
                        signed |= c.signed;
                    }
                    merchants.add(map("id", m, "name", MERCHANTS[m - 1], "signed", String.valueOf(signed)));
                }
                return merchants;
            case "channel/merchants/payChannel":
                int merchant = num(b, "merchantsId", 0);
                if (merchant < 1 || merchant > contracts(a)) {
                    throw new Fail("0006", "未签约的商户");
                }
                List<Channel> rows = a.channels(merchant);
                for (Channel c : rows) {
                    c.state = !c.signed ? (c.index == 0 ? 2 : 3) : c.closing ? 4 : c == a.defaultChannel(merchant) ? 0 : 1;
                }
                return rows;
            case "channel/payChannel/open":
                return open(a, channel(a, b, "payChannelId", false));
            case "channel/payChannel/def":
                Channel def = channel(a, b, "payAccountId", true);
                a.defaults.put(def.merchant, def.id);
                return null;
            case "channel/payChannel/close":
                channel(a, b, "payAccountId", true).closing = true;
                return null;
            case "channel/payChannel/close/cancel":
                Channel closing = channel(a, b, "payAccountId", false);
                if (!closing.closing) {
                    throw new Fail("0007", "该渠道没有待关闭的签约");
                }
                closing.closing = false;
                return null;
            case "channel/payChannel/account":
                Channel c = channel(a, b, "payAccountId", false);
                if (!c.signed) {
                    throw new Fail("0007", "该渠道未签约");
                }
                return map("payChannel", c.name, "account", c.account, "merchants", MERCHANTS[c.merchant - 1], "contractDate", c.contractDate);
            case "channel/trans/query":
                return map("total", a.rides.size(), "transList", page(a.rides, b));
            case "channel/trans/payWithhold":
                for (Ride ride : a.rides) {
                    if (ride.orderNo.equals(str(b, "orderNo"))) {
                        if (ride.payStatus == 1) {
                            throw new Fail("0008", "订单已支付");
                        }
                        settle(a);
                        if (!charge(a, ride)) {
                            throw new Fail("0009", "余额不足，请充值后再支付");
                        }
                        return null;
                    }
                }
                throw new Fail("0004", "订单不存在");
            default:
                throw new Fail("404", "no such endpoint: " + route);
        }
    }

    /** The outside services under the root; null when the reply has been sent. */
    private static Object outside(String path, HttpExchange ex, Map<String, String> q, byte[] in) throws IOException {
        if (path.equals("/api/recom/list")) {
            String cursor = q.getOrDefault("rec_time", "");
            int from = "more".equals(q.get("op")) && cursor.matches("\\d{1,4}") ? Integer.parseInt(cursor) : 0;
            List<Object> news = new ArrayList<>();
            for (int i = from; i < Math.min(from + 4, NEWS.length); i++) {
                List<String> img = new ArrayList<>();
                for (int k = 0; k < (i % 3 == 0 ? 3 : 1); k++) {
                    img.add(root + "news/" + i + "-" + k + ".png");
                }
                news.add(map("cata", "本地", "ext", map("is_ad", 0, "is_clk", 0), "i", "n" + i, "s", NEWS[i][1],
                        "tm", String.format("2024-05-%02d 08:00", 20 - i), "tt", NEWS[i][0], "url", root + "news/" + i + ".html",
                        "img", img, "mid_img", img));
            }
            return map("status", 1, "t", q.get("t"), "rec_time", String.valueOf(from + news.size()), "list_news", news);
        } else if (path.matches("/news/\\d+\\.html")) {
            String[] item = NEWS[Math.min(Integer.parseInt(path.replaceAll("\\D", "")), NEWS.length - 1)];
            send(ex, 200, "text/html;charset=UTF-8", ("<html><meta charset=\"utf-8\"><h1>" + item[0] + "</h1><p>" + item[1]
                    + "</p></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/news/\\d+-\\d\\.png")) {
            BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 9; y++) {
                    image.setRGB(x, y, Color.HSBtoRGB(path.hashCode() % 360 / 360f, 0.5f, 0.8f));
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else if (path.equals("/wechat/entrust")) {
            sign(q.get("orderId"));
            send(ex, 200, "text/html;charset=UTF-8", "<html><meta charset=\"utf-8\"><p>签约成功</p></html>".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/unionpay/open")) {
            Map<String, String> f = form(new String(in, StandardCharsets.UTF_8));
            if (!digest(f.get("orderId") + f.get("txnTime") + f.get("merId")).equals(f.get("signature"))) {
                throw new Fail("0010", "签名错误");
            }
            sign(f.get("orderId"));
            ex.getResponseHeaders().set("Location", f.get("frontUrl") + "?orderId=" + f.get("orderId"));
            send(ex, 302, "text/plain", new byte[0]);
        } else if (path.equals("/mobile/authPay/callback.action")) {
            send(ex, 200, "text/html;charset=UTF-8", "<html><meta charset=\"utf-8\"><p>开通完成</p></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            throw new Fail("404", "no such page: " + path);
        }
        return null;
    }

    // ---- account, login, card ----

    private static Object sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("0001", "手机号码格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        codeExpiry.put(phone, System.currentTimeMillis() + 300000);
        System.out.println("[SMS to " + phone + "] 验证码 " + code + "，5分钟内有效");
        return null;
    }

    private static void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone)) || codeExpiry.get(phone) < System.currentTimeMillis()) {
            throw new Fail("0003", "验证码错误或已过期");
        }
        codes.remove(phone);
    }

    private static Object login(JsonObject b) {
        String phone = str(b, "phone");
        checkCode(phone, str(b, "code"));
        Account a = accounts.get(phone);
        if (a == null) {
            accounts.put(phone, a = new Account());
            a.phone = phone;
            a.card = String.format("8600%012d", ++seq);
        }
        a.regId = str(b, "regId");
        tokens.remove(a.token);
        a.token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        a.tokenExpiry = System.currentTimeMillis() + WEEK;
        tokens.put(a.token, a);
        return map("cardId", a.card, "state", Integer.parseInt(state(a)), "balance", String.valueOf(a.balance), "token", a.token);
    }

    /** The account of the request's Auth-Token; a token that is missing, replaced or unused for a week answers 401. */
    private static Account user(HttpExchange ex) {
        Account a = tokens.get(ex.getRequestHeaders().getFirst("Auth-Token"));
        if (a == null || a.tokenExpiry < System.currentTimeMillis()) {
            throw new Fail("401", "登录已过期，请重新登录");
        }
        a.tokenExpiry = System.currentTimeMillis() + WEEK;
        return a;
    }

    /**
     * "5" written off: no card; "4" black list and "3" grey list: unpaid rides; "6" the certificate
     * issued has expired; "0" no balance and no default pay channel; "2" today's rides used up
     * without a default pay channel; "1" normal.
     */
    private static String state(Account a) {
        settle(a);
        int unpaid = 0, today = 0;
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        for (Ride r : a.rides) {
            unpaid += r.payStatus == 0 ? 1 : 0;
            today += Long.parseLong(r.time) >= midnight.getTimeInMillis() ? 1 : 0;
        }
        boolean channel = a.defaultChannel(0) != null;
        return a.card == null ? "5" : unpaid >= MAX_ARREARS ? "4" : unpaid > 0 ? "3"
                : a.certExpiry != 0 && a.certExpiry < System.currentTimeMillis() / 1000 ? "6"
                : !channel && a.balance <= 0 ? "0" : !channel && today >= DAILY_RIDES ? "2" : "1";
    }

    private static Object bind(Account a, JsonObject b) {
        String card = str(b, "cardID"), idNumber = str(b, "password");
        checkCode(str(b, "phoneNo"), str(b, "code"));
        if (card == null || !card.matches("\\d{8,20}") || idNumber == null || idNumber.isEmpty()) {
            throw new Fail("0004", "卡号或证件号无效");
        }
        Account owner = owner(card);
        if (owner != null && owner != a) {
            throw new Fail("0004", "该卡已被其他账户绑定");
        }
        String holder = cardHolders.putIfAbsent(card, idNumber);
        if (holder != null && !holder.equals(idNumber)) {
            throw new Fail("0004", "证件号与持卡人不符");
        }
        a.card = card;
        return null;
    }

    private static Account owner(String card) {
        for (Account a : accounts.values()) {
            if (a.card != null && a.card.equals(card)) {
                return a;
            }
        }
        return null;
    }

    private static Object cities(Account a) {
        List<Object> list = new ArrayList<>();
        for (String[] c : CITIES) {
            list.add(map("cityCode", c[0], "cityName", c[1], "def", c[0].equals(a == null ? CITIES[0][0] : a.city)));
        }
        return list;
    }

    private static String cityName(String code) {
        for (String[] c : CITIES) {
            if (c[0].equals(code)) {
                return c[1];
            }
        }
        throw new Fail("0002", "城市代码无效");
    }

    // ---- money ----

    private static Recharge recharge(Account a, int amount, int payType, String card) {
        if (amount <= 0 || amount > 100000) {
            throw new Fail("0002", "充值金额无效");
        }
        Recharge r = new Recharge();
        r.rechargeId = ++seq;
        r.transSeqId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", r.rechargeId);
        r.rechargeTime = System.currentTimeMillis();
        r.transAmount = amount;
        r.payType = payType;
        r.cardId = card;
        r.tn = String.format("%021d", Math.abs(RANDOM.nextLong()) % 1000000000000000000L);
        trades.put(r.tn, r);
        a.recharges.add(0, r);
        return r;
    }

    private static Object onlineRecharge(JsonObject b) {
        Account owner = owner(str(b, "cardId"));
        if (owner == null) {
            throw new Fail("0004", "卡号无效");
        }
        Recharge r = recharge(owner, num(b, "transAmount", 0), num(b, "payType", 1), owner.card);
        trades.remove(r.tn);
        trades.put(r.tn = "wx" + r.tn, r);
        // The appid and partnerid are fixed, and the sign is a salted SHA-256 in Base64 of the
        // map's toString form. WeChat's app-pay sign is an MD5 or HMAC-SHA256 digest over the
        // sorted key=value pairs plus the merchant key, so the WeChat SDK would not accept this
        // order.
        Map<String, Object> pay = map("appid", "wx00jianappserver", "partnerid", "1000000001", "prepayid", r.tn,
                "package", "Sign=WXPay", "noncestr", Long.toHexString(RANDOM.nextLong()), "timestamp", String.valueOf(r.rechargeTime / 1000));
        pay.put("sign", digest(pay.toString()));
        pay.put("transSeqId", r.transSeqId);
        pay.put("rechargeId", r.rechargeId);
        return pay;
    }

    private static Recharge findRecharge(Account a, JsonObject b) {
        for (Recharge r : a.recharges) {
            if (r.rechargeId == num(b, "rechargeId", 0)) {
                return r;
            }
        }
        throw new Fail("0004", "充值记录不存在");
    }

    /** Credits paid recharges and ends the pay contracts whose closing was asked for. */
    private static void settle(Account a) {
        for (Recharge r : a.recharges) {
            if (r.status == 1) {
                r.status = 2;
                a.balance += r.transAmount;
                r.cardBalance = String.valueOf(a.balance);
            }
        }
        for (List<Channel> list : a.channels.values()) {
            for (Channel c : list) {
                c.signed &= !c.closing;
                c.closing = false;
            }
        }
    }

    /** Pays a ride from the balance, else through the default pay channel. */
    private static boolean charge(Account a, Ride r) {
        Channel channel = a.defaultChannel(0);
        int fare = Integer.parseInt(r.payAmount);
        if (a.balance < fare && channel == null) {
            return false;
        }
        r.payModel = a.balance >= fare ? "账户余额" : channel.name;
        a.balance -= a.balance >= fare ? fare : 0;
        r.payStatus = 1;
        r.transState = "交易成功";
        return true;
    }

    // ---- pay channels ----

    /** The merchants 1..n that have a contract in the account's city. */
    private static int contracts(Account a) {
        return a.city.equals(CITIES[0][0]) ? 1 : 2;
    }

    private static Channel channel(Account a, JsonObject b, String key, boolean open) {
        int id = num(b, key, 0);
        for (int m = 1; m <= contracts(a); m++) {
            for (Channel c : a.channels(m)) {
                if (c.id == id && (!open || c.signed && !c.closing)) {
                    return c;
                }
            }
        }
        throw new Fail("0007", open ? "该渠道未开通" : "支付渠道不存在");
    }

    private static Object open(Account a, Channel c) {
        if (c.signed) {
            throw new Fail("0007", "该渠道已开通");
        }
        String orderId = String.valueOf(System.currentTimeMillis()) + ++seq;
        signings.put(orderId, c);
        if (c.index == 0) {
            return map("appId", "wx00jianappserver", "signNotifyUrl", root + "wechat/entrust?orderId=" + orderId);
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), merId = "898000000000001";
        return map("version", "5.1.0", "encoding", "UTF-8", "certId", "1", "signMethod", "11", "txnType", "79",
                "txnSubType", "00", "bizType", "000902", "channelType", "08", "accessType", "0", "merId", merId,
                "frontUrl", root + "mobile/authPay/callback.action", "backUrl", root + "appServer/channel/payChannel/notify",
                "orderId", orderId, "txnTime", time, "tokenPayData", "{trId=62000000001&tokenType=01}", "payTimeout", "",
                "accType", "01", "encryptCertId", "1", "requestFrontUrl", root + "unionpay/open",
                "signature", digest(orderId + time + merId));
    }

    /** The processor's notice that the contract of a signing order was signed. */
    private static Object sign(String orderId) {
        Channel c = signings.remove(orderId);
        if (c == null) {
            throw new Fail("0004", "签约订单不存在");
        }
        c.signed = true;
        c.account = c.index == 0 ? "微信用户 " + c.owner.phone.substring(0, 3) + "****" + c.owner.phone.substring(7)
                : "6222 **** **** " + orderId.substring(orderId.length() - 4);
        c.contractDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return null;
    }

    // ---- helpers ----

    private static List<Object> page(List<?> all, JsonObject b) {
        int size = Math.max(1, num(b, "pageSize", 10)), from = (Math.max(1, num(b, "page", 1)) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        return map("result", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static int num(JsonObject b, String key, int fallback) {
        String s = str(b, key);
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail("0002", key + " 不是数字");
        }
    }

    private static JsonObject json(byte[] in) {
        try {
            return JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static String digest(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((s + SECRET).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The download is 200 KB of noise from a Random seeded with the version number. Only its first
     * four bytes, P, K, 3, 4, match a real package: they open a ZIP entry, and an APK is a ZIP
     * archive. The file therefore looks like an archive by its header alone and cannot be
     * installed, unlike the real update download, which is an installable package.
     */
    private static byte[] apk() {
        if (apk == null) {
            apk = new byte[200 * 1024];
            new Random(MAJOR * 1000 + MINOR).nextBytes(apk);
            System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
        }
        return apk;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static final String[][] NEWS = {
            {"公交新线路下周开通", "连接大学城与火车站的快线将于下周一开通，高峰期每八分钟一班。"},
            {"乘车码支持全部线路", "即日起全市公交线路均可扫码乘车，无需携带实体卡。"},
            {"地铁二号线进入试运行", "二号线全线十八座车站完成设备调试，进入空载试运行阶段。"},
            {"夜班公交延长运营", "六条夜班线路末班车延后至凌晨一点，方便夜间出行。"},
            {"市民卡线上充值上线", "市民卡支持在手机上充值，充值记录可随时查询。"},
            {"雨天出行提示", "受降雨影响，部分路段车辆可能晚点，请合理安排出行时间。"},
            {"老年卡年审开始", "老年优待卡年审即日起开始办理，可在各服务网点办理。"},
            {"公交站台改造完成", "人民广场等二十个站台完成改造，增设电子站牌。"},
            {"扫码乘车优惠延续", "扫码乘车九折优惠活动延续至年底。"},
            {"新能源公交投入运营", "一百辆新能源公交车投入运营，全市公交电动化率进一步提升。"}};

    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Account {
        String phone, token, regId, card, city = CITIES[0][0];
        long tokenExpiry, certExpiry;
        int balance;
        final List<Recharge> recharges = new ArrayList<>();
        final List<Ride> rides = new ArrayList<>();
        final Map<Integer, List<Channel>> channels = new HashMap<>();
        final Map<Integer, Integer> defaults = new HashMap<>();

        List<Channel> channels(int merchant) {
            List<Channel> list = channels.get(merchant);
            if (list == null) {
                channels.put(merchant, list = new ArrayList<>());
                for (int i = 0; i < CHANNELS.length; i++) {
                    list.add(new Channel(this, merchant, i));
                }
            }
            return list;
        }

        /** The default channel of a merchant (0: of any merchant): the one chosen, else the first signed. */
        Channel defaultChannel(int merchant) {
            for (int m = Math.max(1, merchant); m <= (merchant == 0 ? contracts(this) : merchant); m++) {
                Channel first = null;
                for (Channel c : channels(m)) {
                    if (c.signed && !c.closing) {
                        if (defaults.containsKey(m) ? c.id == defaults.get(m) : first == null) {
                            return c;
                        }
                        first = first == null ? c : first;
                    }
                }
                if (first != null) {
                    return first;
                }
            }
            return null;
        }
    }

    /** Gson writes the fields of RechargeRecordModel.Data.TransBean and RechargeDetailModel.Data. */
    private static final class Recharge {
        int rechargeId, transAmount, payType, status;
        String transSeqId, cardId, cardBalance;
        long rechargeTime;
        transient String tn;
    }

    /** Gson writes the fields of RidingRecordModel.TransBean. */
    private static final class Ride {
        String orderNo, time, lineName, station, cardNo, amount, orderAmount, payAmount, payModel, transState, transInfo, orderDate;
        int transType, payStatus;
    }

    /** Gson writes the fields of PayChannelModel; the rest is the server's. */
    private static final class Channel {
        final int id;
        final String name;
        int state;
        final transient Account owner;
        final transient int merchant, index;
        transient boolean signed, closing;
        transient String account, contractDate;

        Channel(Account owner, int merchant, int index) {
            this.owner = owner;
            this.merchant = merchant;
            this.index = index;
            this.id = merchant * 10 + index + 1;
            this.name = CHANNELS[index];
        }
    }
}
