/*
 * Covers the login screen's three ways in: password sign-in, with the order of its input checks;
 * QQ sign-in, which sends an unbound user to registration and, once bound, goes straight to the
 * main screen; and WeChat sign-in, including cancel. `signInToast` resets the toast record before
 * each attempt, so each assertion reads only that attempt's toast. The QQ flows go through
 * `qqSignIn`, which opens a fresh login screen each time.
 */
package com.selsavex.IamBestDoctor.business.activity.register.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.mivatro.IamBestDoctor.R;
import com.mivatro.IamBestDoctor.wxapi.WXEntryActivity;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.application.JiaApplication;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password, QQ and WeChat sign-in from the login screen. */
public class LoginTest extends AppTestBase {

    /**
     * Returns null if the attempt raised no toast, because the shadow toast record is cleared
     * first.
     */
    private static String signInToast(LoginActivity login, String mobile, String password) {
        ShadowToast.reset();
        type(login, R.id.et_login_username, mobile);
        type(login, R.id.et_login_password, password);
        click(login, R.id.logig_button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void demoDoctorSignsInWithPassword() {
        // The chained assignment blanks both flags, so the final asserts prove that the successful
        // sign-in set "Y" and "N" rather than earlier state.
        JiaApplication.isDaili = JiaApplication.isIdveri = "";
        LoginActivity login = open(LoginActivity.class);
        signInToast(login, DEMO_MOBILE, "654321");
        waitForToast("密码错误");
        signInToast(login, DEMO_MOBILE, DEMO_PASSWORD);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("Y", JiaApplication.isDaili);
        assertEquals("N", JiaApplication.isIdveri);
    }

    /** Empty account, then the number rule (1, then 3-9, then nine digits; spaces dropped), then empty password. */
    @Test
    public void signInChecksRunInOrderBeforeAnyRequest() {
        LoginActivity login = open(LoginActivity.class);
        assertEquals("请输入账户", signInToast(login, " ", ""));
        // Each value breaks one part of the number rule: 2 as the second digit, ten digits, twelve
        // digits, a leading 2, and a letter.
        for (String bad : new String[]{"12800138000", "1380013800", "138001380001", "23800138000", "1380013800a"}) {
            assertEquals(bad, "请输入正确手机号码", signInToast(login, bad, DEMO_PASSWORD));
        }
        // "138 0013 8000" passes once its spaces are dropped, so it reaches the password check.
        for (String good : new String[]{"13900000000", "19912345678", "138 0013 8000"}) {
            assertEquals(good, "请输入密码", signInToast(login, good, ""));
        }
        // Runs any posted main-thread work so that a late navigation would show up before
        // asserting that nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static Intent qqSignIn() {
        click(open(LoginActivity.class), R.id.iv_login_withqq);
        return waitForStarted();
    }

    @Test
    public void unboundQqUserIsSentToRegistrationWithProfile() {
        Intent reg = qqSignIn();
        assertEquals(L_NewQqOrWechatUserActivity.class.getName(), reg.getComponent().getClassName());
        // The stub's openid is 32 upper-case hex characters. The assertion checks the shape, not a
        // fixed value.
        assertTrue(reg.getStringExtra("openid").matches("[0-9A-F]{32}"));
        assertEquals("QQ用户", reg.getStringExtra("usernickname"));
        assertEquals("男", reg.getStringExtra("usersex"));
        assertEquals("", reg.getStringExtra("userhead"));
    }

    @Test
    public void qqRegistrationBindsNumberThenQqSignsInStraightAway() {
        L_NewQqOrWechatUserActivity reg = open(L_NewQqOrWechatUserActivity.class, qqSignIn());
        assertEquals("QQ注册", text(reg, R.id.tv_title));
        String mobile = "13700000001";
        type(reg, R.id.et_reg_phonenumber, mobile);
        click(reg, R.id.tv_reg_getcodes);
        waitForToast("验证码发送成功");
        // `StubServer.codeFor` reads the code the stub issued for this number under the
        // "qqRegister" purpose, so the test types the real code.
        type(reg, R.id.et_reg_codes, StubServer.codeFor(mobile, "qqRegister"));
        type(reg, R.id.et_reg_password, "qqpass1");
        type(reg, R.id.et_reg_passwordagain, "qqpass1");
        click(reg, R.id.bt_reg_submit);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(reg.isFinishing());

        // The same QQ account now signs in straight to `MainActivity`, which shows that
        // registration bound it.
        assertEquals(MainActivity.class.getName(), qqSignIn().getComponent().getClassName());
    }

    @Test
    public void weChatSignInShowsWeChatProfile() {
        click(open(LoginActivity.class), R.id.iv_login_withwechat);
        Intent answer = waitForStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        final WXEntryActivity entry = open(WXEntryActivity.class, answer);
        waitFor(() -> text(entry, R.id.tv_login_wechatinfo).contains("微信用户"));
        assertTrue(text(entry, R.id.tv_login_wechatinfo).contains("openid="));
    }

    /**
     * False both when no dialog was ever created and when the latest one was dismissed.
     */
    private static boolean loadingShows() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing();
    }

    @Test
    public void weChatCancelLeavesNoLoadingDialog() {
        click(open(LoginActivity.class), R.id.iv_login_withwechat);
        // Adds the user-cancel error code to the intent, which `WXEntryActivity` reads as the
        // WeChat response.
        Intent answer = waitForStarted().putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
        open(WXEntryActivity.class, answer);
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(loadingShows());
    }

    @Test
    public void qqRegistrationThatFailsIsToldAndLetsGo() {
        L_NewQqOrWechatUserActivity reg = open(L_NewQqOrWechatUserActivity.class, qqSignIn());
        type(reg, R.id.et_reg_phonenumber, "13700000001");
        type(reg, R.id.et_reg_codes, "123456");
        type(reg, R.id.et_reg_password, "qqpass1");
        type(reg, R.id.et_reg_passwordagain, "qqpass1");
        // With the stub down, the submit request fails. The screen must toast the failure and
        // dismiss its loading dialog.
        StubServer.down = true;
        click(reg, R.id.bt_reg_submit);
        waitForToast("注册失败，请重试");
        assertFalse(loadingShows());
    }
}
