/*
 * Serves the wallet, card, withdrawal, points and service-fee endpoints from in-memory Store
 * tables, with every balance summed from the user's ledger rows rather than kept as a stored
 * figure. Nothing in these routes sets a fee order's paid flag, so the fee is never settled by
 * this code alone.
 */
package com.brivevex.tutushop.server;

import static com.brivevex.tutushop.server.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.network.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet sums (all computed from the ledger rows), bank cards, withdrawals, pay password and authorization
 * code, bills, points, and the store's service fee (orders that stay unpaid until the payment channel,
 * i.e. a test's markPaid, reports them).
 */
class WalletRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- sums ----
        s.route("v1.0/userwallet/getUserWalletByUserId", r -> wallet(s, r.uid()));
        s.route("v1.0/userwallet/getMyWalletAndBankCard", r -> obj("bankList", cards(st, r), "wallet", wallet(s, r.uid())));
        s.route(ApiClient.URL_GET_WALLET_INFO, r -> obj("dmId", r.uid(), "userId", r.uid(), "money", balance(st, r.uid()),
                "countEarn", st.sum(r.uid(), "sale", "refund"), "countExpense", Math.abs(st.sum(r.uid(), "extract")),
                "countForzen", processing(st, r.uid()), "gloadNum", (long) st.sum(r.uid(), "gold"),
                "crtime", r.user.getLongValue("ctrime")));

        // ---- bank cards ----
        s.route(ApiClient.URL_GET_CREDIT_CARD_LIST, r -> cards(st, r));
        s.route(ApiClient.URL_BIND_CREDIT_CARD, r -> {
            String num = r.get("cardNum");
            if (num == null || !num.matches("\\d{12,19}")) {
                throw new BackendServer.ApiError(1, "参数错误: 卡号");
            }
            JSONObject seller = st.sellers.get(r.uid());
            return st.insert("cards", obj("userId", r.uid(), "bankName", r.get("bankName"), "cardNum", num, "accountType",
                    r.get("accountType", "1"), "cardholderName", seller == null ? r.user.getString("nickname") : seller.getString("name")));
        });
        s.route(ApiClient.URL_DELETE_CREDIT_CARD, r -> {
            JSONObject card = card(st, r, r.get("bankId"));
            st.table("cards").remove(card);
            return null;
        });

        // ---- pay password and authorization code ----
        s.route("v1.0/wallet/sendPayPwdCode", r -> {
            st.sendSms(r.user.getString("mphonenum"));
            return null;
        });
        s.route("v1.0/userwallet/verificationCode", r -> {
            st.verifySms(r.user.getString("mphonenum"), r.get("code"));
            return new JSONObject();
        });
        s.route(ApiClient.URL_SET_PAY_PASSWORD, r -> {
            st.checkSms(r.user.getString("mphonenum"), r.get("code"));
            st.payPasswords.put(r.uid(), r.get("pwd"));
            return null;
        });
        s.route("v1.0/userwallet/checkExistPayPwd", r -> {
            if (!st.payPasswords.containsKey(r.uid())) {
                throw new BackendServer.ApiError(6, "未设置支付密码");
            }
            return new JSONObject();
        });
        s.route("v1.0/wallet/setAthorizationCode", r -> {
            st.authCodes.put(r.uid(), r.get("pwd"));
            return null;
        });
        s.route("v1.0/userwallet/checkExistAthorizationCode", r -> {
            long id = r.get("userShopCode") == null ? r.uid() : r.num("userShopCode");
            if (!st.authCodes.containsKey(id)) {
                throw new BackendServer.ApiError(6, "未设置授权码");
            }
            return null;
        });

        // ---- withdrawals ----
        s.route("v1.0/userwallet/calcWithdrawals", r -> calc(st, r, card(st, r, r.get("bankId")), r.dec("price")));
        s.route("v1.0/userwallet/createExtractApply", r -> extract(st, r));
        s.route(ApiClient.URL_WITHDRAW_CASH, r -> extract(st, r));
        s.route("v1.0/userwallet/listExtractApply", r -> r.page(day(r, st.find("extracts", e -> e.getLongValue("userId") == r.uid())),
                r.get("pageIndex"), 20));

        // ---- bills ----
        for (String[] list : new String[][]{{"listReconciliations", "sale", "refund"}, {"listRunFlows", "sale", "refund", "extract", "gold"},
                {"listPaymentFlows", "sale"}, {"listSilverFlows", "silver"}, {"listConsumeFlows", "gold"}}) {
            List<String> books = java.util.Arrays.asList(list).subList(1, list.length);
            s.route("v1.0/userwallet/" + list[0], r -> {
                String type = r.get("type", "0");
                List<JSONObject> rows = day(r, st.find("ledger", l -> l.getLongValue("userId") == r.uid() && books.contains(l.getString("book"))
                        && ("0".equals(type) || type.equals(l.getString("type")))));
                if (list[0].equals("listRunFlows")) { // 每日分润 writes the sign itself, by sourceType
                    rows.replaceAll(l -> Store.copy(l).fluentPut("amount", Math.abs(l.getDoubleValue("amount"))));
                }
                return obj("list", r.page(rows, r.get("pageIndex"), 20));
            });
        }
        s.route(ApiClient.URL_GET_DAY_SECOND_BILL_TYPE_LIST, r -> {
            JSONArray types = new JSONArray();
            types.add(obj("value", 0, "text", "全部"));
            String[] names = {"", "订单收入", "订单退款", "提现", "积分"};
            for (int i = 1; i < names.length; i++) {
                types.add(obj("value", i, "text", names[i]));
            }
            return types;
        });
        s.route("v1.0/wallet/findWalletShowByMonthCount", r -> {
            Map<String, JSONObject> days = new LinkedHashMap<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            for (JSONObject l : st.find("ledger", l -> l.getLongValue("userId") == r.uid() && l.getString("book").matches("sale|refund"))) {
                JSONObject d = days.computeIfAbsent(f.format(new Date(l.getLongValue("createOn"))), k -> obj("time", k, "count", 0, "money", 0.0));
                d.put("count", d.getIntValue("count") + ("sale".equals(l.getString("book")) ? 1 : 0));
                d.put("money", Math.round((d.getDoubleValue("money") + l.getDoubleValue("amount")) * 100) / 100.0);
            }
            int size = r.arg(1, "pageSize") == null ? 20 : Integer.parseInt(r.arg(1, "pageSize")) * 10;
            List<JSONObject> page = r.page(new ArrayList<>(days.values()), r.arg(2, "page"), size);
            return obj("walletLogDay", page, "walletLogMonth", new JSONArray(), "walletLog", new JSONArray(), "wallet",
                    obj("money", balance(st, r.uid()), "userId", r.uid()));
        });
        // one page of a wallet's log rows: findMoneyLogs/{walletType}/{pageSize/10}/{page}, walletType 0 for all books
        s.route("v1.0/wallet/findMoneyLogs", r -> {
            String type = r.arg(0, "walletType") == null ? "0" : r.arg(0, "walletType");
            List<JSONObject> logs = new ArrayList<>();
            for (JSONObject l : st.find("ledger", l -> l.getLongValue("userId") == r.uid() && ("0".equals(type) || type.equals(l.getString("type"))))) {
                logs.add(obj("dmId", l.getLongValue("dmId"), "userId", r.uid(), "money", l.getDoubleValue("amount"), "type", l.getIntValue("type"),
                        "typeMes", l.getString("textStr"), "textStr", l.getString("textStr"), "remark", l.getString("remark"), "status", 1,
                        "orderId", l.getLongValue("orderId"), "objNum", l.getString("orderId"), "crtime", l.getLongValue("createOn"),
                        "month", new SimpleDateFormat("yyyy-MM").format(new Date(l.getLongValue("createOn")))));
            }
            int size = r.arg(1, "pageSize") == null ? 20 : Integer.parseInt(r.arg(1, "pageSize")) * 10;
            return obj("walletLog", r.page(logs, r.arg(2, "page"), size), "wallet", obj("money", balance(st, r.uid()), "userId", r.uid()));
        });
        s.route(ApiClient.URL_GET_POINT_DAY_BILL, r -> {
            List<JSONObject> coins = new ArrayList<>();
            for (JSONObject l : day(r, st.find("ledger", l -> l.getLongValue("userId") == r.uid() && "gold".equals(l.getString("book"))))) {
                coins.add(obj("dmId", l.getLongValue("dmId"), "userId", r.uid(), "gloadNum", String.valueOf((long) l.getDoubleValue("amount")),
                        "crtime", l.getLongValue("createOn"), "month", new SimpleDateFormat("yyyy-MM").format(new Date(l.getLongValue("createOn"))),
                        "objnum", l.getString("orderId"), "type", l.getIntValue("type"), "typeMes", l.getString("textStr")));
            }
            return r.page(coins, r.get("pageIndex"), 20);
        });
        // deposits, deductions and instalments: only the service's staff book them, none by default
        s.route("v1.0/userwallet/getAddDepositList", r -> r.page(st.find("deposits", d -> d.getLongValue("userId") == r.uid()), r.get("pageIndex"), 20));
        s.route("v1.0/userwallet/getDeductionDepositList", r -> r.page(st.find("deductions", d -> d.getLongValue("userId") == r.uid()), r.get("pageIndex"), 20));
        s.route("v1.0/userwallet/getUwExtractapply", r -> st.find("instalments", d -> d.getLongValue("userId") == r.uid()));
        s.route("v1.0/userwallet/getUwPay", r -> r.page(st.find("instalmentPays", d -> d.getLongValue("userId") == r.uid()), r.get("pageIndex"), 20));

        // ---- points ----
        s.route("v1.0/userwallet/donateUserGold", r -> {
            JSONObject to = st.userByPhone(r.get("userPhone", ""));
            payPassword(st, r, r.get("pwd"));
            double n = r.dec("number");
            if (n <= 0 || n > st.sum(r.uid(), "gold")) {
                throw new BackendServer.ApiError(333333, "积分不足");
            }
            st.ledger(r.uid(), "gold", -n, "赠送积分给" + to.getString("mphonenum"), "");
            st.ledger(to.getLongValue("dmId"), "gold", n, "收到积分", "");
            return null;
        });

        // ---- the store's service fee ----
        s.route(ApiClient.URL_GET_YEAR_PAYMENT, r -> st.packages);
        s.route(ApiClient.URL_SUB_SELLER_STORE_ORDER, r -> {
            ShopRoutes.store(st, r.uid());
            JSONObject pkg = null;
            for (Object p : st.packages) {
                if (((JSONObject) p).getLongValue("dmId") == r.num("pgId")) {
                    pkg = (JSONObject) p;
                }
            }
            if (pkg == null) {
                throw new BackendServer.ApiError(6, "服务套餐不存在");
            }
            String no = String.valueOf(st.id());
            st.feeOrders.put(no, obj("ppOrderId", no, "userId", r.uid(), "pgId", pkg.getLongValue("dmId"), "months",
                    pkg.getIntValue("months"), "price", pkg.getDoubleValue("presentPrice"), "payType", r.get("payType", "0"), "paid", false));
            return channelParams(no);
        });
        s.route("v1.0/ppServiceOrder/queryOrderPaymentStatus", r -> {
            JSONObject fee = st.feeOrders.get(r.arg(0, "orderId"));
            if (fee == null || fee.getLongValue("userId") != r.uid()) {
                throw new BackendServer.ApiError(6, "订单不存在");
            }
            if (!fee.getBooleanValue("paid")) {
                throw new BackendServer.ApiError(10, "订单未支付");
            }
            return null;
        });
    }

    /** What a payment channel hands the app to pay an order; the stand-ins behind it answer unpaid. */
    static JSONObject channelParams(String orderNo) {
        // prepayId, nonceStr and sign all carry the same base64 of the order number, and the keys
        // and callback are empty, so these are not signed payment-channel parameters the way a
        // real channel's would be. queryOrderPaymentStatus keeps answering code 10 until the fee
        // order's paid flag becomes true.
        String b = AccountRoutes.b64(orderNo);
        return obj("ppOrderId", orderNo, "appId", AccountRoutes.b64("local-pay"), "partnerId", AccountRoutes.b64("local-partner"),
                "prepayId", b, "nonceStr", b, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", b,
                "packageValue", AccountRoutes.b64("Sign=WXPay"), "default_partner", "local-partner", "default_seller", "local-seller",
                "private_key", "", "public_key", "", "callback", "");
    }

    static double balance(Store st, long userId) {
        return st.sum(userId, "sale", "refund", "extract");
    }

    private static double processing(Store st, long userId) {
        return st.find("extracts", e -> e.getLongValue("userId") == userId && e.getIntValue("status") == 0).stream()
                .mapToDouble(e -> e.getDoubleValue("amount")).sum();
    }

    private static JSONObject wallet(BackendServer s, long userId) {
        Store st = s.store;
        // the goods money (货款) that can still be drawn: sales less refunds and withdrawals
        return obj("hasPayPwd", st.payPasswords.containsKey(userId), "goodsTotalAmount", balance(st, userId), "runSubTotalAmount", 0.0,
                "goldTotalAmount", st.sum(userId, "gold"), "silverTotalAmount", 0.0, "consumeTotalAmount", 0.0,
                "onlyPercentTotalAmount", 0.0, "cashDepositTotalAmount", st.find("deposits", d -> d.getLongValue("userId") == userId).stream()
                        .mapToDouble(d -> d.getDoubleValue("amount")).sum(), "payableBalance", balance(st, userId),
                "reimburseTotalAmount", Math.abs(st.sum(userId, "refund")), "reconciliationTotalAmount", st.sum(userId, "sale", "refund"),
                "cashBackTotalAmount", 0.0, "totalAmount", balance(st, userId), "extractTotalAmount", Math.abs(st.sum(userId, "extract")),
                "questionurl", "http://127.0.0.1:" + s.port + "/app.example/question.html");
    }

    private static List<JSONObject> cards(Store st, BackendServer.Req r) {
        return st.find("cards", c -> c.getLongValue("userId") == r.uid());
    }

    private static JSONObject card(Store st, BackendServer.Req r, String id) {
        JSONObject card = st.row("cards", id == null ? 0 : Long.parseLong(id));
        if (card.getLongValue("userId") != r.uid()) {
            throw new BackendServer.ApiError(7, "没有权限进行此操作");
        }
        return card;
    }

    private static void payPassword(Store st, BackendServer.Req r, String pwd) {
        if (!st.payPasswords.containsKey(r.uid())) {
            throw new BackendServer.ApiError(6, "未设置支付密码");
        }
        if (!st.payPasswords.get(r.uid()).equals(pwd)) {
            throw new BackendServer.ApiError(9, "支付密码错误");
        }
    }

    private static JSONObject calc(Store st, BackendServer.Req r, JSONObject card, double price) {
        if (price <= 0 || price > balance(st, r.uid())) {
            throw new BackendServer.ApiError(8, "余额不足");
        }
        String num = card.getString("cardNum");
        return obj("bankName", card.getString("bankName"), "tailNumber", num.substring(num.length() - 4), "sourceType",
                (int) r.num("sourceType"), "actualArrival", price, "taxDeductionRate", 0.0, "arrivalAmount", price,
                "paymentDate", System.currentTimeMillis() + 2 * Store.DAY, "arrivalDays", 2, "taxRateUrl", "");
    }

    private static Object extract(Store st, BackendServer.Req r) {
        JSONObject card = card(st, r, r.get("bankId"));
        double price = r.dec("price");
        payPassword(st, r, r.get("pwd"));
        JSONObject c = calc(st, r, card, price);
        JSONObject row = st.ledger(r.uid(), "extract", -price, "提现到" + c.getString("bankName") + "(" + c.getString("tailNumber") + ")", "");
        st.insert("extracts", obj("dmId", row.getLongValue("dmId"), "userId", r.uid(), "amount", price, "createOn", row.getLongValue("createOn"),
                "saleOrdersId", row.getLongValue("dmId"), "sourceType", c.getIntValue("sourceType"), "type", "提现",
                "predictDate", c.getLongValue("paymentDate"), "remark", row.getString("remark"), "taxDeduRate", "0",
                "explainStr", row.getString("remark"), "arrivalAmount", price, "status", 0));
        return null;
    }

    /** The rows of the day named by dateQuery ("yyyy-M-d"), or all of them when there is none. */
    private static List<JSONObject> day(BackendServer.Req r, List<JSONObject> rows) {
        String q = r.get("dateQuery");
        if (q == null || q.isEmpty()) {
            return rows;
        }
        try {
            long from = new SimpleDateFormat("yyyy-M-d").parse(q).getTime();
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject o : rows) {
                long t = o.getLongValue("createOn");
                if (t >= from && t < from + Store.DAY) {
                    in.add(o);
                }
            }
            return in;
        } catch (ParseException e) {
            throw new BackendServer.ApiError(1, "参数错误: dateQuery");
        }
    }
}
