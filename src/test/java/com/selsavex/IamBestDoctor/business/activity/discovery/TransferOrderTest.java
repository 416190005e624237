/*
 * Drives the transfer-order flow against the stub server in Robolectric: the agreement, the place
 * search, the order form, the review-waiting screen, the order list with its two pages, the modify
 * screen and the confirm-and-pay path. Each test opens screens directly with open, then checks
 * what they show, which intents they start and what the server then holds, read back through
 * HttpUtil with the call helper. Answers arrive on the main looper, so every check on loaded data
 * goes through waitFor, waitForToast or waitForStarted. StubServer.reset runs before each test,
 * which is why every test can expect the same orders 201 and 202.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.module.BasicRespondBean;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_RegCodeBean;
import com.selsavex.IamBestDoctor.module.bean.L_SendCodeBean;
import com.selsavex.IamBestDoctor.module.bean.L_TransOrderDetailBean;
import com.selsavex.IamBestDoctor.module.bean.L_TransOrderListBean;
import com.selsavex.IamBestDoctor.module.bean.L_WriOrderBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets RecyclerView lay out every row, up to the 8 places of one search, so the
 * helpers can wait for child views as well as adapter items and read them with getChildAt.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class TransferOrderTest extends AppTestBase {

    @Test
    public void agreementOpensFormOrCloses() {
        // Opens without signing in; the agreement text is loaded as data, so the test inspects the
        // last loadDataWithBaseURL call.
        L_AgreementActivity agreement = open(L_AgreementActivity.class);
        assertEquals("转运服务协议", text(agreement, R.id.tv_title));
        WebView page = agreement.findViewById(R.id.wv_agree_text);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("医生端服务使用协议"));
        // Agreeing starts the form but leaves the agreement open underneath; rejecting, or the
        // back button on a new instance, finishes it.
        click(agreement, R.id.agree_button);
        assertEquals(L_WriteOrderActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertFalse(agreement.isFinishing());
        click(agreement, R.id.reject_button);
        assertTrue(agreement.isFinishing());
        L_AgreementActivity again = open(L_AgreementActivity.class);
        click(again, R.id.rl_back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void placeSearchReturnsPickedPlace() {
        GetPlaceActivity place = open(GetPlaceActivity.class);
        // Typing alone starts the search; no button is pressed before the results are awaited.
        RecyclerView rows = search(place, "协和", 1);
        assertEquals("北京协和医院", text(rows.getChildAt(0), R.id.place_name_textView));
        assertEquals("北京市东城区北京协和医院", text(rows.getChildAt(0), R.id.place_address_textView));
        // The second search refills the same RecyclerView, so rows now holds its 8 results.
        search(place, "北京", 8);
        rows.getChildAt(7).performClick();
        ShadowActivity shadow = shadowOf(place);
        assertTrue(place.isFinishing());
        // Picking a row finishes the screen with result code 1 and hands back the full address and
        // the coordinates, all as strings.
        assertEquals(1, shadow.getResultCode());
        assertEquals("北京市东城区北京站", shadow.getResultIntent().getStringExtra("address"));
        assertEquals("39.9029", shadow.getResultIntent().getStringExtra("lat"));
        assertEquals("116.4271", shadow.getResultIntent().getStringExtra("lng"));
    }

    @Test
    public void placeWithoutLocationLeftOut() {
        // 东城区 is an area without a location: the server lists it, the screen leaves it out.
        RecyclerView rows = search(open(GetPlaceActivity.class), "东城", 2);
        assertEquals("北京协和医院", text(rows.getChildAt(0), R.id.place_name_textView));
        assertEquals("北京站", text(rows.getChildAt(1), R.id.place_name_textView));
        // An item count of 2 shows the area is dropped from the adapter, not merely hidden as a
        // view.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void writeOrderSubmitsAndWaitsForReview() {
        signIn();
        L_WriteOrderActivity form = open(L_WriteOrderActivity.class);
        // A name with a space inside is accepted by the form.
        type(form, R.id.et_order_name, "王 小二");
        pickPlace(form, R.id.order_address_textView, "北京站");
        pickPlace(form, R.id.order_taraddress_textView, "天坛");
        // Tapping tag 1 again after tag 2 leaves the text at "tag1 , tag2": a repeated tag is
        // neither added twice nor removed.
        click(form, R.id.tv_order_item_1);
        click(form, R.id.tv_order_item_2);
        click(form, R.id.tv_order_item_1);
        String tag1 = text(form, R.id.tv_order_item_1), tag2 = text(form, R.id.tv_order_item_2);
        assertEquals(tag1 + " , " + tag2, text(form, R.id.et_order_detailstatus));
        type(form, R.id.et_order_phone, "13512345678");
        click(form, R.id.commit_orders_button);
        // A successful submit opens the review-waiting screen.
        assertEquals(ServiceAuditingActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // The new order comes first in the all-orders list, and a null veriTime means it has not
        // been reviewed yet.
        L_TransOrderListBean.ResultBean made = orders("1").get(0);
        assertEquals("北京市东城区北京站", made.getSyTransorder().getAddress());
        assertEquals("北京市丰台区北京天坛医院", made.getSyTransorder().getTargetadd());
        assertNull(made.getVeriTime());
    }

    @Test
    public void formChecksInOrder() {
        signIn();
        L_WriteOrderActivity form = open(L_WriteOrderActivity.class);
        // Each submit shows the first missing or wrong field, checked in the order name, address,
        // target, phone, phone format, description.
        submitShows(form, "请输入患者姓名");
        type(form, R.id.et_order_name, "王小二");
        submitShows(form, "请输入患者地址");
        pickPlace(form, R.id.order_address_textView, "北京站");
        submitShows(form, "请输入目标地址");
        pickPlace(form, R.id.order_taraddress_textView, "天坛");
        submitShows(form, "请输入患者联系方式");
        // Ten digits fail the phone format check; the eleven below pass it.
        type(form, R.id.et_order_phone, "1351234567");
        submitShows(form, "请输入正确格式的手机号码");
        type(form, R.id.et_order_phone, "13512345678");
        submitShows(form, "请输入患者情况描述");
        // Still the 3 seeded orders, so none of the refused submits reached the server.
        assertEquals(3, orders("1").size());
    }

    @Test
    public void auditingButtonClosesTheFlow() {
        L_AgreementActivity agreement = open(L_AgreementActivity.class);
        // The three screens are opened independently, not through each other's intents.
        L_WriteOrderActivity form = open(L_WriteOrderActivity.class);
        ServiceAuditingActivity auditing = open(ServiceAuditingActivity.class);
        assertEquals("转运订单已提交", text(auditing, R.id.submitted_textView));
        // The return button closes the earlier agreement and form screens as well as its own.
        click(auditing, R.id.back_main_button);
        assertTrue(auditing.isFinishing());
        assertTrue(agreement.isFinishing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void orderQueryShowsRowsCallsAndOpens() {
        signIn();
        L_OrdersQueryActivity query = open(L_OrdersQueryActivity.class);
        // Page "0" lists the unpaid orders: 202, already reviewed, first, then 201, which still
        // awaits review.
        RecyclerView rows = rows(page(query, "0"), 2);
        View reviewed = rows.getChildAt(0), fresh = rows.getChildAt(1);
        assertEquals("2025-05-18 14:05:00", text(reviewed, R.id.tv_order_date));
        assertEquals("转运：北京市朝阳区望京西园三区312号楼 > 中国人民解放军总医院", text(reviewed, R.id.tv_order_address));
        assertEquals("已确定", text(reviewed, R.id.tv_order_submitstatus));
        assertEquals("未支付", text(reviewed, R.id.not_pay_textView));
        // Hospital contact, phone and total are filled once an order is reviewed; the fresh row
        // shows 待确认 as its contact.
        assertEquals("医院联系人:  马主任", text(reviewed, R.id.tv_order_hosname));
        assertEquals("医院联系电话:  010-66938800", text(reviewed, R.id.tv_order_hosphone));
        assertEquals("680", text(reviewed, R.id.tv_order_totalfree));
        assertEquals("医院联系人:  待确认", text(fresh, R.id.tv_order_hosname));
        assertEquals("待确定", text(fresh, R.id.tv_order_submitstatus));

        // The right-hand text places a call with ACTION_CALL to a fixed service number.
        click(reviewed, R.id.item_right_textView);
        Intent call = waitForStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-010-1200", call.getDataString());
        // Tapping the row itself opens the confirm screen without isPay, so its commit button is
        // hidden and the driver appears only after loading.
        reviewed.performClick();
        Intent view = waitForStarted();
        assertEquals(L_ConfirmOrderActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("202", view.getStringExtra("orderid"));
        L_ConfirmOrderActivity detail = open(L_ConfirmOrderActivity.class, view);
        assertEquals(View.GONE, detail.findViewById(R.id.commit_orders_button).getVisibility());
        waitFor(() -> "何师傅".equals(text(detail, R.id.tv_confirm_driverperson)));

        // pull to refresh shows what the server now holds
        call((HttpResponseListener<L_WriOrderBean> l) -> HttpUtil.doAddSyTransOrder("赵六", "甲", "乙", "13512345678", "发热", "1", "2", "3", "4", l));
        // SwipeRefreshLayout has no public trigger, so the refresh is fired by hand: the spinner
        // is set on, then the private mListener's onRefresh is called as a pull would call it.
        SwipeRefreshLayout swipe = page(query, "0").findViewById(R.id.orders_query_swipeRefreshLayout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        // The order added through HttpUtil joins the unpaid page, making 3 rows.
        rows(page(query, "0"), 3);
        // Waiting for isRefreshing to drop shows the page itself ended the refresh after
        // reloading.
        waitFor(() -> !swipe.isRefreshing());

        // a doctor without orders sees the empty view
        String mobile = "13712345678";
        // A second doctor is registered with the code the stub issued and then signed in, which
        // replaces the app's session, so the list below opens for that doctor.
        call((HttpResponseListener<L_SendCodeBean> l) -> HttpUtil.GetCode(mobile, true, l));
        call((HttpResponseListener<L_RegCodeBean> l) -> HttpUtil.RegOrReSet(mobile, StubServer.codeFor(mobile, "register"), "abc123", true, l));
        call((HttpResponseListener<L_BaseBean> l) -> HttpUtil.Login(mobile, "abc123", l));
        // The first fragment of the new list screen is taken as its first page.
        View empty = open(L_OrdersQueryActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> empty.findViewById(R.id.ll_receivedorder_null).getVisibility() == View.VISIBLE);
        // With no orders the whole list is hidden, not just emptied.
        assertEquals(View.GONE, empty.findViewById(R.id.orders_query_swipeRefreshLayout).getVisibility());
    }

    @Test
    public void queryFiltersWaitingPayAndAll() {
        signIn();
        L_OrdersQueryActivity query = open(L_OrdersQueryActivity.class);
        // The accent colour marks the selected filter tab and the plain colour the other one.
        int accent = query.getResources().getColor(R.color.me_bg);
        int plain = query.getResources().getColor(R.color.withdraw_textcolor);
        TextView waiting = query.findViewById(R.id.waiting_pay_textview);
        TextView all = query.findViewById(R.id.all_orders__textview);
        assertEquals(accent, waiting.getCurrentTextColor());
        RecyclerView unpaid = rows(page(query, "0"), 2);
        // The left button depends on the order: 去支付 for the reviewed one, 修改 for the one awaiting
        // review.
        assertEquals("去支付", text(unpaid.getChildAt(0), R.id.item_left_textView));
        assertEquals("修改", text(unpaid.getChildAt(1), R.id.item_left_textView));

        click(query, R.id.all_orders_relativeLayout);
        assertEquals(accent, all.getCurrentTextColor());
        assertEquals(plain, waiting.getCurrentTextColor());
        // The all page holds 3 orders, the first already paid and locked.
        RecyclerView every = rows(page(query, "1"), 3);
        assertEquals("已支付", text(every.getChildAt(0), R.id.not_pay_textView));
        assertEquals("已支付", text(every.getChildAt(0), R.id.item_left_textView));
        assertEquals("锁定", text(every.getChildAt(0), R.id.tv_order_submitstatus));
        click(query, R.id.waiting_pay_relativeLayout);
        assertEquals(accent, waiting.getCurrentTextColor());
        assertEquals(plain, all.getCurrentTextColor());
    }

    @Test
    public void modifyOrderNotYetReviewed() {
        signIn();
        L_OrdersQueryActivity query = open(L_OrdersQueryActivity.class);
        // Row 1 is order 201, not yet reviewed, whose 修改 button opens the modify screen.
        click(rows(page(query, "0"), 2).getChildAt(1), R.id.item_left_textView);
        Intent started = waitForStarted();
        assertEquals("201", started.getStringExtra("orderid"));
        L_ModifyOrderActivity modify = open(L_ModifyOrderActivity.class, started);
        assertEquals("修改订单", text(modify, R.id.tv_title));
        // The form fills only once the detail answer arrives, so the test waits for the name.
        waitFor(() -> "周桂英".equals(text(modify, R.id.et_order_name)));
        assertEquals("北京协和医院", text(modify, R.id.order_taraddress_textView));
        assertEquals("13611112233", text(modify, R.id.et_order_phone));
        pickPlace(modify, R.id.order_taraddress_textView, "宣武");
        type(modify, R.id.et_order_phone, "13699998888");
        click(modify, R.id.commit_orders_button);
        waitForToast("修改成功");

        L_OrdersQueryActivity again = open(L_OrdersQueryActivity.class);
        // A freshly opened list shows the new target at the end of the address line.
        waitFor(() -> text(rows(page(again, "0"), 2).getChildAt(1), R.id.tv_order_address).endsWith("> 北京市西城区首都医科大学宣武医院"));
        assertEquals("13699998888", orderInfoPhone("201"));
        // The picked place's lat and lng are stored as the order's targetaddLat and targetaddLon.
        assertEquals("39.891", StubServer.transorderValue(201, "targetaddLat"));
        assertEquals("116.368", StubServer.transorderValue(201, "targetaddLon"));
    }

    @Test
    public void modifyingReviewedOrderRefused() {
        signIn();
        // Order 202 has already been reviewed, and the server refuses a change to it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), L_ModifyOrderActivity.class).putExtra("orderid", "202");
        L_ModifyOrderActivity modify = open(L_ModifyOrderActivity.class, intent);
        waitFor(() -> "吴国强".equals(text(modify, R.id.et_order_name)));
        type(modify, R.id.et_order_name, "吴国华");
        click(modify, R.id.commit_orders_button);
        waitForToast("修改失败");
        // Reopening reloads from the server and shows the old name, so nothing was stored.
        L_ModifyOrderActivity reload = open(L_ModifyOrderActivity.class, intent);
        waitFor(() -> "吴国强".equals(text(reload, R.id.et_order_name)));
    }

    @Test
    public void confirmAndPayReviewedOrder() {
        signIn();
        L_OrdersQueryActivity query = open(L_OrdersQueryActivity.class);
        // Row 0's 去支付 button opens the confirm screen with isPay true.
        click(rows(page(query, "0"), 2).getChildAt(0), R.id.item_left_textView);
        Intent started = waitForStarted();
        assertTrue(started.getBooleanExtra("isPay", false));
        L_ConfirmOrderActivity confirm = open(L_ConfirmOrderActivity.class, started);
        waitFor(() -> "￥680".equals(text(confirm, R.id.tv_confirm_allmoney)));
        assertEquals("吴国强", text(confirm, R.id.tv_confirm_name));
        assertEquals("中国人民解放军总医院", text(confirm, R.id.tv_confirm_yiyuan));
        assertEquals("13911115566", text(confirm, R.id.tv_confirm_driverpersonphone));
        // Commit passes the order id and the total, both as strings, to the payment screen.
        click(confirm, R.id.commit_orders_button);
        Intent payIntent = waitForStarted();
        assertEquals("202", payIntent.getStringExtra("transorderId"));
        assertEquals("680", payIntent.getStringExtra("totalPrice"));
        PayWayActivity pay = open(PayWayActivity.class, payIntent);
        waitFor(() -> "医速到转运服务费".equals(text(pay, R.id.pay_subject_textView)));
        assertEquals("￥680", text(pay, R.id.pay_fee_textView));
        click(pay, R.id.bank_transfer_layout);
        ShowPayInfoActivity info = open(ShowPayInfoActivity.class, waitForStarted());
        assertEquals("银行转账", text(info, R.id.tv_title));
        // jsStatus stays "0": choosing bank transfer does not mark the order paid on the server.
        assertEquals("0", orders("1").stream().filter(o -> o.getId() == 202).findFirst().get().getJsStatus());
    }

    @Test
    public void confirmWithoutDetailCannotGoOnToPay() {
        signIn();
        // With StubServer.down set, the detail request fails.
        StubServer.down = true;
        L_ConfirmOrderActivity confirm = open(L_ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                L_ConfirmOrderActivity.class).putExtra("orderid", "202").putExtra("isPay", true));
        waitForToast("获取详情失败");
        // Without a loaded detail the commit button stays disabled, so the flow cannot go on to
        // payment.
        assertFalse(confirm.findViewById(R.id.commit_orders_button).isEnabled());
    }

    // ---- helpers ----

    private static RecyclerView search(GetPlaceActivity place, String query, int count) {
        type(place, R.id.search_place_editText, query);
        RecyclerView rows = place.findViewById(R.id.place_recyclerView);
        // Waits for adapter items and laid-out children both, since the adapter count can change
        // before layout creates the rows that getChildAt returns.
        waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
        return rows;
    }

    /** Taps an address field, searches in the place screen it opens, takes the first place and hands it back. */
    private static void pickPlace(Activity caller, int field, String query) {
        click(caller, field);
        // The click recorded a start-for-result; its intent opens the place screen and later
        // routes the result back to the caller.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        GetPlaceActivity place = open(GetPlaceActivity.class, asked.intent);
        search(place, query, 1).getChildAt(0).performClick();
        // Delivers the picked place to the caller as onActivityResult would.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        // Drops the place screen's start from the queue, so a later waitForStarted sees only the
        // next screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Overload for list rows, which are Views rather than Activities.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only in the object's own class, so the field must be declared
            // there, not in a superclass.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void submitShows(Activity form, String toast) {
        // Cleared first, so a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        click(form, R.id.commit_orders_button);
        waitForToast(toast);
    }

    private static View page(L_OrdersQueryActivity query, String jsStatus) {
        for (Fragment f : query.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their jsStatus argument, "0" for unpaid and "1" for all;
            // each fragment is expected to carry arguments.
            if (jsStatus.equals(f.getArguments().getString("jsStatus"))) {
                return f.getView();
            }
        }
        // Reached when no page with that jsStatus is attached yet.
        throw new AssertionError("no page " + jsStatus);
    }

    private static RecyclerView rows(View page, int count) {
        RecyclerView rows = page.findViewById(R.id.orders_query_recycleView);
        waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
        return rows;
    }

    private static <B extends BasicRespondBean> B call(Consumer<HttpResponseListener<B>> request) {
        // answer[0] holds the bean and answer[1] marks that onFinished ran; a failure leaves
        // answer[0] null, so the method then returns null.
        final Object[] answer = new Object[2];
        request.accept(new HttpResponseListener<B>() {
            public void onSuccess(B bean) { answer[0] = bean; }
            public void onFailure() { }
            public void onCancelled() { }
            public void onFinished() { answer[1] = true; }
        });
        waitFor(() -> answer[1] != null);
        @SuppressWarnings("unchecked") B bean = (B) answer[0];
        return bean;
    }

    private static List<L_TransOrderListBean.ResultBean> orders(String jsStatus) {
        // jsStatus "1" reads every order of the signed-in doctor, "0" only the unpaid ones.
        return call((HttpResponseListener<L_TransOrderListBean> l) -> HttpUtil.doGetTransOrderList(jsStatus, l)).getResult();
    }

    private static String orderInfoPhone(String id) {
        // Reads the stored contact phone straight from the server, without any screen.
        return call((HttpResponseListener<L_TransOrderDetailBean> l)
                -> HttpUtil.doGetTransOrderDetail(id, l)).getResult().getContactPhone();
    }
}
