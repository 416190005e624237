/*
 * Robolectric tests for the bank card list that opens from the 我的 tab of the main screen. They use
 * the AppTestBase helpers (open, click, type, waitFor, signIn) and a server reached through
 * HttpUtil. openCards opens the list and waits until it holds the expected rows plus a footer.
 * cards turns each row into one line, so a single assert checks the bank name, number, card colour
 * and icon. One test adds a card on the server and pulls the list to refresh it. The other goes
 * through L_AddBankCard and L_ChooseCardType and hands each activity result back by hand with
 * receiveResult.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTestBase {

    /** 我的 → 银行卡, waiting until the cards have come. */
    private static L_MyBankCard openCards(final int count) {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.myself_radioButton);
        click(main, R.id.rl_meself_bankcard);
        // waitForStarted gives the intent that the previous click started, so the list screen is
        // built from that intent.
        L_MyBankCard cards = open(L_MyBankCard.class, waitForStarted());
        final ListView list = (ListView) cards.findViewById(R.id.lv_bankcard_list);
        // The list's last child is a footer, so one card means two children. The wait ends only
        // once the server's cards have been bound.
        waitFor(() -> list.getChildCount() == count + 1);
        return cards;
    }

    /** The cards on screen: "bank|number|colour|icon" (the footer left out). */
    private static String cards(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_bankcard_list);
        StringBuilder b = new StringBuilder();
        // The bound stops one short of the end to skip the footer. With no cards the loop does not
        // run and the result is "".
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            View row = list.getChildAt(i);
            b.append(((TextView) row.findViewById(R.id.tv_card_type)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tv_card_number)).getText()).append('|')
                    .append(Integer.toHexString(((CardView) row.findViewById(R.id.cardview_card_bg))
                            .getCardBackgroundColor().getDefaultColor())).append('|')
                    .append(shadowOf(((ImageView) row.findViewById(R.id.iv_card_icon)).getDrawable())
                            .getCreatedFromResId()).append('\n');
        }
        return b.toString();
    }

    /** Pulls the list down far enough for the refresh. */
    private static void pullDown(Activity activity) {
        View sw = activity.findViewById(R.id.sw_bankcard_refresh);
        // All the events share the down time t, and each event's time moves forward by its y, so
        // the gesture looks continuous.
        long t = SystemClock.uptimeMillis();
        float x = sw.getWidth() / 2f;
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Thirty move events go from y=20 to y=600 in 20-pixel steps after a down at y=10.
        for (int y = 20; y <= 600; y += 20) {
            sw.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, x, 600, 0));
        // Robolectric draws no frames, so the spinner's animation never tells its end: end it as a frame would.
        View spinner = ((ViewGroup) sw).getChildAt(1);
        try {
            // getMethod finds only public methods, so onAnimationEnd has to be public on the
            // spinner's class or on one of its superclasses.
            Method end = spinner.getClass().getMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails and keeps the
            // cause.
            throw new AssertionError(e);
        }
    }

    private static void addCardOnServer() {
        // The one-slot array is filled through statusInto, and the wait below polls it until it is
        // not null.
        final String[] status = new String[1];
        HttpUtil.AddBankCard("6225880011112222", "11", "张明", "13800138000", statusInto(status));
        waitFor(() -> status[0] != null);
        assertEquals("200", status[0]);
    }

    @Test
    public void cardsShowByBankAndRefreshOnPull() {
        signIn();
        L_MyBankCard cards = openCards(1);
        // With one card there is exactly one row, and its line ends in "\n".
        assertEquals("工商银行|6222020200112233445|ffc62828|" + R.mipmap.bank_icbc + "\n", cards(cards));

        addCardOnServer();
        pullDown(cards);
        final ListView list = (ListView) cards.findViewById(R.id.lv_bankcard_list);
        // Three children means two cards plus the footer.
        waitFor(() -> list.getChildCount() == 3);
        // split drops the trailing newline, and index 1 is the second row, so the new card is
        // listed after the existing one.
        assertEquals("招商银行|6225880011112222|fff9a825|" + R.mipmap.bank_cmb, cards(cards).split("\n")[1]);
    }

    /** Footer → 添加银行卡 → the device turns → 选择 (tab 信用卡, 光大银行) → fill in → submit → the list shows the new card. */
    @Test
    public void addCardThroughChooserShowsInTheList() {
        signIn();
        L_MyBankCard cards = openCards(1);
        ListView list = (ListView) cards.findViewById(R.id.lv_bankcard_list);
        // With one card, child 1 is the footer.
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult addRequest = shadowOf(cards).getNextStartedActivityForResult();
        // recreate right after setup rebuilds the add screen the way a device rotation does,
        // before any choice is made.
        L_AddBankCard add = Robolectric.buildActivity(L_AddBankCard.class, addRequest.intent).setup().recreate().get();
        chooseBank(add, 1, "光大银行");
        assertEquals("光大银行", text(add, R.id.tv_addcard_name));
        assertEquals(R.mipmap.bank_ceb,
                shadowOf(((ImageView) add.findViewById(R.id.iv_addcard_icon)).getDrawable()).getCreatedFromResId());

        // The number is typed with spaces, but the list below shows it without them, so the spaces
        // are removed on the way.
        type(add, R.id.et_addcard_cardnum, "6225 8800 1111 2222");
        type(add, R.id.et_addcard_cardpersonname, "张明");
        type(add, R.id.et_addcard_cardphone, "13800138000");
        click(add, R.id.bt_addcard_submit);
        waitFor(add::isFinishing);
        // Robolectric starts no activity for a result, so the add screen's result is handed to the
        // list by hand.
        shadowOf(cards).receiveResult(addRequest.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("光大银行|6225880011112222|ff6a1b9a|" + R.mipmap.bank_ceb, cards(cards).split("\n")[1]);
    }

    /** Opens the bank chooser from the add-card screen, picks a bank on a tab, and hands the result back. */
    private static void chooseBank(L_AddBankCard add, int tab, String bank) {
        click(add, R.id.rl_addcard_add);
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        L_ChooseCardType choose = open(L_ChooseCardType.class, request.intent);
        // Child 0 of the menu bar is the container that holds the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) choose.findViewById(R.id.ps_choose_menubar)).getChildAt(0);
        assertEquals("储蓄卡", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("信用卡", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(tab).performClick();
        final ViewPager pager = (ViewPager) choose.findViewById(R.id.viewpager_choose_content);
        assertEquals(tab, pager.getCurrentItem());
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments.
        final ListView banks = (ListView) choose.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_choose_content + ":" + tab)
                .getView().findViewById(R.id.listview);
        waitFor(() -> banks.getChildCount() > 0);
        for (int i = 0; i < banks.getChildCount(); i++) {
            // Only the rows on screen are checked. The loop clicks every row that matches and does
            // not stop after the first.
            if (((TextView) banks.getChildAt(i).findViewById(R.id.tv_card_name)).getText().toString().equals(bank)) {
                banks.performItemClick(banks.getChildAt(i), i, 0);
            }
        }
        // Picking a bank must finish the chooser at once, because its result is read on the next
        // line.
        assertTrue(choose.isFinishing());
        shadowOf(add).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void addCardChecksEachFieldInTurn() {
        signIn();
        L_AddBankCard add = open(L_AddBankCard.class);
        // Each step holds the expected toast, then optionally a card number and a holder name.
        // Step 1 has no bank, so the bank is checked first. Step 2 picks a bank, and the number "
        // " shows that a blank number counts as missing. Step 3 leaves the holder empty. Step 4
        // leaves the phone untouched.
        String[][] steps = {{"请选择银行卡类型"}, {"请输入卡号"}, {"请输入持卡人信息", "6222"}, {"请输入手机号码", "6222", "李四"}};
        for (String[] step : steps) {
            if (step[0].equals("请输入卡号")) {
                // The bank is chosen once, at step 2, and stays chosen for the later steps.
                chooseBank(add, 0, "建设银行");
            }
            type(add, R.id.et_addcard_cardnum, step.length > 1 ? step[1] : " ");
            type(add, R.id.et_addcard_cardpersonname, step.length > 2 ? step[2] : "");
            // The reset makes sure the toast being checked comes from this submit.
            ShadowToast.reset();
            click(add, R.id.bt_addcard_submit);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
    }
}
