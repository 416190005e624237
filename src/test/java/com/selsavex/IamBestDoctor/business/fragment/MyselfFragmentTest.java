/*
 * Checks the "myself" tab. Once signed in, it fills in the name, counts, audit state, balance, sex
 * icon, star icons and a loaded avatar, and each of seven rows opens its own screen. Without a
 * session the first profile load leaves the name empty. A later pause and resume loads it again.
 */
package com.selsavex.IamBestDoctor.business.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.activity.discovery.L_OrdersQueryActivity;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_IdentityAudit;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_ModifyBaseInfo;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_MyBankCard;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_MyWallet;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_ReceivedOrders;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_Settings;
import com.selsavex.IamBestDoctor.module.bean.L_DocterMainBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyselfFragmentTest extends AppTestBase {

    /**
     * Reads which resource the image's drawable was inflated from, so icons can be compared by id.
     */
    private static int res(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileShowsAndEachRowOpensItsScreen() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.myself_radioButton);
        waitFor(() -> "张明".equals(text(main, R.id.tv_username)));
        assertEquals("订单:  2", text(main, R.id.tv_userordernum));
        assertEquals("好评率:  98%", text(main, R.id.tv_usernicerate));
        assertEquals("未审核", text(main, R.id.tv_meself_isok));
        assertEquals("3260元", text(main, R.id.tv_meself_totalmoney));
        assertEquals(R.mipmap.user_male_sex_icon, res(main, R.id.iv_usersex));
        assertEquals(R.mipmap.star_rating_full, res(main, R.id.iv_userstart4));
        assertEquals(R.mipmap.star_rating_empty, res(main, R.id.iv_userstart5));
        ImageView avatar = (ImageView) main.findViewById(R.id.iv_userpic);
        // Waits until the avatar is a decoded bitmap rather than the placeholder resource, since
        // the picture loads after the text fields.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && res(main, R.id.iv_userpic) != R.mipmap.user_photo_placeholder);

        // `rows` and `screens` are paired by index, so entry i of `rows` must open entry i of
        // `screens`. The loop runs over `rows.length`, so the two arrays must be the same length.
        int[] rows = {R.id.iv_meself_modify, R.id.rl_myselfreceivedorders, R.id.rl_myselfqueryorder,
                R.id.rl_meself_wallet, R.id.rl_meself_bankcard, R.id.rl_meself_identityaudit, R.id.rl_meself_settings};
        Class<?>[] screens = {L_ModifyBaseInfo.class, L_ReceivedOrders.class, L_OrdersQueryActivity.class,
                L_MyWallet.class, L_MyBankCard.class, L_IdentityAudit.class, L_Settings.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), waitForStarted().getComponent().getClassName());
        }
    }

    @Test
    public void noSessionLeavesProfileEmptyAndResumeReloads() {
        // Starts `MainActivity` before any sign-in, so its first profile request runs with no
        // session.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The log tag is "responed。。:" followed by the bean class name. The wait ends once a
        // logged profile response contains "600", which shows the no-session request has come
        // back.
        String tag = "responed。。:" + L_DocterMainBean.class.getName();
        waitFor(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains("\"600\"")));
        signIn();
        // Signing in alone does not refresh the already-shown profile, so the name stays empty
        // until the activity resumes.
        assertEquals("", text(main, R.id.tv_username));
        controller.pause().resume();
        waitFor(() -> "张明".equals(text(main, R.id.tv_username)));
    }
}
