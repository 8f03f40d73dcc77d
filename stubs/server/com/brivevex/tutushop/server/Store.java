/*
 * Holds a backend's state as maps and named lists of JSON rows, with every id drawn from one
 * counter that seeds, rows and order numbers share. Order, review, complaint and message helpers
 * write rows through insert, which fills dmId and crtime when absent. Money is kept only as ledger
 * rows, and a wallet balance is their sum by book.
 */
package com.brivevex.tutushop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The backend's data, in memory. Records are kept as JSON objects in the shapes the app reads
 * (camelCase keys), in tables by name; accounts, passwords, tokens and SMS codes beside them.
 * Only what a fresh service holds is seeded: trades, service-fee packages, banks, regions, pay modes,
 * the home tiles and banner. Callers hold the lock (BackendServer synchronizes on the store).
 */
class Store {

    static final long DAY = 24L * 3600 * 1000;

    private long nextId = 10001;
    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    /** Login password (SHA-256 hex as the app sends it), pay password and authorization code per user. */
    final Map<Long, String> passwords = new HashMap<>();
    final Map<Long, String> payPasswords = new HashMap<>();
    final Map<Long, String> authCodes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** The seller record (userSeller) and the store (sellerStore) per user id. */
    final Map<Long, JSONObject> sellers = new HashMap<>();
    final Map<Long, JSONObject> stores = new HashMap<>();
    /** Service-fee orders by ppOrderId. */
    final Map<String, JSONObject> feeOrders = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    JSONObject appUpdate;

    final JSONArray trades = new JSONArray();
    final JSONArray packages = new JSONArray();
    final JSONArray banks = new JSONArray();
    final JSONArray regions = new JSONArray();
    final JSONArray payModes = new JSONArray();
    final JSONArray tiles = new JSONArray();

    Store() {
        String[][] trade = {{"餐饮美食", "中餐", "快餐小吃", "火锅", "甜品饮品"}, {"超市便利", "便利店", "水果生鲜", "母婴用品"},
                {"生活服务", "美容美发", "洗衣家政", "维修"}, {"休闲娱乐", "KTV", "电影", "健身"}};
        for (String[] t : trade) {
            JSONArray list = new JSONArray();
            for (int i = 1; i < t.length; i++) {
                list.add(obj("dmId", id(), "name", t[i], "scale", "5"));
            }
            trades.add(obj("dmId", id(), "name", t[0], "categoryList", list));
        }
        packages.add(obj("dmId", id(), "name", "一年服务费", "originalPrice", 1200.0, "presentPrice", 998.0, "months", 12));
        packages.add(obj("dmId", id(), "name", "两年服务费", "originalPrice", 2400.0, "presentPrice", 1800.0, "months", 24));
        for (String b : new String[]{"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行"}) {
            banks.add(obj("dmId", id(), "keyValue", b));
        }
        String[][] region = {{"北京市", "东城区", "西城区", "朝阳区", "海淀区"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"},
                {"广东省", "广州市", "深圳市", "东莞市", "佛山市"}, {"浙江省", "杭州市", "宁波市", "温州市"}};
        for (String[] r : region) {
            JSONArray list = new JSONArray();
            for (int i = 1; i < r.length; i++) {
                list.add(obj("name", r[i]));
            }
            regions.add(obj("name", r[0], "regions", list));
        }
        payModes.add(obj("cation", "微信扫码支付", "payType", 11, "channel", 2, "targetUrl", "v1.0/pay/createPayQrCode"));
        payModes.add(obj("cation", "支付宝扫码支付", "payType", 12, "channel", 1, "targetUrl", "v1.0/pay/createPayQrCode"));
        // the service-fee page (FragmentPay) reads the same list and offers only its own types: its quick pay is the server's
        // web page v1.0/allpay/toPpPay; the collection page (FragmentPaymentMode) offers the QR ones
        payModes.add(obj("cation", "快捷支付", "payType", -1, "channel", 0, "targetUrl", ""));
        String[][] tile = {{"店铺信息", "appShowStoreInfo"}, {"店铺管理", "appShowStoreManage"}, {"商品管理", "appShowProductOrder"},
                {"商品发布", "appShowPushProduct"}, {"商品分类", "appShowCategoryOrder"}, {"外卖订单", "appShowDeliveryOrder"},
                {"到店订单", "appShowTsOrder"}, {"扫一扫", "appShowScan"}, {"确认买单", "Quickorder"}, {"我的二维码", "appQRCode"},
                {"添加我的客户", "appShowAddFriend"}, {"会员管理", "appShowCM"}, {"我的团队", "appShowTeam"}, {"附近的人", "appShowNear"},
                {"代金券", "appShowCoupon"}, {"折扣券", "appShowDC"}, {"免费券", "appShowFC"}, {"赠送券", "appShowGC"},
                {"我的评价", "appShowAppraise"}, {"我的投诉", "appShowComplain"}, {"设置", "appSysSettings"}};
        for (int i = 0; i < tile.length; i++) {
            tiles.add(obj("dmId", id(), "name", tile[i][0], "imgUrl", "tile_" + tile[i][1], "sort", i + 1,
                    "skipMethod", tile[i][1], "isOpen", 0, "categoryId", 0)); // isOpen: 0 open, 1 closed (PPMainCatergory)
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A deep copy, so a reply can be dressed without touching the record. */
    static JSONObject copy(JSONObject o) {
        return o == null ? null : JSON.parseObject(o.toJSONString());
    }

    long id() {
        return nextId++;
    }

    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table that match, newest first. */
    List<JSONObject> find(String name, Predicate<JSONObject> p) {
        List<JSONObject> rows = table(name).stream().filter(p).collect(Collectors.toList());
        java.util.Collections.reverse(rows);
        return rows;
    }

    JSONObject row(String name, long id) {
        for (JSONObject o : table(name)) {
            if (o.getLongValue("dmId") == id) {
                return o;
            }
        }
        throw new BackendServer.ApiError(6, "记录不存在");
    }

    JSONObject insert(String name, JSONObject o) {
        if (!o.containsKey("dmId")) {
            o.put("dmId", id());
        }
        if (!o.containsKey("crtime")) {
            o.put("crtime", System.currentTimeMillis());
        }
        table(name).add(o);
        return o;
    }

    // ---- users ----

    JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (u.getString("mphonenum").equals(phone)) {
                return u;
            }
        }
        throw new BackendServer.ApiError(4, "用户不存在");
    }

    JSONObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JSONObject user(long id) {
        JSONObject u = users.get(id);
        if (u == null) {
            throw new BackendServer.ApiError(4, "用户不存在");
        }
        return u;
    }

    JSONObject seller(JSONObject user) {
        JSONObject s = sellers.get(user.getLongValue("dmId"));
        if (s == null) {
            throw new BackendServer.ApiError(6, "店铺信息未完善");
        }
        return s;
    }

    /** The user as the app reads it: the record with its seller record and industry. */
    JSONObject userOut(JSONObject user) {
        JSONObject o = copy(user);
        o.put("userSeller", copy(sellers.get(user.getLongValue("dmId"))));
        if (Integer.valueOf(0).equals(remainingDays(user.getLongValue("dmId")))) {
            o.put("isStore", 1); // an expired store owes the fee of the current period until a new payment is marked
        }
        return o;
    }

    /** A user as shown to others: no phone-book extras, just the public profile. */
    JSONObject brief(long id) {
        JSONObject u = users.get(id);
        return u == null ? null : obj("dmId", id, "nickname", u.getString("nickname"), "headimg", u.getString("headimg"),
                "userType", u.getIntValue("userType"), "mphonenum", u.getString("mphonenum"), "sex", u.getIntValue("sex"),
                "signat", u.getString("signat"), "vistUserCode", u.getString("vistUserCode"), "account", u.getString("account"),
                "steps", u.getIntValue("steps"));
    }

    String sendSms(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(phone, code);
        return code;
    }

    void checkSms(String phone, String code) {
        verifySms(phone, code);
        smsCodes.remove(phone);
    }

    /** Checks the code and keeps it for the step that uses it. */
    void verifySms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new BackendServer.ApiError(3, "验证码错误");
        }
    }

    /** Days of paid service left, 0 once it ran out; null while the store never paid. */
    Integer remainingDays(long userId) {
        JSONObject store = stores.get(userId);
        if (store == null || store.getLongValue("deadline") == 0) {
            return null;
        }
        long left = store.getLongValue("deadline") - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    // ---- money and orders ----

    /** The books of the ledger; a row's type is its book's index here. */
    static final List<String> BOOKS = java.util.Arrays.asList("", "sale", "refund", "extract", "gold");

    /** A ledger row of a user's wallet; book is sale, refund, extract or gold. */
    JSONObject ledger(long userId, String book, double amount, String text, String orderNo) {
        long order = orderNo == null || orderNo.isEmpty() ? 0 : Long.parseLong(orderNo);
        return insert("ledger", obj("userId", userId, "book", book, "type", BOOKS.indexOf(book), "amount", amount, "createOn", System.currentTimeMillis(),
                "textStr", text, "typeStr", text, "remark", text, "saleOrdersId", order, "orderId", order, "status", 1,
                "sourceType", amount < 0 ? 2 : 1)); // 1 money in, 2 money out
    }

    double sum(long userId, String... books) {
        double s = 0;
        for (JSONObject r : table("ledger")) {
            if (r.getLongValue("userId") == userId && java.util.Arrays.asList(books).contains(r.getString("book"))) {
                s += r.getDoubleValue("amount");
            }
        }
        return Math.round(s * 100) / 100.0;
    }

    JSONObject order(String orderNo) {
        for (JSONObject o : table("orders")) {
            if (o.getString("dmId").equals(orderNo)) {
                return o;
            }
        }
        throw new BackendServer.ApiError(6, "订单不存在");
    }

    void log(JSONObject order, String title, String note) {
        insert("orderLogs", obj("orderId", order.getString("dmId"), "title", title, "note", note, "time", System.currentTimeMillis()));
    }

    void status(JSONObject order, int status, String title) {
        order.put("orderStatus", status);
        if (status == 0) {
            order.put("successTime", System.currentTimeMillis());
        }
        log(order, title, "");
    }

    void markPaid(String orderNo) {
        JSONObject fee = feeOrders.get(orderNo);
        if (fee != null) {
            fee.put("paid", true);
            JSONObject store = stores.get(fee.getLongValue("userId"));
            long from = Math.max(System.currentTimeMillis(), store.getLongValue("deadline"));
            store.put("deadline", from + fee.getIntValue("months") * 30L * DAY);
            users.get(fee.getLongValue("userId")).put("isStore", 0);
            return;
        }
        JSONObject order = order(orderNo);
        if (order.getIntValue("orderStatus") != 1) {
            throw new BackendServer.ApiError(19, "订单不是待支付状态");
        }
        order.put("chargeTime", System.currentTimeMillis());
        status(order, 0, "已支付");
        ledger(order.getLongValue("sellerId"), "sale", order.getDoubleValue("orderPrice"), "到店消费收入", orderNo);
    }

    String placeOrder(JSONObject customer, JSONObject seller, int orderType, long goodsId, int num, String note) {
        JSONObject goods = row("goods", goodsId);
        if (goods.getLongValue("userId") != seller.getLongValue("dmId") || goods.getIntValue("status") != 0) {
            throw new BackendServer.ApiError(6, "商品已下架");
        }
        JSONObject store = stores.get(seller.getLongValue("dmId"));
        double price = goods.getDoubleValue("price") * num;
        double send = orderType == 1 && price < store.getDoubleValue("freeSendFee") ? store.getDoubleValue("sendFee") : 0;
        double meal = price < store.getDoubleValue("freeMealFee") ? store.getDoubleValue("mealFee") : 0;
        String no = String.valueOf(id());
        long now = System.currentTimeMillis();
        JSONArray items = new JSONArray();
        items.add(obj("orderId", no, "goodsId", goodsId, "goodsName", goods.getString("goodsName"), "goodsNum", num,
                "goodsPrice", goods.getDoubleValue("price"), "imgs", goods.getString("imgs")));
        JSONObject order = insert("orders", obj("dmId", no, "sellerId", seller.getLongValue("dmId"), "orderType", orderType,
                "goodsCount", num, "orderPrice", price + send + meal, "paymentPrice", price + send + meal, "preferentialPrice", price + send + meal,
                "couponPrice", 0, "mealFee", meal, "sendFee", send, "note", note, "payType", 1, "payTypeContent", "在线支付",
                "receivingName", customer.getString("nickname"), "receivingPhone", customer.getString("mphonenum"),
                "receivingAddress", customer.getJSONObject("userRegion") == null ? "" : customer.getJSONObject("userRegion").getString("address"),
                "user", brief(customer.getLongValue("dmId")), "orderGoods", items, "orderStatus", 5,
                "chargeTime", now, "makeTime", now)); // paid as placed; no time was chosen: as soon as can be
        goods.put("sales", goods.getIntValue("sales") + num);
        log(order, "订单已支付", "等待商家接单");
        ledger(seller.getLongValue("dmId"), "sale", order.getDoubleValue("orderPrice"), "订单收入", no);
        return no;
    }

    void requestRefund(String orderNo, String reason) {
        JSONObject order = order(orderNo);
        order.put("preStatus", order.getIntValue("orderStatus"));
        order.put("refundNote", reason);
        status(order, 7, "用户申请退款");
    }

    /** The order's money goes back to the customer. */
    void refund(JSONObject order) {
        ledger(order.getLongValue("sellerId"), "refund", -order.getDoubleValue("orderPrice"), "订单退款", order.getString("dmId"));
    }

    long review(String orderNo, float level, String label, String message) {
        JSONObject order = order(orderNo);
        JSONObject customer = order.getJSONObject("user");
        long id = id();
        JSONArray msgs = new JSONArray();
        msgs.add(obj("appraisalId", id, "imgs", customer.getString("headimg"), "userName", customer.getString("nickname"),
                "message", message, "msgDate", System.currentTimeMillis()));
        insert("appraisals", obj("dmId", id, "orderId", orderNo, "sellerId", order.getLongValue("sellerId"), "orderLevel", level,
                "orderLabel", label, "userTag", customer.getString("nickname"), "appraisalMsgs", msgs));
        return id;
    }

    void complain(JSONObject customer, JSONObject seller, String type, String content) {
        insert("complaints", obj("userId", customer.getLongValue("dmId"), "registePhone", customer.getString("mphonenum"),
                "storeId", stores.get(seller.getLongValue("dmId")).getLongValue("dmId"), "storeName", seller.getString("nickname"),
                "complainType", type, "typeDesc", type, "complaintContent", content, "detailsComplaint", content, "isDeal", 0));
    }

    void inform(long userId, String title, String content) {
        insert("informations", obj("userId", userId, "title", title, "content", content, "sendTime", System.currentTimeMillis()));
    }
}
