/*
 * Robolectric tests for the three-page identity audit screen. Page 0 takes a name, an ID number
 * and years of work, page 1 takes six pictures, and page 2 shows everything and submits it. Native
 * graphics are on, so the pictures have real pixels and each slot can be checked by colour.
 * openAudit installs MediaStoreStandIn before the screen opens and keeps the ActivityController,
 * so a test can rebuild the screen. page() looks up each pager fragment again on every call.
 * StubServer is read to count uploads and to check the stored form.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

import doctorserver.StubServer;

import static com.selsavex.IamBestDoctor.business.activity.mySelf.L_ModifyBaseInfoTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class L_IdentityAuditTest extends AppTestBase {
    /**
     * The order here matches the COLORS array, the slot names and the missing-picture messages
     * used below.
     */
    private static final int[] PICTURES = {R.id.iv_identwo_zm, R.id.iv_identwo_bm, R.id.iv_identwo_keep,
            R.id.iv_identwo_zige1, R.id.iv_identwo_zige2, R.id.iv_identwo_zige3};
    /** Each slot's picture has a colour of its own, so a picture that lands in another slot shows. */
    private static final Color[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    private MediaStoreStandIn media;
    /**
     * The controller is kept so a test can recreate the screen; audit is then pointed at the new
     * instance.
     */
    private ActivityController<L_IdentityAudit> screen;
    private L_IdentityAudit audit;

    /** Signs in, opens 我的 → 身份审核. */
    private void openAudit() {
        // The install comes before the screen exists, so every camera or gallery request from the
        // screen goes through it.
        media = MediaStoreStandIn.install();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.myself_radioButton);
        click(main, R.id.rl_meself_identityaudit);
        screen = Robolectric.buildActivity(L_IdentityAudit.class, waitForStarted()).setup();
        audit = screen.get();
    }

    private View page(int i) {
        // This is the FragmentPagerAdapter tag for pager position i. Because the view is looked up
        // on every call, it still works after a recreate.
        return audit.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_iden_content + ":" + i).getView();
    }

    private int step() {
        return ((ViewPager) audit.findViewById(R.id.vp_iden_content)).getCurrentItem();
    }

    private String shown(int id) {
        // Page 2 is the summary page that shows what was entered.
        return ((TextView) page(2).findViewById(id)).getText().toString();
    }

    private void stepOne(String name, String idCard, String years) {
        L_ModifyBaseInfoTest.type(page(0), R.id.et_idenone_name, name);
        L_ModifyBaseInfoTest.type(page(0), R.id.et_idenone_code, idCard);
        L_ModifyBaseInfoTest.type(page(0), R.id.et_idenone_year, years);
        click(page(0), R.id.bt_idenone_submit);
    }

    /** Taps a picture on step 2 and gives one from the camera (even i) or from the gallery (odd i). */
    private void picture(int i) throws Exception {
        // The colour is set before the tap, so the picture that comes back carries this slot's
        // colour.
        MediaStoreStandIn.color = COLORS[i];
        click(page(1), PICTURES[i]);
        // Even slots 0, 2 and 4 go through the camera, which returns no data intent. Odd slots 1,
        // 3 and 5 go through the gallery with media's picture URI.
        if (i % 2 == 0) {
            click(dialog(), R.id.ll_upload_formcrame);
            MediaStoreStandIn.answer(audit, MediaStore.ACTION_IMAGE_CAPTURE, null);
        } else {
            click(dialog(), R.id.ll_upload_pic);
            MediaStoreStandIn.answer(audit, Intent.ACTION_PICK, new Intent().setData(media.picture()));
        }
    }

    private void allSteps() throws Exception {
        stepOne("张明", "110101198001011234", "8");
        for (int i = 0; i < PICTURES.length; i++) {
            picture(i);
        }
        click(page(1), R.id.bt_identwo_submit);
    }

    @Test
    public void auditInThreeSteps() throws Exception {
        openAudit();
        allSteps();
        assertEquals(2, step());
        assertEquals("张明", shown(R.id.tv_identhree_username));
        assertEquals("110101198001011234", shown(R.id.tv_identhree_useridcard));
        assertEquals("8", shown(R.id.tv_identhree_userwordyear));
        // Checking the first and last slots shows that the pictures kept their order and did not
        // shift.
        waitFor(() -> L_ModifyBaseInfoTest.shows(page(2).findViewById(R.id.iv_identhree_zm), COLORS[0].getRGB()));
        waitFor(() -> L_ModifyBaseInfoTest.shows(page(2).findViewById(R.id.iv_identhree_zige3), COLORS[5].getRGB()));

        // Going back to page 0 and entering new years shows that page 1 keeps its pictures: its
        // submit goes straight on, and page 2 then shows "9".
        click(page(2), R.id.tv_identhree_toone);
        assertEquals(0, step());
        stepOne("张明", "110101198001011234", "9");
        assertEquals(1, step());
        click(page(1), R.id.bt_identwo_submit);
        assertEquals("9", shown(R.id.tv_identhree_userwordyear));
        click(page(2), R.id.tv_identhree_totwo);
        assertEquals(1, step());
        click(page(1), R.id.bt_identwo_submit);

        // The main looper waits until every upload has answered, so all six finish messages come after the answers.
        int uploads = StubServer.uploads();
        page(2).findViewById(R.id.bt_identhree_submit).performClick();
        // The toast count is cleared after the submit, so only toasts that come from its answers
        // are counted.
        ShadowToast.reset();
        while (StubServer.uploads() < uploads + 6) {
            Thread.sleep(20);
        }
        // The sleeps and the looper idle let any later finish message run, so a second submission
        // would show up as a second toast.
        Thread.sleep(300);
        waitForToast("修改成功");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the audit is sent once", 1, ShadowToast.shownToastCount());
        Map<String, String> stored = StubServer.idverifile(DEMO_MOBILE);
        assertEquals("张明", stored.get("name"));
        assertEquals("110101198001011234", stored.get("cardNum"));
        assertEquals("9", stored.get("workyear"));
        String[] slots = {"idCardFile", "idCardFile2", "idCardFile3", "qualifiFile", "qualifiFile2", "qualifiFile3"};
        for (int i = 0; i < slots.length; i++) {
            BufferedImage picture = ImageIO.read(new URL(stored.get(slots[i])));
            int middle = picture.getRGB(picture.getWidth() / 2, picture.getHeight() / 2);
            // The mask keeps the top bit of each colour channel and drops alpha. For example, RED
            // 0xFFFF0000 becomes 0x800000, and a JPEG pixel like 0xFEFE0203 also becomes 0x800000.
            assertEquals(slots[i], COLORS[i].getRGB() & 0x808080, middle & 0x808080);
        }
    }

    @Test
    public void stepsCheckTheirEntries() throws Exception {
        openAudit();
        // Each row gives name, ID, years and the expected toast. The short ID "1101" passes the ID
        // check, and years " " shows that a blank entry counts as missing.
        String[][] steps = {{"", "", "", "请输入姓名"}, {"张明", "", "", "请输入身份证"}, {"张明", "1101", " ", "请输入工作年限"}};
        for (String[] s : steps) {
            stepOne(s[0], s[1], s[2]);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
            assertEquals(0, step());
        }
        stepOne("张明", "110101198001011234", "8");
        // The three qualification slots share one message.
        String[] missing = {"请附上身份证正面照", "请附上身份证背面照", "请附上身份证手持照", "请补全行医资格证",
                "请补全行医资格证", "请补全行医资格证"};
        // In each round slots i and later are empty, so the toast names slot i, the screen stays
        // on page 1, and then slot i is filled. This shows the slots are checked in order.
        for (int i = 0; i < PICTURES.length; i++) {
            click(page(1), R.id.bt_identwo_submit);
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            assertEquals(1, step());
            picture(i);
        }
        click(page(1), R.id.bt_identwo_submit);
        assertEquals(2, step());
    }

    @Test
    public void failedUploadsCanBeSentAgain() throws Exception {
        openAudit();
        allSteps();
        // After StubServer.reset the submit fails. Signing in again and pressing submit once more
        // succeeds without entering anything again.
        StubServer.reset();
        click(page(2), R.id.bt_identhree_submit);
        waitForToast("修改失败");
        signIn();
        click(page(2), R.id.bt_identhree_submit);
        waitForToast("修改成功");
    }

    /** A cancelled camera or gallery fills no slot, and the next picture goes to the slot tapped next. */
    @Test
    public void cancelledPicksFillNoSlot() throws Exception {
        openAudit();
        stepOne("张明", "110101198001011234", "8");
        click(page(1), PICTURES[0]);
        click(dialog(), R.id.ll_upload_formcrame);
        MediaStoreStandIn.cancel(audit, MediaStore.ACTION_IMAGE_CAPTURE);
        click(page(1), PICTURES[1]);
        click(dialog(), R.id.ll_upload_pic);
        MediaStoreStandIn.cancel(audit, Intent.ACTION_PICK);
        // Slot 2 gets the picture even though the camera and gallery for slots 0 and 1 were
        // cancelled before it.
        picture(2);
        waitFor(() -> L_ModifyBaseInfoTest.shows(page(1).findViewById(PICTURES[2]), COLORS[2].getRGB()));
        click(page(1), R.id.bt_identwo_submit);
        // Slot 0 is still empty, so page 1 refuses to go on.
        assertEquals("请附上身份证正面照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void auditFormSentByTheOtherCallIsStoredToo() {
        signIn();
        String[] status = new String[1];
        // The six files are given as plain names, with no upload, and the server still stores the
        // form under the signed-in mobile.
        HttpUtil.addJydIdverifile("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "张明", "8", "110101198001011234",
                statusInto(status));
        waitFor(() -> status[0] != null);
        assertEquals("200", status[0]);
        assertEquals("张明", StubServer.idverifile(DEMO_MOBILE).get("name"));
    }

    /** The system rebuilds the screen while the camera is open; the photo still fills the slot that was tapped. */
    @Test
    public void photoTakenWhileTheScreenIsRebuiltFillsItsSlot() throws Exception {
        openAudit();
        stepOne("张明", "110101198001011234", "8");
        MediaStoreStandIn.color = COLORS[3];
        click(page(1), PICTURES[3]);
        click(dialog(), R.id.ll_upload_formcrame);
        // The last argument rebuilds the screen through the kept controller and points audit at
        // the new instance, so page() then reads the rebuilt fragments.
        MediaStoreStandIn.answer(audit, MediaStore.ACTION_IMAGE_CAPTURE, null, () -> audit = screen.recreate().get());
        waitFor(() -> L_ModifyBaseInfoTest.shows(page(1).findViewById(PICTURES[3]), COLORS[3].getRGB()));
    }
}
