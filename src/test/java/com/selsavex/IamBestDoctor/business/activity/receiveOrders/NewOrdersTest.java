/*
 * Drives the new-orders screen end to end: `openNewOrders` fakes a GPS fix and then opens the list
 * from the main screen. The first test checks that six orders load with 赵磊 and 张伟 in the first two
 * rows, then has a second account take every order so that a refresh shows an empty list. The
 * second test taps "take" on the top row, then has the other account take order 3 first, so
 * tapping the second row only shows a toast. The last test opens the automatic-receiving screen
 * and closes it.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.OtherClient;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewOrdersTest extends AppTestBase {

    /** The main screen's 接单 tab → 新订单, with the phone's last position in 中关村. */
    private NewOrdersActivity openNewOrders() {
        // The GPS provider is enabled and given a last-known fix before the tile is clicked, so
        // the main screen can read a position and put its latitude on the intent as the string
        // "39.98".
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The intent that `MainActivity` fires is captured and passed to `open`, so
        // `NewOrdersActivity` starts with the lat extras the main screen set.
        click(open(MainActivity.class), R.id.new_orders_layout);
        Intent intent = waitForStarted();
        assertEquals("39.98", intent.getStringExtra("lat"));
        return open(NewOrdersActivity.class, intent);
    }

    private static View row(final RecyclerView list, final int i) {
        // A row's view holder stays null until the list has laid out and bound that position, so
        // this polls before reading `itemView`.
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void newOrdersNearestFirstRefreshedUntilNoneLeft() {
        signIn();
        NewOrdersActivity screen = openNewOrders();
        final RecyclerView list = screen.findViewById(R.id.new_orders_recyclerView);
        waitForToast("刷新成功");
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("赵磊", text(row(list, 0), R.id.patient_name_textView));
        assertEquals("张伟", text(row(list, 1), R.id.patient_name_textView));

        // A second account takes orders 1 through 6 with an empty geoCode, leaving nothing for
        // this doctor. The refresh button `rl_right` then shows the "no new orders" toast and an
        // empty adapter.
        OtherClient other = new OtherClient("13900139000", "654321");
        for (int id = 1; id <= 6; id++) {
            other.post("doctorOrder/getReceiveOrder", "id", String.valueOf(id), "geoCode", "");
        }
        click(screen, R.id.rl_right);
        waitForToast("暂时还没有最新订单哦");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void takingAnOrderOpensItUnlessSomeoneElseWasFirst() {
        signIn();
        NewOrdersActivity screen = openNewOrders();
        final RecyclerView list = screen.findViewById(R.id.new_orders_recyclerView);
        // Waits for the six orders to load here, because this test does not wait for the "refresh
        // succeeded" toast.
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        click(row(list, 0), R.id.receive_orders_textView);
        Intent handling = waitForStarted();
        assertEquals(OrdersHandingActivity.class.getName(), handling.getComponent().getClassName());
        // The top row carries order id "6", which the handling screen receives as the `mOrderId`
        // extra.
        assertEquals("6", handling.getStringExtra("mOrderId"));

        // The other account takes order 3 on the server before the second row is tapped. This
        // shows that the second row is order 3, and the server refuses it.
        new OtherClient("13900139000", "654321").post("doctorOrder/getReceiveOrder", "id", "3", "geoCode", "");
        click(row(list, 1), R.id.receive_orders_textView);
        waitForToast("该单已被接下");
        // `getNextStartedActivity` pops the queue of started activities, so null here means the
        // refused tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void automaticReceivingOpensWithItsTitleAndCloses() {
        signIn();
        click(open(MainActivity.class), R.id.automatic_receive_orders_layout);
        AutomaticReceiveOrderActivity screen = open(AutomaticReceiveOrderActivity.class, waitForStarted());
        assertEquals("新订单", text(screen, R.id.tv_title));
        click(screen, R.id.rl_back);
        assertTrue(screen.isFinishing());
    }

    /**
     * Casts straight to `TextView`, so an id that is missing or belongs to another view type fails
     * the test with an exception rather than an assertion message.
     */
    private static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
