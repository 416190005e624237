/*
 * Shows the doctor's wallet. On creation it binds the views, shows a loading dialog and requests
 * the wallet through HttpUtil. A reply with status "200" fills the total, today and history
 * amounts and the withdrawal-apply list. The total is also kept in myTotalMoney, so the withdraw
 * button can hand it to L_Withdraw without another request. The read-more link asks the adapter to
 * show more rows and then disables itself, and the same disabled state is set at load time when
 * the list is short.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.adapter.L_WalletAdapter;
import com.selsavex.IamBestDoctor.business.widget.ShowAllListview;
import com.selsavex.IamBestDoctor.module.bean.L_MyWalletBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

public class L_MyWallet extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private ShowAllListview lvWalletList;
    private Button btWalletWithdraw;
    private L_WalletAdapter l_walletAdapter;
    private TextView tvWalletTotalMoney;
    private TextView tvWalletTodayMoney;
    private TextView tvWallethisioryMoney;
    private TextView tvWalletNull;
    /**
     * Total from the last successful reply. It stays 0 until one arrives, and that 0 is what the
     * withdraw button passes if it is tapped first.
     */
    private int myTotalMoney;
    private TextView tvWalletReadmore;



    private void assignViews() {

        lvWalletList = (ShowAllListview) findViewById(R.id.lv_mywallet_list);

        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("我的钱包");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        btWalletWithdraw = (Button) findViewById(R.id.bt_wallet_withdraw);
        btWalletWithdraw.setOnClickListener(this);
        tvWalletReadmore = (TextView) findViewById(R.id.tv_wallet_readmore);
        tvWalletReadmore.setOnClickListener(this);
        // The adapter starts empty and is attached at once; rows are added only later, by
        // dorefreshUi.
        l_walletAdapter = new L_WalletAdapter(this);
        lvWalletList.setAdapter(l_walletAdapter);
        tvWalletTotalMoney = (TextView) findViewById(R.id.tv_wallet_totalmoney);
        tvWalletTodayMoney = (TextView) findViewById(R.id.tv_wallet_todaymoney);
        tvWallethisioryMoney = (TextView) findViewById(R.id.tv_wallet_historymoney);
        tvWalletNull = (TextView) findViewById(R.id.tv_wallet_listnull);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_mywallet);
        assignViews();
        // initData must run after assignViews, because its callback writes straight into the bound
        // view fields.
        initData();
    }

    private void initData() {
        // The dialog is closed in onFinished rather than in onSuccess, so closing it does not
        // depend on which of the other callbacks ran.
        LoadingDialog.showDialog(this);
        HttpUtil.getWallet(new HttpResponseListener<L_MyWalletBean>() {
            @Override
            public void onSuccess(L_MyWalletBean l_myWalletBean) {
                // Any status other than "200" leaves every view at its layout defaults.
                if (l_myWalletBean.getStatus().equals("200")) {
                    dorefreshUi(l_myWalletBean);
                }

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFinished() {
                LoadingDialog.cancelDialog();
            }
        });
    }

    private void dorefreshUi(L_MyWalletBean lmyWalletBean) {
        L_MyWalletBean.ResultBean resultBean = lmyWalletBean.getResult();
        // With a null result nothing on screen changes and myTotalMoney keeps its previous value.
        if (resultBean != null) {
            myTotalMoney = resultBean.getTotalMoney();
            // Amounts are turned into text by concatenating an empty string, so a total of 150
            // shows as "150" with no currency or decimal formatting.
            tvWalletTotalMoney.setText(resultBean.getTotalMoney() + "");
            tvWalletTodayMoney.setText(resultBean.getTodayMoney() + "");
            tvWallethisioryMoney.setText(resultBean.getHistoryMoney() + "");
            // Rows are only appended, never cleared. Since initData runs once per creation, the
            // adapter is empty before this call.
            if (resultBean.getJydwithdrawApply().size() != 0) {
                l_walletAdapter.addData(resultBean.getJydwithdrawApply());
            }
            // Three or fewer entries, including none, disable the read-more link at once; only
            // none shows the empty text instead of the list.
            if (resultBean.getJydwithdrawApply().size() <= 3) {
                tvWalletReadmore.setText("没有更多");
                tvWalletReadmore.setClickable(false);
            }
            if (resultBean.getJydwithdrawApply().size() == 0) {
                tvWalletNull.setVisibility(View.VISIBLE);
                lvWalletList.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Opens this screen from the given context with no extras.
     */
    public static void SeeMyWallet(Context context) {
        Intent WalletIntent = new Intent(context, L_MyWallet.class);
        context.startActivity(WalletIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // After one expansion the link shows the end text and stops taking clicks, so showMore
            // is reached once at most for each load.
            case R.id.tv_wallet_readmore:
                l_walletAdapter.showMore();
                tvWalletReadmore.setText("没有更多");
                tvWalletReadmore.setClickable(false);
                break;
            case R.id.bt_wallet_withdraw:
                // Passes the stored total, which is 0 if the wallet reply has not arrived or was
                // not "200".
                L_Withdraw.ToWithDraw(this,myTotalMoney);
                break;
        }
    }
}
