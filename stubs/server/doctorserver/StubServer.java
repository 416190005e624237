package doctorserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stub server of the doctor app, one small HTTP server on 127.0.0.1:
 * <ul>
 * <li>the working replacement of the doctor backend ({@code /niceDoctor-app/...}: accounts, profile, wallet, cards,
 * audit, house calls, transfer orders, payment orders, image upload; images are served back under {@code /upload/});</li>
 * <li>a plain stand-in of WeChat's OAuth API ({@code /sns/...}) for the one user of the WeChat SDK stand-in;</li>
 * <li>the working replacement of the map place suggestion ({@code /place/v2/suggestion}).</li>
 * </ul>
 * Its state is kept in memory, loaded from the seed file ({@code seed.json} beside it) and reset from it on demand;
 * every answer is computed from that state. SMS codes are printed to its log: that log is the SMS gateway's stand-in.
 * See shared/SERVER.md for each endpoint.
 */
public class StubServer {

    static final String SEED_DEFAULT = "stubs/server/seed.json";
    static final Set<String> PUBLIC_CALLS = new HashSet<String>(Arrays.asList("message/getMobileCode",
            "jydUser/isExistMobile", "jydUser/register", "jydUser/forgetPwd", "jydUser/login", "jydUser/qqLogin",
            "jydUser/qqRegister"));
    static final Set<String> BUSINESSES = new HashSet<String>(Arrays.asList("register", "forgetPwd", "qqRegister"));
    static final String WX_CODE = "^wx_[0-9a-f]{32}$";
    static final String WX_OPENID = "oStandInWeChatUser0000000001";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    static String seedPath = SEED_DEFAULT;
    static HttpServer server;
    static int port;

    static Seed db;
    static Map<String, Session> sessions;
    static Map<String, String> smsCodes;
    static Map<String, byte[]> files;
    static Set<String> usedWxCodes;
    static Map<String, String> wxTokens;
    static Map<String, String> wxRefreshTokens;
    static int uploadCount;
    /** While true every call answers HTTP 503, as a server that is down: lets tests see failures. reset() clears it. */
    public static volatile boolean down;

    // ---- state, filled by Gson from the seed ----

    static class Seed {
        int serviceFee;
        String consultPhone;
        List<Bank> banks;
        List<Basicill> basicills;
        List<Medicine> medicines;
        List<Doctor> doctors;
        List<Order> orders;
        List<Process> processes;
        List<Place> places;
        Map<String, String> files;
        List<Map<String, String>> suggestions = new ArrayList<Map<String, String>>();
    }

    static class Bank {
        int id;
        String bankName;
    }

    static class Basicill {
        int id;
        String code, name;
    }

    static class Medicine {
        int id;
        String name, useway, dose;
        int treatPrice, pkgPrice;
    }

    static class Doctor {
        int id;
        String mobile, password, nickname, realName, sex, birthday, userHead, isDaili, isIdveri, audit;
        String qqOpenId, registrationId;
        int star, goodRate, totalMoney, todayMoney, historyMoney;
        Double lat, lon;
        List<Withdraw> withdraws = new ArrayList<Withdraw>();
        List<Card> cards = new ArrayList<Card>();
        Map<String, String> idverifile;
    }

    static class Withdraw {
        int id, applyMoney;
        String createDate, bankName, account;
    }

    static class Card {
        int id, bankId;
        String account, holder, phoneNum;
    }

    /** A house-call order; open while doctorId is null. */
    static class Order {
        int id;
        Integer doctorId;
        String name, address, contactPhone, description, geoCode, pickTime, czStatus, jsStatus, faceTreat;
        double lat, lon;
        List<Item> basicills = new ArrayList<Item>();
        List<Item> medicines = new ArrayList<Item>();
    }

    /** A diagnosis (id, level) or a medicine (id, quantity) of an order. */
    static class Item {
        int id, quantity;
        String level;
    }

    /** A transfer order's process record (reviewed once veriTime is set) with its order. */
    static class Process {
        int id, doctorId;
        String jsStatus, veriTime, consultPhone, hoscontactMan, hoscontactPhone;
        String arriveTime, arriveAddress, driver, driverPhone;
        Integer totalPrice;
        Transorder syTransorder;
    }

    static class Transorder {
        int id;
        String name, address, targetadd, hospital, contactPhone, situation, orderTime, stStatus;
        String lat, lon, targetaddLat, targetaddLon;
    }

    /** A suggested place; an area (city, district) has no location, as in the real suggestion API. */
    static class Place {
        String name, city, district;
        Double lat, lng;
    }

    static class Session {
        int doctorId;
        int currentOrder;
    }

    // ---- public API ----

    /** Arguments: port (default 18080), seed path (default stubs/server/seed.json). */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 1) {
            seedPath = args[1];
        }
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        if (server != null) {
            Thread.currentThread().join();
        }
    }

    /** Starts the server once per JVM; if the port is taken (e.g. by another JVM's server) it uses that one. */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        if (db == null) {
            reset();
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            StubServer.port = port;
            log("listening on http://127.0.0.1:" + port + "/ (seed " + seedPath + ")");
        } catch (BindException e) {
            log("port " + port + " is taken: using the server already running there");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts the state back to the seed: drops sessions, SMS codes, uploads and WeChat tokens too. */
    public static synchronized void reset() {
        try {
            db = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions = new HashMap<String, Session>();
        smsCodes = new HashMap<String, String>();
        files = new HashMap<String, byte[]>();
        for (Map.Entry<String, String> f : db.files.entrySet()) {
            files.put(f.getKey(), Base64.getMimeDecoder().decode(f.getValue()));
        }
        usedWxCodes = new HashSet<String>();
        wxTokens = new HashMap<String, String>();
        wxRefreshTokens = new HashMap<String, String>();
        down = false;
    }

    /** The last SMS code made for this mobile and business (register, forgetPwd, qqRegister), or null. */
    public static synchronized String codeFor(String mobile, String business) {
        return smsCodes == null ? null : smsCodes.get(mobile + "|" + business);
    }

    /** A field of the doctor with this mobile as text (e.g. registrationId, lat), or null: lets tests see what was stored. */
    public static synchronized String doctorValue(String mobile, String field) {
        try {
            Object value = Doctor.class.getDeclaredField(field).get(byMobile(mobile));
            return value == null ? null : String.valueOf(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
    }

    /** The identity audit that the doctor with this mobile sent last (its nine fields), or null: lets tests see it. */
    public static synchronized Map<String, String> idverifile(String mobile) {
        return byMobile(mobile).idverifile;
    }

    /** A field of the transfer order in the process with this id as text (e.g. targetaddLat), or null: lets tests see it. */
    public static synchronized String transorderValue(int processId, String field) {
        for (Process pr : db.processes) {
            if (pr.id == processId) {
                try {
                    Object value = Transorder.class.getDeclaredField(field).get(pr.syTransorder);
                    return value == null ? null : String.valueOf(value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(field, e);
                }
            }
        }
        return null;
    }

    /** How many pictures were uploaded since the server started: lets tests wait for them. */
    public static synchronized int uploads() {
        return uploadCount;
    }

    /** The opinions sent so far, each {doctorId, remark, phoneNumber, createDate}: lets tests see them. */
    public static synchronized List<Map<String, String>> suggestions() {
        return db.suggestions;
    }

    // ---- HTTP ----

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (down) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/upload/")) {
                byte[] bytes;
                synchronized (StubServer.class) {
                    bytes = files.get(path.substring("/upload/".length()));
                }
                send(ex, bytes == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        bytes == null ? new byte[0] : bytes);
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            Object answer;
            synchronized (StubServer.class) {
                answer = route(path, p, ex);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                log(ex.getRequestMethod() + " " + path + " -> 404");
                return;
            }
            String json = GSON.toJson(answer);
            log(ex.getRequestMethod() + " " + path + " " + p.keySet() + " -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    GSON.toJson(env("500", "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object route(String path, Map<String, String> p, HttpExchange ex) {
        if (path.startsWith("/niceDoctor-app/")) {
            return app(path.substring("/niceDoctor-app/".length()), p, ex);
        }
        switch (path) {
            // Only the code is checked here. Any unused code that matches WX_CODE is accepted
            // without proof that WeChat issued it, and appid, secret and grant_type are ignored,
            // while WeChat's OAuth API rejects a wrong appid or secret.
            case "/sns/oauth2/access_token": {
                String code = p.get("code");
                if (code == null || !code.matches(WX_CODE) || !usedWxCodes.add(code)) {
                    return m("errcode", 40029, "errmsg", "invalid code");
                }
                return wxToken(newToken("wxrt_"));
            }
            // The refresh token comes back unchanged and stays good until reset, while WeChat's
            // refresh tokens lapse after a limited time.
            case "/sns/oauth2/refresh_token": {
                String refresh = p.get("refresh_token");
                if (refresh == null || !wxRefreshTokens.containsKey(refresh)) {
                    return m("errcode", 40030, "errmsg", "invalid refresh_token");
                }
                return wxToken(refresh);
            }
            case "/sns/auth":
            case "/sns/userinfo": {
                // Every access token here maps to the one WX_OPENID and never expires until reset,
                // while WeChat's tokens belong to their own user and lapse after expires_in.
                String openid = wxTokens.get(p.get("access_token"));
                if (openid == null) {
                    return m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
                }
                if (!openid.equals(p.get("openid"))) {
                    return m("errcode", 40003, "errmsg", "invalid openid");
                }
                if (path.equals("/sns/auth")) {
                    return m("errcode", 0, "errmsg", "ok");
                }
                return m("openid", openid, "nickname", "微信用户", "sex", 1, "province", "北京", "city", "北京",
                        "country", "中国", "headimgurl", base() + "upload/head_wechat.png");
            }
            // No ak key is read, while the public place suggestion API rejects a call without a
            // valid one.
            case "/place/v2/suggestion": {
                String query = p.get("query");
                String region = p.get("region") == null ? "" : p.get("region").replace("市", "");
                List<Object> found = new ArrayList<Object>();
                for (Place pl : db.places) {
                    boolean inRegion = region.isEmpty() || region.equals("全国") || pl.city.replace("市", "").equals(region);
                    if (found.size() < 10 && inRegion && query != null && !query.isEmpty()
                            && (pl.name.contains(query) || pl.district.contains(query) || pl.city.contains(query))) {
                        found.add(m("name", pl.name, "city", pl.city, "district", pl.district,
                                "location", pl.lat == null ? null : m("lat", pl.lat, "lng", pl.lng)));
                    }
                }
                return m("status", 0, "message", "ok", "result", found);
            }
            default:
                return null;
        }
    }

    static Object app(String call, Map<String, String> p, HttpExchange ex) {
        String token = cookie(ex);
        Session s = token == null ? null : sessions.get(token);
        Doctor d = s == null ? null : doctor(s.doctorId);
        if (!PUBLIC_CALLS.contains(call) && d == null) {
            return env("600", "登录已失效，请重新登录", null);
        }
        switch (call) {
            // ---- accounts ----
            case "message/getMobileCode": {
                String mobile = p.get("mobile"), business = p.get("business");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return fail("手机号码格式不正确");
                }
                if (!BUSINESSES.contains(business)) {
                    return fail("未知的短信类型");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                smsCodes.put(mobile + "|" + business, code);
                log("[短信] 发给 " + mobile + "（" + business + "）：您的验证码是 " + code);
                return ok(null);
            }
            case "jydUser/isExistMobile": {
                boolean free = byMobile(p.get("mobile")) == null;
                return env("200", free ? "该手机号未注册" : "该手机号已注册", free);
            }
            case "jydUser/register":
            case "jydUser/forgetPwd":
            case "jydUser/qqRegister": {
                String business = call.substring("jydUser/".length());
                String mobile = p.get("mobile"), password = p.get("password");
                if (empty(mobile) || empty(password)) {
                    return fail("请输入手机号和密码");
                }
                if (!codeMatches(mobile, business, p.get("code"))) {
                    return fail("验证码错误");
                }
                Doctor known = byMobile(mobile);
                if (business.equals("forgetPwd")) {
                    if (known == null) {
                        return fail("该手机号未注册");
                    }
                    known.password = password;
                } else {
                    if (known != null) {
                        return fail("该手机号已注册");
                    }
                    String openId = p.get("qqOpenId");
                    if (business.equals("qqRegister") && (empty(openId) || byQq(openId) != null)) {
                        return fail(empty(openId) ? "QQ授权信息缺失" : "该QQ已绑定其他账号");
                    }
                    newDoctor(mobile, password, business.equals("qqRegister") ? openId : null,
                            p.get("nickname"), p.get("userHead"), p.get("sex"));
                }
                smsCodes.remove(mobile + "|" + business);
                return ok(null);
            }
            case "jydUser/login": {
                Doctor x = byMobile(p.get("mobile"));
                if (x == null) {
                    return fail("该手机号未注册");
                }
                if (!x.password.equals(p.get("password"))) {
                    return fail("密码错误");
                }
                openSession(ex, x);
                return ok(m("isDaili", x.isDaili, "isIdveri", x.isIdveri));
            }
            case "jydUser/qqLogin": {
                String openId = p.get("qqOpenId");
                Doctor x = empty(openId) ? null : byQq(openId);
                if (x != null) {
                    openSession(ex, x);
                }
                return ok(m("isExistQQ", x == null ? "0" : "1"));
            }
            case "jydUser/saveRegistrationId":
                d.registrationId = p.get("registrationId");
                return ok(null);
            case "jydUser/getDoctorStatus":
                return ok(m("isDaili", d.isDaili, "isIdveri", d.isIdveri));
            case "jydUser/updateJydUserSafe":
                if (!d.password.equals(p.get("password"))) {
                    return fail("原密码错误");
                }
                if (empty(p.get("newPassword"))) {
                    return fail("请输入新密码");
                }
                d.password = p.get("newPassword");
                sessions.remove(token);
                return ok(null);
            case "jydUser/logout":
                sessions.remove(token);
                return ok(null);

            // ---- profile, wallet, cards, audit ----
            case "doctorPersonal/getPersonalPage": {
                int orderCnt = 0;
                for (Order o : db.orders) {
                    if (o.doctorId != null && o.doctorId == d.id) {
                        orderCnt++;
                    }
                }
                return ok(m("userHead", abs(d.userHead), "nickname", d.nickname, "sex", d.sex, "orderCnt", orderCnt,
                        "goodRate", d.goodRate, "audit", d.audit, "totalMoney", d.totalMoney, "star", d.star));
            }
            case "doctorPersonal/modifyInfo": {
                String mobile = p.get("account");
                if (mobile != null && !mobile.equals(d.mobile)) {
                    if (byMobile(mobile) != null) {
                        return fail("该手机号已注册");
                    }
                    d.mobile = mobile;
                }
                d.realName = or(p.get("realName"), d.realName);
                d.sex = or(p.get("sex"), d.sex);
                d.nickname = or(p.get("nickname"), d.nickname);
                d.birthday = or(p.get("birthday"), d.birthday);
                d.userHead = or(p.get("userHead"), d.userHead);
                return ok(null);
            }
            case "base/imageUploadByBase64": {
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(or(p.get("fileContent"), ""));
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                if (bytes.length == 0) {
                    return fail("图片上传失败");
                }
                String fileName = or(p.get("fileName"), "image.jpg");
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
                String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + (++uploadCount) + ext;
                files.put(name, bytes);
                return ok(base() + "upload/" + name);
            }
            case "doctorPersonal/addJydIdverifile": {
                Map<String, String> audit = new LinkedHashMap<String, String>();
                for (String key : new String[]{"idCardFile", "idCardFile2", "idCardFile3", "qualifiFile",
                        "qualifiFile2", "qualifiFile3", "name", "workyear", "cardNum"}) {
                    if (empty(p.get(key))) {
                        return fail("请完整填写认证资料");
                    }
                    audit.put(key, p.get(key));
                }
                d.idverifile = audit;
                return env("200", "提交成功，请等待审核", null);
            }
            case "doctorPersonal/myWallet":
                return ok(m("totalMoney", d.totalMoney, "todayMoney", d.todayMoney, "historyMoney", d.historyMoney,
                        "jydwithdrawApply", d.withdraws));
            case "doctorPersonal/withdrawApply": {
                String amount = p.get("applyMoney");
                if (amount == null || !amount.matches("\\d{1,9}") || Integer.parseInt(amount) <= 0) {
                    return fail("请输入正确的提现金额");
                }
                int money = Integer.parseInt(amount);
                if (money > d.totalMoney) {
                    return fail("提现金额超过可提现余额");
                }
                Card card = null;
                for (Card c : d.cards) {
                    if (String.valueOf(c.id).equals(p.get("bankcard.id"))) {
                        card = c;
                    }
                }
                if (card == null) {
                    return fail("请选择您已绑定的银行卡");
                }
                Withdraw w = new Withdraw();
                for (Doctor x : db.doctors) {
                    for (Withdraw old : x.withdraws) {
                        w.id = Math.max(w.id, old.id);
                    }
                }
                w.id++;
                w.applyMoney = money;
                w.createDate = now();
                w.bankName = bankName(card.bankId);
                w.account = card.account;
                d.withdraws.add(0, w);
                d.totalMoney -= money;
                return ok(null);
            }
            case "doctorPersonal/myBankCard": {
                List<Object> cards = new ArrayList<Object>();
                for (Card c : d.cards) {
                    cards.add(m("id", c.id, "bankId", c.bankId, "bankName", bankName(c.bankId), "account", c.account));
                }
                return ok(cards);
            }
            case "doctorPersonal/getBankList":
                return ok(db.banks);
            case "doctorPersonal/addBankCard": {
                int bankId = num(p.get("bank.id"));
                if (bankName(bankId) == null) {
                    return fail("请选择银行");
                }
                if (empty(p.get("account")) || empty(p.get("holder")) || empty(p.get("phoneNum"))) {
                    return fail("请完整填写银行卡信息");
                }
                Card c = new Card();
                c.id = 100;
                for (Doctor x : db.doctors) {
                    for (Card old : x.cards) {
                        c.id = Math.max(c.id, old.id);
                    }
                }
                c.id++;
                c.bankId = bankId;
                c.account = p.get("account");
                c.holder = p.get("holder");
                c.phoneNum = p.get("phoneNum");
                d.cards.add(c);
                return ok(null);
            }
            case "doctorPersonal/addSuggestionInfoDoctor":
                if (empty(p.get("remark"))) {
                    return fail("请填写您的意见");
                }
                db.suggestions.add(m2("doctorId", String.valueOf(d.id), "remark", p.get("remark"),
                        "phoneNumber", p.get("phoneNumber"), "createDate", now()));
                return env("200", "感谢您的反馈", null);
            case "doctorPersonal/getDoctorOrders": {
                List<Order> mine = new ArrayList<Order>();
                for (Order o : db.orders) {
                    if (o.doctorId != null && o.doctorId == d.id) {
                        mine.add(o);
                    }
                }
                Collections.sort(mine, new Comparator<Order>() {
                    public int compare(Order a, Order b) {
                        return b.pickTime.compareTo(a.pickTime);
                    }
                });
                List<Object> list = new ArrayList<Object>();
                for (Order o : mine) {
                    list.add(m("pickTime", o.pickTime, "syOrderDetail", m("id", o.id, "name", o.name,
                            "description", o.description, "jsStatus", o.jsStatus, "totalFee", fees(o)[2])));
                }
                return ok(list);
            }

            // ---- house calls ----
            case "doctorOrder/getUserOrders": {
                final double lat, lon;
                try {
                    lat = Double.parseDouble(p.get("lat"));
                    lon = Double.parseDouble(p.get("lon"));
                } catch (RuntimeException e) {
                    return fail("查询失败，位置信息有误");
                }
                List<Order> open = new ArrayList<Order>();
                for (Order o : db.orders) {
                    if (o.doctorId == null) {
                        open.add(o);
                    }
                }
                Collections.sort(open, new Comparator<Order>() {
                    public int compare(Order a, Order b) {
                        return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
                    }
                });
                List<Object> list = new ArrayList<Object>();
                for (Order o : open) {
                    list.add(m("id", o.id, "name", o.name, "address", o.address, "description", o.description,
                            "geoCode", o.geoCode));
                }
                return ok(list);
            }
            case "doctorOrder/getReceiveOrder": {
                Order o = order(num(p.get("id")));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (o.doctorId != null) {
                    return env("700", "该单已被接下", null);
                }
                o.doctorId = d.id;
                o.pickTime = now();
                o.czStatus = "2";
                o.jsStatus = "0";
                s.currentOrder = o.id;
                return ok(o.id);
            }
            case "doctorOrder/getSyOrderDetailCzStatus":
            case "doctorOrder/modifySyOrderDetailCzStatus":
            case "doctorOrder/getTreatInfoVo":
            case "doctorPersonal/getDoctorOrderVo": {
                Order o = order(num(p.get("orderId")));
                if (o == null || o.doctorId == null || o.doctorId != d.id) {
                    return fail("订单不存在");
                }
                if (call.equals("doctorOrder/getSyOrderDetailCzStatus")) {
                    s.currentOrder = o.id;
                    return ok(m("name", o.name, "address", o.address, "contactPhone", o.contactPhone,
                            "description", o.description));
                } else if (call.equals("doctorOrder/modifySyOrderDetailCzStatus")) {
                    if (!"3".equals(p.get("czStatus")) && !"4".equals(p.get("czStatus"))) {
                        return fail("订单状态有误");
                    }
                    o.czStatus = p.get("czStatus");
                    return ok(o.czStatus);
                } else if (call.equals("doctorOrder/getTreatInfoVo")) {
                    s.currentOrder = o.id;
                    return ok(m("orderId", o.id, "name", o.name, "faceTreat", o.faceTreat,
                            "syBasicillSets", illList(o), "syMedicineSets", medicineList(o)));
                }
                int[] fees = fees(o);
                return ok(m("name", o.name, "faceTreat", o.faceTreat, "totalFee", fees[2], "serviceFee", fees[0],
                        "medicineFee", fees[1], "syMedicineSets", medicineList(o), "syBasicillSets", illList(o)));
            }
            case "doctorOrder/getBasicillVo":
            case "doctorOrder/addBasicillToTreatInfoVo":
            case "doctorOrder/getMedicineVo":
            case "doctorOrder/addMedicineToTreatInfoVo":
            case "doctorOrder/modifySyOrderDetailInfo": {
                Order o = order(s.currentOrder);
                if (o == null || o.doctorId == null || o.doctorId != d.id) {
                    return fail("没有正在处理的订单");
                }
                return currentOrder(call, o, p);
            }
            case "doctorPersonal/addOrModifyCallDoctorVo":
                try {
                    d.lat = Double.parseDouble(p.get("lat"));
                    d.lon = Double.parseDouble(p.get("lon"));
                } catch (RuntimeException e) {
                    return fail("位置信息有误");
                }
                return ok(null);

            // ---- transfer orders and payment ----
            case "transorder/addSyTransorder": {
                for (String key : new String[]{"name", "address", "targetadd", "contactPhone", "situation"}) {
                    if (empty(p.get(key))) {
                        return fail("请完整填写转运信息");
                    }
                }
                Process pr = new Process();
                Transorder t = new Transorder();
                for (Process old : db.processes) {
                    pr.id = Math.max(pr.id, old.id);
                    t.id = Math.max(t.id, old.syTransorder.id);
                }
                pr.id++;
                t.id++;
                pr.doctorId = d.id;
                pr.jsStatus = "0";
                pr.consultPhone = db.consultPhone;
                t.name = p.get("name");
                t.address = p.get("address");
                t.targetadd = p.get("targetadd");
                t.hospital = t.targetadd;
                t.contactPhone = p.get("contactPhone");
                t.situation = p.get("situation");
                t.orderTime = now();
                t.stStatus = "1";
                t.lat = p.get("lat");
                t.lon = p.get("lon");
                t.targetaddLat = p.get("targetaddLat");
                t.targetaddLon = p.get("targetaddLon");
                pr.syTransorder = t;
                db.processes.add(pr);
                return ok(null);
            }
            case "transorder/getSyTransProcessList": {
                List<Object> list = new ArrayList<Object>();
                for (int i = db.processes.size() - 1; i >= 0; i--) {
                    Process pr = db.processes.get(i);
                    if (pr.doctorId == d.id && (!"0".equals(p.get("jsStatus")) || "0".equals(pr.jsStatus))) {
                        Transorder t = pr.syTransorder;
                        list.add(m("id", pr.id, "jsStatus", pr.jsStatus, "veriTime", pr.veriTime,
                                "totalPrice", pr.totalPrice, "consultPhone", pr.consultPhone,
                                "hoscontactMan", pr.hoscontactMan, "hoscontactPhone", pr.hoscontactPhone,
                                "syTransorder", m("id", t.id, "address", t.address, "targetadd", t.targetadd,
                                        "orderTime", t.orderTime, "stStatus", t.stStatus)));
                    }
                }
                return ok(list);
            }
            case "transorder/getSyTransorderInfo":
            case "transorder/modifySyTransorder":
            case "transorder/getSyTransProcessById":
            case "pay/alipayCreateOrder_doctor": {
                String key = call.equals("transorder/modifySyTransorder") ? "id"
                        : call.startsWith("pay/") ? "transorderId" : "transProcessId";
                Process pr = null;
                for (Process x : db.processes) {
                    if (x.doctorId == d.id && String.valueOf(x.id).equals(p.get(key))) {
                        pr = x;
                    }
                }
                if (pr == null) {
                    return fail("订单不存在");
                }
                return transfer(call, pr, p);
            }
            default:
                return null;
        }
    }

    /** The house-call calls that work on the session's current order. */
    static Object currentOrder(String call, Order o, Map<String, String> p) {
        switch (call) {
            case "doctorOrder/getBasicillVo": {
                List<Object> catalogue = new ArrayList<Object>();
                for (Basicill b : db.basicills) {
                    catalogue.add(m("id", b.id, "code", b.code, "name", b.name));
                }
                return ok(m("hasBasicill", illList(o), "basicill", catalogue));
            }
            case "doctorOrder/getMedicineVo": {
                List<Object> catalogue = new ArrayList<Object>();
                for (Medicine md : db.medicines) {
                    catalogue.add(m("id", md.id, "name", md.name, "useway", md.useway, "dose", md.dose,
                            "treatPrice", md.treatPrice, "pkgPrice", md.pkgPrice));
                }
                return ok(m("haSyMedicineSets", medicineList(o), "syMedicineSets", catalogue));
            }
            case "doctorOrder/addBasicillToTreatInfoVo":
            case "doctorOrder/addMedicineToTreatInfoVo": {
                boolean ills = call.equals("doctorOrder/addBasicillToTreatInfoVo");
                List<Item> items = new ArrayList<Item>();
                try {
                    JsonArray array = JsonParser.parseString(p.get(ills ? "basicillJson" : "medicineJson")).getAsJsonArray();
                    for (JsonElement e : array) {
                        JsonObject entry = e.getAsJsonObject();
                        if (!entry.has("id") || entry.get("id").isJsonNull() || entry.get("id").getAsString().isEmpty()) {
                            continue;
                        }
                        Item it = new Item();
                        it.id = num(entry.get("id").getAsString());
                        if (ills ? basicill(it.id) == null : medicine(it.id) == null) {
                            return fail(ills ? "诊断不存在" : "药品不存在");
                        }
                        if (ills) {
                            it.level = entry.has("level") && !entry.get("level").isJsonNull()
                                    ? entry.get("level").getAsString() : "0";
                        } else {
                            it.quantity = entry.has("quantity") ? num(entry.get("quantity").getAsString()) : -1;
                            if (it.quantity <= 0) {
                                return fail("请填写正确的药品数量");
                            }
                        }
                        items.add(it);
                    }
                } catch (RuntimeException e) {
                    return fail(ills ? "诊断信息有误" : "处方信息有误");
                }
                if (ills) {
                    o.basicills = items;
                } else {
                    o.medicines = items;
                }
                o.faceTreat = or(p.get("faceTreat"), o.faceTreat);
                return ok(null);
            }
            default: // doctorOrder/modifySyOrderDetailInfo
                o.faceTreat = or(p.get("faceTreat"), o.faceTreat);
                return ok(null);
        }
    }

    /** The calls on one of the doctor's transfer orders (by its process record). */
    static Object transfer(String call, Process pr, Map<String, String> p) {
        Transorder t = pr.syTransorder;
        switch (call) {
            case "transorder/getSyTransorderInfo":
                return ok(m("name", t.name, "address", t.address, "targetadd", t.targetadd,
                        "contactPhone", t.contactPhone, "situation", t.situation));
            case "transorder/modifySyTransorder":
                if (pr.veriTime != null) {
                    return fail("订单已审核，不能修改");
                }
                t.name = or(p.get("name"), t.name);
                t.address = or(p.get("address"), t.address);
                t.targetadd = or(p.get("targetadd"), t.targetadd);
                t.hospital = or(p.get("targetadd"), t.hospital);
                t.situation = or(p.get("situation"), t.situation);
                t.contactPhone = or(p.get("contactPhone"), t.contactPhone);
                t.lat = or(p.get("lat"), t.lat);
                t.lon = or(p.get("lon"), t.lon);
                t.targetaddLat = or(p.get("targetaddLat"), t.targetaddLat);
                t.targetaddLon = or(p.get("targetaddLon"), t.targetaddLon);
                return ok(null);
            case "transorder/getSyTransProcessById":
                return ok(m("syTransorder", m("name", t.name, "contactPhone", t.contactPhone, "hospital", t.hospital),
                        "arriveTime", pr.arriveTime, "arriveAddress", pr.arriveAddress, "driver", pr.driver,
                        "driverPhone", pr.driverPhone, "hoscontactMan", pr.hoscontactMan,
                        "hoscontactPhone", pr.hoscontactPhone, "totalPrice", pr.totalPrice));
            default: // pay/alipayCreateOrder_doctor
                if (pr.veriTime == null) {
                    return fail("订单尚未审核，暂不能支付");
                }
                if ("1".equals(pr.jsStatus)) {
                    return fail("订单已支付");
                }
                return ok(m("subjectName", "医速到转运服务费", "subjectBody",
                        t.name + "：" + t.address + " > " + t.targetadd, "fee", String.valueOf(pr.totalPrice),
                        "code", "ZY" + t.orderTime.replaceAll("\\D", "") + pr.id,
                        "return_url", base() + "niceDoctor-app/pay/alipayReturn_doctor"));
        }
    }

    // ---- helpers ----

    static Map<String, Object> wxToken(String refresh) {
        String access = newToken("wxat_");
        wxTokens.put(access, WX_OPENID);
        wxRefreshTokens.put(refresh, WX_OPENID);
        return m("access_token", access, "expires_in", 7200, "refresh_token", refresh, "openid", WX_OPENID,
                "scope", "snsapi_userinfo");
    }

    static void openSession(HttpExchange ex, Doctor x) {
        String token = newToken("");
        Session s = new Session();
        s.doctorId = x.id;
        sessions.put(token, s);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token + "; Path=/; HttpOnly");
    }

    static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        String found = null;
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String c = part.trim();
                    if (c.startsWith("JSESSIONID=")) {
                        found = c.substring("JSESSIONID=".length());
                    }
                }
            }
        }
        return found;
    }

    static boolean codeMatches(String mobile, String business, String code) {
        return code != null && code.equals(smsCodes.get(mobile + "|" + business));
    }

    static void newDoctor(String mobile, String password, String qqOpenId, String nickname, String userHead, String sex) {
        Doctor x = new Doctor();
        for (Doctor old : db.doctors) {
            x.id = Math.max(x.id, old.id);
        }
        x.id++;
        x.mobile = mobile;
        x.password = password;
        x.qqOpenId = qqOpenId;
        x.nickname = empty(nickname) ? "医生" + mobile.substring(mobile.length() - 4) : nickname;
        x.userHead = empty(userHead) ? "upload/head_doctor.png" : userHead;
        x.sex = "女".equals(sex) || "F".equals(sex) ? "F" : "M";
        x.isDaili = "N";
        x.isIdveri = "N";
        x.audit = "N";
        db.doctors.add(x);
    }

    /** Service fee, medicine fee (Σ quantity × package price) and their total. */
    static int[] fees(Order o) {
        int medicineFee = 0;
        for (Item it : o.medicines) {
            medicineFee += it.quantity * medicine(it.id).pkgPrice;
        }
        return new int[]{db.serviceFee, medicineFee, db.serviceFee + medicineFee};
    }

    static List<Object> illList(Order o) {
        List<Object> list = new ArrayList<Object>();
        for (Item it : o.basicills) {
            Basicill b = basicill(it.id);
            list.add(m("id", b.id, "code", b.code, "name", b.name, "level", it.level));
        }
        return list;
    }

    static List<Object> medicineList(Order o) {
        List<Object> list = new ArrayList<Object>();
        for (Item it : o.medicines) {
            Medicine md = medicine(it.id);
            list.add(m("id", md.id, "name", md.name, "useway", md.useway, "dose", md.dose,
                    "quantity", it.quantity, "treatPrice", md.treatPrice, "pkgPrice", md.pkgPrice));
        }
        return list;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static Doctor doctor(int id) {
        for (Doctor x : db.doctors) {
            if (x.id == id) {
                return x;
            }
        }
        return null;
    }

    static Doctor byMobile(String mobile) {
        for (Doctor x : db.doctors) {
            if (x.mobile.equals(mobile)) {
                return x;
            }
        }
        return null;
    }

    static Doctor byQq(String openId) {
        for (Doctor x : db.doctors) {
            if (openId.equals(x.qqOpenId)) {
                return x;
            }
        }
        return null;
    }

    static Order order(int id) {
        for (Order o : db.orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    static Basicill basicill(int id) {
        for (Basicill b : db.basicills) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    static Medicine medicine(int id) {
        for (Medicine md : db.medicines) {
            if (md.id == id) {
                return md;
            }
        }
        return null;
    }

    static String bankName(int bankId) {
        for (Bank b : db.banks) {
            if (b.id == bankId) {
                return b.bankName;
            }
        }
        return null;
    }

    static Map<String, Object> env(String status, String message, Object result) {
        return m("status", status, "message", message, "result", result);
    }

    static Map<String, Object> ok(Object result) {
        return env("200", "操作成功", result);
    }

    static Map<String, Object> fail(String message) {
        return env("500", message, null);
    }

    static Map<String, Object> m(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static Map<String, String> m2(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Seeded images are stored relative to the server ("upload/…"); answers carry absolute URLs. */
    static String abs(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : base() + url;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newToken(String prefix) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String or(String value, String fallback) {
        return value != null ? value : fallback;
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }
}
