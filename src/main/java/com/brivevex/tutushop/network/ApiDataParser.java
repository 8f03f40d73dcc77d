/*
 * Turns the raw text of an API response into a ResObj whose data field holds model objects chosen
 * by the request url. parse first reads the envelope, then walks a chain of exact-url checks. Each
 * check serializes the untyped data back to JSON and reads it again as a specific class, returning
 * at the first match. Urls that no check claims go to convertData, which looks them up in the
 * static apiTypes table that registerType fills once in the class initializer. Every lookup is an
 * exact string match, so a url must arrive with the same path, slashes and query text it was
 * registered under.
 */
package com.brivevex.tutushop.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.BillItem;
import com.brivevex.tutushop.model.CreditCard;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.OrderTip;
import com.brivevex.tutushop.model.PaymentBean;
import com.brivevex.tutushop.model.ResHTMessageObj;
import com.brivevex.tutushop.model.RulesBean;
import com.brivevex.tutushop.model.SignsBean;
import com.brivevex.tutushop.model.TeamNum;
import com.brivevex.tutushop.model.TieHistoryBean;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.Wallet;
import com.brivevex.tutushop.model.response.ClientList;
import com.brivevex.tutushop.model.response.ComPlaint;
import com.brivevex.tutushop.model.response.PaymethodList;
import com.brivevex.tutushop.model.response.DaylyBillResObj;
import com.brivevex.tutushop.model.response.DeductionList;
import com.brivevex.tutushop.model.response.DepositEntity;
import com.brivevex.tutushop.model.response.FeedBack;
import com.brivevex.tutushop.model.response.GoodsInfo;
import com.brivevex.tutushop.model.response.IncomeMonthlyBill;
import com.brivevex.tutushop.model.response.Instalments;
import com.brivevex.tutushop.model.response.InstalmentsDetail;
import com.brivevex.tutushop.model.response.MonthlyCheckBill;
import com.brivevex.tutushop.model.response.OrderInfo;
import com.brivevex.tutushop.model.response.OrderNumber;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.StoreIntro;
import com.brivevex.tutushop.model.response.StoreResult;
import com.brivevex.tutushop.model.response.TagEntity;
import com.brivevex.tutushop.model.response.UnitInfo;
import com.brivevex.tutushop.model.response.WalletResObj;
import com.brivevex.tutushop.model.response.WeekStartLevel;
import com.brivevex.tutushop.model.response.WithdrawCalcResult;
import com.brivevex.tutushop.model.response.WithdrawInfo;
import com.brivevex.tutushop.model.response.WithdrawMonthlyBill;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 数据转换类
 */
public class ApiDataParser {
    /**
     * 注册url与list 或者 数据类型
     */
    private static HashMap<String, Object[]> apiTypes = new HashMap<String, Object[]>();

    static {
        // Each entry maps an exact url string to a shape (single object or list) and a model
        // class. Registration runs once when the class is first used, before any parse call can
        // reach convertData.
        registerType("v1.0/store/getMyStoreInfo", ApiType.OBJECT_TYPE, StoreIntro.class);
        registerType("v1.0/userwallet/calcWithdrawals",ApiType.OBJECT_TYPE, WithdrawCalcResult.class);
        registerType("v1.0/userwallet/checkExistPayPwd",ApiType.OBJECT_TYPE, HashMap.class);
        registerType("v1.0/userwallet/verificationCode",ApiType.OBJECT_TYPE, HashMap.class);
        registerType("v1.0/userwallet/listPaymentFlowsByGroup",ApiType.LIST_TYPE, IncomeMonthlyBill.class);
        registerType("v1.0/userwallet/listRunFlowsByGroup",ApiType.LIST_TYPE, IncomeMonthlyBill.class);
        registerType("v1.0/userwallet/listExtractApply",ApiType.LIST_TYPE, WithdrawMonthlyBill.class);
        // Registering a url that is already present replaces the earlier entry through
        // HashMap.put, so the table keeps a single entry for this url.
        registerType("v1.0/userwallet/listExtractApply",ApiType.LIST_TYPE, WithdrawMonthlyBill.class);

        registerType("v1.2/user/perfectSellerInfo",ApiType.OBJECT_TYPE, User.class);
        // The key ends with a slash, and convertData matches only a url carrying that same
        // trailing slash.
        registerType("v1.1/user/getMyTeam/", ApiType.OBJECT_TYPE, HashMap.class);
        registerType("v1.0/ppService/getPpSellerStoreService",ApiType.LIST_TYPE, PaymentBean.class);
        registerType("v1.0/ppServiceOrder/subSellerStoreOrder",ApiType.OBJECT_TYPE, HashMap.class);
        registerType("v1.0/goods/category/getCategoryList",ApiType.LIST_TYPE, GoodsCategory.class);
        // parse also has an explicit check for this url, which returns first whenever data is
        // present. This entry is reached only when data is null or serializes to empty text, and
        // then convertData leaves data untouched.
        registerType("v1.0/user/getByViscode",ApiType.OBJECT_TYPE, User.class);
        registerType("v1.0/user/getMyTeamTotal",ApiType.OBJECT_TYPE, ClientList.class);
        registerType("v1.0/userwallet/getUwExtractapply", ApiType.LIST_TYPE, Instalments.class);
        registerType("v1.0/userwallet/getUwPay",ApiType.LIST_TYPE, InstalmentsDetail.class);
        registerType("v1.0/order/getOrderList",ApiType.LIST_TYPE,OrderInfo.class);

        registerType("v1.0/goods/unit/getUnitList",ApiType.LIST_TYPE,UnitInfo.class);

        registerType("v1.0/apppraisal/appriaseLabel",ApiType.LIST_TYPE, TagEntity.class);
        registerType("v1.0/order/getAllOrderCount",ApiType.LIST_TYPE, OrderNumber.class);

        registerType("v1.0/goods/getGoodsInfo",ApiType.OBJECT_TYPE, GoodsInfo.class);
        registerType("v1.0/userComplaints/getUserComplaintsList",ApiType.LIST_TYPE, ComPlaint.class);
        registerType("v1.0/apppraisal/getAppraisalList",ApiType.LIST_TYPE, FeedBack.class);
        registerType("v1.0/apppraisal/weekStartLevel",ApiType.LIST_TYPE, WeekStartLevel.class);
        // As with getByViscode, the explicit check in parse handles this url before the table is
        // consulted.
        registerType("v1.0/goods/category/getCategoryList/1",ApiType.LIST_TYPE, GoodsCategory.class);


        registerType("v1.0/userwallet/getAddDepositList",ApiType.LIST_TYPE,DepositEntity.class);
        registerType("v1.0/userwallet/getDeductionDepositList",ApiType.LIST_TYPE,DeductionList.class);
        registerType("v1.0/userwallet/getExtractRuleList",ApiType.LIST_TYPE,RulesBean.class);
        registerType("v1.0/store/loadShopCategoryTags",ApiType.LIST_TYPE,SignsBean.class);
        registerType("v1.0/information/informations",ApiType.LIST_TYPE,ResHTMessageObj.class);
        registerType("v1.0/store/applyForTradingQuotaList",ApiType.LIST_TYPE,TieHistoryBean.class);
        // The key includes the query string, so the entry applies only when the caller passes the
        // url with exactly this query text.
        registerType("v1.0/config/getPayList?appType=1&userType=2",ApiType.OBJECT_TYPE,PaymethodList.class);
    }

    /**
     * 解析数据
     *
     * @param url
     * @param data
     * @return
     */
    public static ResObj parse(String url, String data) {
        // obj starts null so that the finally block can tell whether parsing produced an envelope.
        ResObj obj = null;
        try {
            // Reads the outer envelope; its data field stays in fastjson's untyped form until the
            // steps below give it a class.
            obj = JSON.parseObject(data, ResObj.class);
        } catch (Exception e) {
            LogUtils.e("数据解析异常: url = " + url + ",data = " + data);
            // Bad response text is logged and also sent to the crash reporter as a caught
            // exception. The method then goes on with an empty envelope instead of throwing.
            CrashReporter.postCatchedException(new Throwable("数据解析异常: url = " + url + ",data = " + data));
        } finally {
            // Runs whether parsing threw or returned null, so every later step can call
            // obj.getData() without a null check on obj.
            if (null == obj) {
                obj = new ResObj();
            }
        }

        //*************************特殊处理的API begin**********************************//

        //v1.0/order/getOrderCount
        if ("v1.0/order/getOrderCount".equals(url)) {
            // Pattern shared by the checks below: serialize data back to JSON text, parse it again
            // as the target class, then return at once so convertData is skipped. When data is
            // null or the text is empty, the check does nothing and control falls to the next
            // check. Here the data becomes a List of OrderTip.
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    List<OrderTip> temp = JSON.parseArray(objStr, OrderTip.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        // The money log becomes a single BillItem, not a list.
        if ("v1.0/wallet/findMoneyLogs".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    BillItem temp = JSON.parseObject(objStr, BillItem.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }
        // 钱包数据
        if ("v1.0/wallet/getWallet".equals(url)) {
            // Wallet data becomes one Wallet object.
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    Wallet temp = JSON.parseObject(objStr, Wallet.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        // Unlike the other checks, data is stored back unchanged, so the caller gets fastjson's
        // untyped value; the early return only skips convertData.
        if ("v1.0/config/getServerTime".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                obj.setData(o);
                return obj;
            }
        }
        // The url must carry the trailing slash to match this check.
        if ("v1.0/wallet/findWalletShowByMonthCount/".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    BillItem temp = JSON.parseObject(objStr, BillItem.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }
        // v1.0/user/getMyUser
        if ("v1.0/user/getMyUser".equals(url)) {
            // getMyUser, getByViscode and addVistUserCode all produce a single User.
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    User temp = JSON.parseObject(objStr, User.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        //v1.0/user/getByViscode
        if ("v1.0/user/getByViscode".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    User temp = JSON.parseObject(objStr, User.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        //v1.0/user/getMyTeam/1
        if ("v1.0/user/getMyTeam/1".equals(url)) {
            // The three team checks differ only in the trailing number, and all of them map to
            // TeamNum. A url such as v1.0/user/getMyTeam/4 matches none of them and has no table
            // entry either, so its data stays untyped.
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    TeamNum temp = JSON.parseObject(objStr, TeamNum.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        //v1.0/user/getMyTeam/2
        if ("v1.0/user/getMyTeam/2".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    TeamNum temp = JSON.parseObject(objStr, TeamNum.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        //v1.0/user/getMyTeam/3
        if ("v1.0/user/getMyTeam/3".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    TeamNum temp = JSON.parseObject(objStr, TeamNum.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        //v1.0/user/addVistUserCode
        if ("v1.0/user/addVistUserCode".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    User temp = JSON.parseObject(objStr, User.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }
        //v1.0/store/getStoreInfo
        if ("v1.0/store/getStoreInfo".equals(url)) {
            // Store info becomes one StoreResult.
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    StoreResult temp = JSON.parseObject(objStr, StoreResult.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }
        //v1.0/goods/category/getCategoryList/1
        if ("v1.0/goods/category/getCategoryList/1".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    List<GoodsCategory> temp = JSON.parseArray(objStr, GoodsCategory.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }
        //v1.0/goods/getGoodsList
        if ("v1.0/goods/getGoodsList".equals(url) || "v1.0/goods/getDownGoodsList".equals(url)) {
            // Two urls share this branch, and both yield a List of Goods.
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    List<Goods> temp = JSON.parseArray(objStr, Goods.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        //v1.0/wallet/getBankList/1
        if ("v1.0/wallet/getBankList/1".equals(url)) {
            // The bank list becomes a List of CreditCard, while bindingBankBySeller below yields a
            // single CreditCard.
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    List<CreditCard> temp = JSON.parseArray(objStr, CreditCard.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        //v1.0/wallet/bindingBankBySeller
        if ("v1.0/wallet/bindingBankBySeller".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    CreditCard temp = JSON.parseObject(objStr, CreditCard.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }



        // Produces a WalletResObj, a different class from the Wallet that getWallet produces.
        if ("v1.0/userwallet/getUserWalletByUserId".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    WalletResObj temp = JSON.parseObject(objStr, WalletResObj.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        // Grouped reconciliations come back as a List of MonthlyCheckBill, while the ungrouped
        // listReconciliations below yields one DaylyBillResObj.
        if("v1.0/userwallet/listReconciliationsByGroup".equals(url)) {
            Object o = obj.getData();
            if(null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    List<MonthlyCheckBill> temp = JSON.parseArray(objStr,MonthlyCheckBill.class);
                    obj.setData(temp);
                    return obj;
                }
            }

        }


        // Five flow urls share the same DaylyBillResObj shape.
        if ("v1.0/userwallet/listReconciliations".equals(url) || "v1.0/userwallet/listRunFlows".equals(url)
                || "v1.0/userwallet/listConsumeFlows".equals(url) || "v1.0/userwallet/listSilverFlows".equals(url)
                || "v1.0/userwallet/listPaymentFlows".equals(url)){
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    DaylyBillResObj temp = JSON.parseObject(objStr, DaylyBillResObj.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }

        // Last explicit check. Anything not returned by now goes to convertData, including claimed
        // urls whose data was null.
        if ("v1.0/userwallet/getMyWalletAndBankCard".equals(url)) {
            Object o = obj.getData();
            if (null != o) {
                String objStr = JSON.toJSONString(o);
                if (!TextUtils.isEmpty(objStr)) {
                    WithdrawInfo temp = JSON.parseObject(objStr, WithdrawInfo.class);
                    obj.setData(temp);
                    return obj;
                }
            }
        }
        //*************************特殊处理的API end**********************************//

        //*************************转换API begin**********************************//

        obj = convertData(url, obj);
        //*************************转换API end**********************************//

        return obj;

    }

    /**
     * 注册URL类型到注册表中
     *
     * @param url
     * @param type                             类型，必须是 #TYPE_OBJECT 与 #TYPE_LIST 其中一个
     * @param dataClass 类名，可以为{@code null}
     */
    private static void registerType(@NonNull String url, int type, @Nullable Class<? extends Serializable> dataClass) {
        // A RuntimeException thrown from the static initializer surfaces as
        // ExceptionInInitializerError on first use of ApiDataParser. A bad entry therefore fails
        // at class load rather than at lookup.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url不能为空");
        }
        if (ApiType.OBJECT_TYPE != type && ApiType.LIST_TYPE != type) {
            throw new RuntimeException("type取值只能为: #TYPE_OBJECT 或 #TYPE_LIST");
        }
        // Slot 0 holds the shape as a boxed Integer and slot 1 the class, which may be null.
        // convertData reads them back by these positions and casts.
        Object[] params = new Object[2];
        params[0] = type;
        params[1] = dataClass;
        apiTypes.put(url, params);
    }

    /**
     * 哪些接口需要转换成实体类
     *
     * @param url
     * @param obj
     * @return
     */
    private static ResObj convertData(String url, ResObj obj) {
        // A url with no entry returns obj unchanged, so the caller sees fastjson's untyped data.
        Object[] objects = apiTypes.get(url);

        if (null != objects) {
            Integer dataType = (Integer) objects[0];
            Class clz = (Class) objects[1];
            if (null == clz) {
                // A null registered class falls back to String.class.
                clz = String.class;
            }
            Object o = obj.getData();
            // Uses the same serialize-and-reparse approach as parse. For example, getUnitList is
            // registered as LIST_TYPE with UnitInfo, so a data array of two items becomes a List
            // of two UnitInfo objects. With null or empty data, obj keeps its data.
            String objStr = null;
            if (null != o) {
                objStr = JSON.toJSONString(o);
            }
            if (!TextUtils.isEmpty(objStr)) {
                // dataType unboxes here. Any value other than OBJECT_TYPE is parsed as a list, and
                // registerType admits only these two values.
                if (ApiType.OBJECT_TYPE == dataType) {
                    obj.setData(JSON.parseObject(objStr, clz));
                } else {
                    obj.setData(JSON.parseArray(objStr, clz));
                }
            }
        }

        // Returns the same ResObj instance that was passed in, changed in place.
        return obj;
    }

    /**
     * Holds the two shape codes stored in apiTypes. registerType accepts only these, and
     * convertData tests only for OBJECT_TYPE.
     */
    private static class ApiType {
        /**
         * 接口类型：返回单个对象
         */
        private static final int OBJECT_TYPE = 1;
        /**
         * 接口类型：返回对象列表
         */
        private static final int LIST_TYPE = 2;
    }
}
