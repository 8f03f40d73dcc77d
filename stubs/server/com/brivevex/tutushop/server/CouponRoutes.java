package com.brivevex.tutushop.server;

import static com.brivevex.tutushop.server.Store.obj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.ui.coupon.CouponType;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons: the seller creates the four kinds (type = the ordinal of CouponType), publishes and withdraws
 * them; customers claim them (each claim gets a code) and the seller verifies a claimed coupon by its code.
 * publishStatus: 0 not published, 1 published, 2 withdrawn.
 */
class CouponRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        s.route(ApiClient.URL_CREATE_OR_UPDATE_COUPON, r -> save(st, r, CouponType.COUPON.ordinal(),
                "满" + r.get("monetary") + "减" + r.get("favorableMoney"), r.get("favorableMoney")));
        s.route(ApiClient.URL_CREATE_OR_UPDATE_DISCOUNT_COUPON, r -> save(st, r, CouponType.DISCOUNT.ordinal(),
                "满" + r.get("monetary") + "享" + r.get("measure") + "折", r.get("measure")));
        s.route(ApiClient.URL_CREATE_FREE_COUPON, r -> save(st, r, CouponType.FREE.ordinal(),
                r.get("measure") + "元免单券", r.get("measure")));
        s.route(ApiClient.URL_CREATE_GIFT_COUPON, r -> save(st, r, CouponType.GIFT.ordinal(),
                "满" + r.get("monetary") + "送" + r.get("gift"), r.get("measure")));
        s.route(ApiClient.URL_CREATE_KIND_COUPON, r -> {
            r.p.put("creatNum", r.get("count"));
            r.p.put("astrictNum", "1");
            r.p.put("startTime", String.valueOf(System.currentTimeMillis()));
            r.p.put("endTime", r.get("expireTime"));
            r.p.put("notes", JSON.toJSONString(new String[]{r.get("usage", "")}));
            return save(st, r, CouponType.FREE.ordinal(), r.get("name"), r.get("price"));
        });
        s.route(ApiClient.URL_GET_KIND_COUPON_USAGE, r -> obj("alExplain", "到店出示券码，由商家验证后使用；每张券仅可使用一次，过期作废。"));

        s.route(ApiClient.URL_GET_SELLER_CREATE_COUPON_LIST, r -> out(st, r, r.page(st.find("coupons", c -> c.getLongValue("userId") == r.uid()),
                r.get("pageIndex"), 20)));
        s.route(ApiClient.URL_GET_SELLER_COUPON_LIST, r -> out(st, r, r.page(st.find("coupons", c -> c.getLongValue("userId") == r.uid()
                && c.getIntValue("type") == r.num("type")), r.get("pageIndex"), 20)));
        s.route(ApiClient.URL_GET_COUPON_DETAIL, r -> out(st, r, List.of(st.row("coupons", r.num("couponId")))).get(0));
        s.route(ApiClient.URL_PUBLISH_COUPON, r -> {
            JSONObject c = own(st, r);
            if (c.getIntValue("publishStatus") != 0) {
                throw new BackendServer.ApiError(14, "优惠券已发布或已撤销");
            }
            c.put("publishStatus", 1);
            return out(st, r, List.of(c)).get(0);
        });
        s.route(ApiClient.URL_WITHDRAW_COUPONS, r -> {
            JSONObject c = own(st, r);
            if (c.getIntValue("publishStatus") != 1) {
                throw new BackendServer.ApiError(15, "优惠券未发布");
            }
            c.put("publishStatus", 2);
            c.put("undoTime", System.currentTimeMillis());
            return out(st, r, List.of(c)).get(0);
        });
        s.route(ApiClient.URL_GET_COUPON_DRAW_LIST, r -> {
            JSONObject c = own(st, r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : st.find("userCoupons", u -> u.getLongValue("couponId") == c.getLongValue("dmId"))) {
                rows.add(obj("user", st.brief(u.getLongValue("userId")), "haveTime", u.getLongValue("haveTime"), "useStatus",
                        u.getString("useStatus"), "useTime", u.getLongValue("useTime"), "coupon", out(st, r, List.of(c)).get(0)));
            }
            return obj("coupon_users", r.page(rows, r.get("pageIndex"), 20), "num", obj("useNum", c.getIntValue("pullNum"),
                    "employNum", c.getIntValue("useNum")));
        });

        // claiming (the customer side; also the seller's claim of a coupon received in a chat)
        s.route(ApiClient.URL_USER_GET_COUPON, r -> claim(st, r));
        s.route(ApiClient.URL_PULL_COUPON, r -> claim(st, r));
        s.route(ApiClient.URL_GET_USER_COUPON_LIST, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : st.find("userCoupons", u -> u.getLongValue("userId") == r.uid())) {
                rows.add(userCoupon(st, r, u));
            }
            return r.page(rows, r.get("pageIndex"), 20);
        });
        s.route(ApiClient.URL_USER_USE_COUPON, r -> {
            String code = r.get("code", "").trim();
            JSONObject u = st.find("userCoupons", x -> x.getString("couponCode").equals(code)).stream().findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(6, "券码不存在"));
            JSONObject c = st.row("coupons", u.getLongValue("couponId"));
            if (c.getLongValue("userId") != r.uid()) {
                throw new BackendServer.ApiError(13, "不是本店的优惠券");
            }
            if (u.getIntValue("useStatus") != 0) {
                throw new BackendServer.ApiError(11, "优惠券已使用");
            }
            if (failure(c)) {
                throw new BackendServer.ApiError(12, "优惠券已失效");
            }
            u.put("useStatus", 1);
            u.put("useTime", System.currentTimeMillis());
            c.put("useNum", c.getIntValue("useNum") + 1);
            return userCoupon(st, r, u);
        });
    }

    /** Creates (dmId 0) or updates an unpublished coupon of the seller. */
    private static JSONObject save(Store st, BackendServer.Req r, int type, String name, String measure) {
        long id = r.get("dmId") == null ? 0 : r.num("dmId");
        JSONObject c = id == 0 ? obj("userId", r.uid(), "type", type, "publishStatus", 0, "pullNum", 0, "useNum", 0, "undoTime", 0L)
                : own(st, r, id);
        if (c.getIntValue("publishStatus") != 0) {
            throw new BackendServer.ApiError(14, "已发布的优惠券不能修改");
        }
        if (r.num("creatNum") <= 0 || r.num("endTime") <= r.num("startTime")) {
            throw new BackendServer.ApiError(1, "参数错误: 数量或时间");
        }
        String given = r.get("name", "").trim();
        c.put("name", given.isEmpty() ? name : given);
        c.put("measure", measure);
        c.put("creatNum", (int) r.num("creatNum"));
        c.put("astrictNum", (int) r.num("astrictNum"));
        c.put("startTime", r.num("startTime"));
        c.put("endTime", r.num("endTime"));
        JSONArray notes = r.get("notes") == null ? new JSONArray() : JSON.parseArray(r.get("notes"));
        notes.removeIf(n -> n == null || n.toString().trim().isEmpty());
        c.put("notes", notes);
        // the edit screens read the voucher's cut, the discount and the free amount from favorableMoney
        c.put("couponRules", obj("monetary", r.get("monetary"), "favorableMoney", r.get("favorableMoney", measure), "favorableDonate", r.get("gift")));
        c.put("rulesString", name);
        c.put("explainTxt", String.join("\n", notes.toJavaList(String.class)));
        return out(st, r, List.of(id == 0 ? st.insert("coupons", c) : c)).get(0);
    }

    private static JSONObject own(Store st, BackendServer.Req r) {
        return own(st, r, r.num("couponId"));
    }

    private static JSONObject own(Store st, BackendServer.Req r, long id) {
        JSONObject c = st.row("coupons", id);
        if (c.getLongValue("userId") != r.uid()) {
            throw new BackendServer.ApiError(7, "没有权限进行此操作");
        }
        return c;
    }

    private static boolean failure(JSONObject c) {
        return c.getIntValue("publishStatus") == 2 || c.getLongValue("endTime") < System.currentTimeMillis();
    }

    /** Coupons as the app reads them: with the seller, and whether the asking user claimed them. */
    private static List<JSONObject> out(Store st, BackendServer.Req r, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows) {
            JSONObject o = Store.copy(c);
            JSONObject seller = st.brief(c.getLongValue("userId"));
            seller.put("userRegion", st.users.get(c.getLongValue("userId")).get("userRegion"));
            o.put("user", seller);
            int mine = st.find("userCoupons", u -> u.getLongValue("couponId") == c.getLongValue("dmId") && u.getLongValue("userId") == r.uid()).size();
            o.put("userPullNum", mine);
            o.put("pull", mine > 0);
            o.put("failure", failure(c));
            out.add(o);
        }
        return out;
    }

    private static JSONObject claim(Store st, BackendServer.Req r) {
        JSONObject c = st.row("coupons", r.num("couponId"));
        if (c.getIntValue("publishStatus") != 1 || failure(c)) {
            throw new BackendServer.ApiError(15, "优惠券未发布或已失效");
        }
        if (c.getIntValue("pullNum") >= c.getIntValue("creatNum")) {
            throw new BackendServer.ApiError(16, "优惠券已领完");
        }
        if (c.getIntValue("astrictNum") > 0 && st.find("userCoupons", u -> u.getLongValue("couponId") == c.getLongValue("dmId")
                && u.getLongValue("userId") == r.uid()).size() >= c.getIntValue("astrictNum")) {
            throw new BackendServer.ApiError(17, "已达到每人领取上限");
        }
        long id = st.id();
        st.insert("userCoupons", obj("dmId", id, "couponId", c.getLongValue("dmId"), "userId", r.uid(), "couponCode",
                String.format("%012d", (long) (Math.random() * 1e12)), "useStatus", 0, "haveTime", System.currentTimeMillis(), "useTime", 0L));
        c.put("pullNum", c.getIntValue("pullNum") + 1);
        return out(st, r, List.of(c)).get(0);
    }

    private static JSONObject userCoupon(Store st, BackendServer.Req r, JSONObject u) {
        JSONObject o = Store.copy(u);
        o.put("useState", u.getIntValue("useStatus"));
        o.put("user", st.brief(u.getLongValue("userId")));
        o.put("coupon", out(st, r, List.of(st.row("coupons", u.getLongValue("couponId")))).get(0));
        return o;
    }
}
