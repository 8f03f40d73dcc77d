/*
 * Checks the network layer without any screens. ApiDataParser picks the type of a reply's data
 * from the request url, and VolleyHttpRequester sends requests carrying the stored token,
 * reporting each answer to a RequestCallback under the url. ApiClient hands its
 * NetworkResponseListener the request id the caller passed in. Server state is set up through the
 * base class's seller helpers and call().
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.StoreIntro;
import com.brivevex.tutushop.model.response.UnitInfo;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.ApiDataParser;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.PreferenceStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The network layer's rules: typing replies by url, paths and token, the need-login code, both stacks. */
public class NetworkTest extends AppTestCase {

    @Test
    public void repliesAreTypedByTheirUrl() {
        // The same JSON shape parses to StoreIntro or to a list of UnitInfo depending only on the
        // url; a body that is not JSON still yields a ResObj, with null data, instead of throwing.
        assertTrue(ApiDataParser.parse("v1.0/store/getMyStoreInfo", "{\"code\":0,\"data\":{}}").getData() instanceof StoreIntro);
        List<?> units = (List<?>) ApiDataParser.parse("v1.0/goods/unit/getUnitList", "{\"code\":0,\"data\":[{}]}").getData();
        assertTrue(units.get(0) instanceof UnitInfo);
        ResObj broken = ApiDataParser.parse("v1.0/store/getMyStoreInfo", "<html>busy</html>");
        assertNull(broken.getData());
    }

    @Test
    public void volleyRequestsCarryPathAndTokenAndAnswerUnderTheBareUrl() throws Exception {
        String token = newSeller("13800000021", "abc12345");
        // A category is added first, so the list fetched below holds one known entry.
        call(ApiClient.URL_ADD_GOODS_CATEGORY, token, "categoryName", "饮料");
        List<Object[]> answers = new ArrayList<>();
        // Both callbacks append to one list so the test can wait on its size; element 0 is the
        // url, element 1 the ResObj or the error code.
        VolleyHttpRequester requester = new VolleyHttpRequester(new BaseRequestHandler.RequestCallback() {
            @Override
            public void onRequestSuccess(String url, ResObj obj, boolean flag) {
                answers.add(new Object[]{url, obj});
            }

            @Override
            public void onRequestError(String url, int errorCode, String des) {
                answers.add(new Object[]{url, errorCode});
            }
        });
        // The requester takes the token from the preference store, as the expired-token step below
        // shows, so it has to be stored before GET.
        PreferenceStore.sharedInstance().put("token", token);
        long userId = call(ApiClient.URL_GET_MY_USER_INFO, token).getJSONObject("data").getLongValue("dmId");
        // The extra strings "1" and the user id become path segments, yet the callback reports the
        // bare url, as checked next.
        requester.GET("v1.0/goods/category/getCategoryList", true, "1", String.valueOf(userId));
        waitFor("the category list", () -> answers.size() == 1);
        assertEquals("v1.0/goods/category/getCategoryList", answers.get(0)[0]);
        List<?> categories = (List<?>) ((ResObj) answers.get(0)[1]).getData();
        assertEquals("饮料", ((GoodsCategory) categories.get(0)).getCategoryName());

        // A token the server doesn't know still comes back through onRequestSuccess, as a ResObj
        // with CODE_INVALID_TOKEN; the cast below depends on that.
        PreferenceStore.sharedInstance().put("token", "expired");
        requester.GET("v1.0/store/getMyStoreInfo", true);
        waitFor("the refusal", () -> answers.size() == 2);
        assertEquals(ResObj.CODE_INVALID_TOKEN, ((ResObj) answers.get(1)[1]).getCode());
    }

    @Test
    public void apiClientAnswersWithTheCallersRequestIdAndRefusesAWrongPassword() throws Exception {
        newSeller("13800000022", "abc12345");
        List<Object[]> answers = new ArrayList<>();
        ApiClient.NetworkResponseListener listener = (id, response) -> answers.add(new Object[]{id, response});
        // 41 is only a marker to check that the listener receives the caller's id unchanged.
        ApiClient.getHttpUtils().findPwdAuthCode("13800000022", 41, listener);
        waitFor("the code", () -> answers.size() == 1);
        assertEquals(41, answers.get(0)[0]);
        assertEquals(0, ((NetworkResponse) answers.get(0)[1]).getCode());

        // A wrong password arrives as a NetworkResponse with a nonzero code and the server's
        // message, not as a failed request.
        ApiClient.getHttpUtils().login(2, "13800000022", "wrong-password", listener);
        waitFor("the login", () -> answers.size() == 2);
        NetworkResponse refused = (NetworkResponse) answers.get(1)[1];
        assertTrue(refused.getCode() != 0);
        assertEquals("用户名或密码错误", refused.getMsg());
    }
}
