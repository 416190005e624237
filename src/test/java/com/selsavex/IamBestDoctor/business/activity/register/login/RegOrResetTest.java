/*
 * Exercises the shared registration and password-reset screen, opened from one of two links on the
 * login screen. `openFromLogin` keeps the login screen in `login` so later steps can check it or
 * sign in on it. `askCode` and `submit` reset the toast record and assert that their button is
 * clickable before tapping it, so a disabled button fails the test instead of being clicked. Codes
 * come from `StubServer.codeFor` by number and purpose ("register" or "forgetPwd"). A null result
 * means no code was issued.
 */
package com.selsavex.IamBestDoctor.business.activity.register.login;

import android.os.Looper;
import android.view.View;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration and password reset (L_RegOrResetActivty), reached from the login screen. */
public class RegOrResetTest extends AppTestBase {
    /**
     * A number the stub does not know yet, unlike `DEMO_MOBILE`, which is already registered.
     */
    private static final String NEW_MOBILE = "15912345678";
    /**
     * Set only by `openFromLogin`, so it is null until that runs.
     */
    private LoginActivity login;

    private L_RegOrResetActivty openFromLogin(int link) {
        login = open(LoginActivity.class);
        click(login, link);
        return open(L_RegOrResetActivty.class, waitForStarted());
    }

    /** Types the number and taps the code button as a person can: only while it is enabled. */
    private static void askCode(L_RegOrResetActivty reg, String mobile) {
        ShadowToast.reset();
        type(reg, R.id.et_reg_phonenumber, mobile);
        assertTrue(reg.findViewById(R.id.tv_reg_getcodes).isClickable());
        click(reg, R.id.tv_reg_getcodes);
    }

    private static String submit(L_RegOrResetActivty reg, String code, String password, String again) {
        ShadowToast.reset();
        type(reg, R.id.et_reg_codes, code);
        type(reg, R.id.et_reg_password, password);
        type(reg, R.id.et_reg_passwordagain, again);
        assertTrue(reg.findViewById(R.id.bt_reg_submit).isClickable());
        click(reg, R.id.bt_reg_submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newDoctorRegistersAndIsSignedIn() {
        L_RegOrResetActivty reg = openFromLogin(R.id.tv_login_reg);
        assertEquals("注册", text(reg, R.id.tv_title));
        askCode(reg, NEW_MOBILE);
        waitForToast("验证码发送成功");
        submit(reg, StubServer.codeFor(NEW_MOBILE, "register"), "newpass1", "newpass1");
        waitForToast("注册成功");
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(reg.isFinishing());
        // Registering finishes both the registration screen and the login screen underneath it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void doctorResetsPasswordAndSignsInWithIt() {
        L_RegOrResetActivty reset = openFromLogin(R.id.tv_login_reset);
        assertEquals("找回密码", text(reset, R.id.tv_title));
        askCode(reset, DEMO_MOBILE);
        waitForToast("验证码发送成功");
        submit(reset, StubServer.codeFor(DEMO_MOBILE, "forgetPwd"), "reset99", "reset99");
        waitForToast("修改成功");

        // Signs in on the same login screen that opened the reset, using the new password.
        type(login, R.id.et_login_username, DEMO_MOBILE);
        type(login, R.id.et_login_password, "reset99");
        click(login, R.id.logig_button);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    /** Submit checks code, length >= 6 and the repeat in that order; a wrong code gets the server's message. */
    @Test
    public void submitChecksThenWrongCodeIsRefused() {
        L_RegOrResetActivty reg = openFromLogin(R.id.tv_login_reg);
        askCode(reg, NEW_MOBILE);
        waitForToast("验证码发送成功");
        // A single space counts as an empty code, and the passwords are valid, so only the code
        // check can fail.
        assertEquals("请输入验证码", submit(reg, " ", "abcdef", "abcdef"));
        // "abc12" is five characters, one short of the minimum of six.
        assertEquals("密码长度最少6位", submit(reg, "000000", "abc12", "abc12"));
        assertEquals("两次密码不一致", submit(reg, "000000", "abcdef", "abcdeg"));
        // Picks whichever of 000000 and 111111 differs from the issued code, so the code is wrong
        // whatever the stub issued.
        String wrong = StubServer.codeFor(NEW_MOBILE, "register").equals("000000") ? "111111" : "000000";
        submit(reg, wrong, "abcdef", "abcdef");
        waitForToast("验证码错误");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void takenNumberGetsNoRegisterCode() {
        L_RegOrResetActivty reg = openFromLogin(R.id.tv_login_reg);
        askCode(reg, DEMO_MOBILE);
        waitForToast("该手机号已注册");
        assertNull(StubServer.codeFor(DEMO_MOBILE, "register"));
        // A refused send starts no countdown, so the button stays clickable.
        assertTrue(reg.findViewById(R.id.tv_reg_getcodes).isClickable());
    }

    @Test
    public void unknownNumberGetsNoResetCode() {
        L_RegOrResetActivty reset = openFromLogin(R.id.tv_login_reset);
        askCode(reset, NEW_MOBILE);
        waitForToast("该手机号未注册");
        assertNull(StubServer.codeFor(NEW_MOBILE, "forgetPwd"));
    }

    /** Disabled until 11 characters; after a send it counts down 60 s, ignoring edits, then comes back. */
    @Test
    public void codeButtonFollowsNumberAndCountdown() {
        L_RegOrResetActivty reg = openFromLogin(R.id.tv_login_reg);
        View button = reg.findViewById(R.id.tv_reg_getcodes);
        assertFalse(button.isClickable());
        type(reg, R.id.et_reg_phonenumber, "1591234567");
        // Ten digits keep the button disabled. `askCode` then types the full eleven digits.
        assertFalse(button.isClickable());
        askCode(reg, NEW_MOBILE);
        waitForToast("验证码发送成功");
        int left = Integer.parseInt(text(reg, R.id.tv_reg_getcodes).replace("秒", ""));
        // Allows a second or two to pass before the label is read. For example, at 60 the label
        // reads "50秒" after the 10-second idle.
        assertTrue(left >= 58);
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals((left - 10) + "秒", text(reg, R.id.tv_reg_getcodes));
        // Editing the number during the countdown must not re-enable the button.
        type(reg, R.id.et_reg_phonenumber, "15912345679");
        assertFalse(button.isClickable());
        // 10 + 51 = 61 seconds is past the countdown of at most 60, so the label resets and the
        // button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("获取验证码", text(reg, R.id.tv_reg_getcodes));
        assertTrue(button.isClickable());
    }
}
