/*
 * Checks MainActivity after the demo doctor signs in: the three tabs switch the title and the page
 * shown, the push registration id reaches the server, and a broadcast carrying isFinish closes the
 * screen.
 */
package com.selsavex.IamBestDoctor.business.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsTitlesPushIdAndFinishBroadcast() {
        // Sign in first, so the server holds the session that the registration id upload below is
        // stored under.
        signIn();
        MainActivity main = open(MainActivity.class);
        View titleBar = main.findViewById(R.id.main_title_linearLayout);
        assertEquals("佳医生", text(main, R.id.main_title_textView));
        assertTrue(main.findViewById(R.id.new_orders_layout).isShown());

        click(main, R.id.descovery_radioButton);
        assertEquals("医疗转运", text(main, R.id.main_title_textView));
        assertTrue(main.findViewById(R.id.go_medical_transportation_button).isShown());
        click(main, R.id.myself_radioButton);
        // The personal tab hides the whole title bar; going back to the orders tab must show it
        // again, with the first tab's title.
        assertEquals(View.GONE, titleBar.getVisibility());
        assertTrue(main.findViewById(R.id.rl_meself_settings).isShown());
        click(main, R.id.receive_orders_radioButton);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals("佳医生", text(main, R.id.main_title_textView));

        String id = JPushInterface.getRegistrationID(main);
        // The id reaches the server asynchronously, so the test polls the demo doctor's record
        // instead of asserting once.
        waitFor(() -> id.equals(StubServer.doctorValue(DEMO_MOBILE, "registrationId")));

        // A broadcast whose action is the package name but which lacks isFinish leaves the screen
        // open; with isFinish true it finishes.
        main.sendBroadcast(new Intent(main.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        main.sendBroadcast(new Intent(main.getPackageName()).putExtra("isFinish", true));
        waitFor(main::isFinishing);
    }
}
