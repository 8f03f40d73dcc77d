/*
 * Registers the seller-side API paths on the BackendServer, each handler reading the request and
 * then reading or changing JSON rows held in the shared Store: the seller's store, goods,
 * categories, units, orders, appraisals and complaints. The helpers own and order reject a row
 * whose userId or sellerId is not the caller's with ApiError 7, and order also rejects an order
 * that is not in the expected status with ApiError 19. Order changes go through the Store's
 * status, refund and log calls.
 */
package com.brivevex.tutushop.server;

import static com.brivevex.tutushop.server.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.network.ApiClient;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

/** The seller's store, goods, categories and units, orders and their payment, reviews and complaints. */
class ShopRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- store ----
        s.route("v1.0/store/getMyStoreInfo", r -> {
            JSONObject store = store(st, r.uid());
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            double sold = 0;
            for (JSONObject o : st.find("orders", o -> o.getLongValue("sellerId") == r.uid() && o.getLongValue("crtime") >= today)) {
                sold += o.getDoubleValue("orderPrice");
            }
            long deadline = store.getLongValue("deadline");
            return obj("account", r.user.getString("account"), "headimg", r.user.getString("headimg"), "nickname",
                    r.user.getString("nickname"), "storeMold", deadline == 0 ? "未开通" : "已开通", "surplus",
                    store.getDoubleValue("tradingLimit") - sold, "tradingLimitByDay", store.getDoubleValue("tradingLimit"),
                    "deadline", deadline == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(deadline)),
                    "sellerStoreRemainingDays", deadline, "categorys", r.user.get("categorys"));
        });
        s.route("v1.0/store/getStoreInfo", r -> {
            String id = r.arg(0, "userId");
            long userId = id == null || id.isEmpty() ? r.uid() : Long.parseLong(id);
            JSONObject u = st.user(userId);
            JSONObject store = store(st, userId);
            JSONObject seller = Store.copy(store);
            JSONArray owner = new JSONArray();
            owner.add(st.brief(userId));
            seller.put("user", owner);
            JSONArray categorys = u.getJSONArray("categorys");
            return obj("sellerStore", seller, "name", u.getString("nickname"), "img", u.getString("headimg"), "categorysName",
                    categorys == null || categorys.isEmpty() ? "" : categorys.getJSONObject(0).getString("name"),
                    "scale", store.getString("scale"), "walletScale", store.getString("walletScale"),
                    "cashScale", store.getString("cashScale"), "cashScaleCode", store.getString("cashScaleCode"),
                    "is_not", store.getIntValue("isStop"), "serviceTime", store.getString("serviceTime"));
        });
        s.route(ApiClient.URL_GET_SHOP_INFO, r -> store(st, r.uid()));
        s.route("v1.1/store/updateStore", r -> {
            JSONObject store = store(st, r.uid());
            if (r.get("dmId") != null && r.num("dmId") != store.getLongValue("dmId")) {
                throw new BackendServer.ApiError(7, "没有权限进行此操作");
            }
            for (String k : new String[]{"isSend", "isStop"}) {
                if (r.get(k) != null) {
                    store.put(k, (int) r.num(k));
                }
            }
            for (String k : new String[]{"sendFee", "mealFee", "freeSendFee", "freeMealFee"}) {
                if (r.get(k) != null) {
                    store.put(k, r.dec(k));
                }
            }
            for (String k : new String[]{"cBStartTime", "cBEndTime"}) {
                if (r.get(k) != null && !r.get(k).isEmpty()) {
                    store.put(k, LocalDate.parse(r.get(k)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
            }
            return null;
        });
        s.route("v1.0/store/loadShopCategoryTags", r -> {
            // the tags a store picks from: the categories of its trade
            JSONArray tags = new JSONArray();
            JSONArray categorys = r.user.getJSONArray("categorys");
            for (Object t : st.trades) {
                if (categorys != null && !categorys.isEmpty() && ((JSONObject) t).getString("name").equals(categorys.getJSONObject(0).getString("name"))) {
                    for (Object c : ((JSONObject) t).getJSONArray("categoryList")) {
                        tags.add(obj("dmId", ((JSONObject) c).getLongValue("dmId"), "name", ((JSONObject) c).getString("name")));
                    }
                }
            }
            return tags;
        });
        s.route("v1.0/store/addShopCategoryTags", r -> {
            String tags = r.get("catetags", "");
            if (tags.split(",").length != 2) {
                throw new BackendServer.ApiError(1, "请选择两个标签");
            }
            store(st, r.uid()).put("catetags", tags);
            r.user.put("categoryTags", tags);
            return null;
        });
        s.route("v1.0/store/applyForTradingQuota", r -> {
            JSONObject store = store(st, r.uid());
            double quota = r.dec("quota");
            if (quota <= 0 || quota % 100 != 0) {
                throw new BackendServer.ApiError(1, "额度须为100的整数倍");
            }
            st.insert("quotas", obj("userId", r.uid(), "tradingLimit", quota, "preTradingLimit", store.getDoubleValue("tradingLimit"),
                    "applyDesc", r.get("desc", ""), "certificate", r.get("imgs", ""), "remark", "", "statusText", "审核中"));
            return null;
        });
        s.route("v1.0/store/applyForTradingQuotaList", r -> r.page(st.find("quotas", q -> q.getLongValue("userId") == r.uid()),
                r.get("pageIndex"), r.get("pageSize") == null ? 20 : (int) r.num("pageSize")));

        // ---- categories and units ----
        s.route("v1.0/goods/category/getCategoryList", r -> {
            String id = r.arg(1, "userId");
            long userId = id == null || id.isEmpty() ? r.uid() : Long.parseLong(id);
            List<JSONObject> cats = st.find("categories", c -> c.getLongValue("userId") == userId);
            java.util.Collections.reverse(cats);
            for (JSONObject c : cats) {
                c.put("goodsNum", st.find("goods", g -> g.getLongValue("goodsCategoryId") == c.getLongValue("dmId") && g.getIntValue("status") == 0).size());
            }
            return r.page(cats, r.arg(0, "page"), 100);
        });
        s.route(ApiClient.URL_ADD_GOODS_CATEGORY, r -> {
            String name = r.get("categoryName");
            if (name == null || name.trim().isEmpty()) {
                throw new BackendServer.ApiError(1, "参数错误: 分类名称");
            }
            if (!st.find("categories", c -> c.getLongValue("userId") == r.uid() && c.getString("categoryName").equals(name)).isEmpty()) {
                throw new BackendServer.ApiError(100027, "数据已存在");
            }
            return st.insert("categories", obj("userId", r.uid(), "sellerStoreId", store(st, r.uid()).getLongValue("dmId"),
                    "categoryName", name, "status", 0, "goodsNum", 0));
        });
        s.route(ApiClient.URL_MODIFY_GOODS_CATEGORY, r -> {
            JSONObject c = own(st, "categories", r.num("categoryId"), r);
            c.put("categoryName", r.get("categoryName"));
            return c;
        });
        s.route(ApiClient.URL_DELETE_GOODS_CATEGORY, r -> {
            JSONObject c = own(st, "categories", r.num("categoryId"), r);
            // goods taken off the shelf may stay behind without their category (the app asks for one before they go back)
            if (!st.find("goods", g -> g.getLongValue("goodsCategoryId") == c.getLongValue("dmId") && g.getIntValue("status") == 0).isEmpty()) {
                throw new BackendServer.ApiError(18, "请先下架该分类内所有商品再进行删除分类");
            }
            st.table("categories").remove(c);
            return null;
        });
        s.route("v1.0/goods/unit/getUnitList", r -> st.find("units", u -> u.getLongValue("userId") == r.uid()));
        s.route(ApiClient.URL_ADD_GOODS_UNIT, r -> {
            String unit = r.get("unit");
            if (!st.find("units", u -> u.getLongValue("userId") == r.uid() && u.getString("unit").equals(unit)).isEmpty()) {
                throw new BackendServer.ApiError(100027, "数据已存在");
            }
            return st.insert("units", obj("userId", r.uid(), "sellerStoreId", store(st, r.uid()).getLongValue("dmId"), "unit", unit, "status", 0));
        });

        // ---- goods ----
        s.route(ApiClient.URL_GET_GOODS_LIST, r -> {
            long cat = Long.parseLong(r.arg(0, "categoryId"));
            return goods(s, r.page(st.find("goods", g -> g.getLongValue("userId") == r.uid() && g.getIntValue("status") == 0
                    && g.getLongValue("goodsCategoryId") == cat), r.arg(1, "page"), 20));
        });
        s.route("v1.0/goods/getDownGoodsList", r -> goods(s, r.page(st.find("goods", g -> g.getLongValue("userId") == r.uid()
                && g.getIntValue("status") == 1), r.arg(0, "page"), 20)));
        s.route("v1.0/goods/getGoodsInfo", r -> goods(s, List.of(own(st, "goods", Long.parseLong(r.arg(0, "goodsId")), r))).get(0));
        s.route("v1.0/goods/addGoods", r -> {
            JSONObject g = obj("userId", r.uid(), "sales", 0, "status", 0);
            saveGoods(st, r, g);
            return st.insert("goods", g);
        });
        s.route("v1.0/goods/updateGoods", r -> {
            JSONObject g = own(st, "goods", r.num("dmId"), r);
            saveGoods(st, r, g);
            return g;
        });
        s.route(ApiClient.URL_MODIFY_GOODS_STATUS, r -> {
            String status = r.get("operType");
            for (String id : r.get("goodsIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    own(st, "goods", Long.parseLong(id.trim()), r).put("status", Integer.parseInt(status));
                }
            }
            return null;
        });

        // ---- orders ----
        s.route("v1.0/order/getOrderList", r -> {
            int status = Integer.parseInt(r.arg(0, "orderStatus"));
            int type = Integer.parseInt(r.arg(1, "orderType"));
            return r.page(orders(st, r, status, type), r.arg(2, "page"), 20);
        });
        s.route(ApiClient.URL_GET_PERSON_ORDER_LIST, r -> {
            return r.page(orders(st, r, (int) r.num("orderStatus"), (int) r.num("orderType")), r.get("pageIndex"), 20);
        });
        // one count a tab of the delivery orders, in the tabs' order, of the status and type each tab's page lists
        s.route("v1.0/order/getAllOrderCount", r -> {
            JSONArray counts = new JSONArray();
            for (int[] tab : new int[][]{{5, 0}, {4, 1}, {4, 2}, {7, 0}, {0, 0}}) {
                counts.add(obj("count", orders(st, r, tab[0], tab[1]).size()));
            }
            return counts;
        });
        s.route("v1.0/order/getOrderCount", r -> {
            JSONArray tips = new JSONArray();
            for (int type = 1; type <= 2; type++) {
                tips.add(obj("orderType", type, "count", orders(st, r, 5, type).size()));
            }
            return tips;
        });
        // The app sends isAccept (and applyRefundNew's type) "0" for yes and "1" for no: both order screens label
        // isAccept 0 "接单" / "同意" and send "1" with the refusal reason.
        s.route(ApiClient.URL_TAKE_ORDER, r -> {
            JSONObject o = order(st, r, 5);
            if ("1".equals(r.get("isAccept"))) {
                st.status(o, 6, "商家拒绝接单");
                st.refund(o);
            } else {
                st.status(o, 4, "商家已接单");
            }
            return null;
        });
        s.route("v1.0/order/applyRefundOp", r -> answerRefund(st, r, r.get("isAccept")));
        s.route(ApiClient.URL_APPLY_REFUND_NEW, r -> answerRefund(st, r, r.get("type")));
        s.route(ApiClient.URL_APPLY_REFUND, r -> refundBySeller(st, r));
        s.route(ApiClient.URL_CANCEL_ORDER, r -> refundBySeller(st, r));
        s.route(ApiClient.URL_CONFIRM_ORDER, r -> {
            st.status(order(st, r, 4), 0, "订单已完成");
            return null;
        });
        s.route(ApiClient.URL_CANCEL_UNPAY_ORDER, r -> {
            st.status(order(st, r, 1), 6, "订单已取消");
            return null;
        });
        s.route(ApiClient.URL_GET_ORDER_STATUS_LOG, r -> {
            String no = order(st, r, -1).getString("dmId");
            List<JSONObject> logs = st.find("orderLogs", l -> l.getString("orderId").equals(no));
            java.util.Collections.reverse(logs);
            return logs;
        });
        s.route("v1.0/order/orderInStoreBySeller", r -> {
            JSONObject customer = st.user(r.num("userId"));
            double price = r.dec("orderPrice");
            if (price <= 0) {
                throw new BackendServer.ApiError(1, "参数错误: 金额");
            }
            String no = String.valueOf(st.id());
            JSONObject o = st.insert("orders", obj("dmId", no, "sellerId", r.uid(), "orderType", 2, "goodsCount", 0,
                    "orderPrice", price, "paymentPrice", price, "preferentialPrice", price, "couponPrice", 0, "mealFee", 0, "sendFee", 0,
                    "note", "", "receipt", r.get("receipt", ""), "isProFits", r.get("isProFits", "1"), "payType", 0,
                    "payTypeContent", "到店支付", "receivingName", customer.getString("nickname"), "receivingPhone",
                    customer.getString("mphonenum"), "user", st.brief(customer.getLongValue("dmId")), "orderGoods", new JSONArray(),
                    "orderStatus", 1, "makeTime", System.currentTimeMillis())); // billed at the counter: the customer is there now
            st.log(o, "商家已下单", "等待顾客支付");
            return obj("dmId", no);
        });

        // ---- paying a customer order: the stand-ins give pay codes, the order stays unpaid until the channel reports it ----
        s.route("v1.0/config/getPayList", r -> obj("list", st.payModes));
        s.route("v1.0/pay/createPayQrCode", r -> obj("code_url", payPage(s, order(st, r, 1))));
        s.route(ApiClient.URL_GET_THIRD_PAY_PARAM, r -> {
            JSONObject o = order(st, r, 1);
            int payType = (int) r.num("payType");
            return payType == 21 || payType == 23 ? obj("codeUrl", payPage(s, o)) : WalletRoutes.channelParams(o.getString("dmId"));
        });
        s.route(ApiClient.URL_GET_PROXY_WECHAT_PAY_PARAM, r -> WalletRoutes.channelParams(order(st, r, 1).getString("dmId")));

        // ---- reviews and complaints ----
        s.open("v1.0/apppraisal/getAppraisalList", r -> {
            long seller = Long.parseLong(r.arg(0, "sellerId"));
            return r.page(st.find("appraisals", a -> a.getLongValue("sellerId") == seller), r.arg(1, "page"), 20);
        });
        s.route("v1.0/apppraisal/receiveAppraise", r -> {
            JSONObject a = st.row("appraisals", r.num("appraisalId"));
            if (a.getLongValue("sellerId") != r.uid()) {
                throw new BackendServer.ApiError(7, "没有权限进行此操作");
            }
            a.getJSONArray("appraisalMsgs").add(obj("appraisalId", a.getLongValue("dmId"), "imgs", r.user.getString("headimg"),
                    "userName", r.user.getString("nickname"), "message", r.get("message"), "msgDate", System.currentTimeMillis()));
            return null;
        });
        s.route("v1.0/apppraisal/weekStartLevel", r -> {
            // the average star level of each of the last three weeks that had reviews, oldest first, then of all reviews
            JSONArray weeks = new JSONArray();
            List<JSONObject> all = st.find("appraisals", a -> a.getLongValue("sellerId") == seller(r));
            long now = System.currentTimeMillis();
            for (int w = 2; w >= 0; w--) {
                long from = now - (w + 1) * 7 * Store.DAY, to = now - w * 7 * Store.DAY;
                List<JSONObject> in = all.stream().filter(a -> a.getLongValue("crtime") > from && a.getLongValue("crtime") <= to)
                        .collect(java.util.stream.Collectors.toList());
                if (!in.isEmpty()) {
                    weeks.add(obj("orderLevel", level(in), "week", new String[]{"本周", "一周前", "两周前"}[w]));
                }
            }
            if (!all.isEmpty()) {
                weeks.add(obj("orderLevel", level(all), "week", "综合"));
            }
            return weeks;
        });
        s.route("v1.0/apppraisal/appriaseLabel", r -> {
            JSONObject counts = new JSONObject(true);
            for (JSONObject a : st.find("appraisals", a -> a.getLongValue("sellerId") == seller(r))) {
                for (String label : a.getString("orderLabel").split(",")) {
                    if (!label.isEmpty()) {
                        counts.put(label, counts.getIntValue(label) + 1);
                    }
                }
            }
            JSONArray tags = new JSONArray();
            counts.forEach((k, v) -> tags.add(obj("label", k, "count", v)));
            return tags;
        });
        s.route("v1.0/userComplaints/getUserComplaintsList", r -> {
            long storeId = store(st, r.uid()).getLongValue("dmId");
            return r.page(st.find("complaints", c -> c.getLongValue("storeId") == storeId), r.arg(0, "page"), 20);
        });
    }

    private static double level(List<JSONObject> appraisals) {
        return Math.round(appraisals.stream().mapToDouble(a -> a.getDoubleValue("orderLevel")).average().getAsDouble() * 10) / 10.0;
    }

    static JSONObject store(Store st, long userId) {
        JSONObject store = st.stores.get(userId);
        if (store == null) {
            throw new BackendServer.ApiError(6, "店铺信息未完善");
        }
        return store;
    }

    private static long seller(BackendServer.Req r) {
        return r.get("sellerId") == null ? r.uid() : r.num("sellerId");
    }

    /** A row of the user's own. */
    private static JSONObject own(Store st, String table, long id, BackendServer.Req r) {
        JSONObject o = st.row(table, id);
        if (o.getLongValue("userId") != r.uid()) {
            throw new BackendServer.ApiError(7, "没有权限进行此操作");
        }
        return o;
    }

    private static void saveGoods(Store st, BackendServer.Req r, JSONObject g) {
        for (String k : new String[]{"goodsName", "desc"}) {
            if (r.get(k) != null) {
                g.put(k, r.get(k));
            }
        }
        for (String k : new String[]{"imgs", "descImgs"}) { // empty: the photos stay as they are
            if (r.get(k) != null && !r.get(k).isEmpty()) {
                g.put(k, r.get(k));
            }
        }
        for (String k : new String[]{"limited", "isCoupon"}) {
            if (r.get(k) != null) {
                g.put(k, (int) r.num(k));
            }
        }
        if (r.get("price") != null) {
            g.put("price", r.dec("price"));
        }
        if (r.get("unitId") != null) {
            g.put("unitId", own(st, "units", r.num("unitId"), r).getLongValue("dmId"));
        }
        if (r.get("goodsCategoryId") != null) {
            g.put("goodsCategoryId", own(st, "categories", r.num("goodsCategoryId"), r).getLongValue("dmId"));
        }
        if (g.getString("goodsName") == null || g.getString("goodsName").isEmpty() || !g.containsKey("goodsCategoryId")) {
            throw new BackendServer.ApiError(1, "参数错误: 商品名称和分类");
        }
    }

    /** Goods as the app reads them, with their category and unit, and their photos' storage keys as addresses. */
    private static List<JSONObject> goods(BackendServer s, List<JSONObject> rows) {
        Store st = s.store;
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject g : rows) {
            JSONObject o = Store.copy(g);
            for (String k : new String[]{"imgs", "descImgs"}) {
                List<String> urls = new java.util.ArrayList<>();
                for (String key : o.getString(k) == null ? new String[0] : o.getString(k).split(",")) {
                    if (!key.isEmpty()) {
                        urls.add(key.startsWith("http://") ? key : s.imageUrl(key));
                    }
                }
                o.put(k, urls.isEmpty() ? null : String.join(",", urls));
            }
            JSONObject cat = st.find("categories", c -> c.getLongValue("dmId") == g.getLongValue("goodsCategoryId")).stream().findFirst().orElse(null);
            JSONObject unit = st.find("units", u -> u.getLongValue("dmId") == g.getLongValue("unitId")).stream().findFirst().orElse(null);
            o.put("goodsCategory", cat == null ? null : obj("dmId", cat.getLongValue("dmId"), "categoryName", cat.getString("categoryName")));
            o.put("goodsUnit", unit == null ? null : obj("dmId", unit.getLongValue("dmId"), "unit", unit.getString("unit")));
            out.add(o);
        }
        return out;
    }

    /** The seller's orders in a status (-1: any) and type (0: any), newest first. */
    private static List<JSONObject> orders(Store st, BackendServer.Req r, int status, int type) {
        return st.find("orders", o -> o.getLongValue("sellerId") == r.uid() && (status == -1 || o.getIntValue("orderStatus") == status)
                && (type == 0 || o.getIntValue("orderType") == type));
    }

    /** The seller's order named by the request, which must be in the given status (-1: any). */
    private static JSONObject order(Store st, BackendServer.Req r, int status) {
        JSONObject o = st.order(r.get("orderId", ""));
        if (o.getLongValue("sellerId") != r.uid()) {
            throw new BackendServer.ApiError(7, "没有权限进行此操作");
        }
        if (status != -1 && o.getIntValue("orderStatus") != status) {
            throw new BackendServer.ApiError(19, "订单状态已改变");
        }
        return o;
    }

    /** The seller answers a customer's refund request (status 7): "1" refuses it with the reason, anything else agrees. */
    private static Object answerRefund(Store st, BackendServer.Req r, String answer) {
        JSONObject o = order(st, r, 7);
        if ("1".equals(answer)) {
            o.put("refuseNote", r.get("reason"));
            o.put("orderStatus", o.getIntValue("preStatus"));
            st.log(o, "商家拒绝退款", r.get("reason", ""));
        } else {
            st.status(o, 6, "商家同意退款");
            st.refund(o);
        }
        return null;
    }

    /** The seller gives the money of a paid order back and closes it. */
    private static Object refundBySeller(Store st, BackendServer.Req r) {
        JSONObject o = order(st, r, -1);
        int status = o.getIntValue("orderStatus");
        if (status != 4 && status != 5 && status != 7) {
            throw new BackendServer.ApiError(19, "订单状态已改变");
        }
        o.put("refundNote", r.get("reason"));
        st.status(o, 6, "商家退款");
        st.refund(o);
        return null;
    }

    private static String payPage(BackendServer s, JSONObject order) {
        return "http://127.0.0.1:" + s.port + "/app.example/v1.0/allpay/toPpPay?orderId=" + order.getString("dmId");
    }
}
