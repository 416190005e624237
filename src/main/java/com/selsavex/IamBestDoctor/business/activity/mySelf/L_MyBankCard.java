/*
 * Lists the user's bank cards and, when opened with isOnlyChoose, returns the tapped card to the
 * caller. onCreate waits for the first layout, then shows the refresh spinner and loads the cards
 * through initData, which swipe-to-refresh also calls. The list footer opens the add-card screen
 * with mrequeCode, and a result under that code with non-null data reloads the list. ToBankCard
 * picks startActivityForResult or startActivity according to isOnlyChoose.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.adapter.L_BankCardAdapter;
import com.selsavex.IamBestDoctor.module.bean.L_BankCard;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.base.app.view.BaseActivity;
import com.mivatro.IamBestDoctor.R;

import org.xutils.common.util.LogUtil;

public class L_MyBankCard extends BaseActivity implements View.OnClickListener {


    private LinearLayout root;
    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private SwipeRefreshLayout swBankListSwFresh;
    private ListView lvBankcardList;
    /**
     * Request code for the add-card screen; onActivityResult reloads the list only for this code.
     */
    private static final int mrequeCode = 2;

    private L_BankCardAdapter lBankCardAdapter;
    /**
     * Read from the launch intent in onCreate; when true, a tap on a row becomes a selection
     * returned through setResult.
     */
    private boolean isOnlyChoose = false;
    /**
     * The launch intent, reused as the result intent so the card extras are added onto it.
     */
    private Intent ExtraIntent;

    private void assignViews() {
        root = (LinearLayout) findViewById(R.id.root);
        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("银行卡");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        swBankListSwFresh = (SwipeRefreshLayout) findViewById(R.id.sw_bankcard_refresh);
        //设置刷新圆圈以及对应的颜色变化
        swBankListSwFresh.setColorSchemeResources(
                R.color.swap_holo_green_bright,
                R.color.swap_holo_bule_bright,
                R.color.swap_holo_green_bright,
                R.color.swap_holo_bule_bright);
        lvBankcardList = (ListView) findViewById(R.id.lv_bankcard_list);
        lBankCardAdapter = new L_BankCardAdapter(this);
        lvBankcardList.setAdapter(lBankCardAdapter);
        /*底部按钮*/
        View footview = View.inflate(this, R.layout.l_bankcard_footview, null);
        lvBankcardList.addFooterView(footview);
        // The footer's own click listener handles taps on it and opens the add-card screen for a
        // result.
        footview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L_AddBankCard.AddBankCard(L_MyBankCard.this, mrequeCode);
            }
        });
        //ListView的点击事件（仅选择银行卡时返回结果）
        lvBankcardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isOnlyChoose) {
                    if (ExtraIntent != null) {
                        // When getOne returns null for the position, no extras are set and
                        // setResult is not called, but the screen still finishes.
                        L_BankCard.ResultEntity one = lBankCardAdapter.getOne(i);
                        if (one != null) {
                            ExtraIntent.putExtra("BankType", one.getBankId());
                            ExtraIntent.putExtra("bankcard.id", one.getId());
                            ExtraIntent.putExtra("BankName", one.getBankName());
                            ExtraIntent.putExtra("BankNumber", one.getAccount());
                            // Uses result code 1 with the card's bank id, record id, bank name and
                            // account number; callers must read these exact keys.
                            setResult(1, ExtraIntent);
                        }
                        finish();
                    }
                }
            }
        });

        swBankListSwFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.e("我已经在刷新了");
                initData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_bank_card);
        assignViews();
        // The listener removes itself on the first layout pass, so the spinner and the first load
        // run once, after the views are laid out.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                swBankListSwFresh.setRefreshing(true);
                initData();
            }
        });
        ExtraIntent = getIntent();
        if (ExtraIntent != null) {
            isOnlyChoose = ExtraIntent.getBooleanExtra("isOnlyChoose", false);
        }
    }

    private void initData() {
        HttpUtil.BankCard(new HttpResponseListener<L_BankCard>() {
            @Override
            public void onSuccess(L_BankCard l_bankCard) {
                // The list is replaced only for status "200" with a non-null result; otherwise the
                // old rows stay.
                if (l_bankCard.getStatus().equals("200") && l_bankCard.getResult() != null) {
                    lBankCardAdapter.resetData(l_bankCard.getResult());
                }
                // The spinner is stopped in every callback, so it ends however the request
                // finishes.
                swBankListSwFresh.setRefreshing(false);
            }

            @Override
            public void onFailure() {
                swBankListSwFresh.setRefreshing(false);
            }

            @Override
            public void onCancelled() {
                swBankListSwFresh.setRefreshing(false);
            }

            @Override
            public void onFinished() {
                swBankListSwFresh.setRefreshing(false);
            }
        });
    }

    /**
     * 跳转到银行卡管理界面中间
     *
     * @param context
     * @param isOnlyChoose 是否是仅用来选择银行卡
     * @param requestCode  如果用来选择银行卡则需要返回值
     */
    public static void ToBankCard(Activity context, boolean isOnlyChoose, int requestCode) {
        // In choose mode the caller gets the picked card back through onActivityResult under
        // requestCode; otherwise requestCode is ignored.
        Intent BandCard = new Intent(context, L_MyBankCard.class);
        BandCard.putExtra("isOnlyChoose", isOnlyChoose);
        if (isOnlyChoose) {
            context.startActivityForResult(BandCard, requestCode);
        } else {
            context.startActivity(BandCard);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("已经收到了信息");
        // Reloads only when the add-card screen returned data under mrequeCode; a return with no
        // data leaves the list as it is.
        if (data != null) {
            switch (requestCode) {
                case mrequeCode:
                    initData();
                    break;
            }
        }
    }
}
