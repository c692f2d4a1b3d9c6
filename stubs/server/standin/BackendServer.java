package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stands in for the app's backend: the API under /api/ (the paths of net.APIService and newcode ApiService),
 * the map service's district query, place search and reverse geocoding under /v3/ and the web pages under /izilvh5/, on 127.0.0.1 at
 * a free port, its state in memory.
 * Every reply is {code, msg, data}, code 1 for success; data has the field names of the bean the caller reads.
 * What the child's phone would report enters through the public methods below.
 */
public class BackendServer {
    static final Gson GSON = new Gson();
    static final int OK = 1, TOKEN_INVALID = 20001, TOKEN_ELSEWHERE = 20002, NOT_REGISTERED = 20004,
            NOT_REGISTERED_CODE_LOGIN = 20015, EXISTS = 30038, NO_REPAIR_LEFT = 30062, NO_REPAIR_DAY = 30063;
    static final int SMS_REGISTER = 1, SMS_RESET = 2, SMS_LOGIN = 3, SMS_NEW_PHONE = 4;

    interface Handler { Object on(Req r); }

    /** A refused request: the reply carries code and msg and no data. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A reply other than the plain success: its own code and msg. */
    static class Reply {
        final int code; final String msg; final Object data;
        Reply(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    static class Account {
        int id; String mobile, password, nickName, headIcon, pushId, token;
        int messageNotice = 1; long selectDeviceId;
    }

    /** A child's phone, known by its QR key (the deviceIme the app sends). */
    static class Device {
        long id; String ime, deviceType; int status = 1;
        final Map<String, Object> child = new LinkedHashMap<>();
        /** userId -> {callName, isAdmin} */
        final Map<Integer, Map<String, Object>> members = new LinkedHashMap<>();
        final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
        final Map<String, Object> props = new HashMap<>();

        List<Map<String, Object>> list(String kind) { return lists.computeIfAbsent(kind, k -> new ArrayList<>()); }
    }

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Set<String> replacedTokens = new HashSet<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Map<String, Object>> tutorials = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<Integer, Map<String, Object>> versions = new HashMap<>();
    final Map<String, Object> service = new HashMap<>();
    final Map<String, Map<String, Object>> ads = new HashMap<>();
    final Map<String, List<String>> outbox = new HashMap<>();
    final Map<String, byte[]> storage = new HashMap<>();
    final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    final List<Map<String, Object>> places = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    long nextId = 1;
    private HttpServer http;

    public static BackendServer start() {
        BackendServer s = new BackendServer();
        Accounts.install(s);
        Devices.install(s);
        Records.install(s);
        Apps.install(s);
        Family.install(s);
        Places.install(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** Forgets every account, device and record, as a backend freshly started. */
    public synchronized void reset() {
        for (Map<?, ?> m : List.of(accounts, tokens, smsCodes, devices, versions, service, ads, outbox, storage, uploads)) m.clear();
        for (java.util.Collection<?> c : List.of(replacedTokens, tutorials, feedback, places)) c.clear();
        Places.seed(this);
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // ---- what a person or the child's phone would do -------------------------------------------------

    /** The code last texted to mobile for purpose type (1 register, 2 reset password, 3 login, 4 new phone). */
    public synchronized String smsCode(String mobile, int type) { return smsCodes.get(mobile + "/" + type); }

    /** An account as if registered in the app with this plain password (stored as the app's MD5 of it). */
    public synchronized void addAccount(String mobile, String plainPassword) { Accounts.create(this, mobile, md5(plainPassword)); }

    /** A child's phone that shows a QR code; returns its key, the deviceIme of the requests. */
    public synchronized String addDevice(String deviceType) {
        Device d = new Device();
        d.id = nextId++;
        d.ime = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        d.deviceType = deviceType;
        devices.put(d.ime, d);
        return d.ime;
    }

    /** Copies of one device's records of a kind, newest first ("notice", "phoneLimit", "fence", "app", ...). */
    public synchronized List<Map<String, Object>> records(String ime, String kind) {
        return Records.rows(device(ime).list(kind), m -> true);
    }

    /** What the users sent through "contact us". */
    public synchronized List<Map<String, Object>> feedback() { return Records.rows(feedback, m -> true); }

    /** A tutorial video that getUseTutorial lists. */
    public synchronized void addTutorial(String title, String videoUrl) {
        tutorials.add(map("id", nextId++, "title", title, "videoUrl", videoUrl));
    }

    /** Publishes an app version of type (1 the parent app, noticed on every device); versionCode is versionNo's digits ("2.1.4" is 214). */
    public synchronized void publishVersion(int type, String versionNo, String versionUrl, String updateContent, boolean forced) {
        versions.put(type, map("id", nextId++, "type", type, "versionNo", versionNo, "versionCode",
                Integer.parseInt(versionNo.replaceAll("\\D", "")), "versionUrl", versionUrl, "updateContent", updateContent,
                "isUpdate", forced ? 1 : 0, "systemFlag", 0, "createTime", System.currentTimeMillis()));
        if (type == 1) devices.values().forEach(d -> Devices.notice(this, d, 6, "版本更新", "家长端新版本" + versionNo));
    }

    /** Customer service contacts shown with the version info (QQ, e-mail, phone) and its WeChat QR image. */
    public synchronized void setCustomerService(String qq, String email, String phone, String qrcodeUrl) {
        service.putAll(map("qq", qq, "email", email, "phone", phone, "qrcode", qrcodeUrl));
    }

    /** A named place of the map service's data; reverse geocoding answers with the nearest one's name and address. */
    public synchronized void addPlace(String name, String address, double latitude, double longitude) {
        addPlace(name, null, latitude, longitude, null, null, null, address);
    }

    /** The ad of adCode ("index"): pop-up images with their pages, shown once per dayShowNum days, and the banner's images. */
    public synchronized void publishAd(String adCode, int dayShowNum, List<String> imgs, List<String> urls, List<String> activityUrls) {
        ads.put(adCode, map("status", 0, "dayShowNum", dayShowNum, "imgs", imgs, "urls", urls, "activityUrls", activityUrls));
    }

    /** A push about the device to its guardians' phones that uploaded a push client id: {code, msg, deviceId, deviceIme,
     *  payload}, payload the JSON text of the given object. */
    public synchronized void push(String ime, int code, String msg, Object payload) {
        Device d = device(ime);
        String m = GSON.toJson(map("code", code, "msg", msg, "deviceId", d.id, "deviceIme", ime, "payload", GSON.toJson(payload)));
        for (int id : d.members.keySet()) {
            String pushId = Devices.account(this, id).pushId;
            if (pushId != null) outbox.computeIfAbsent(pushId, k -> new ArrayList<>()).add(m);
        }
    }

    /** The pushes sent to the phone of a push client id, oldest first. */
    public synchronized List<String> pushes(String clientId) { return new ArrayList<>(outbox.getOrDefault(clientId, List.of())); }

    public synchronized void reportOnline(String ime, boolean online) { device(ime).props.put("online", online ? 1 : 0); }

    public synchronized void reportBattery(String ime, int percent) { device(ime).props.put("batteryPower", percent); }

    public synchronized void reportPosition(String ime, double latitude, double longitude, long time) {
        Device d = device(ime);
        d.list("position").add(0, map("id", nextId++, "latitude", latitude, "longitude", longitude, "happenTime", time,
                "speed", 0, "bearing", 0, "timeStart", null, "timeEnd", null));
    }

    /** A call on the child's phone; callType 0 unknown, 1 incoming, 2 outgoing, 3 missed, 4 rejected. A call from a
     *  blacklisted number counts as intercepted. */
    public synchronized void reportCall(String ime, String phone, String name, int callType, long happenTime, long talkSeconds) {
        Device d = device(ime);
        boolean blocked = Records.exists(d, "phoneLimit", "phone", phone, null);
        d.list("call").add(0, map("id", nextId++, "phone", phone, "name", name, "callType", blocked ? 4 : callType,
                "happenTime", happenTime, "talkTime", talkSeconds, "intercepted", blocked ? 1 : 0));
    }

    public synchronized void reportBrowse(String ime, String title, String website, long happenTime) {
        device(ime).list("browse").add(0, map("id", nextId++, "title", title, "website", website, "happenTime", happenTime));
    }

    /** An app installed on the child's phone: listed as a new install, with a notice. Returns its appId. */
    public synchronized long reportInstall(String ime, String appName, String packageName, String appIcon) {
        return (Long) Apps.installed(this, device(ime), appName, packageName, appIcon).get("id");
    }

    public synchronized void reportUninstall(String ime, String packageName) {
        Map<String, Object> a = Apps.byPackage(device(ime), packageName);
        if (a != null) a.putAll(map("appStatus", 0, "removeTime", System.currentTimeMillis()));
    }

    /** The child used the app from start to end (millis). */
    public synchronized void reportAppUse(String ime, String packageName, long start, long end) {
        Device d = device(ime);
        Map<String, Object> a = Apps.byPackage(d, packageName);
        if (a == null) throw new IllegalArgumentException("app not installed: " + packageName);
        d.list("use").add(0, map("id", nextId++, "appId", a.get("id"), "packageName", packageName, "startTime", start, "endTime", end));
    }

    /** The child asks to use an app for minutes (notice type 3) or to unlock the phone (type 4, packageName null). */
    public synchronized long requestUse(String ime, String appName, String packageName, int minutes) {
        Map<String, Object> n = Devices.notice(this, device(ime), packageName == null ? 4 : 3,
                packageName == null ? "解锁申请" : "应用使用申请", (packageName == null ? "孩子申请解锁手机" : "孩子申请使用" + appName)
                        + minutes + "分钟", "remark", String.valueOf(minutes), "appName", appName, "packageName", packageName,
                "relationId", nextId++);
        return (Long) n.get("id");
    }

    /** A plain notice from the child's phone (type 1), such as leaving a fence or a low battery. */
    public synchronized void reportNotice(String ime, String title, String content) { Devices.notice(this, device(ime), 1, title, content); }

    /** An eye care rule fired on the phone: kind "brightness", "timeAgreement" or "reversal". */
    public synchronized void reportEyeCareTrigger(String ime, String kind, long time) {
        device(ime).list("eyeTrigger").add(map("kind", kind, "day", Apps.date(time).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
    }

    /** A help video the child recorded with the SOS button. */
    public synchronized void reportHelpVideo(String ime, String videoUrl, long time) {
        device(ime).list("help").add(0, map("id", nextId++, "videoUrl", videoUrl, "createTime", time));
    }

    /** A chat message from the child (text, or a picture of width x height). */
    public synchronized void reportChat(String ime, String content, String imgUrl, int width, int height) {
        Map<String, Object> m = Family.send(this, device(ime), "chat", 0, null);
        m.putAll(map("content", content, "imgUrl", imgUrl, "width", width, "height", height));
    }

    /** Homework the child hands in (text, or a photo of width x height); returns its id. */
    public synchronized long reportHomework(String ime, String content, String imgUrl, int width, int height) {
        return reportHomework(ime, content, imgUrl, width, height, System.currentTimeMillis());
    }

    /** Homework the child handed in at time (millis; reported in the order handed in). */
    public synchronized long reportHomework(String ime, String content, String imgUrl, int width, int height, long time) {
        Map<String, Object> m = Family.send(this, device(ime), "homework", 0, null);
        m.putAll(map("content", content, "imgUrl", imgUrl, "width", width, "height", height, "createTime", time));
        return (Long) m.get("id");
    }

    /** The child signs in for the day of time, with text and pictures (and a video, or null); returns its id. */
    public synchronized long reportPunch(String ime, String content, List<String> imgs, String videoUrl, long time) {
        Map<String, Object> m = map("id", nextId++, "day", time, "createTime", time, "repaired", 0, "content", content,
                "imgs", imgs, "videoUrl", videoUrl, "likes", new ArrayList<Integer>());
        device(ime).list("punch").add(0, m);
        return (Long) m.get("id");
    }

    public synchronized long reportWish(String ime, String content) {
        Map<String, Object> m = map("id", nextId++, "content", content, "createTime", System.currentTimeMillis(), "isComeTrue", 0);
        device(ime).list("wish").add(0, m);
        return (Long) m.get("id");
    }

    /** The child asks to open a WeChat mini program; the parent agrees or refuses it. */
    public synchronized long reportMiniRequest(String ime, String appletName) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = map("id", nextId++, "appletName", appletName, "createTime", now, "updateTime", now, "auditStatus", 0);
        device(ime).list("mini").add(0, m);
        return (Long) m.get("id");
    }

    /** Whether the WeChat on the child's phone can be managed (supported unless reported otherwise). */
    public synchronized void reportWeChatSupport(String ime, boolean supported) { device(ime).props.put("weChatSupported", supported ? 1 : 0); }

    public synchronized void reportScreenshot(String ime, String imgUrl, long time) {
        device(ime).list("screenshot").add(0, map("id", nextId++, "imgUrl", imgUrl, "createTime", time, "check", false));
    }

    /** A place the map service's place search finds (typecode such as 141203 for a primary school). */
    public synchronized void addPlace(String name, String typecode, double latitude, double longitude, String province,
                                      String city, String district, String address) {
        places.add(map("id", "B0" + nextId++, "name", name, "typecode", typecode, "address", address, "location",
                longitude + "," + latitude, "pname", province, "cityname", city, "adname", district));
    }

    /** Bytes put to the storage endpoint (bucket "oss" at url(): url() + "/oss/" + path), or null. */
    public synchronized byte[] stored(String path) { return storage.get(path); }

    Device device(String ime) {
        Device d = devices.get(ime);
        if (d == null) throw new IllegalArgumentException("no device " + ime);
        return d;
    }

    // ---- HTTP ---------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/oss/")) {
            byte[] body = ex.getRequestBody().readAllBytes(), got;
            String key = path.substring(5), xml = null;
            Map<String, String> q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), q);
            synchronized (this) {
                if (q.containsKey("uploads")) { // a multipart upload: its parts wait for the complete request
                    String id = UUID.randomUUID().toString();
                    uploads.put(id, new TreeMap<>());
                    xml = "<InitiateMultipartUploadResult><Bucket>oss</Bucket><Key>" + key + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>";
                } else if (q.containsKey("partNumber")) {
                    uploads.get(q.get("uploadId")).put(Integer.valueOf(q.get("partNumber")), body);
                } else if (q.containsKey("uploadId")) {
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    for (byte[] part : uploads.remove(q.get("uploadId")).values()) all.write(part, 0, part.length);
                    storage.put(key, all.toByteArray());
                    xml = "<CompleteMultipartUploadResult><Bucket>oss</Bucket><Key>" + key + "</Key></CompleteMultipartUploadResult>";
                } else if (!ex.getRequestMethod().equals("GET")) storage.put(key, body);
                got = xml != null ? xml.getBytes(StandardCharsets.UTF_8) : q.containsKey("partNumber") ? body : storage.get(key);
            }
            if (xml != null) header(ex, "Content-Type", "application/xml");
            if (got != null) ex.getResponseHeaders().set("ETag", "\"" + md5(new String(got, StandardCharsets.ISO_8859_1)).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            ex.sendResponseHeaders(got == null ? 404 : 200, got == null ? -1 : got.length);
            if (got != null) try (OutputStream o = ex.getResponseBody()) { o.write(got); }
            ex.close();
            return;
        }
        if (path.startsWith("/agreement/")) {
            String title = path.endsWith("/user.html") ? "用户协议" : path.endsWith("/privacy.html") ? "隐私政策" : null;
            if (title == null) {
                send(ex, 404, "");
            } else {
                send(ex, 200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                        + title + "</h3></body></html>");
            }
            return;
        }
        if (path.startsWith("/izilvh5/")) {
            send(ex, 200, "<html><head><meta charset=\"utf-8\"><title>家长守护</title></head><body></body></html>");
            return;
        }
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        Handler h = path.startsWith("/api/") ? routes.get(path.substring(5))
                : path.equals("/v3/config/district") ? routes.get("district")
                : path.equals("/v3/geocode/regeo") ? routes.get("regeo")
                : path.startsWith("/v3/") ? routes.get(path.substring(1)) : null;
        if (h == null) {
            send(ex, 404, "{\"code\":404,\"msg\":\"no such path\"}");
            return;
        }
        Object reply;
        synchronized (this) {
            try {
                Object data = h.on(new Req(p));
                reply = data instanceof Reply ? envelope((Reply) data)
                        : data instanceof Raw ? ((Raw) data).body : envelope(new Reply(OK, "操作成功", data));
            } catch (Fail f) {
                reply = envelope(new Reply(f.code, f.getMessage(), null));
            } catch (RuntimeException e) {
                reply = envelope(new Reply(500, "参数错误: " + e, null));
            }
        }
        send(ex, 200, GSON.toJson(reply));
    }

    /** A reply sent as it is, without the envelope (the map service's own format). */
    static class Raw {
        final Object body;
        Raw(Object body) { this.body = body; }
    }

    private static Map<String, Object> envelope(Reply r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", r.code);
        m.put("msg", r.msg);
        m.put("data", r.data);
        return m;
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** A response header under its exact name: the JDK's HttpServer sends "Content-type", the storage SDK reads
     *  "Content-Type" (or "content-type") only. */
    @SuppressWarnings("unchecked")
    private static void header(HttpExchange ex, String name, String value) {
        try {
            java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            long map = unsafe.objectFieldOffset(com.sun.net.httpserver.Headers.class.getDeclaredField("map"));
            ((Map<String, List<String>>) unsafe.getObject(ex.getResponseHeaders(), map)).put(name, List.of(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    // ---- requests -----------------------------------------------------------------------------------

    class Req {
        final Map<String, String> p;
        Req(Map<String, String> p) { this.p = p; }

        String s(String k) { String v = p.get(k); return v == null || v.isEmpty() || v.equals("null") ? null : v; }
        int i(String k) { String v = s(k); return v == null ? 0 : Integer.parseInt(v); }
        long l(String k) { String v = s(k); return v == null ? 0 : Long.parseLong(v); }
        boolean has(String k) { return s(k) != null; }

        /** The account of the token: 20001 for an unknown token, 20002 for one replaced by a later login. */
        Account user() {
            String t = s("token");
            Account a = t == null ? null : tokens.get(t);
            if (a != null) return a;
            if (t != null && replacedTokens.contains(t)) throw new Fail(TOKEN_ELSEWHERE, "您的账号已在其他设备登录");
            throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }

        /** The device of deviceIme, which the token's account must be bound to. */
        Device dev() {
            Account a = user();
            Device d = s("deviceIme") == null ? null : devices.get(s("deviceIme"));
            if (d == null || !d.members.containsKey(a.id)) throw new Fail(30001, "设备未绑定");
            return d;
        }
    }

    // ---- helpers ------------------------------------------------------------------------------------

    void on(String path, Handler h) { routes.put(path, h); }

    String issueToken(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
            replacedTokens.add(a.token);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a);
        return a.token;
    }

    String drawSmsCode(String mobile, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        return code;
    }

    /** Checks and spends the code texted to mobile for type. */
    void useSmsCode(String mobile, int type, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile + "/" + type))) throw new Fail(20005, "验证码错误");
        smsCodes.remove(mobile + "/" + type);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
