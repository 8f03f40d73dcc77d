/*
 * Takes the seller's order screens end to end against the test server. Orders are created through
 * API calls and the test server, and after each UI action the order's orderStatus is read back
 * from the server. The screens are reached by walking their view trees and adapters, and the
 * main-thread clock is advanced wherever a view needs a frame. The tests cover the delivery tabs
 * and their counts, taking and rejecting orders, refunds agreed or refused with a reason, order
 * detail and history, in-store orders handled one card at a time, billing a scanned customer, and
 * collecting payment by QR code.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.model.Order;
import com.brivevex.tutushop.model.OrderStatusLog;
import com.brivevex.tutushop.model.response.OrderInfo;
import com.brivevex.tutushop.ui.ActivityContacts;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.ActivitySellerOrderDetail;
import com.brivevex.tutushop.ui.ActivitySellerOrderDetailNew;
import com.brivevex.tutushop.ui.ActivitySellerTakeOutOrdersNew;
import com.brivevex.tutushop.ui.ActivitySellerTakeoutOrder;
import com.brivevex.tutushop.ui.FragmentPaymentMode;
import com.brivevex.tutushop.ui.FragmentToBeOrder;
import com.brivevex.tutushop.ui.ToBeOrderActivity;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.view.pullView.PullListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;

import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders, taking them, refunds, their detail and history, billing a customer and collecting payment. */
public class OrdersTest extends AppTestCase {

    /**
     * Password shared by every seller account in these tests.
     */
    static final String PWD = "abc123";


    /** A customer (user type 1) who registered through the same account endpoints. */
    String customer(String phone) throws Exception {
        // The session token is under tokenID in newCustomer's reply; customerOrder only needs the
        // account to exist.
        return newCustomer(phone).getString("tokenID");
    }

    /** A customer order of one goods of the seller, paid and awaiting acceptance (status 5). */
    String customerOrder(String sellerToken, String sellerPhone, String customerPhone, int orderType) throws Exception {
        customer(customerPhone);
        // The category name carries the customer's phone, so several orders for one seller each
        // add a differently named category.
        String category = call("v1.0/goods/category/addCategory", sellerToken, "categoryName", "面食" + customerPhone).getJSONObject("data").getString("dmId");
        JSONObject goods = call("v1.0/goods/addGoods", sellerToken, "goodsName", "牛肉面", "price", "18", "goodsCategoryId", category)
                .getJSONObject("data");
        // orderType 1 is used with the delivery orders screen and 2 with the in-store one
        // throughout these tests; "不要辣" is the remark the detail test later reads back.
        return server.placeOrder(customerPhone, sellerPhone, orderType, goods.getLongValue("dmId"), 2, "不要辣");
    }

    /** Page i of the delivery orders' pager (its adapter keeps one fragment a page). */
    static Fragment page(Activity a, int i) {
        // Page indexes follow the tab order checked in the counts test: 0 awaiting acceptance, 1
        // delivering, 2 to consume, 3 refund requests, 4 done.
        return ((FragmentStatePagerAdapter) ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getAdapter()).getItem(i);
    }

    /** The order rows of a FragmentStayOrder page (its list also holds a load-more footer). */
    static ListAdapter rows(Fragment f) {
        ListView list = (ListView) ((PullListView) f.getView().findViewById(R.id.list_order_new)).pullView();
        // Unwrapping the HeaderViewListAdapter gives counts and rows without the footer, so an
        // empty page counts 0.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static View row(Fragment f, int i) {
        // Builds the row from the adapter with no convertView instead of reading a laid-out child,
        // so it works for rows that aren't on screen; the tests click buttons on rows built this
        // way.
        return rows(f).getView(i, null, (ViewGroup) f.getView());
    }

    @Test
    public void deliveryOrdersShowByStatusAndTakingOneMovesIt() throws Exception {
        String token = paidSeller("13800000001", PWD);
        String order = customerOrder(token, "13800000001", "13900000001", 1);
        Activity orders = openTile(logIn("13800000001", PWD), "appShowDeliveryOrder");
        assertTrue(orders instanceof ActivitySellerTakeOutOrdersNew);
        Fragment awaiting = page(orders, 0);
        waitFor("the orders awaiting acceptance", () -> rows(awaiting).getCount() > 0);
        onScreen(orders, R.id.my_order_viewpager);
        // Unlike row(), this counts the ListView's laid-out children, so it proves a row actually
        // renders.
        assertTrue("an order row shows", ((ViewGroup) ((PullListView) awaiting.getView().findViewById(R.id.list_order_new)).pullView()).getChildCount() > 0);
        View row = row(awaiting, 0);
        assertEquals("待接单", text(row, R.id.tv_order_status));
        assertEquals("13900000001", text(row, R.id.tv_order_phone));
        assertEquals("接单", text(row, R.id.btn_order_right));

        row.findViewById(R.id.btn_order_right).performClick();
        // Taking is done once the success toast appears; toast() also reads toasts that use their
        // own view.
        waitFor("the order to be taken", () -> "处理成功".equals(toast()));
        assertEquals(0, rows(awaiting).getCount());
        // On the server the order moves from 5, where customerOrder leaves it, to 4.
        assertEquals(4, status(token, order));
        Fragment delivering = page(orders, 1);
        idle(2000);
        // The delivering page is refreshed by hand so that it reloads after the order has moved,
        // instead of relying on when it last loaded.
        pullsScrollAtOnce(delivering.getView());
        ((PullListView) delivering.getView().findViewById(R.id.list_order_new)).autoRefresh();
        waitFor("the order under delivering", () -> rows(delivering).getCount() == 1);
        assertEquals("配送中", text(row(delivering, 0), R.id.tv_order_status));
    }

    @Test
    public void deliveryOrderTabsShowTheirCounts() throws Exception {
        String token = paidSeller("13800000008", PWD);
        customerOrder(token, "13800000008", "13900000008", 1);
        String taken = customerOrder(token, "13800000008", "13900000018", 1);
        // One order stays awaiting, one is taken, and one gets a refund request. texts joins the
        // tab labels and counts with "|", and a tab with no orders shows no number, as the
        // to-consume and done tabs do here.
        server.requestRefund(customerOrder(token, "13800000008", "13900000028", 1), "不想要了");
        call("v1.0/order/receiveOrder", token, "orderId", taken, "isAccept", "0");
        Activity orders = openTile(logIn("13800000008", PWD), "appShowDeliveryOrder");
        View tabs = orders.findViewById(R.id.my_order_tab);
        waitFor("the tabs' counts", () -> texts(tabs).equals("待接单|1|配送中|1|待消费|申请退款|1|交易完成|"));
    }

    @Test
    public void refundRequestIsAgreedOrRefusedWithAReason() throws Exception {
        String token = paidSeller("13800000002", PWD);
        String agreed = customerOrder(token, "13800000002", "13900000002", 1);
        String refused = customerOrder(token, "13800000002", "13900000012", 1);
        // Only the order whose refund is later refused is taken first, so the refusal can return
        // it to 4; the agreed one is still awaiting when its refund is asked for.
        call("v1.0/order/receiveOrder", token, "orderId", refused, "isAccept", "0");
        server.requestRefund(agreed, "不想要了");
        server.requestRefund(refused, "送太慢");
        Activity orders = openTile(logIn("13800000002", PWD), "appShowDeliveryOrder");
        ((ViewPager) orders.findViewById(R.id.my_order_viewpager)).setCurrentItem(3);
        Fragment refunds = page(orders, 3);
        waitFor("the refund requests", () -> rows(refunds).getCount() == 2);
        // The row order isn't assumed, so the agreed order's row index is found by its dmId; + ""
        // makes the id a string for the comparison.
        int a = agreed.equals(((OrderInfo) rows(refunds).getItem(0)).getDmId() + "") ? 0 : 1;
        View row = row(refunds, a);
        assertEquals("申请退款", text(row, R.id.tv_order_status));
        assertEquals("同意", text(row, R.id.btn_order_left));
        row.findViewById(R.id.btn_order_left).performClick();
        // This toast's text starts with a space, unlike the one for taking an order.
        waitFor("the refund to be agreed", () -> " 处理成功".equals(toast()));
        // An agreed refund leaves the order at 6.
        assertEquals(6, status(token, agreed));

        // Row 0 is the refused order once the agreed one has left the list.
        row(refunds, 0).findViewById(R.id.btn_order_right).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Sending with an empty reason has to leave the dialog open.
        reason.findViewById(R.id.sendMessageBtn).performClick();
        assertTrue("no reason, no answer", reason.isShowing());
        ((EditText) reason.findViewById(R.id.inputRefundReasonView)).setText("已经送达");
        reason.findViewById(R.id.sendMessageBtn).performClick();
        waitFor("the refusal", () -> !reason.isShowing());
        assertEquals("back where it was before the request", 4, status(token, refused));
        assertEquals(0, rows(refunds).getCount());
    }

    @Test
    public void orderDetailShowsTheOrderItsHistoryAndTheBuyerAndRejectsIt() throws Exception {
        String token = paidSeller("13800000003", PWD);
        String order = customerOrder(token, "13800000003", "13900000003", 1);
        Activity orders = openTile(logIn("13800000003", PWD), "appShowDeliveryOrder");
        Fragment awaiting = page(orders, 0);
        waitFor("the orders awaiting acceptance", () -> rows(awaiting).getCount() > 0);
        // The detail opens from a click on a goods line inside the row, not on the row itself.
        ListView goods = row(awaiting, 0).findViewById(R.id.lv_goods);
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        Activity detail = next(orders);
        assertTrue(detail instanceof ActivitySellerOrderDetailNew);
        assertEquals("13900000003", ((TextView) detail.findViewById(R.id.tv_order_username)).getText().toString());
        assertEquals(order, ((TextView) detail.findViewById(R.id.orderNumberView)).getText().toString());
        assertEquals("不要辣", ((TextView) detail.findViewById(R.id.remarkView)).getText().toString());
        // Both the payment time and the wished time start with today's date: the order was just
        // placed, and with no time chosen the wished time also falls on today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(text(detail.getWindow().getDecorView(), R.id.orderPaymentTimeView).startsWith(today));
        assertTrue("the wished time, none chosen", text(detail.getWindow().getDecorView(), R.id.orderHopeTimeView).startsWith(today));

        ViewGroup logs = detail.findViewById(R.id.orderStatusListContainer);
        // The history list is the first child of its container and fills asynchronously; its first
        // entry is the payment.
        waitFor("the status history", () -> !((PullToRefreshRecyclerView<?>) logs.getChildAt(0)).getDatas().isEmpty());
        assertEquals("订单已支付", ((OrderStatusLog) ((PullToRefreshRecyclerView<?>) logs.getChildAt(0)).getDatas().get(0)).getTitle());

        onScreen(detail, R.id.ll_user_redict).performClick();
        assertEquals(ActivityContacts.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        assertEquals("接单", ((TextView) onScreen(detail, R.id.btn_order_right)).getText().toString());
        assertEquals("拒绝", ((TextView) detail.findViewById(R.id.btn_order_left)).getText().toString());
        // Rejecting from the detail closes it and leaves the order at 6, the same status an agreed
        // refund gives.
        detail.findViewById(R.id.btn_order_left).performClick();
        waitFor("the detail to close", detail::isFinishing);
        assertEquals(6, status(token, order));
    }

    @Test
    public void inStoreOrdersAreTakenOrCancelledOneByOne() throws Exception {
        String token = paidSeller("13800000004", PWD);
        String first = customerOrder(token, "13800000004", "13900000004", 2);
        String second = customerOrder(token, "13800000004", "13900000014", 2);
        Activity orders = openTile(logIn("13800000004", PWD), "appShowTsOrder");
        assertTrue(orders instanceof ActivitySellerTakeoutOrder);
        // The in-store screen shows one order at a time on a card; settle is used because the card
        // only appears after layout frames.
        settle("the first new order", () -> card(orders) != null);
        String shown = card(orders);
        // The count shows both waiting orders while only one is on the card.
        assertEquals("2", ((TextView) orders.findViewById(R.id.orderCountView)).getText().toString());

        cardView(orders).findViewById(R.id.takeOrderView).performClick();
        // Taking the shown order brings the other one onto the card.
        settle("the next order", () -> card(orders) != null && !card(orders).equals(shown));
        assertEquals(4, status(token, shown));

        String other = card(orders);
        cardView(orders).findViewById(R.id.cancelOrderView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle("no more orders", () -> cardView(orders).findViewById(R.id.noOrderView).getVisibility() == View.VISIBLE);
        assertEquals(6, status(token, other));
        // Which order showed first isn't assumed; this only checks that both card orders came from
        // this test's two orders.
        assertTrue((first + second).contains(shown) && (first + second).contains(other));

        // messageTab switches the in-store screen to its list of orders to consume, where the
        // taken order is the only entry.
        orders.findViewById(R.id.messageTab).performClick();
        idle(100);
        ViewGroup lists = orders.findViewById(R.id.viewContainer);
        waitFor("the order to consume", () -> {
            View list = visibleList(lists);
            return list != null && ((PullToRefreshRecyclerView<?>) list).getDatas().size() == 1;
        });
        PullToRefreshRecyclerView<?> list = (PullToRefreshRecyclerView<?>) visibleList(lists);
        assertEquals(shown, ((Order) list.getDatas().get(0)).getDmId() + "");
        // bound() builds the row through the adapter, so clicking it opens the detail even though
        // the row isn't laid out.
        bound(list, 0).performClick();
        Activity detail = next(orders);
        assertTrue(detail instanceof ActivitySellerOrderDetail);
        assertTrue(allText(detail.getWindow().getDecorView()).contains("订单号：" + shown));
    }

    @Test
    public void billingAScannedCustomerMakesAnUnpaidOrderAndOpensPayment() throws Exception {
        String token = paidSeller("13800000005", PWD);
        String customerId = customerId("13900000005");
        Activity home = logIn("13800000005", PWD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity scanner = (FragmentActivity) openTile(home, "Quickorder");
        FragmentToBeOrder scan = null;
        // The fragment list can hold other fragments; the loop keeps the last FragmentToBeOrder it
        // meets.
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            scan = f instanceof FragmentToBeOrder ? (FragmentToBeOrder) f : scan;
        }
        // The scan result goes straight to the fragment; the url carries the customer id as uid,
        // and the app looks that customer up before opening the bill screen.
        scan.barcodeResult(new BarcodeResult(new Result("http://app.example/user?uid=" + customerId, null, null, BarcodeFormat.QR_CODE), null));
        waitFor("the customer to be looked up", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        Activity bill = next(scanner);
        assertTrue(bill instanceof ToBeOrderActivity);
        assertEquals("13900000005", ((TextView) bill.findViewById(R.id.txt_shopname)).getText().toString());

        bill.findViewById(R.id.btn_to_pay).performClick();
        // Paying with no amount only shows a toast.
        assertEquals("请输入提额金额", ShadowToast.getTextOfLatestToast());
        idle(100);

        ((EditText) bill.findViewById(R.id.et_price)).setText("25");
        bill.findViewById(R.id.btn_to_pay).performClick();
        waitFor("the order to be made", () -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent pay = shadowOf(bill).getNextStartedActivity();
        assertEquals(ActivityDaDongmen.class.getName(), pay.getComponent().getClassName());
        assertEquals(Constants.FRAGMENT_IDS.PAYMENT_MODE, pay.getSerializableExtra("beingOpenedFragmentID"));
        // The order id is read from the static field on FragmentPaymentMode; on the server the new
        // order sits at 1 until it is paid.
        String order = FragmentPaymentMode.orderId + "";
        assertEquals(1, status(token, order));
    }

    @Test
    public void paymentShowsTheServersQrCodeAndOnceThePaymentCameInOpensTheOrders() throws Exception {
        String token = paidSeller("13800000006", PWD);
        String customerId = customerId("13900000006");
        logIn("13800000006", PWD).finish();
        // Makes the in-store order over the API, skipping the scan and bill screens.
        String order = call("v1.0/order/orderInStoreBySeller", token, "userId", customerId, "orderPrice", "30", "isProFits", "2")
                .getJSONObject("data").getString("dmId");
        // The static orderId is set before opening, because the payment screen gets its order from
        // there; the prices go in as double extras.
        FragmentPaymentMode.orderId = Long.parseLong(order);
        Activity pay = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDaDongmen.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.PAYMENT_MODE)
                .putExtra("relPrice", 30.0).putExtra("allPrice", 30.0));
        RecyclerView modes = pay.findViewById(R.id.payRecyclerView);
        waitFor("the pay modes", () -> modes.getAdapter().getItemCount() > 0);
        assertEquals("the QR collection offers only its own methods (not the fee page's)", 2, modes.getAdapter().getItemCount());
        // item() idles first, because findViewHolderForAdapterPosition has no holder until layout
        // has run.
        item(modes, 0).performClick();
        pay.findViewById(R.id.subPayBtn).performClick();
        waitFor("the QR code", () -> pay.findViewById(R.id.ll_pay_qrshow).getVisibility() == View.VISIBLE
                && ((ImageView) pay.findViewById(R.id.img_qr)).getDrawable() != null);
        // Showing the QR code doesn't change the order; it stays at 1 until markPaid.
        assertEquals(1, status(token, order));

        server.markPaid(order);
        pay.findViewById(R.id.btn_pay_ok).performClick();
        // Gives the confirm step time to check the payment and start the orders screen before
        // next() reads it.
        idle(1100);
        Activity orders = next(pay);
        assertTrue(orders instanceof ActivitySellerTakeOutOrdersNew);
        ((ViewPager) orders.findViewById(R.id.my_order_viewpager)).setCurrentItem(4);
        Fragment done = page(orders, 4);
        waitFor("the paid order among the done ones", () -> rows(done).getCount() == 1);
        assertEquals("交易成功", text(row(done, 0), R.id.tv_order_status));
    }

    @Test
    public void olderOrderDetailConfirmsAnOrderAndRefundsOneWithAReason() throws Exception {
        String token = paidSeller("13800000007", PWD);
        String confirmed = customerOrder(token, "13800000007", "13900000007", 2);
        String refunded = customerOrder(token, "13800000007", "13900000017", 2);
        // Both orders are taken before the older detail screen is opened on them.
        call("v1.0/order/receiveOrder", token, "orderId", confirmed, "isAccept", "0");
        call("v1.0/order/receiveOrder", token, "orderId", refunded, "isAccept", "0");
        logIn("13800000007", PWD).finish();

        Activity detail = olderDetail(token, confirmed);
        // click() finds buttons by their visible text anywhere in the tree, then "确定" confirms in
        // the dialog.
        click(detail.getWindow().getDecorView(), "确认订单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A confirmed order reaches 0 and a refunded one 6; the waits poll the server.
        waitFor("the order to be confirmed", () -> status(token, confirmed) == 0);

        detail = olderDetail(token, refunded);
        click(detail.getWindow().getDecorView(), "申请退款");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.inputRefundReasonView)).setText("顾客不要了");
        reason.findViewById(R.id.sendMessageBtn).performClick();
        waitFor("the refund", () -> status(token, refunded) == 6);
        // The refund reason is kept on the server under refundNote.
        assertEquals("顾客不要了", stored(token, refunded).getString("refundNote"));
    }

    /** ui.FragmentOrderDetail (nothing in the code opens it) on the order, from its intent. */
    Activity olderDetail(String token, String order) throws Exception {
        // The order extra is the server's JSON parsed into OrderInfo, so the screen shows what the
        // server holds.
        return open(new Intent(RuntimeEnvironment.getApplication(), ActivityMyAccount.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.ORDER_DETAIL)
                .putExtra("order", JSON.parseObject(stored(token, order).toJSONString(), OrderInfo.class)));
    }

    /** Row i of a list, as its adapter binds it. */
    static View bound(PullToRefreshRecyclerView<?> list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // createViewHolder plus bindViewHolder give a row outside any layout pass; each call makes
        // a new holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list.getRecyclerView(), adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The card of FragmentSellerOrderBeingDealed (the one row of its list). */
    static View cardView(Activity a) {
        PullToRefreshRecyclerView<?> list = (PullToRefreshRecyclerView<?>) ((ViewGroup) a.findViewById(R.id.orderListContainer)).getChildAt(0);
        return list.getDatas().isEmpty() ? null : bound(list, 0);
    }

    /** The order number on that card, or null while it shows no order. */
    static String card(Activity a) {
        View card = cardView(a);
        // The card can exist while its order container is hidden, so the visibility check is what
        // tells "no order" apart from an order.
        return card == null || card.findViewById(R.id.orderRootContainer).getVisibility() != View.VISIBLE ? null
                : ((TextView) card.findViewById(R.id.orderNumberView)).getText().toString();
    }

    /** waitFor, letting the main thread's clock run on too (views are laid out a frame later). */
    void settle(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            // Each poll runs the main thread 20 ms, so pending layouts and posted work happen
            // between checks.
            idle(20);
            return condition.getAsBoolean();
        });
    }

    /** Row i of a RecyclerView, once the view has been laid out (that takes a frame). */
    View item(RecyclerView list, int i) {
        idle(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String allText(View v) {
        // Walks depth first, adding each TextView's text and a newline; for example, a group
        // holding texts A and B gives "A\nB\n".
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(allText(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    static View visibleList(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            // isShown needs the view and all its ancestors visible, so only the current tab's page
            // matches; the first such child wins.
            if (v.isShown()) {
                View list = ((ViewGroup) v.findViewById(R.id.orderListContainer)).getChildAt(0);
                return list;
            }
        }
        return null;
    }

    /** A new customer's user id, the value the customer's code carries. */
    String customerId(String phone) throws Exception {
        // The phone is passed as userId, and the dmId returned is the id the customer's QR url
        // carries.
        return call("v1.0/user/getUserInfo", customer(phone), "userId", phone).getJSONObject("data").getJSONObject("user").getString("dmId");
    }

    /** The order as the server's order list (any status, any type) gives it. */
    JSONObject stored(String token, String order) {
        // Failures become AssertionError so callers, including status() inside BooleanSupplier
        // lambdas, need no throws; a missing order fails the same way.
        try {
            for (Object o : call("v1.0/order/getOrderList/-1/0/1", token).getJSONArray("data")) {
                if (((JSONObject) o).getString("dmId").equals(order)) {
                    return (JSONObject) o;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no order " + order);
    }

    int status(String token, String order) {
        // fastjson's getIntValue gives 0 when orderStatus is absent.
        return stored(token, order).getIntValue("orderStatus");
    }

    /** Clicks the view under root that shows this text. */
    static void click(View root, String text) {
        // After a match the walk still goes on through the siblings, so every view under root
        // showing this text is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The text of the latest toast, also of one that shows its own view (wigdet.ToastUtil). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Falls back to the plain toast text when there is no toast, no custom view, or no
        // toast_text inside it.
        if (t == null || t.getView() == null || t.getView().findViewById(R.id.toast_text) == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
