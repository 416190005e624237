/*
 * Robolectric tests for the profile editor L_ModifyBaseInfo, opened from the 我的 tab of the main
 * screen. They cover name, sex, avatar, mobile number and password. Each edit is made in a dialog,
 * reached through ShadowDialog's latest dialog, and kept only when the editor's own submit is
 * pressed. Results are checked on the main screen, in StubServer, or by signing in again through
 * LoginActivity. L_IdentityAuditTest also uses the static helpers dialog, type and shows. The main
 * screen's controller is kept so backToMain can pause and resume it.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.activity.register.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doctorserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class L_ModifyBaseInfoTest extends AppTestBase {
    /**
     * The editor sends this action after a camera shot, and the tests answer or cancel it through
     * MediaStoreStandIn.
     */
    private static final String CROP = "com.android.camera.action.CROP";

    /**
     * Set by openEditor. backToMain and changePassword read it, so openEditor has to run first.
     */
    private ActivityController<MainActivity> main;

    /** Signs in, opens 我的 on the main screen, then its edit icon. */
    private L_ModifyBaseInfo openEditor() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.myself_radioButton);
        // The editor opens only once the main screen shows a user name, so the profile has loaded
        // before any editing starts.
        waitFor(() -> !text(main.get(), R.id.tv_username).isEmpty());
        click(main.get(), R.id.iv_meself_modify);
        return open(L_ModifyBaseInfo.class, waitForStarted());
    }

    /** Comes back to the main screen, which asks for the profile again. */
    private void backToMain() {
        main.pause().resume();
    }

    static View dialog() {
        // When several dialogs have been shown, this returns the most recent one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    static String hint(View parent, int id) {
        // String.valueOf turns a missing hint into "null", so a check against a real hint still
        // fails cleanly.
        return String.valueOf(((TextView) parent.findViewById(id)).getHint());
    }

    static int imageRes(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Signs in on the login screen; true when it opens the main screen, else the toast must say why. */
    static boolean login(String mobile, String password) {
        // The reset makes the toast check below see only this attempt.
        ShadowToast.reset();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_username, mobile);
        type(login, R.id.et_login_password, password);
        click(login, R.id.logig_button);
        // The wait ends on either outcome: the login screen closes, or it shows a toast.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Finishing alone is not enough; the started intent must name MainActivity. waitForStarted
        // is called only when the screen is finishing.
        return login.isFinishing() && waitForStarted().getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void editNameAndSex() {
        L_ModifyBaseInfo screen = openEditor();
        assertEquals("张明", text(screen, R.id.tv_modify_name));
        assertEquals("男", text(screen, R.id.tv_modify_showsex));
        // The avatar is fully loaded once the image view holds a BitmapDrawable.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.cir_modify_pic)).getDrawable() instanceof BitmapDrawable);

        click(screen, R.id.rl_modifyinfo_name);
        // A name of only a space is refused: the hint below is set and the dialog stays open.
        type(dialog(), R.id.et_modify_name, " ");
        click(dialog(), R.id.tv_modify_submit);
        assertEquals("请输入您的用户名", hint(dialog(), R.id.et_modify_name));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(dialog(), R.id.et_modify_name, "李医生");
        click(dialog(), R.id.tv_modify_submit);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(screen, R.id.rl_modifyinfo_sex);
        // At first the man's option shows as selected. Choosing woman, then opening the dialog
        // again, shows the new choice.
        assertEquals(R.mipmap.l_sex_yes, imageRes(dialog(), R.id.iv_sexchoose_man));
        assertEquals(R.mipmap.l_sex_no, imageRes(dialog(), R.id.iv_sexchoose_woman));
        click(dialog(), R.id.rl_sexchoose_woman);
        click(screen, R.id.rl_modifyinfo_sex);
        assertEquals(R.mipmap.l_sex_yes, imageRes(dialog(), R.id.iv_sexchoose_woman));
        click(dialog(), R.id.rl_sexchoose_woman);
        assertEquals("李医生", text(screen, R.id.tv_modify_name));
        assertEquals("女", text(screen, R.id.tv_modify_showsex));

        // Name and sex reach the server only through this submit, and the main screen then shows
        // them after resuming.
        click(screen, R.id.bt_modify_submit);
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        backToMain();
        waitFor(() -> text(main.get(), R.id.tv_username).equals("李医生"));
        assertEquals(R.mipmap.user_female_sex_icon, imageRes(main.get().getWindow().getDecorView(), R.id.iv_usersex));
    }

    /**
     * True once the image view shows a picture whose middle has this colour. The stand-in's colours have each channel
     * full or empty, so only the top bit of each is compared: JPEG shifts them a little.
     */
    static boolean shows(View image, int color) {
        Drawable d = ((ImageView) image).getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        // The intrinsic size is halved to find the middle pixel. With red 0xFFFF0000, the masked
        // values compare as 0x800000.
        int c = ((BitmapDrawable) d).getBitmap().getPixel(d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
        return (c & 0x808080) == (color & 0x808080);
    }

    @Test
    public void changeAvatarWithCamera() throws Exception {
        MediaStoreStandIn.install();
        L_ModifyBaseInfo screen = openEditor();
        click(screen, R.id.rl_modifyinfo_pic);
        click(dialog(), R.id.ll_upload_formcrame);
        // The camera returns no data intent. The editor then asks for a crop, and answer returns
        // that intent so its 1:1 aspect can be checked.
        MediaStoreStandIn.answer(screen, MediaStore.ACTION_IMAGE_CAPTURE, null);
        Intent crop = MediaStoreStandIn.answer(screen, CROP, null);
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        waitFor(() -> shows(screen.findViewById(R.id.cir_modify_pic), Color.RED));

        click(screen, R.id.bt_modify_submit);
        waitForToast("修改成功");
        backToMain();
        waitFor(() -> shows(main.get().findViewById(R.id.iv_userpic), Color.RED));
    }

    @Test
    public void cancelledCropKeepsTheAvatar() throws Exception {
        MediaStoreStandIn.install();
        L_ModifyBaseInfo screen = openEditor();
        // The stored avatar is read first, so it can be compared after a cancelled crop and
        // submit.
        String avatar = StubServer.doctorValue(DEMO_MOBILE, "userHead");
        click(screen, R.id.rl_modifyinfo_pic);
        click(dialog(), R.id.ll_upload_formcrame);
        MediaStoreStandIn.answer(screen, MediaStore.ACTION_IMAGE_CAPTURE, null);
        MediaStoreStandIn.cancel(screen, CROP);
        click(screen, R.id.bt_modify_submit);
        waitForToast("修改成功");
        assertEquals(avatar, StubServer.doctorValue(DEMO_MOBILE, "userHead"));
    }

    @Test
    public void galleryWithoutPictureAsksAgain() throws Exception {
        L_ModifyBaseInfo screen = openEditor();
        click(screen, R.id.rl_modifyinfo_pic);
        click(dialog(), R.id.ll_upload_pic);
        // A gallery answer with no data intent makes the screen ask for a picture again.
        MediaStoreStandIn.answer(screen, Intent.ACTION_PICK, null);
        assertEquals("图片选择错误，请重新选择", ShadowToast.getTextOfLatestToast());
    }

    /** Gives the mobile dialog a number and a code; returns what the phone row then shows. */
    static String enterMobile(L_ModifyBaseInfo screen, String mobile) {
        click(screen, R.id.rl_modifyinfo_mobile);
        type(dialog(), R.id.et_modify_mobile, mobile);
        // Each call to this helper uses the same verification code, and only the mobile number
        // changes.
        type(dialog(), R.id.et_modify_code, "123456");
        click(dialog(), R.id.tv_modify_submit);
        return text(screen, R.id.tv_modify_phone);
    }

    @Test
    public void changeMobileThenSignInWithIt() {
        L_ModifyBaseInfo screen = openEditor();
        click(screen, R.id.rl_modifyinfo_mobile);
        // Submitting empty fields puts a hint on the first missing one, first the mobile and then
        // the code, and the phone row stays empty.
        click(dialog(), R.id.tv_modify_submit);
        assertEquals("请输入手机号码", hint(dialog(), R.id.et_modify_mobile));
        type(dialog(), R.id.et_modify_mobile, "13700137000");
        click(dialog(), R.id.tv_modify_submit);
        assertEquals("请输入验证码", hint(dialog(), R.id.et_modify_code));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(screen, R.id.tv_modify_phone));

        // The phone row changes as soon as the dialog is accepted, but the save fails, so the
        // server decides whether a number is accepted.
        assertEquals("13900139000", enterMobile(screen, "13900139000"));
        click(screen, R.id.bt_modify_submit);
        waitForToast("修改失败");
        assertEquals("13700137000", enterMobile(screen, "13700137000"));
        click(screen, R.id.bt_modify_submit);
        waitForToast("修改成功");
        // After the change, the old number is no longer registered and only the new one signs in.
        assertFalse(login(DEMO_MOBILE, DEMO_PASSWORD));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(login("13700137000", DEMO_PASSWORD));
    }

    @Test
    public void changePassword() {
        L_ModifyBaseInfo screen = openEditor();
        click(screen, R.id.rl_modifyinfo_pass);
        click(dialog(), R.id.tv_modify_submit);
        assertEquals("请输入原密码", hint(dialog(), R.id.et_modify_oldpass));
        // Each missing field sets its own hint in turn: old password, new password, then the
        // repeat.
        type(dialog(), R.id.et_modify_oldpass, "000000");
        click(dialog(), R.id.tv_modify_submit);
        assertEquals("请输入新密码", hint(dialog(), R.id.et_modify_newpass));
        type(dialog(), R.id.et_modify_newpass, "654321");
        click(dialog(), R.id.tv_modify_submit);
        assertEquals("请重复新密码", hint(dialog(), R.id.et_modify_newpassrepeat));
        type(dialog(), R.id.et_modify_newpassrepeat, "654320");
        click(dialog(), R.id.tv_modify_submit);
        // A repeat that does not match is refused on the screen, with a toast and no request.
        assertEquals("两次密码不一致，请核对后再试", ShadowToast.getTextOfLatestToast());
        type(dialog(), R.id.et_modify_newpassrepeat, "654321");
        click(dialog(), R.id.tv_modify_submit);
        // A wrong old password fails on the server, and the editor stays open.
        waitForToast("修改失败");
        assertFalse(screen.isFinishing());

        click(screen, R.id.rl_modifyinfo_pass);
        type(dialog(), R.id.et_modify_oldpass, DEMO_PASSWORD);
        type(dialog(), R.id.et_modify_newpass, "654321");
        type(dialog(), R.id.et_modify_newpassrepeat, "654321");
        click(dialog(), R.id.tv_modify_submit);
        waitForToast("修改成功");
        // A successful change finishes the main screen and opens the login screen, so the user has
        // to sign in with the new password.
        assertTrue(main.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertFalse(login(DEMO_MOBILE, DEMO_PASSWORD));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login(DEMO_MOBILE, "654321"));
    }
}
