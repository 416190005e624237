/*
 * Drives the settings screens through the app's own UI against StubServer: logging out, the legal
 * notice page, and sending feedback. Each test signs in, then opens activities through AppTestBase
 * helpers and follows the intent each click starts via waitForStarted(). It then checks screen
 * text, toasts or what the server recorded. The logout test also asks the server for the doctor's
 * status after the screens close, so it checks more than the screen change.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.webkit.WebView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.activity.register.login.LoginActivity;

import org.junit.Test;

import java.util.Map;

import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class L_SettingsTest extends AppTestBase {

    @Test
    public void logoutClosesMainOpensLoginAndEndsSession() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.myself_radioButton);
        click(main, R.id.rl_meself_settings);
        // The settings screen is built from the intent that the click on the settings row started.
        L_Settings settings = open(L_Settings.class, waitForStarted());
        click(settings, R.id.tv_settings_logout);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // MainActivity is polled until it is finishing, while the settings screen must already be
        // finishing when the next line runs.
        waitFor(main::isFinishing);
        assertTrue(settings.isFinishing());

        // A one-element array lets statusInto store the status from the asynchronous call; it
        // stays null until the answer arrives, and the waitFor below polls it.
        final String[] status = new String[1];
        HttpUtil.getDoctorStatus(statusInto(status));
        // Passes only once the status call, made after logout, answers 600.
        waitFor(() -> "600".equals(status[0]));
    }

    @Test
    public void legalNoticeAndOpinionIsStored() {
        signIn();
        L_Settings settings = open(L_Settings.class);
        click(settings, R.id.rl_settings_legalnotices);
        L_Legalnotices legal = open(L_Legalnotices.class, waitForStarted());
        assertEquals("法律声明", text(legal, R.id.tv_title));
        WebView web = (WebView) legal.findViewById(R.id.webview_loadurl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("医速到法律声明及隐私政策"));

        // The opinion row is clicked on the first settings screen, which stays open behind the
        // legal notice screen.
        click(settings, R.id.rl_settings_opinion);
        L_Opinions opinions = open(L_Opinions.class, waitForStarted());
        type(opinions, R.id.et_opinioms_text, "接单页 希望能显示距离");
        type(opinions, R.id.et_opinioms_QQ, "12345678");
        click(opinions, R.id.bt_opinioms_submit);
        waitForToast("感谢您的建议，反馈成功");
        assertEquals("", text(opinions, R.id.et_opinioms_QQ));
        assertEquals("", text(opinions, R.id.et_opinioms_text).trim());
        Map<String, String> stored = StubServer.suggestions().get(0);
        assertEquals(StubServer.doctorValue(DEMO_MOBILE, "id"), stored.get("doctorId"));
        // The typed text "接单页 希望能显示距离" is stored as "接单页希望能显示距离", so the submit drops the space
        // between the two phrases.
        assertEquals("接单页希望能显示距离", stored.get("remark"));
        assertEquals("12345678", stored.get("phoneNumber"));
    }

    @Test
    public void opinionNeedsTextThenContact() {
        signIn();
        L_Opinions opinions = open(L_Opinions.class);
        click(opinions, R.id.bt_opinioms_submit);
        waitForToast("请输入意见或建议");
        // Text made only of spaces counts as empty, so the same toast repeats even though a
        // contact is now filled in.
        type(opinions, R.id.et_opinioms_text, "   ");
        type(opinions, R.id.et_opinioms_QQ, "12345678");
        click(opinions, R.id.bt_opinioms_submit);
        waitForToast("请输入意见或建议");
        type(opinions, R.id.et_opinioms_text, "很好用");
        // A blank contact is refused only after the text passes, and the typed text stays in its
        // field.
        type(opinions, R.id.et_opinioms_QQ, " ");
        click(opinions, R.id.bt_opinioms_submit);
        waitForToast("请输入手机或者qq");
        assertEquals("很好用", text(opinions, R.id.et_opinioms_text));
    }
}
