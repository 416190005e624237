/*
 * Shows a bank-transfer payment screen. onCreate inflates activity_show_pay_info, then initView
 * looks up the title, the back area and the three account text views, sets the title to the fixed
 * TITLE constant, and makes the back area close the activity.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.mivatro.IamBestDoctor.R;

public class ShowPayInfoActivity extends BaseActivity {
    private TextView mTitleText;
    private RelativeLayout mBackRelativeLayout;

    private static final String TITLE = "银行转账";

    private TextView mAccountNameText;
    private TextView mAccountNumText;
    private TextView mBankNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pay_info);

        // initView must run after setContentView, because every findViewById in it searches the
        // inflated layout and would return null before it exists.
        initView();
    }

    private void initView() {
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(TITLE);

        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);

        mAccountNameText = (TextView) findViewById(R.id.account_name_textView);
        mAccountNumText = (TextView) findViewById(R.id.account_num_textView);
        mBankNameText = (TextView) findViewById(R.id.bank_name_textView);

        mBackRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whatever screen started this one, and no result is set.
                ShowPayInfoActivity.this.finish();
            }
        });
    }
}
