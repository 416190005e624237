/*
 * Exercises the wallet screens: balances and withdrawal records, withdrawing to a chosen bank
 * card, amount checks, and how the record list grows with more withdrawals. openWallet goes
 * through the main screen each time and waits for the total to load, so a reopened wallet shows
 * the server's state after earlier withdrawals. chooseCard runs the card picker as its own
 * activity and passes its result back to the withdraw screen by hand. drawFromServer calls the
 * withdrawal API directly to change the balance and the records without the UI.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    /** Opens 我的 → 我的钱包 and waits until the amounts have come. */
    private static L_MyWallet openWallet() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.myself_radioButton);
        click(main, R.id.rl_meself_wallet);
        Intent started = waitForStarted();
        assertEquals(L_MyWallet.class.getName(), started.getComponent().getClassName());
        final L_MyWallet wallet = open(L_MyWallet.class, started);
        // The total text stays empty until the wallet's request answers, so a non-empty total
        // means the amounts have loaded.
        waitFor(() -> text(wallet, R.id.tv_wallet_totalmoney).length() > 0);
        return wallet;
    }

    /** The withdrawal rows on screen: "title|date|money". */
    private static String rows(Activity wallet) {
        // Reads the ListView's laid-out children rather than the adapter, so it counts only the
        // rows actually shown.
        ListView list = (ListView) wallet.findViewById(R.id.lv_mywallet_list);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            b.append(text(row, R.id.tv_walletitem_title)).append('|').append(text(row, R.id.tv_walletitem_date))
                    .append('|').append(text(row, R.id.tv_walletitem_money)).append('\n');
        }
        return b.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Withdraw → pick the first card in L_MyBankCard (choose mode) and hand it back. */
    private static void chooseCard(L_Withdraw withdraw) {
        click(withdraw, R.id.ll_withdraw_settingbank);
        // Robolectric records the for-result start without running it, so the test builds
        // L_MyBankCard from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(withdraw).getNextStartedActivityForResult();
        final L_MyBankCard cards = open(L_MyBankCard.class, request.intent);
        final ListView list = (ListView) cards.findViewById(R.id.lv_bankcard_list);
        // Waits for the card list to fill before clicking child 0.
        waitFor(() -> list.getChildCount() > 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Picking a card finishes the list at once; its result code and intent then go back to the
        // withdraw screen, as the system would deliver them.
        assertTrue(cards.isFinishing());
        shadowOf(withdraw).receiveResult(request.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    private static void signInAs(String mobile, String password) {
        final boolean[] done = new boolean[1];
        HttpUtil.Login(mobile, password, new HttpResponseListener<L_BaseBean>() {
            public void onSuccess(L_BaseBean bean) { }
            public void onFailure() { }
            public void onCancelled() { }
            // The flag is set only in onFinished, which the waitFor below polls.
            public void onFinished() { done[0] = true; }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void walletShowsAmountsAndRecordsThreeThenAll() {
        signIn();
        L_MyWallet wallet = openWallet();
        assertEquals("3260", text(wallet, R.id.tv_wallet_totalmoney));
        assertEquals("180", text(wallet, R.id.tv_wallet_todaymoney));
        assertEquals("12860", text(wallet, R.id.tv_wallet_historymoney));
        assertEquals("提现到工商银行|2025-05-10 14:22:08|1000\n提现到工商银行|2025-04-12 09:15:33|500\n"
                + "提现到工商银行|2025-03-05 16:40:11|2000\n", rows(wallet));
        assertEquals("查看更多", text(wallet, R.id.tv_wallet_readmore));
        click(wallet, R.id.tv_wallet_readmore);
        // After the click all four records show; split("\n") gives 4 because Java drops the empty
        // string after the trailing newline.
        assertEquals(4, rows(wallet).split("\n").length);
        assertEquals("没有更多", text(wallet, R.id.tv_wallet_readmore));
    }

    @Test
    public void withdrawToChosenCardLowersTheTotalAndAddsARecord() {
        signIn();
        L_MyWallet wallet = openWallet();
        click(wallet, R.id.bt_wallet_withdraw);
        Intent started = waitForStarted();
        L_Withdraw withdraw = open(L_Withdraw.class, started);
        assertEquals("3260", text(withdraw, R.id.tv_withdraw_money));
        chooseCard(withdraw);
        assertEquals("工商银行", text(withdraw, R.id.iv_withdraw_bankname));
        assertEquals("尾号 6222020200112233445", text(withdraw, R.id.iv_withdraw_number));
        assertEquals(R.mipmap.bank_icbc, shadowOf(((ImageView) withdraw.findViewById(R.id.iv_withdraw_bankicon))
                .getDrawable()).getCreatedFromResId());
        // Withdrawing 260 of the 3260 total leaves 3000, which the reopened wallet shows.
        type(withdraw, R.id.et_withdraw_moneynum, "260");
        click(withdraw, R.id.bt_withdraw_submit);
        waitForToast("提现成功");

        L_MyWallet again = openWallet();
        assertEquals("3000", text(again, R.id.tv_wallet_totalmoney));
        assertEquals("提现到工商银行", rows(again).split("\\|")[0]);
        // The newest record is listed first, so the first row's third field is the 260 just
        // withdrawn.
        assertEquals("260", rows(again).split("\n")[0].split("\\|")[2]);
    }

    @Test
    public void amountChecksAndServerRefusal() {
        signIn();
        L_MyWallet wallet = openWallet();
        click(wallet, R.id.bt_wallet_withdraw);
        L_Withdraw withdraw = open(L_Withdraw.class, waitForStarted());
        // Refused amounts are an empty field, a decimal, a negative, and 3261, one more than the
        // 3260 total. The toast is read without waiting, so the check happens during the click,
        // and the bad value becomes the assertion message.
        for (String bad : new String[]{"", "12.5", "-5", "3261"}) {
            // Clears earlier toasts so that the latest toast comes from this attempt.
            ShadowToast.reset();
            type(withdraw, R.id.et_withdraw_moneynum, bad);
            click(withdraw, R.id.bt_withdraw_submit);
            assertEquals(bad, "请正确输入金额", ShadowToast.getTextOfLatestToast());
        }
        type(withdraw, R.id.et_withdraw_moneynum, "100");
        click(withdraw, R.id.bt_withdraw_submit);
        // A valid amount with no card is refused next, so the card check runs after the amount
        // check.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        // The screen's total is older than the server's balance: the server refuses.
        chooseCard(withdraw);
        // Withdrawing 3000 through the API leaves the server balance at 260 while the screen still
        // shows 3260. The 3000 typed next therefore passes the screen's check and is refused by
        // the server.
        drawFromServer("3000", "101");
        type(withdraw, R.id.et_withdraw_moneynum, "3000");
        click(withdraw, R.id.bt_withdraw_submit);
        waitForToast("提现金额超过可提现余额");
    }

    private static void drawFromServer(String money, String cardId) {
        final String[] status = new String[1];
        HttpUtil.withDrawApply(money, cardId, statusInto(status));
        // status stays null until the call answers, and only 200 counts as success.
        waitFor(() -> status[0] != null);
        assertEquals("200", status[0]);
    }

    @Test
    public void recordListOfNoneTwoAndFive() {
        // This second account starts with no withdrawal records and draws to card 102.
        signInAs("13900139000", "654321");
        L_MyWallet none = openWallet();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_wallet_listnull).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.lv_mywallet_list).getVisibility());

        drawFromServer("100", "102");
        drawFromServer("200", "102");
        L_MyWallet two = openWallet();
        assertEquals(2, rows(two).split("\n").length);
        assertEquals(View.GONE, two.findViewById(R.id.tv_wallet_listnull).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.lv_mywallet_list).getVisibility());
        assertEquals("没有更多", text(two, R.id.tv_wallet_readmore));
        // With two records there is nothing more to load, so the read-more text also stops being
        // clickable.
        assertFalse(two.findViewById(R.id.tv_wallet_readmore).isClickable());

        // Switches back to the default account. It had four records in the first test, and one
        // more withdrawal makes five: three show at first and the read-more click shows all five.
        signIn();
        drawFromServer("60", "101");
        L_MyWallet five = openWallet();
        assertEquals(3, rows(five).split("\n").length);
        click(five, R.id.tv_wallet_readmore);
        assertEquals(5, rows(five).split("\n").length);
    }
}
