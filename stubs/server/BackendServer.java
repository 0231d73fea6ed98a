/* Stand-in for the app's JSON backend (the real server can't be had): a small in-memory HTTP server on
 * loopback that does the work of each request the app sends. The serviceman's side and the operator are
 * other programs: their part is the public operator surface below, which tests and the start run call
 * and the app never does. The catalogue (device types, service ranges, banners, companies) is read from
 * server/catalogue.json, its pictures are served from server/pics/. */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {

    private static final String APP_KEY = "ZS-AMS-YD2016";
    /** Requests answered without a signed-in UserID and Token. */
    private static final List<String> OPEN = Arrays.asList("SMS/Send", "Customer/Register", "Customer/SignIn",
            "Customer/CheckChange", "Customer/ChangePassWord");
    /** OrderStatus 0..9. 1 is an order not yet submitted, 0 a cancelled one; lists show 2..9. */
    private static final String[] STATUS_NAMES = {"已取消", "待提交", "待接单", "已接单", "待确认", "已完成", "维修中",
            "待支付", "线下支付待确认", "已评价"};
    /** GetAllOrder's Query to the statuses it lists. */
    private static final Map<String, String> QUERIES = new HashMap<>();
    private static final String[] ORDER_FIELDS = {"DeviceType", "AddressID", "ContactsName", "ContactsMobile",
            "ContactsProvince", "ContactsCity", "ContactsAddress", "ContactsAddressDetail", "DeViceBrand", "DeviceName",
            "DeviceModel", "Cryogen", "FaultDescription", "DevicePic", "ErrorPic", "OtherPic"};
    private static final String[] ADDRESS_FIELDS = {"ContactsName", "ContactsMobile", "ContactsProvince",
            "ContactsCity", "ContactsAddress", "ContactsAddressDetail"};
    private static BackendServer instance;

    static {
        QUERIES.put("1", "23456789");
        QUERIES.put("2", "2");
        QUERIES.put("3", "36");
        QUERIES.put("4", "4");
        QUERIES.put("6", "78");
        QUERIES.put("5", "59");
    }

    private final String base;
    private final JSONObject catalogue;
    private final Random random = new Random();
    private final Map<String, JSONObject> users = new LinkedHashMap<>(); // by Mobile
    private final Map<String, String> codes = new HashMap<>(); // "Mobile|SType" -> last code sent
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>(); // newest first
    private final List<JSONObject> messages = new ArrayList<>(); // newest first
    private final Map<String, JSONObject> recharges = new HashMap<>(); // by payID
    private final List<JSONObject> versions = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>(); // by file name
    private Map<String, String> request; // the fields of the request being answered
    private int nextId;

    /** Starts the server once, on the port of the system property xiuhu.server (default 9595). */
    public static synchronized BackendServer get() {
        if (instance == null) {
            String server = System.getProperty("xiuhu.server", "http://127.0.0.1:9595/");
            server = server.endsWith("/") ? server : server + "/";
            int port = URI.create(server).getPort();
            try {
                BackendServer backend = new BackendServer(server);
                final HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                        port < 0 ? 9595 : port), 0);
                http.createContext("/", backend);
                ThreadFactory daemons = new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "BackendServer");
                        t.setDaemon(true);
                        return t;
                    }
                };
                http.setExecutor(Executors.newFixedThreadPool(4, daemons));
                // started from a daemon thread, so that its dispatcher thread is one too and the JVM can end
                Thread starter = daemons.newThread(new Runnable() {
                    @Override
                    public void run() {
                        http.start();
                    }
                });
                starter.start();
                starter.join();
                instance = backend;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("BackendServer can't start on " + server, e);
            }
        }
        return instance;
    }

    private BackendServer(String base) throws IOException {
        this.base = base;
        catalogue = JSON.parseObject(new String(read(resource("server/catalogue.json")), "UTF-8"));
    }

    /** Forgets every account, address, order, message, recharge, version and upload (the catalogue stays). */
    public synchronized void reset() {
        users.clear();
        codes.clear();
        addresses.clear();
        orders.clear();
        messages.clear();
        recharges.clear();
        versions.clear();
        uploads.clear();
        nextId = 0;
    }

    // ---------------------------------------------------------------- operator surface

    /** The last code sent by SMS/Send to this mobile for this SType (1 register, 2 find password, 3 pay password). */
    public synchronized String smsCode(String mobile, String sType) {
        return codes.get(mobile + "|" + sType);
    }

    /** A serviceman takes a pending order: 2 -> 3. */
    public synchronized void takeOrder(String orderGuid, String servicemanName, String mobile, double lat, double lng,
                                      String arrivalTime) {
        JSONObject o = order(orderGuid, null, "2");
        o.putAll(obj("ServiceName", servicemanName, "ServiceMobile", mobile, "lat", String.valueOf(lat),
                "lng", String.valueOf(lng), "ArrivalTime", arrivalTime));
        status(o, "3");
    }

    /**
     * The serviceman reports the repair information and costs: 3 -> 4. A non-empty accessoryCost means parts are
     * needed (HasParts "1", BuyMode "1" until the customer chooses). picUrls (absolute, or relative to the server,
     * e.g. "pics/device1.png") are the serviceman's pictures: FileType 1..3 repair photos, 4 the parts.
     */
    public synchronized void reportRepair(String orderGuid, String serDescription, String accessoryCost,
                                         String serviceCost, String costDescription, String... picUrls) {
        JSONObject o = order(orderGuid, null, "3");
        boolean parts = !accessoryCost.isEmpty();
        o.putAll(obj("SerDescription", serDescription, "AccessoryCost", accessoryCost, "ServiceCost", serviceCost,
                "CostDescription", costDescription, "HasParts", parts ? "1" : "0"));
        buyMode(o, parts ? "1" : "");
        JSONArray pics = new JSONArray();
        for (String url : picUrls) {
            pics.add(abs(url));
        }
        o.put("SerPics", pics);
        status(o, "4");
    }

    /** The serviceman finishes the repair: 6 -> 7 (the bill is due). */
    public synchronized void finishOrder(String orderGuid) {
        status(order(orderGuid, null, "6"), "7");
    }

    /** The serviceman confirms a bill paid offline: 8 -> 5. */
    public synchronized void confirmOffline(String orderGuid) {
        status(order(orderGuid, null, "8"), "5");
    }

    /** The operator tops up a wallet. */
    public synchronized void credit(String mobile, String amount) {
        JSONObject u = users.get(mobile);
        check(u != null, "该手机号未注册");
        u.put("Balance", money(u.getString("Balance")).add(money(amount)).toPlainString());
    }

    /** The operator opens a personal account (pay password 123456) that is signed in: {UserID, Token}. */
    public synchronized String[] signUp(String mobile, String password) {
        check(!users.containsKey(mobile), "该手机号已注册");
        JSONObject o = obj("UserID", String.valueOf(++nextId), "InviteCode", "XH" + (10000 + nextId), "Balance",
                "0.00", "IsVip", "2", "Sex", "", "HeadPortrait", "", "Token", token(), "Mobile", mobile, "PassWord",
                password, "PayPassword", "123456", "UserType", "1", "Name", "", "Reference", "", "BusinessLicense", "",
                "BusinessNo", "");
        users.put(mobile, o);
        return new String[]{o.getString("UserID"), o.getString("Token")};
    }

    /** The operator publishes a version; CheckVersion offers the newest one above the app's versionCode. */
    public synchronized void addVersion(int versionCode, String versionNum, String appUrl) {
        versions.add(obj("VersionCode", String.valueOf(versionCode), "VersionNum", versionNum, "AppUrl", appUrl));
    }

    /** The operator sends a user a notice (a message like those the server writes on each order change). */
    public synchronized void notice(String mobile, String title, String text) {
        check(users.containsKey(mobile), "该手机号未注册");
        message(users.get(mobile).get("UserID"), title, text);
    }

    /** Copies of what the server holds, for tests (null / empty for an unknown mobile). */
    public synchronized Map<String, Object> user(String mobile) {
        return users.containsKey(mobile) ? JSON.parseObject(JSON.toJSONString(users.get(mobile))) : null;
    }

    public synchronized List<Map<String, Object>> addresses(String mobile) {
        return copies(addresses, mobile);
    }

    public synchronized List<Map<String, Object>> orders(String mobile) {
        return copies(orders, mobile);
    }

    public synchronized List<Map<String, Object>> messages(String mobile) {
        return copies(messages, mobile);
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/pics/") || path.startsWith("/upload/")) {
            out = path.startsWith("/pics/") ? read(resource("server" + path)) : uploaded(path.substring(8));
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else {
            Object answer;
            try {
                if (path.startsWith("/File/")) {
                    answer = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                } else {
                    answer = api(path.startsWith("/api/") ? path.substring(5) : path,
                            params(ex.getRequestURI().getRawQuery(), body));
                }
            } catch (Failure f) {
                answer = answer(f.status, f.getMessage(), "");
            } catch (RuntimeException e) {
                answer = answer("500", "服务器错误：" + e, "");
            }
            out = JSON.toJSONString(answer).getBytes("UTF-8");
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    /** Query fields, and the fields of a JSON body, by name ignoring case (so also in the Sign's order). */
    private static Map<String, String> params(String query, byte[] body) throws IOException {
        Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) {
                fields.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        String text = new String(body, "UTF-8").trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                fields.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return fields;
    }

    /** A multipart upload: the file part (or the first part, or the whole body) is kept and served. */
    private synchronized Object upload(String contentType, byte[] body) throws IOException {
        String file = new String(body, "ISO-8859-1"), head = "";
        int boundary = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (boundary >= 0) {
            String kept = null;
            for (String part : file.split(Pattern.quote("--" + contentType.substring(boundary + 9).replace("\"", "")))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd >= 0 && (kept == null || part.substring(0, headEnd).contains("filename="))) {
                    kept = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
                    head = part.substring(0, headEnd);
                    if (head.contains("filename=")) {
                        break;
                    }
                }
            }
            file = kept == null ? "" : kept;
        }
        check(!file.isEmpty(), "上传失败");
        String name = ++nextId + (head.toLowerCase(Locale.ROOT).contains(".png\"") ? ".png" : ".jpg");
        uploads.put(name, file.getBytes("ISO-8859-1"));
        return answer("200", "上传成功", obj("Url", base + "upload/" + name));
    }

    private synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    // ---------------------------------------------------------------- the API

    private synchronized Object api(String name, Map<String, String> fields) {
        request = fields;
        if (!sign(request).equalsIgnoreCase(v("Sign"))) {
            throw new Failure("403", "签名错误");
        }
        JSONObject me = null;
        if (!OPEN.contains(name)) {
            for (JSONObject u : users.values()) {
                if (u.getString("UserID").equals(v("UserID")) && u.getString("Token").equals(v("Token"))) {
                    me = u;
                }
            }
            if (me == null) {
                throw new Failure("401", "登录已失效，请重新登录");
            }
        }
        return answer("200", "操作成功", work(name, me));
    }

    private Object work(String name, JSONObject me) {
        JSONObject o;
        switch (name) {
            case "SMS/Send":
                boolean registered = users.containsKey(v("Mobile"));
                check("1".equals(v("SType")) != registered, registered ? "该手机号已注册" : "该手机号未注册");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(v("Mobile") + "|" + v("SType"), code);
                System.out.println("[BackendServer] SMS " + v("Mobile") + " SType " + v("SType") + ": " + code);
                return "";
            case "Customer/Register":
                check(!users.containsKey(v("Mobile")), "该手机号已注册");
                useCode(v("Mobile"), "1");
                o = obj("UserID", String.valueOf(++nextId), "InviteCode", "XH" + (10000 + nextId), "Balance", "0.00",
                        "IsVip", "2", "Sex", "", "HeadPortrait", "", "Token", token());
                for (String k : new String[]{"Mobile", "PassWord", "PayPassword", "UserType", "Name", "Reference",
                        "BusinessLicense", "BusinessNo"}) {
                    o.put(k, v(k));
                }
                users.put(v("Mobile"), o);
                return obj("Token", o.get("Token"));
            case "Customer/SignIn":
                o = users.get(v("Mobile"));
                check(o != null && o.getString("PassWord").equals(v("PassWord")), "手机号或密码错误");
                o.put("Token", token());
                return pick(o, "UserID", "Token", "Mobile");
            case "Customer/CheckChange":
                checkCode(v("Mobile"), "2");
                return "";
            case "Customer/ChangePassWord":
                check(users.containsKey(v("Mobile")), "该手机号未注册");
                useCode(v("Mobile"), "2");
                users.get(v("Mobile")).put("PassWord", v("PassWord"));
                return "";
            case "Customer/NewPassword":
                check(me.getString("PassWord").equals(v("OldPassword")), "原密码错误");
                me.put("PassWord", v("NewPassword"));
                return "";
            case "Customer/SetPayPassWord":
                check(me.getString("Mobile").equals(v("Mobile")), "请输入本账号的手机号");
                useCode(v("Mobile"), "3");
                me.put("PayPassword", v("PayPassword"));
                return "";
            case "Customer/GetCusMyInfo":
                return pick(me, "Name", "Mobile", "InviteCode", "Balance", "IsVip", "Sex", "HeadPortrait");
            case "Customer/EditName":
                me.put("Name", v("Name"));
                return "";
            case "Customer/EditSex":
                me.put("Sex", v("Sex"));
                return "";
            case "Customer/ChangeHeadPortrait":
                me.put("HeadPortrait", v("HeadPortrait"));
                return "";
            case "Customer/GetDisplayPictures":
                return withPics(catalogue.getJSONArray("DisplayPictures"), "PicUrl");
            case "other/GetCompany":
                return page(catalogue.getJSONArray("Companies"));
            case "User/CheckVersion":
                o = null;
                for (JSONObject r : versions) {
                    if (r.getIntValue("VersionCode") > Integer.parseInt(v("VersionCode"))
                            && (o == null || r.getIntValue("VersionCode") > o.getIntValue("VersionCode"))) {
                        o = r;
                    }
                }
                check(o != null, "已是最新版本");
                return o;
            case "Customer/GetMyMessage":
                return page(mine(messages, me));
            case "Customer/GetMessageByID":
                o = find(messages, "MID", v("MID"), me);
                o.put("IsRead", "1");
                return pick(o, "Title", "Message", "CreaDate");
            case "Customer/RemoveMessag":
                messages.remove(find(messages, "MID", v("MID"), me));
                return "";
            case "CustomerAddress/GetMyAddress":
                return page(mine(addresses, me));
            case "CustomerAddress/GetAddressByID":
                return find(addresses, "ID", v("ID"), me);
            case "CustomerAddress/NewAddress":
                o = obj("ID", String.valueOf(++nextId), "CustomerId", me.get("UserID"));
                addresses.add(o);
                return editAddress(o, me);
            case "CustomerAddress/EditAddress":
                return editAddress(find(addresses, "ID", v("ID"), me), me);
            case "CustomerAddress/RemoveAddress":
                addresses.remove(find(addresses, "ID", v("ID"), me));
                return "";
            case "CustomerAddress/SetDefault":
                return setDefault(find(addresses, "ID", v("ID"), me), me);
            case "Order/GetDeviceType":
                return withPics(catalogue.getJSONArray("DeviceTypes"), "TypePic");
            case "Order/GetServiceRange":
                return catalogue.getJSONArray("ServiceRanges");
            case "Order/NewOrderFirst":
                if (v("OrderGUID").isEmpty()) {
                    String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
                    o = obj("ID", String.valueOf(++nextId), "OrderGUID", UUID.randomUUID().toString(),
                            "OrderID", "XH" + day + (10000 + nextId), "CustomerId", me.get("UserID"),
                            "OrderStatus", "1", "OrderStatusName", STATUS_NAMES[1], "RangeCost", "0",
                            "ServiceCost", "0", "AccessoryCost", "", "HasParts", "0", "BuyMode", "", "BuyModeName", "",
                            "ServiceName", "",
                            "NoFirstPayment", false, "IsPayByOffline", 0, "Paid", "0.00", "Start", "");
                    orders.add(0, o);
                } else {
                    o = order(v("OrderGUID"), me, "1");
                }
                for (String k : ORDER_FIELDS) {
                    o.put(k, v(k));
                }
                return pick(o, "OrderGUID");
            case "Order/NewOrderSecond":
                o = order(v("OrderGUID"), me, "1");
                for (Object r : catalogue.getJSONArray("ServiceRanges")) {
                    if (((JSONObject) r).getString("ID").equals(v("ServiceRange"))) {
                        o.putAll(obj("ServiceRange", v("ServiceRange"), "RangeName", ((JSONObject) r).get("RangeName"),
                                "RangeCost", ((JSONObject) r).get("Cost"), "EstimatedCost", v("EstimatedCost"),
                                "TimeOfApp", v("TimeOfApp")));
                        return "";
                    }
                }
                throw fail("请选择服务范围");
            case "Order/RemoveOrder":
                orders.remove(order(v("OrderGUID"), me, "0159"));
                return "";
            case "Order/NoPay_EditOrder":
                o = order(v("OrderGUID"), me, "1");
                o.put("NoFirstPayment", true);
                status(o, "2");
                return "";
            case "Customer/GetCustomerOrderCount":
                return counts(me);
            case "Order/GetAllOrder":
                List<JSONObject> rows = new ArrayList<>();
                String statuses = QUERIES.containsKey(v("Query")) ? QUERIES.get(v("Query")) : QUERIES.get("1");
                for (JSONObject r : mine(orders, me)) {
                    if (statuses.contains(r.getString("OrderStatus"))) {
                        JSONObject row = pick(r, "ID", "OrderGUID", "OrderID", "OrderStatus", "OrderStatusName",
                                "DeViceBrand", "DeviceName", "DeviceModel", "Cryogen", "DevicePic", "FaultDescription",
                                "ContactsAddress", "ContactsAddressDetail", "ServiceCost", "AccessoryCost", "BuyMode",
                                "IsPayByOffline", "Start");
                        row.put("DoorCost", r.get("RangeCost"));
                        rows.add(row);
                    }
                }
                o = page(rows);
                o.putAll(counts(me));
                return o;
            case "Order/OrderCancel":
                o = order(v("OrderGUID"), me, "2");
                me.put("Balance", money(me.getString("Balance")).add(money(o.getString("Paid"))).toPlainString());
                o.put("Paid", "0.00");
                status(o, "0");
                return "";
            case "Order/GetOrderSign":
                o = order(v("OrderGUID"), me, "0123456789");
                check(!o.getString("ServiceName").isEmpty(), "师傅尚未接单");
                JSONObject sign = pick(o, "ServiceName", "ArrivalTime", "lat", "lng");
                sign.put("Mobile", o.get("ServiceMobile"));
                return sign;
            case "Order/GetOrderDetail":
                o = order(v("OrderGUID"), me, "0123456789");
                JSONObject detail = pick(o, "OrderID", "RangeName", "RangeCost", "AccessoryCost", "NoFirstPayment",
                        "TimeOfApp", "ContactsName", "ContactsMobile", "ContactsAddress", "DeViceBrand", "DeviceName",
                        "DeviceModel", "Cryogen", "FaultDescription", "SerDescription", "BuyModeName",
                        "CostDescription", "BuyMode", "HasParts");
                detail.putAll(obj("ScoreCost", o.get("ServiceCost"), "ServiceMan", o.get("ServiceName"),
                        "IsVip", me.get("IsVip")));
                JSONArray pics = new JSONArray();
                String[] mine = {o.getString("DevicePic"), o.getString("ErrorPic"), o.getString("OtherPic")};
                for (int i = 0; i < mine.length; i++) {
                    if (mine[i] != null && !mine[i].isEmpty()) {
                        pics.add(obj("CusOrSer", "1", "FileType", String.valueOf(i + 1), "PicUrl", mine[i]));
                    }
                }
                JSONArray ser = o.containsKey("SerPics") ? o.getJSONArray("SerPics") : new JSONArray();
                for (int i = 0; i < ser.size(); i++) {
                    pics.add(obj("CusOrSer", "2", "FileType", String.valueOf(i + 1), "PicUrl", ser.get(i)));
                }
                detail.put("PicList", pics);
                return detail;
            case "Order/CheckFixInfo":
                o = order(v("OrderGUID"), me, "4");
                buyMode(o, v("BuyMode"));
                status(o, "6");
                return "";
            case "Order/CheckOrder":
                status(order(v("OrderGUID"), me, "4"), "6");
                return "";
            case "Order/GetComment":
                o = order(v("OrderGUID"), me, "0123456789");
                int stars = 0, count = 0;
                for (JSONObject r : orders) {
                    if (!r.getString("Start").isEmpty() && r.get("ServiceName").equals(o.get("ServiceName"))) {
                        stars += Integer.parseInt(r.getString("Start"));
                        count++;
                    }
                }
                return obj("Serviceman", o.get("ServiceName"), "OrderID", o.get("OrderID"),
                        "ServicemanLevel", String.valueOf(count == 0 ? 5 : Math.round((float) stars / count)),
                        "HeadPortrait", "");
            case "Order/NewComment":
                o = order(v("OrderGUID"), me, "5");
                o.putAll(obj("Start", v("Star"), "Comment", v("Comment"), "CommentPics", v("FileUrl")));
                status(o, "9");
                return "";
            case "Order/PayByOffline":
                o = order(v("OrderGUID"), me, "7");
                o.putAll(obj("IsPayByOffline", 1, "OfflineAmount", v("Amount")));
                status(o, "8");
                return "";
            case "Payment/PayByWallet":
                check(me.getString("PayPassword").equals(v("PayPassword")), "支付密码错误");
                o = "1".equals(v("RechargeFlag")) ? order(v("OrderGUID"), me, "17") : null;
                BigDecimal amount = money(v("Amount")), balance = money(me.getString("Balance"));
                check(balance.compareTo(amount) >= 0, "账面余额不足");
                me.put("Balance", balance.subtract(amount).toPlainString());
                if (o == null) {
                    me.put("IsVip", "1");
                } else {
                    o.put("Paid", money(o.getString("Paid")).add(amount).toPlainString());
                    if ("1".equals(o.getString("OrderStatus"))) {
                        o.put("NoFirstPayment", false);
                    }
                    status(o, "1".equals(o.getString("OrderStatus")) ? "2" : "5");
                }
                return "";
            case "Payment/GetRechargeOrder":
                boolean vip = "2".equals(v("RechargeFlag"));
                o = obj("payID", UUID.randomUUID().toString().replace("-", ""), "orderID", "CZ" + (100000 + ++nextId),
                        "amount", money(v("amount")).toPlainString(), "subject", vip ? "开通会员" : "钱包充值",
                        "body", (vip ? "开通会员 ¥" : "钱包充值 ¥") + money(v("amount")).toPlainString(),
                        "phone", me.get("Mobile"), "notifyUrl", base + "api/Payment/Notify");
                JSONObject pending = obj("UserID", me.get("UserID"), "RechargeFlag", vip ? "2" : "1", "Done", false);
                pending.putAll(o);
                recharges.put(o.getString("payID"), pending);
                return o;
            case "Payment/AfterRecharge":
                o = recharges.get(v("payID"));
                check(o != null && o.getString("UserID").equals(me.getString("UserID")), "充值订单不存在");
                check(!o.getBooleanValue("Done"), "该充值已入账");
                o.put("Done", true);
                if ("2".equals(o.getString("RechargeFlag"))) {
                    me.put("IsVip", "1");
                } else {
                    me.put("Balance", money(me.getString("Balance")).add(money(o.getString("amount"))).toPlainString());
                }
                return "";
            default:
                throw new Failure("404", "接口不存在：" + name);
        }
    }

    // ---------------------------------------------------------------- helpers

    private String v(String key) {
        String s = request.get(key);
        return s == null ? "" : s;
    }

    /** MD5 of the values of all fields but Sign, ordered by name ignoring case, joined by '|', then '|' + appKey. */
    private static String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!"Sign".equalsIgnoreCase(e.getKey())) {
                sb.append(e.getValue()).append('|');
            }
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.append(APP_KEY).toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkCode(String mobile, String sType) {
        check(v("Code").equals(codes.get(mobile + "|" + sType)), "验证码错误");
    }

    private void useCode(String mobile, String sType) {
        checkCode(mobile, sType);
        codes.remove(mobile + "|" + sType);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Object editAddress(JSONObject a, JSONObject me) {
        for (String k : ADDRESS_FIELDS) {
            a.put(k, v(k));
        }
        a.put("isDefault", "0");
        return "1".equals(v("isDefault")) ? setDefault(a, me) : "";
    }

    /** One default address per user. */
    private Object setDefault(JSONObject a, JSONObject me) {
        for (JSONObject r : mine(addresses, me)) {
            r.put("isDefault", "0");
        }
        a.put("isDefault", "1");
        return "";
    }

    private static void buyMode(JSONObject o, String mode) {
        o.put("BuyMode", mode);
        o.put("BuyModeName", "1".equals(mode) ? "平台代购配件" : "2".equals(mode) ? "厂家配送配件" : "");
    }

    /** The order with this OrderGUID (of this user, unless null) whose OrderStatus is one of statuses. */
    private JSONObject order(String guid, JSONObject me, String statuses) {
        for (JSONObject o : orders) {
            if (o.getString("OrderGUID").equals(guid) && (me == null || o.get("CustomerId").equals(me.get("UserID")))) {
                check(statuses.contains(o.getString("OrderStatus")), "订单状态已变更（" + o.getString("OrderStatusName") + "）");
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** A change of an order's status, with a message to its customer. */
    private void status(JSONObject o, String status) {
        String name = STATUS_NAMES[Integer.parseInt(status)];
        o.put("OrderStatus", status);
        o.put("OrderStatusName", name);
        message(o.get("CustomerId"), "订单" + name, "您的订单" + o.get("OrderID") + "（" + o.get("DeViceBrand") + " "
                + o.get("DeviceName") + "）状态已更新为：" + name + "。");
    }

    private void message(Object customerId, String title, String text) {
        messages.add(0, obj("MID", String.valueOf(++nextId), "CustomerId", customerId, "Title", title, "Message", text,
                "IsRead", "0", "CreaDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
    }

    private JSONObject counts(JSONObject me) {
        int[] n = new int[10];
        for (JSONObject o : mine(orders, me)) {
            n[Integer.parseInt(o.getString("OrderStatus"))]++;
        }
        return obj("PendingOrderCount", String.valueOf(n[2]), "ReceiptOrderCount", String.valueOf(n[3] + n[6]),
                "TobeConfirmedOrderCount", String.valueOf(n[4]), "TobePaidOrderCount", String.valueOf(n[7] + n[8]));
    }

    private List<JSONObject> mine(List<JSONObject> list, JSONObject me) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (o.get("CustomerId").equals(me.get("UserID"))) {
                out.add(o);
            }
        }
        return out;
    }

    private JSONObject find(List<JSONObject> list, String key, String value, JSONObject me) {
        for (JSONObject o : mine(list, me)) {
            if (o.getString(key).equals(value)) {
                return o;
            }
        }
        throw fail("记录不存在");
    }

    private List<Map<String, Object>> copies(List<JSONObject> list, String mobile) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (users.containsKey(mobile)) {
            for (JSONObject o : mine(list, users.get(mobile))) {
                out.add(JSON.parseObject(JSON.toJSONString(o)));
            }
        }
        return out;
    }

    /** {total, rows} of the page that PageIndex (from 1) and PageSize ask for. */
    private JSONObject page(List<?> all) {
        int size = v("PageSize").isEmpty() ? 10 : Integer.parseInt(v("PageSize"));
        int from = Math.min(all.size(), ((v("PageIndex").isEmpty() ? 1 : Integer.parseInt(v("PageIndex"))) - 1) * size);
        return obj("total", String.valueOf(all.size()),
                "rows", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)))));
    }

    private JSONArray withPics(JSONArray list, String key) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject item = obj();
            item.putAll((JSONObject) o);
            item.put(key, abs(item.getString(key)));
            out.add(item);
        }
        return out;
    }

    private String abs(String url) {
        return url.startsWith("http") ? url : base + url;
    }

    private static BigDecimal money(String s) {
        return new BigDecimal(s == null || s.isEmpty() ? "0" : s).setScale(2, RoundingMode.HALF_UP);
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = obj();
        for (String k : keys) {
            o.put(k, from.get(k) == null ? "" : from.get(k));
        }
        return o;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject answer(String status, String message, Object content) {
        return obj("Status", status, "Message", message, "Content", content);
    }

    private static Failure fail(String message) {
        return new Failure("400", message);
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw fail(message);
        }
    }

    private static InputStream resource(String name) {
        return BackendServer.class.getClassLoader().getResourceAsStream(name);
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** A failure answer: {"Status": status, "Message": message, "Content": ""}. */
    private static class Failure extends RuntimeException {
        final String status;

        Failure(String status, String message) {
            super(message);
            this.status = status;
        }
    }
}
