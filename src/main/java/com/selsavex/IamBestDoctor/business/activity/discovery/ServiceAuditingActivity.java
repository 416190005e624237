/*
 * Confirmation screen after a transport order is submitted. Both the title back button and the
 * main button call closeAllActivity. That method broadcasts FINISH_ACTION so every open
 * FinishActivity, such as the agreement and order form, closes, and then this screen finishes.
 * This leaves the main screen on top.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.mivatro.IamBestDoctor.R;

/**
 * 转运订单提交成功、等待平台审核的页面。按钮发出 finishAllAcitvity 广播（关闭协议页和填写订单页）
 * 并关闭本页，回到主页。
 */
public class ServiceAuditingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TITLE = "提交成功";

    private TextView mTitleText;
    private RelativeLayout mBackRelativeLayout;
    private Button mBackMainButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_auditing);
        initView();
    }

    private void initView() {
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mBackRelativeLayout.setOnClickListener(this);
        mBackMainButton = (Button) findViewById(R.id.back_main_button);
        mBackMainButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The order is already submitted, so going back leads to the main screen, not to the
            // form.
            case R.id.rl_back:
            case R.id.back_main_button:
                // The broadcast closes only FinishActivity subclasses; screens on other base
                // classes stay open.
                closeAllActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Every FinishActivity (the agreement and the order form) closes on this broadcast.
     */
    private void closeAllActivity() {
        Intent intent = new Intent();
        intent.setAction(FinishActivity.FINISH_ACTION);
        // An implicit broadcast reaches every receiver registered for the action, one per open
        // FinishActivity.
        sendBroadcast(intent);
        // This screen extends BaseActivity and not FinishActivity, so it does not hear the
        // broadcast and must finish itself.
        finish();
    }
}
