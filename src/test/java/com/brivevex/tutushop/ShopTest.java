/*
 * Checks the seller's shop screens: store info, account nickname editing, shop settings with their
 * tags, the paged complaints list, replies to reviews and the profile page. Each test logs in a
 * paid seller and opens a home tile with openTile. It waits for the server's data before editing.
 * It then confirms the result on a freshly opened screen or with a direct API call. Customers for
 * reviews and complaints are registered through the auth endpoints so the server can link them to
 * the shop.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.ActivityUpdateUserInfo;
import com.brivevex.tutushop.ui.customeview.SettingItemView;
import com.brivevex.tutushop.view.pullView.PullListView;
import com.brivevex.tutushop.wigdet.CategoryTagDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shop info, seller account, shop settings and profile; reviews and complaints. */
public class ShopTest extends AppTestCase {

    /**
     * Every shop test uses one password; the returned main screen is where openTile starts.
     */
    private Activity openShop(String phone) throws Exception {
        paidSeller(phone, "abc12345");
        return logIn(phone, "abc12345");
    }

    @Test
    public void shopInfoShowsTheStoreFromItsTile() throws Exception {
        Activity main = openShop("13700000001");
        Activity info = openTile(main, "appShowStoreInfo");
        TextView name = info.findViewById(R.id.nicknameView);
        // The store's name is the phone number after a fixed prefix, and the expiry field holds a
        // status word instead of a date.
        waitFor("the store info", () -> "店13700000001".equals(name.getText().toString()));
        assertEquals("正常", ((TextView) info.findViewById(R.id.txt_expire_time)).getText().toString());
    }
    @Test
    public void sellerAccountEditsComeBackOnReloadAndAnEmptyNicknameIsRefused() throws Exception {
        Activity main = openShop("13700000002");
        Activity info = openTile(main, "appShowStoreInfo");
        waitFor("the store info", () -> info.findViewById(R.id.meView).isShown());
        onScreen(info, R.id.meView).performClick();
        Activity account = next(info);
        // the screen loads the profile first; a nickname edited before it arrives would be overwritten by it
        SettingItemView nickname = account.findViewById(R.id.nameView);
        waitFor("the account's profile", () -> !nickname.getSettingItemCount().isEmpty());
        nickname.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Confirming with the field empty is refused with the enter-nickname toast, and that toast
        // must have the long duration.
        edit.findViewById(R.id.btn_positive).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("a long toast stays long", Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // The edit dialog's input shares its id with the category dialog's input. The name typed
        // there is saved and then compared with the item's value.
        nickname.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_catagory_name)).setText("老王水果店");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitFor("the new nickname stored", () -> "老王水果店".equals(nickname.getSettingItemCount()));

        // Reopening the tile fetches the store again, so the new name shows only if the server
        // kept it.
        Activity again = openTile(main, "appShowStoreInfo");
        TextView name = again.findViewById(R.id.nicknameView);
        waitFor("the store info with the new name", () -> "老王水果店".equals(name.getText().toString()));
    }
    @Test
    public void shopSettingsAreSavedAndComeBackOnReload() throws Exception {
        Activity main = openShop("13700000003");
        Activity settings = openTile(main, "appShowStoreManage");
        EditText sendFee = settings.findViewById(R.id.distributionCostView);
        // The send fee reads 0.0 once the server's settings arrive, and anything typed before that
        // load would be overwritten by it.
        waitFor("the store's settings", () -> "0.0".equals(sendFee.getText().toString()));
        sendFee.setText("5");
        ((EditText) settings.findViewById(R.id.distributionFreeCostView)).setText("30");
        ((EditText) settings.findViewById(R.id.packageCostView)).setText("1");
        ((EditText) settings.findViewById(R.id.packageFreeCostView)).setText("50");
        ((CheckBox) settings.findViewById(R.id.checkbox_send)).setChecked(true);
        // The first save stops at the tag check: a toast asks for tags, and then the tag dialog
        // opens.
        settings.findViewById(R.id.nextStepBtn).performClick();
        assertEquals("the shop's two tags come first", "请设置您的店铺标签", ShadowToast.getTextOfLatestToast());
        waitFor("the tags to pick from", () -> ShadowDialog.getLatestDialog() instanceof CategoryTagDialog);
        // The tag checkboxes sit three levels under the dialog's content view. The first and third
        // are checked, and the confirm button is the second child of their group's grandparent.
        ViewGroup tags = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        tags = (ViewGroup) tags.getChildAt(0);
        ((CheckBox) tags.getChildAt(0)).setChecked(true);
        ((CheckBox) tags.getChildAt(2)).setChecked(true);
        ((ViewGroup) tags.getParent().getParent()).getChildAt(1).performClick();
        TextView sign = settings.findViewById(R.id.txt_sign);
        // A non-empty sign text shows the chosen tags were saved.
        waitFor("the tags saved", () -> sign.getText().length() > 0);
        ((EditText) settings.findViewById(R.id.packageCostView)).setText(".");
        // A lone dot is not a number, so the amount check refuses it with a toast.
        settings.findViewById(R.id.nextStepBtn).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.packageCostView)).setText("1");
        settings.findViewById(R.id.nextStepBtn).performClick();
        // The test waits for the save button to be enabled again and treats that as the end of the
        // save before it reopens the page.
        waitFor("the save", () -> settings.findViewById(R.id.nextStepBtn).isEnabled());

        Activity again = openTile(main, "appShowStoreManage");
        EditText freeSendFee = again.findViewById(R.id.distributionFreeCostView);
        // Saved amounts come back as decimals, so the 30 typed reads 30.0 and the 5 reads 5.0; the
        // send checkbox comes back checked.
        waitFor("the saved settings", () -> "30.0".equals(freeSendFee.getText().toString()));
        assertEquals("5.0", ((EditText) again.findViewById(R.id.distributionCostView)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_send)).isChecked());
    }
    @Test
    public void complaintsListByPage() throws Exception {
        Activity main = openShop("13700000004");
        // A second phone is registered as a customer so complaints can be filed against this shop.
        call("v1.0/auth/getRegisterAuthCode", null, "phone", "13600000004");
        call("v1.0/auth/register", null, "phone", "13600000004", "code", server.smsCode("13600000004"), "pwd", "x");
        // Twenty-one complaints make one page of 20 plus one left over, so only paging shows them
        // all.
        for (int i = 1; i <= 21; i++) {
            server.complain("13600000004", "13700000004", "服务态度", "第" + i + "次投诉");
        }
        Activity complaints = openTile(main, "appShowComplain");
        ListView list = (ListView) ((PullListView) complaints.findViewById(R.id.list_complaint)).pullView();
        // The adapter's count includes footer views, so they are subtracted to count complaint
        // rows.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
        // The last adapter position is the footer; clicking it loads the next page and takes the
        // rows to 21.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        waitFor("the second page", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 21);
    }
    @Test
    public void aReplyToACustomersReviewShowsUnderIt() throws Exception {
        Activity main = openShop("13700000005");
        // The token saved at login authenticates the direct calls that create the goods.
        String token = (String) PreferenceStore.sharedInstance().get("token");
        String category = call(ApiClient.URL_ADD_GOODS_CATEGORY, token, "categoryName", "水果").getJSONObject("data").getString("dmId");
        long goodsId = call("v1.0/goods/addGoods", token, "goodsName", "苹果", "price", "5", "goodsCategoryId", category)
                .getJSONObject("data").getLongValue("dmId");
        call("v1.0/auth/getRegisterAuthCode", null, "phone", "13600000005");
        call("v1.0/auth/register", null, "phone", "13600000005", "code", server.smsCode("13600000005"), "pwd", "x");
        // placeOrder's result identifies the order the review attaches to, along with 3 stars and
        // the review text.
        server.review(server.placeOrder("13600000005", "13700000005", 1, goodsId, 2, ""), 3, "好吃", "苹果很甜");

        Activity feedback = openTile(main, "appShowAppraise");
        ListView list = (ListView) ((PullListView) feedback.findViewById(R.id.list_feedback)).pullView();
        // One review row remains once the footers are subtracted.
        waitFor("the review", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        onScreen(feedback, R.id.list_feedback);
        // More than one laid-out child means something is drawn above the review row.
        assertTrue("the review shows under the chart", list.getChildCount() > 1);
        RatingBar stars = feedback.findViewById(R.id.ratingbar);
        assertEquals(5, stars.getNumStars());
        assertEquals(3f, stars.getRating(), 0f);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the natural width of
        // all five stars. A laid-out width of zero, or one wider than that natural width, fails.
        int laidOut = stars.getWidth();
        stars.measure(0, 0);
        assertTrue("five stars wide, not " + laidOut + " px", laidOut > 0 && laidOut <= stars.getMeasuredWidth());
        pullsScrollAtOnce(feedback.getWindow().getDecorView());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("苹果很甜", ((TextView) row.findViewById(R.id.tv_fb_content)).getText().toString());
        // The reply link opens the same edit dialog. After confirming, a freshly built row must
        // carry the reply in its reply field.
        row.findViewById(R.id.tv_fb_replay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_catagory_name)).setText("谢谢惠顾");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitFor("the reply under the review", () -> "谢谢惠顾".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_sl_content)).getText().toString()));
    }
    @Test
    public void theProfileShowsTheAccountAndItsNicknamePageStoresTheNameAndRefusesAnEmptyOne() throws Exception {
        openShop("13700000006");
        // ActivityMyAccount opened without a page id shows the profile (MY_ACCOUNT_INFO)
        Activity profile = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMyAccount.class));
        // Each expected text is wrapped in bars, so the checks match whole view texts in screen's
        // output, which also serves as the failure message.
        assertTrue(screen(profile), screen(profile).contains("|店13700000006|") && screen(profile).contains("|13700000006|"));
        profile.findViewById(R.id.nameView).performClick();
        // next opens the activity the name item started, and the test expects
        // ActivityUpdateUserInfo.
        ActivityBase page = next(profile);
        assertTrue(page instanceof ActivityUpdateUserInfo);
        EditText name = page.findViewById(R.id.editView);
        name.setText("");
        // The done item is triggered through the toolbar menu; with an empty field it sets an
        // error on the field instead of saving.
        page.toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        assertEquals(page.getString(R.string.nickname_error), name.getError().toString());

        name.setText("小王");
        page.toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        // After the success toast, the server's user info is queried to prove the name was stored
        // and not only toasted.
        waitFor("the saved nickname", () -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String token = (String) PreferenceStore.sharedInstance().get("token");
        assertEquals("小王", call(ApiClient.URL_GET_MY_USER_INFO, token).getJSONObject("data").getString("nickname"));
    }
}
