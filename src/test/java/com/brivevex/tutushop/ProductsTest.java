/*
 * Robolectric tests for the product and category screens, run against a backend that the tests
 * fill through direct calls. Each test first builds a seller with seller(), then logs in, opens a
 * home tile or an activity, and drives its views. The helpers settle, page and rows find and read
 * the shown lists, while dialog, enter, toast and confirm wait for popups and answer them.
 * withText looks views up by text or hint. Every list read waits first, because lists load in the
 * background and the pull-to-refresh list only settles once the fake clock moves on.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.activity.product.ActivityProductMgr;
import com.brivevex.tutushop.fragment.product.FragmentCategoryManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.view.ProductListView;
import com.brivevex.tutushop.view.pullView.PullListView;
import com.brivevex.tutushop.wigdet.BottomListDialog;
import com.brivevex.tutushop.wigdet.GoodsManagerDialog;
import com.brivevex.tutushop.wigdet.InputDialog;
import com.brivevex.tutushop.wigdet.UnitPickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

/** Products and categories, from the home grid against the backend replacement. */
public class ProductsTest extends AppTestCase {

    /** A seller (behind the gate, which the test's own calls then open) with a category holding one product: the token. */
    private String seller(String phone, String category, String product, String price) throws Exception {
        // With a null category no category, unit or product is made, and the seller starts with an
        // empty catalogue.
        String token = newSeller(phone, "secret1");
        if (category != null) {
            // The new category's dmId and the new unit's dmId are the ids that the addGoods call
            // needs.
            String cat = call(ApiClient.URL_ADD_GOODS_CATEGORY, token, "categoryName", category).getJSONObject("data").getString("dmId");
            String unit = call(ApiClient.URL_ADD_GOODS_UNIT, token, "unit", "份").getJSONObject("data").getString("dmId");
            call("v1.0/goods/addGoods", token, "goodsName", product, "price", price, "unitId", unit, "goodsCategoryId", cat, "desc", "好",
                    "imgs", "1/a.jpeg");
        }
        // Approval and payment come last, after the catalogue setup.
        approveAndPay(phone, token);
        return token;
    }

    /**
     * Like waitFor, with the fake clock running meanwhile and 1.5 s on after: the pull-to-refresh list's scroll animation
     * posts itself until its time is up, which never comes while the clock stands.
     */
    private void settle(String what, BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 10 s timeout is measured in real time and only counts while the condition is still
        // unmet.
        long end = System.currentTimeMillis() + 10000;
        boolean met = condition.getAsBoolean();
        // The counter only advances once the condition holds, so 75 further passes of 20 ms each
        // add 75 × 20 = 1500 ms of fake time after it is met; before that the loop runs until the
        // condition holds or the timeout fails the test.
        for (int after = 0; after < 75; after += met ? 1 : 0) {
            if (!met && System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // At most 100 tasks run per pass, so a task that keeps posting itself cannot stall the
            // loop before the clock moves on.
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            // The real 10 ms pause only happens while waiting, which gives background network
            // threads time to answer.
            Thread.sleep(met ? 0 : 10);
            // Once met, the condition is not checked again, so the last 1.5 s run even if it stops
            // holding.
            met = met || condition.getAsBoolean();
        }
    }

    /** The list of the product screen's page that shows. */
    private static ListView page(Activity products) {
        ViewPager pager = products.findViewById(R.id.product_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page that shows is the child whose left edge equals the pager's scroll offset,
            // for example a child at left 1080 when scrollX is 1080; before layout none may match,
            // and then null comes back.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ListView) ((ProductListView) pager.getChildAt(i)).pullView();
            }
        }
        return null;
    }

    /** The rows of a list as shown: the texts of the given views of each. */
    private static List<String> rows(ListView list, int... ids) {
        List<String> rows = new ArrayList<>();
        // Footer views, such as a loading row, are left out of the count so that only data rows
        // are read.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // Each row view is built fresh with no convert view, and the texts are joined with
                // no separator, so name, price and unit read as one string such as "可乐￥3.00/份".
                row.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** The goods the product screen's page lists once loaded: name, price, unit. */
    private List<String> goods(Activity products) throws Exception {
        // The wait covers both the page being laid out and its adapter being set, since either can
        // be missing right after the screen opens.
        settle("the products", () -> page(products) != null && page(products).getAdapter() != null);
        return rows(page(products), R.id.txt_product_name, R.id.txt_price, R.id.txt_unit);
    }

    @SuppressWarnings("unchecked")
    private <T extends Dialog> T dialog(Class<T> type) throws Exception {
        // The dialog has to be the latest one and showing; the cast below matches because this
        // wait checked isInstance.
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    private void enter(String text) throws Exception {
        InputDialog input = dialog(InputDialog.class);
        ((EditText) input.findViewById(R.id.et_catagory_name)).setText(text);
        // The text is set on the input dialog's name field before the positive button sends it.
        input.findViewById(R.id.btn_positive).performClick();
    }

    private void toast(String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with the same text would satisfy
        // this at once; that is why ShadowToast.reset is called before repeated texts.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void confirm() throws Exception {
        dialog(AlertDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The idle time after the tap lets the action the dialog confirmed start before the test
        // checks its results.
        idle(100);
    }

    @Test
    public void productScreenListsEachCategorysGoodsAndTheOffShelfOnes() throws Exception {
        String token = seller("13800000901", "饮料", "可乐", "3");
        String food = call(ApiClient.URL_ADD_GOODS_CATEGORY, token, "categoryName", "主食").getJSONObject("data").getString("dmId");
        // The first unit on the unit list is the "份" made in seller(), and it is reused for both
        // new products.
        String unit = call("v1.0/goods/unit/getUnitList/1", token).getJSONArray("data").getJSONObject(0).getString("dmId");
        call("v1.0/goods/addGoods", token, "goodsName", "炒饭", "price", "12.5", "unitId", unit, "goodsCategoryId", food);
        String old = call("v1.0/goods/addGoods", token, "goodsName", "馒头", "price", "1", "unitId", unit, "goodsCategoryId", food)
                .getJSONObject("data").getString("dmId");
        // After this call the third product is expected only on the off-shelf tab, so operType 1
        // takes it off the shelf.
        call("v1.0/goods/updateGoodsUpOrDown", token, "operType", "1", "goodsIds", old);

        Activity products = openTile(logIn("13800000901", "secret1"), "appShowProductOrder");
        assertEquals(Arrays.asList("可乐￥3.00/份"), goods(products));
        ListView tabs = products.findViewById(R.id.category_list);
        // The tabs list the categories in the order they were made, with the off-shelf tab last.
        assertEquals(Arrays.asList("饮料", "主食", "下架商品"), rows(tabs, R.id.radio_category_name));
        for (int i = 1; i <= 2; i++) {
            // The tab reacts to an ACTION_UP touch on its name rather than to a click; tab 1 shows
            // only the on-shelf rice dish, and tab 2 shows the off-shelf product. Prices are
            // formatted to two places, so "12.5" reads "￥12.50".
            tabs.getAdapter().getView(i, null, tabs).findViewById(R.id.radio_category_name)
                    .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            assertEquals(Arrays.asList(i == 1 ? "炒饭￥12.50/份" : "馒头￥1.00/份"), goods(products));
        }
    }

    @Test
    public void addProductWithPhotosAndANewCategoryAndUnit() throws Exception {
        String token = seller("13800000902", null, null, null);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "a.jpg"));
        // The camera permission is granted in advance so the photo taps below can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = logIn("13800000902", "secret1");
        Activity products = openTile(home, "appShowProductOrder");
        products.findViewById(R.id.ll_add_goods).performClick();
        Activity add = next(products);

        // The empty field is tapped twice: the first tap asks for a new name, and the second tap
        // offers the choice that was just made.
        for (int id : new int[]{R.id.goodsCatergoryNameView, R.id.tv_goods_unit}) { // none yet: the app asks for a new one
            ShadowToast.reset(); // the category's 添加成功 is not the unit's
            add.findViewById(id).performClick();
            enter(id == R.id.tv_goods_unit ? "盘" : "凉菜");
            toast("添加成功");
            add.findViewById(id).performClick();
            // The unit picker's list is the first child of its content view, while the category
            // picker exposes its list by id; the first entry is the only one each has.
            ListView choices = id == R.id.tv_goods_unit
                    ? (ListView) ((ViewGroup) dialog(UnitPickerDialog.class).findViewById(android.R.id.content)).getChildAt(0)
                    : dialog(BottomListDialog.class).findViewById(R.id.listview);
            choices.performItemClick(null, 0, 0);
        }
        assertEquals("凉菜", ((TextView) add.findViewById(R.id.goodsCatergoryNameView)).getText().toString());
        add.findViewById(R.id.iv_add_goods).performClick();
        // The product photo grid holds the new photo once the tap has been handled.
        waitFor("the photo", () -> ((GridView) add.findViewById(R.id.gv_goods_info)).getAdapter().getCount() == 1);
        GridView desc = add.findViewById(R.id.gv_goods_description);
        desc.getAdapter().getView(0, null, desc).findViewById(R.id.iv_img).performClick(); // the "add" tile
        waitFor("the description photo", () -> desc.getAdapter().getCount() == 2);
        // The checks run in order: first the title, then the price, each with its own toast, so
        // each field is filled only after its warning shows.
        add.findViewById(R.id.btn_add_goods).performClick();
        toast("请输入商品标题");
        ((EditText) add.findViewById(R.id.et_goods_title)).setText("拍黄瓜");
        add.findViewById(R.id.btn_add_goods).performClick();
        toast("请输入商品价格");
        ((EditText) add.findViewById(R.id.et_goods_price)).setText("8.5");
        ((EditText) add.findViewById(R.id.et_goods_desc)).setText("清爽");
        add.findViewById(R.id.btn_add_goods).performClick();
        // Saving asks for confirmation, and the screen finishes once it is given.
        confirm();
        assertTrue(add.isFinishing());

        products = openTile(home, "appShowProductOrder");
        assertEquals(Arrays.asList("拍黄瓜￥8.50/盘"), goods(products));
        // The only category is the one made on the screen, and its stored product keeps its photos
        // as comma-separated strings, one path in each field here.
        String cat = call(ApiClient.URL_GET_GOODS_CATEGORY, token).getJSONArray("data").getJSONObject(0).getString("dmId");
        JSONObject stored = call("v1.0/goods/getGoodsList/" + cat + "/1", token).getJSONArray("data").getJSONObject(0);
        assertEquals(1, stored.getString("imgs").split(",").length);
        assertEquals(1, stored.getString("descImgs").split(",").length);
    }

    @Test
    public void editAProductThenTakeItOffTheShelf() throws Exception {
        seller("13800000903", "主食", "炒饭", "12");
        Activity home = logIn("13800000903", "secret1");
        Activity products = openTile(home, "appShowProductOrder");
        assertEquals(Arrays.asList("炒饭￥12.00/份"), goods(products));
        // Tapping a listed product opens its detail screen, where the title loads in the
        // background.
        page(products).performItemClick(null, 0, 0);
        Activity edit = next(products);
        EditText title = edit.findViewById(R.id.et_goods_title);
        waitFor("the product", () -> "炒饭".equals(title.getText().toString()));
        ((FragmentActivityBase) edit).getToolbar().getMenu().performIdentifierAction(R.id.goods_edit, 0);
        title.setText("蛋炒饭");
        ((EditText) edit.findViewById(R.id.et_goods_price)).setText("15");
        // The edited price "15" shows as "￥15.00" once the screen is reopened.
        edit.findViewById(R.id.btn_add_goods).performClick();
        confirm();
        assertTrue(edit.isFinishing());

        products = openTile(home, "appShowProductOrder");
        assertEquals(Arrays.asList("蛋炒饭￥15.00/份"), goods(products));
        page(products).performItemClick(null, 0, 0);
        Activity shelf = next(products);
        // For a product on the shelf, the detail screen's main button reads "下架", and confirming
        // it takes the product off.
        waitFor("the product", () -> "下架".equals(((TextView) shelf.findViewById(R.id.btn_add_goods)).getText().toString()));
        shelf.findViewById(R.id.btn_add_goods).performClick();
        confirm();
        toast("操作成功");
        assertTrue(shelf.isFinishing());

        products = openTile(home, "appShowProductOrder");
        // With its only product off the shelf, the first category is empty; tab 1 is the off-shelf
        // tab, since only one category exists.
        assertEquals(Arrays.asList(), goods(products));
        ListView tabs = products.findViewById(R.id.category_list);
        tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.radio_category_name)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(Arrays.asList("蛋炒饭￥15.00/份"), goods(products));
    }

    /** Taps a button of the category manager's row of that name. */
    private static void tap(ListView list, String name, int button) {
        // The row is found by its shown name; the name must be present, because indexOf gives -1
        // for a missing name and getView would then be asked for row -1.
        int row = rows(list, R.id.goodsCatergoryNameView).indexOf(name);
        // The button is tapped on a freshly built row view, so its click handler is bound for that
        // row.
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
    }

    @Test
    public void categoriesAreAddedRenamedDeletedAndTheirGoodsTakenOffTheShelf() throws Exception {
        String token = seller("13800000904", "饮料", "可乐", "3");
        Activity products = openTile(logIn("13800000904", "secret1"), "appShowProductOrder");
        // The product screen has to be laid out before the category manager button is tapped.
        settle("the product screen", () -> page(products) != null);
        products.findViewById(R.id.category_mgr).performClick();
        idle(100);
        FragmentCategoryManager manager = null;
        for (Fragment f : ((FragmentActivity) products).getSupportFragmentManager().getFragments()) {
            // The last FragmentCategoryManager found among the activity's fragments is kept, and
            // the test needs one to exist.
            manager = f instanceof FragmentCategoryManager ? (FragmentCategoryManager) f : manager;
        }
        ListView list = (ListView) ((PullListView) manager.rootView.findViewById(R.id.category_list)).pullView();
        List<String> expected = new ArrayList<>(Arrays.asList("饮料(1)", "下架商品(0)"));
        // Each row reads as the name followed by its product count, for example "饮料(1)".
        BooleanSupplier shows = () -> expected.equals(rows(list, R.id.goodsCatergoryNameView, R.id.goodsLeftView));
        settle("the categories", shows);

        manager.rootView.findViewById(R.id.ll_add_catagory).performClick();
        enter("汤");
        toast("添加分类成功");
        // A new category is listed before the off-shelf entry, at index 1.
        expected.add(1, "汤(0)");
        settle("the new category", shows);
        tap(list, "汤", R.id.modifyCategoryView);
        enter("汤羹");
        toast("修改成功");
        expected.set(1, "汤羹(0)");
        settle("the renamed category", shows);
        tap(list, "汤羹", R.id.deleteCategoryView);
        confirm();
        toast("删除成功");
        expected.remove(1);
        // Deleting needs no further wait: confirm has already idled and the success toast has
        // shown.
        assertTrue(shows.getAsBoolean());

        tap(list, "饮料", R.id.batchCategoryView);
        GoodsManagerDialog batch = dialog(GoodsManagerDialog.class);
        ListView goods = (ListView) ((PullListView) batch.findViewById(R.id.listview)).pullView();
        // The goods list is ready only once it holds more entries than its footer views.
        settle("the category's goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > goods.getFooterViewsCount());
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.ck_goods).performClick();
        batch.findViewById(R.id.btn_removed_goods).performClick();
        toast("操作成功");
        // Moving the one product off the shelf moves its count from the category to the off-shelf
        // entry.
        expected.set(0, "饮料(0)");
        expected.set(1, "下架商品(1)");
        settle("the counts", shows);
        assertEquals("可乐", call("v1.0/goods/getDownGoodsList/1", token).getJSONArray("data").getJSONObject(0).getString("goodsName"));
    }

    /** The view under root that shows that text or hint. */
    private static View withText(View root, String text) {
        // A hint match lets empty input fields be found by their placeholder, such as the product
        // name field before any text is typed.
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString()) || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return root;
        }
        // The search goes depth first through the children in order and returns the first view
        // that matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void publishAProductFromTheGridThenTheOlderCategoryManagerShowsItsCategory() throws Exception {
        String token = seller("13800000905", null, null, null);
        call(ApiClient.URL_ADD_GOODS_CATEGORY, token, "categoryName", "小吃");
        Activity publish = openTile(logIn("13800000905", "secret1"), "appShowPushProduct");
        View form = publish.findViewById(R.id.container);
        withText(form, "确定").performClick();
        // Confirming the empty form brings an alert asking for the name, the price and a category,
        // which is dismissed before the form is filled.
        assertNotNull(withText(dialog(AlertDialog.class).getWindow().getDecorView(), "请填写商品名称、价格并选择分类"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) withText(form, "商品名称")).setText("煎饼");
        ((EditText) withText(form, "价格")).setText("6");
        withText(form, "选择分类").performClick();
        // The only category made for this seller is the first entry of the category alert's list.
        dialog(AlertDialog.class).getListView().performItemClick(null, 0, 0);
        withText(form, "确定").performClick();
        String added = RuntimeEnvironment.getApplication().getString(R.string.add_prd_success);
        waitFor("the question", () -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), added) != null);
        // The positive button of the success question opens the older product manager.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Activity manager = next(publish);
        assertTrue(manager instanceof ActivityProductMgr);
        // A view reading exactly "(1)" shows that the category now counts the new product.
        waitFor("the categories", () -> withText(manager.getWindow().getDecorView(), "(1)") != null);
        assertNotNull(withText(manager.getWindow().getDecorView(), "小吃"));
    }

    @Test
    public void olderProductManagerShowsCategoriesAndTheirGoods() throws Exception {
        seller("13800000906", "饮料", "雪碧", "4");
        logIn("13800000906", "secret1");
        Activity manager = open(new Intent(RuntimeEnvironment.getApplication(), ActivityProductMgr.class));
        View screen = manager.getWindow().getDecorView();
        // The older manager also loads in the background, so the wait runs the fake clock until
        // both the category and its product are shown.
        settle("the categories and goods", () -> withText(screen, "饮料") != null && withText(screen, "雪碧") != null);
        assertNotNull(withText(screen, "下架商品"));
    }
}
