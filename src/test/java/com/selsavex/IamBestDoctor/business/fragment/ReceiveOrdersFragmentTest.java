/*
 * Checks the new-orders entry on the main screen twice. The first click has no location fix and
 * the second has a simulated GPS fix. Each time it checks the extras handed to NewOrdersActivity,
 * and after the second click it checks the position the stub server stored for the signed-in
 * doctor. It then checks that the automatic-receive entry opens its own activity.
 */
package com.selsavex.IamBestDoctor.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.AutomaticReceiveOrderActivity;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.NewOrdersActivity;

import org.junit.Test;

import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReceiveOrdersFragmentTest extends AppTestBase {

    @Test
    public void newOrdersSendsPositionFirstAndAutomaticOpens() {
        signIn();
        MainActivity main = open(MainActivity.class);

        // With no location simulated yet, the screen still opens, and lat and lon arrive as empty
        // strings rather than as missing extras, which would read as null.
        click(main, R.id.new_orders_layout);
        Intent noPlace = waitForStarted();
        assertEquals(NewOrdersActivity.class.getName(), noPlace.getComponent().getClassName());
        assertEquals("", noPlace.getStringExtra("lat"));
        assertEquals("", noPlace.getStringExtra("lon"));

        // Enabling the GPS provider and simulating this fix gives the second click a position to
        // pass on.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        click(main, R.id.new_orders_layout);
        Intent near = waitForStarted();
        assertEquals(NewOrdersActivity.class.getName(), near.getComponent().getClassName());
        assertEquals("39.915", near.getStringExtra("lat"));
        assertEquals("116.404", near.getStringExtra("lon"));
        // doctorValue turns the stored Double into text with String.valueOf, so 39.915 reads back
        // as "39.915". This shows the click also sent the position to the server, not only to the
        // next screen.
        assertEquals("39.915", StubServer.doctorValue(DEMO_MOBILE, "lat"));
        assertEquals("116.404", StubServer.doctorValue(DEMO_MOBILE, "lon"));

        click(main, R.id.automatic_receive_orders_layout);
        assertEquals(AutomaticReceiveOrderActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
