/*
 * Payment-method screen for a transport order. It reads the order id and total price from the
 * starting Intent and shows the total at once. It then fetches the pay order and replaces the
 * subject and fee with the server's values. A loading dialog covers the request until onFinished.
 * Tapping bank transfer only opens the transfer information screen; no payment is made here.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.module.bean.PayOrderInfoBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 * 选择支付方式：显示转运订单的支付单（名称和金额），提供银行转账，打开转账信息页。本页不扣款。
 */
public class PayWayActivity extends BaseActivity implements View.OnClickListener {

    private static final String TITLE = "选择支付方式";

    private TextView mTitleText;
    private RelativeLayout mBackRelativeLayout;
    private TextView mSubjectText;
    private TextView mFeeText;
    private RelativeLayout mBankTransferRelativeLayout;

    /**
     * Order id from the Intent, sent as the pay order request's key.
     */
    private String transorderId;
    /**
     * Shown only until the server's fee replaces it.
     */
    private String totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        initView();
        getPayOrderInfo();
    }

    private void initView() {
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mBackRelativeLayout.setOnClickListener(this);

        mSubjectText = (TextView) findViewById(R.id.pay_subject_textView);
        mFeeText = (TextView) findViewById(R.id.pay_fee_textView);
        mBankTransferRelativeLayout = (RelativeLayout) findViewById(R.id.bank_transfer_layout);
        mBankTransferRelativeLayout.setOnClickListener(this);

        // Sent by L_ConfirmOrderActivity; the total shows until the pay order's fee arrives.
        transorderId = getIntent().getStringExtra("transorderId");
        // Both extras come as strings from the confirm order screen.
        totalPrice = getIntent().getStringExtra("totalPrice");
        mFeeText.setText("￥" + totalPrice);
    }

    private void getPayOrderInfo() {
        // Shown before the request and closed in onFinished.
        LoadingDialog.showDialog(this);
        HttpUtil.GetPayOrderInfo(transorderId, new HttpResponseListener<PayOrderInfoBean>() {
            @Override
            public void onSuccess(PayOrderInfoBean payOrderInfoBean) {
                // "200".equals stays safe when the status is null; a missing result body also
                // counts as failure.
                if ("200".equals(payOrderInfoBean.getStatus()) && payOrderInfoBean.getResult() != null) {
                    mSubjectText.setText(payOrderInfoBean.getResult().getSubjectName());
                    // The server fee overwrites the total shown from the Intent.
                    mFeeText.setText("￥" + payOrderInfoBean.getResult().getFee());
                } else {
                    // The server's message is appended so the user sees the reason.
                    Toast.makeText(PayWayActivity.this, "获取支付信息失败" + payOrderInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                // Network failure leaves the Intent's total on screen.
                Toast.makeText(PayWayActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFinished() {
                // Closes the dialog whatever the outcome of the request.
                LoadingDialog.cancelDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            //银行转账
            case R.id.bank_transfer_layout:
                // No extras are passed; the transfer screen gets its own data.
                startActivity(new Intent(this, ShowPayInfoActivity.class));
                break;
            default:
                break;
        }
    }
}
