package com.brivevex.tutushop.server;

import static com.brivevex.tutushop.server.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.network.ApiClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/** Accounts, seller onboarding, profile, home and config, IM token, team, friends, posts and system messages. */
class AccountRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- auth ----
        s.open(ApiClient.URL_GET_REGISTER_AUTH_CODE, r -> {
            String phone = phone(r);
            if (st.users.values().stream().anyMatch(u -> u.getString("mphonenum").equals(phone))) {
                throw new BackendServer.ApiError(5, "手机号码已经被注册,请直接登录");
            }
            st.sendSms(phone);
            return null;
        });
        s.open(ApiClient.URL_REGISTER, r -> {
            String phone = phone(r);
            if (st.users.values().stream().anyMatch(u -> u.getString("mphonenum").equals(phone))) {
                throw new BackendServer.ApiError(5, "手机号码已经被注册,请直接登录");
            }
            st.checkSms(phone, r.get("code"));
            long id = st.id();
            JSONObject u = obj("dmId", id, "mphonenum", phone, "account", phone, "nickname", phone, "headimg", "", "sex", 0,
                    "signat", "", "userType", r.get("userType") == null ? 2 : (int) r.num("userType"), "isStore", 1,
                    "vistCode", phone, "vistUserCode", "", "categoryTags", "", "contactWay", phone, "serviceTime", "",
                    "authen", 0, "ctrime", System.currentTimeMillis(),
                    // the sign-up step, 2 once the data is complete: a seller's with the seller information, a customer's as signed up
                    "steps", "1".equals(r.get("userType")) ? 2 : 1);
            st.users.put(id, u);
            st.passwords.put(id, password(r));
            return login(s, u);
        });
        s.open(ApiClient.URL_LOGIN, r -> {
            JSONObject u = st.userByPhone(phone(r));
            if (!password(r).equals(st.passwords.get(u.getLongValue("dmId")))) {
                throw new BackendServer.ApiError(2, "用户名或密码错误");
            }
            return login(s, u);
        });
        s.open(ApiClient.URL_FIND_PWD_AUTH_CODE, r -> {
            st.sendSms(st.userByPhone(phone(r)).getString("mphonenum"));
            return null;
        });
        s.open(ApiClient.URL_FIND_PWD, r -> {
            JSONObject u = st.userByPhone(phone(r));
            st.checkSms(u.getString("mphonenum"), r.get("code"));
            st.passwords.put(u.getLongValue("dmId"), password(r));
            return null;
        });
        s.route(ApiClient.URL_RESET_PWD, r -> {
            if (!r.get("oldPwd", "").equals(st.passwords.get(r.uid()))) {
                throw new BackendServer.ApiError(2, "原密码错误");
            }
            st.passwords.put(r.uid(), r.get("newPwd"));
            return null;
        });
        s.route(ApiClient.URL_LOGOUT, r -> {
            st.tokens.values().removeIf(id -> id == r.uid());
            return null;
        });

        // ---- seller onboarding and profile ----
        s.route("v1.2/user/perfectSellerInfo", r -> {
            JSONObject u = r.user;
            trade(st, u, r.num("categoryId"));
            JSONObject seller = st.sellers.computeIfAbsent(r.uid(), k -> obj("dmId", st.id()));
            u.put("steps", 2);
            seller.put("applyStatus", 0);
            seller.put("applyReviewContont", "");
            seller.put("applyTime", System.currentTimeMillis());
            for (String k : new String[]{"name", "persno", "businessLicenseName", "legal_pnoImg", "legal_Img"}) {
                seller.put(k, r.get(k));
            }
            st.stores.computeIfAbsent(r.uid(), k -> obj("dmId", st.id(), "userId", r.uid(), "isSend", 0, "isStop", 0,
                    "sendFee", 0.0, "sendOutUpFee", 0.0, "freeSendFee", 0.0, "mealFee", 0.0, "freeMealFee", 0.0, "status", 0,
                    "deadline", 0L, "tradingLimit", 5000.0, "scale", r.get("scale", "0"), "walletScale", "0", "cashScale", "0",
                    "cashScaleCode", "0", "catetags", "", "serviceTime", ""));
            u.put("nickname", r.get("nickName", u.getString("nickname")));
            u.put("headimg", r.get("headImg", u.getString("headimg")));
            u.put("contactWay", r.get("contactPhone", u.getString("contactWay")));
            u.put("signat", r.get("signat", ""));
            u.put("loc", obj("lat", r.dec("loc.lat"), "lon", r.dec("loc.lon")));
            u.put("userRegion", obj("region", r.get("region", ""), "address", r.get("enterAddress", "")));
            return st.userOut(u);
        });
        s.route("v1.0/approve/updateBusinessLicenseNameParam", r -> {
            st.seller(r.user).put("businessLicenseName", r.get("businessLicenseName"));
            return r.get("businessLicenseName");
        });
        s.route(ApiClient.URL_GET_MY_USER_INFO, r -> {
            JSONObject o = st.userOut(r.user);
            o.put("headImg", o.getString("headimg"));
            o.put("region", o.getJSONObject("userRegion") == null ? "" : o.getJSONObject("userRegion").getString("region"));
            JSONObject store = st.stores.get(r.uid());
            o.put("serviceTime", store == null ? "" : store.getString("serviceTime"));
            return o;
        });
        s.route(ApiClient.URL_UPDATE_USER_INFO, r -> {
            for (String k : new String[]{"nickname", "signat"}) {
                if (r.get(k) != null) {
                    r.user.put(k, r.get(k));
                }
            }
            if (r.get("sex") != null) {
                r.user.put("sex", (int) r.num("sex"));
            }
            if (r.get("region") != null) {
                JSONObject region = r.user.getJSONObject("userRegion");
                r.user.put("userRegion", obj("region", r.get("region"), "address", region == null ? "" : region.getString("address")));
            }
            if (r.get("headImg") != null) {
                r.user.put("headimg", r.get("headImg"));
            }
            return obj("userId", r.uid(), "headImg", r.user.getString("headimg"), "portraitUri", r.user.getString("headimg"));
        });
        s.route(ApiClient.URL_UPDATE_HEAD_IMAGE, r -> {
            r.user.put("headimg", r.get("headImg"));
            return st.userOut(r.user);
        });
        s.route(ApiClient.URL_UPDATE_NICKNAME, r -> set(r, "nickname", r.get("nickname")));
        s.route(ApiClient.URL_UPDATE_SIGNATURE, r -> set(r, "signat", r.get("signat")));
        s.route(ApiClient.URL_UPDATE_CONTACT_WAY, r -> set(r, "contactWay", r.get("contactWay")));
        s.route(ApiClient.URL_UPDATE_SEX, r -> set(r, "sex", (int) r.num("sex")));
        s.route(ApiClient.URL_UPDATE_TRADE, r -> {
            trade(st, r.user, r.num("categoryId"));
            return null;
        });
        s.route(ApiClient.URL_UPDATE_SERVICE_TIME, r -> {
            stores(st, r).put("serviceTime", r.get("serviceTime"));
            return null;
        });
        s.route(ApiClient.URL_UPDATE_SELLER_MAP_LOCATION, r -> {
            JSONObject region = obj("region", r.get("region"), "address", r.get("address"));
            r.user.put("userRegion", region);
            r.user.put("loc", obj("lat", r.dec("lat"), "lon", r.dec("lon")));
            return obj("dmId", r.uid(), "userRegion", region, "loc", r.user.get("loc"));
        });
        s.route(ApiClient.URL_UPDATE_SELLER_MAP_LOCATION_DETAIL, r -> {
            JSONObject region = r.user.getJSONObject("userRegion");
            if (region == null) {
                region = obj("region", "");
                r.user.put("userRegion", region);
            }
            region.put("address", r.get("address"));
            return null;
        });

        // ---- home and config ----
        s.open(ApiClient.URL_GET_ALL_CATETORY, r -> st.trades);
        s.open(ApiClient.URL_GET_REGION_NEW, r -> st.regions);
        s.open(ApiClient.URL_GET_SUPPORTED_CARD_TYPE_LIST, r -> st.banks);
        s.open(ApiClient.URL_GET_SERVER_TIME, r -> System.currentTimeMillis());
        s.open(ApiClient.URL_GET_SPLASH_IMAGE_PATH, r -> obj("keyValue", s.imageUrl("splash")));
        s.open(ApiClient.URL_GET_APP_UPDATE_INFO, r -> st.appUpdate != null ? st.appUpdate
                // no newer version: the app's own version, so it finds itself up to date
                : r.version == null ? null : obj("mainVersion", r.version, "minVersion", r.version, "appVersion", r.version));
        s.route(ApiClient.URL_GET_SELLER_STORE_LIST, r -> {
            JSONArray tiles = new JSONArray();
            for (Object t : st.tiles) {
                JSONObject tile = Store.copy((JSONObject) t);
                tile.put("imgUrl", s.imageUrl(tile.getString("imgUrl")));
                tiles.add(tile);
            }
            return tiles;
        });
        s.route(ApiClient.URL_GET_ADVERTISEMENT_LIST, r -> {
            JSONArray list = new JSONArray();
            list.add(obj("dmId", 1, "title", "欢迎开店", "imgUrl", s.imageUrl("banner"), "type", 1, "url", ""));
            return list;
        });

        // ---- IM ----
        s.route(ApiClient.URL_GET_RONG_TOKEN, r -> {
            // values the app passes through ParamDecoder: Base64 of UTF-8 text
            String token = b64(r.uid() + ":im"); // the IM user id, then the secret part
            return obj("rkey", b64("local-im"), "rsecret", b64("local-im"), "rtoken", token, "tokenID", token);
        });

        // ---- team and inviter ----
        s.route("v1.0/user/getByViscode", r -> {
            String code = r.arg(0, "code");
            JSONObject u = "0".equals(code) ? inviter(st, r.user) : byCode(st, code);
            if (u == null) {
                throw new BackendServer.ApiError(6, "邀请人不存在");
            }
            return inviterView(st, u);
        });
        s.route("v1.0/user/addVistUserCode", r -> {
            JSONObject u = byCode(st, r.get("code"));
            if (u == null || u == r.user) {
                throw new BackendServer.ApiError(6, "邀请码不存在");
            }
            if (inviter(st, r.user) != null) {
                throw new BackendServer.ApiError(100027, "已经绑定了邀请人");
            }
            r.user.put("inviterId", u.getLongValue("dmId"));
            r.user.put("vistUserCode", u.getString("vistCode"));
            return inviterView(st, u);
        });
        s.route("v1.1/user/getMyTeam", r -> obj("one", team(st, r.uid(), 1).size(), "two", team(st, r.uid(), 2).size(),
                "three", team(st, r.uid(), 3).size()));
        s.route("v1.0/user/getMyTeamTotal", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int level = 1; level <= 3; level++) {
                for (JSONObject u : team(st, r.uid(), level)) {
                    rows.add(obj("dmId", u.getLongValue("dmId"), "nickname", u.getString("nickname"), "headimg", u.getString("headimg"),
                            "mphonenum", u.getString("mphonenum"), "credit", 0, "ctrime", u.getLongValue("ctrime"), "steps", u.getIntValue("steps"),
                            "userType", u.getIntValue("userType")));
                }
            }
            List<JSONObject> page = r.page(rows, r.arg(0, "page"), 20);
            return obj("total", rows.size(), "rows", page);
        });
        s.route(ApiClient.URL_GET_TEAM_INFO, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : team(st, r.uid(), (int) r.num("level"))) {
                rows.add(st.brief(u.getLongValue("dmId")));
            }
            return r.page(rows, r.get("pageIndex"), 20);
        });

        // ---- people and friends ----
        s.route(ApiClient.URL_GET_USER_INFO, r -> {
            String key = r.get("userId");
            JSONObject u = byCode(st, key);
            if (u == null && key != null && key.matches("\\d+")) {
                u = st.users.get(Long.parseLong(key));
            }
            if (u == null) {
                throw new BackendServer.ApiError(4, "用户不存在");
            }
            return obj("user", person(st, r.user, u));
        });
        s.route(ApiClient.URL_GET_USERS_INFO, r -> {
            JSONArray users = new JSONArray();
            for (String id : r.get("userIds", "").split(",")) {
                if (id.trim().matches("\\d+") && st.users.containsKey(Long.parseLong(id.trim()))) {
                    users.add(person(st, r.user, st.users.get(Long.parseLong(id.trim()))));
                }
            }
            return obj("users", users);
        });
        s.route(ApiClient.URL_FOLLOW_FRIEND, r -> {
            long other = st.user(r.num("userId")).getLongValue("dmId");
            if (!follows(st, r.uid(), other)) {
                st.insert("follows", obj("userId", r.uid(), "followId", other));
            }
            return null;
        });
        s.route(ApiClient.URL_REMOVE_FOLLOWER, r -> {
            long other = r.num("userId");
            st.table("follows").removeIf(f -> f.getLongValue("userId") == r.uid() && f.getLongValue("followId") == other);
            return null;
        });
        s.route(ApiClient.URL_ADD_CONTACTS_LIST, r -> {
            // the phones of the address book that have an account
            JSONArray users = new JSONArray();
            for (String phone : r.get("phones", "").split(",")) {
                for (JSONObject u : st.users.values()) {
                    if (u.getString("mphonenum").equals(phone.trim()) && u != r.user) {
                        users.add(person(st, r.user, u));
                    }
                }
            }
            return obj("users", users);
        });
        s.route(ApiClient.URL_GET_NEARBY_PERSON, r -> {
            double lat = r.dec("lat"), lon = r.dec("lon");
            String sex = r.get("sex", "");
            String keyword = r.get("keyword", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : st.users.values()) {
                JSONObject loc = u.getJSONObject("loc");
                if (u != r.user && loc != null && (sex.isEmpty() || sex.equals("-1") || sex.equals(u.getString("sex")))
                        && u.getString("nickname").contains(keyword)) {
                    JSONObject p = person(st, r.user, u);
                    p.put("dis", (long) (Math.hypot(loc.getDoubleValue("lat") - lat, loc.getDoubleValue("lon") - lon) * 111000));
                    rows.add(p);
                }
            }
            rows.sort((a, b) -> Long.compare(a.getLongValue("dis"), b.getLongValue("dis")));
            // pages of 20, as the app reads them (a shorter page is the last); the pageSize it sends is always 1
            return r.page(rows, r.get("pageIndex"), 20);
        });

        // ---- posts ----
        s.route(ApiClient.URL_UPLOAD_DYNAMIC, r -> post(st, r, null));
        s.route(ApiClient.URL_UPLOAD_COUPON_DYNAMIC, r -> post(st, r, st.row("coupons", r.num("couponId"))));
        s.route(ApiClient.URL_GET_MY_DYNAMIC, r -> posts(s, r.page(st.find("dynamics", d -> d.getJSONObject("user").getLongValue("dmId") == r.uid()),
                r.get("pageIndex"), 20)));
        // the posts of the users I follow, and my own
        s.route(ApiClient.URL_GET_FRIENDS_DYNAMIC, r -> posts(s, r.page(st.find("dynamics", d -> d.getJSONObject("user").getLongValue("dmId") == r.uid()
                || follows(st, r.uid(), d.getJSONObject("user").getLongValue("dmId"))),
                r.get("pageIndex"), 20)));

        // ---- system messages ----
        s.route("v1.0/information/informations", r -> r.page(st.find("informations", m -> m.getLongValue("userId") == r.uid()),
                r.get("pageIndex"), 20));
    }

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String phone(BackendServer.Req r) {
        String phone = r.get("phone");
        if (phone == null || phone.isEmpty()) {
            throw new BackendServer.ApiError(1, "参数错误: 手机号");
        }
        return phone;
    }

    private static String password(BackendServer.Req r) {
        String pwd = r.get("pwd");
        if (pwd == null || pwd.isEmpty()) {
            throw new BackendServer.ApiError(1, "参数错误: 密码");
        }
        return pwd;
    }

    /** The LoginUser reply, with a new token. */
    private static JSONObject login(BackendServer s, JSONObject u) {
        Store st = s.store;
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.getLongValue("dmId"));
        JSONObject oss = obj("key", b64("local-oss-key"), "secret", b64("local-oss-secret"), "bucketOne", "tutuimg1",
                "bucketTwo", "tutuimg2", "bucketOneUrl", "http://img.shop.example/", "bucketTwoUrl", "http://img.shop.example/");
        return obj("tokenID", token, "sellerStoreRemainingDays", st.remainingDays(u.getLongValue("dmId")), "aliOos", oss,
                "user", st.userOut(u));
    }

    private static Object set(BackendServer.Req r, String key, Object value) {
        r.user.put(key, value);
        return null;
    }

    private static JSONObject stores(Store st, BackendServer.Req r) {
        JSONObject store = st.stores.get(r.uid());
        if (store == null) {
            throw new BackendServer.ApiError(6, "店铺信息未完善");
        }
        return store;
    }

    /** Sets the user's industry: the trade holding the category, as categorys [{name, categoryList:[the category]}]. */
    static void trade(Store st, JSONObject u, long categoryId) {
        for (Object t : st.trades) {
            for (Object c : ((JSONObject) t).getJSONArray("categoryList")) {
                if (((JSONObject) c).getLongValue("dmId") == categoryId) {
                    JSONArray list = new JSONArray();
                    list.add(c);
                    JSONArray categorys = new JSONArray();
                    categorys.add(obj("dmId", ((JSONObject) t).getLongValue("dmId"), "name", ((JSONObject) t).getString("name"),
                            "categoryList", list));
                    u.put("categoryId", categoryId);
                    u.put("categorys", categorys);
                    return;
                }
            }
        }
        throw new BackendServer.ApiError(1, "行业不存在");
    }

    private static JSONObject byCode(Store st, String code) {
        for (JSONObject u : st.users.values()) {
            if (u.getString("vistCode").equals(code)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject inviter(Store st, JSONObject u) {
        return u.containsKey("inviterId") ? st.users.get(u.getLongValue("inviterId")) : null;
    }

    /** An inviter as the app reads it: its code under both names. */
    private static JSONObject inviterView(Store st, JSONObject u) {
        JSONObject o = st.brief(u.getLongValue("dmId"));
        o.put("vistCode", u.getString("vistCode"));
        o.put("vistUserCode", u.getString("vistCode"));
        return o;
    }

    /**
     * The users whose inviter chain reaches the user in this many steps; the first level also holds the customers
     * the user added (followed, "添加我的客户").
     */
    private static List<JSONObject> team(Store st, long userId, int level) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject u : st.users.values()) {
            JSONObject up = u;
            for (int i = 0; i < level && up != null; i++) {
                up = inviter(st, up);
            }
            if (up != null && up.getLongValue("dmId") == userId || level == 1 && follows(st, userId, u.getLongValue("dmId"))) {
                found.add(u);
            }
        }
        return found;
    }

    private static JSONObject person(Store st, JSONObject me, JSONObject u) {
        JSONObject o = st.brief(u.getLongValue("dmId"));
        o.put("userRegion", u.get("userRegion"));
        o.put("categorys", u.get("categorys"));
        o.put("isFollower", follows(st, me.getLongValue("dmId"), u.getLongValue("dmId")));
        return o;
    }

    /** Whether the user follows (added as a customer) the other. */
    private static boolean follows(Store st, long userId, long followId) {
        return !st.find("follows", f -> f.getLongValue("userId") == userId && f.getLongValue("followId") == followId).isEmpty();
    }

    /** Posts as the app reads them, their photos' storage keys as addresses. */
    private static List<JSONObject> posts(BackendServer s, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : rows) {
            JSONObject o = Store.copy(d);
            List<String> urls = new ArrayList<>();
            for (Object key : o.getJSONArray("imgs")) {
                urls.add(s.imageUrl(String.valueOf(key)));
            }
            o.put("imgs", urls);
            out.add(o);
        }
        return out;
    }

    private static JSONObject post(Store st, BackendServer.Req r, JSONObject coupon) {
        String imgs = r.get("imgs");
        return st.insert("dynamics", obj("content", r.get("content"), "imgs", imgs == null || imgs.isEmpty() ? new String[0]
                : imgs.split(","), "source", (int) r.num("type"), "publish", 1, "coupon", coupon,
                "user", st.brief(r.uid())));
    }
}
