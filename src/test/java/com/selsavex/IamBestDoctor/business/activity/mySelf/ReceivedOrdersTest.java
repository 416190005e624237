/*
 * Checks the received-orders list reached from the main screen's myself tab. Helpers open the
 * screen with the same two clicks each time, build list rows straight from the adapter, and read a
 * row's status icon as the resource its drawable came from. The first test reads two existing
 * orders and follows a row's detail link. The second registers a new doctor through OtherClient,
 * sees the empty view, accepts an order through that second client, and then pulls to refresh so
 * the order shows.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.OtherClient;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.CheckHouseCallListActivity;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;

import org.junit.Test;

import java.lang.reflect.Field;

import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReceivedOrdersTest extends AppTestBase {

    /** 我的 → 查看接单 on the main screen. */
    private static L_ReceivedOrders openReceivedOrders() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.myself_radioButton);
        click(main, R.id.rl_myselfreceivedorders);
        return open(L_ReceivedOrders.class, waitForStarted());
    }

    /**
     * Asks the adapter for a new view with no recycled view, so a row can be read even if the
     * ListView has not laid it out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Robolectric's shadow records which resource id the drawable was made from, so icons can
        // be compared by mipmap id.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_orderjsStatus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void receivedOrdersListTheHouseCallsWithTheirDetails() {
        signIn();
        final ListView list = openReceivedOrders().findViewById(R.id.lv_receivedorder_content);
        // The list fills asynchronously, so the count is polled before any row is read.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View latest = row(list, 0);
        assertEquals("2025-05-12 15:45:00", text(latest, R.id.tv_order_time));
        assertEquals("患者：黄志强", text(latest, R.id.tv_ordername));
        assertEquals("症状：血压控制不佳，头晕乏力", text(latest, R.id.tv_orderdescription));
        assertEquals("120", text(latest, R.id.tv_ordertotalFee));
        // The latest order shows the waiting-for-payment icon and the second order shows the paid
        // icon.
        assertEquals(R.mipmap.item_received_orders_waiting_paid_icon, icon(latest));
        assertEquals(R.mipmap.item_received_orders_paided_icon, icon(row(list, 1)));

        latest.findViewById(R.id.tv_orderdetail).performClick();
        Intent detail = waitForStarted();
        assertEquals(CheckHouseCallListActivity.class.getName(), detail.getComponent().getClassName());
        // The detail link passes the order id as a string extra, here 9 for the first row.
        assertEquals("9", detail.getStringExtra("orderId"));
    }

    @Test
    public void aNewDoctorSeesTheEmptyViewUntilAPullShowsHisFirstOrder() throws Exception {
        // OtherClient posts to a server path with key/value pairs, separate from the app's own
        // HttpUtil session.
        OtherClient phone = new OtherClient();
        phone.post("message/getMobileCode", "business", "register", "mobile", "13700137000");
        phone.post("jydUser/register", "mobile", "13700137000", "business", "register",
                "code", StubServer.codeFor("13700137000", "register"), "password", "246810");
        final boolean[] signedIn = new boolean[1];
        // Signs the app in as the new doctor; the wait ends once onFinished has run.
        HttpUtil.Login("13700137000", "246810", new HttpResponseListener<L_BaseBean>() {
            public void onSuccess(L_BaseBean bean) { }
            public void onFailure() { }
            public void onCancelled() { }
            public void onFinished() {
                signedIn[0] = true;
            }
        });
        waitFor(() -> signedIn[0]);

        L_ReceivedOrders screen = openReceivedOrders();
        final SwipeRefreshLayout pull = screen.findViewById(R.id.sw_receivedorder_refresh);
        final View empty = screen.findViewById(R.id.ll_receivedorder_null);
        final ListView list = screen.findViewById(R.id.lv_receivedorder_content);
        // With no orders, the first load leaves the empty view showing and the refresh spinner
        // stopped.
        waitFor(() -> empty.getVisibility() == View.VISIBLE && !pull.isRefreshing());
        assertEquals(View.GONE, list.getVisibility());

        // The second client logs in as the same doctor and takes order 5, so the server now holds
        // an order that the app's list has not loaded.
        phone.post("jydUser/login", "mobile", "13700137000", "password", "246810");
        phone.post("doctorOrder/getReceiveOrder", "id", "5", "geoCode", "wx4fbz6h");
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection fetches
        // it so that calling onRefresh can act as a pull, after setRefreshing(true) sets the
        // spinner state a real pull would leave.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> list.getVisibility() == View.VISIBLE && !pull.isRefreshing());
        assertEquals(View.GONE, empty.getVisibility());
        // Only the one accepted order, for 陈静 with fee 50, fills the list after the refresh.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("患者：陈静", text(row(list, 0), R.id.tv_ordername));
        assertEquals("50", text(row(list, 0), R.id.tv_ordertotalFee));
    }
}
