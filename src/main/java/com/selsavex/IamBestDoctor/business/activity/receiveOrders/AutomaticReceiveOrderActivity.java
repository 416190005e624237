/*
 * Shows the new-order screen. It sets the title and the right-hand title text, and only the back
 * area gets a click listener, which closes the screen. The right-hand area is looked up, but this
 * class gives it no behavior.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.mivatro.IamBestDoctor.R;

public class AutomaticReceiveOrderActivity extends BaseActivity implements View.OnClickListener {

    private static final String TITLE = "新订单";
    private static final String TITLE_RIGHT_TEXT = "刷新订单";
    private TextView mTitle;
    private RelativeLayout mBackRelativeLayout, mCancleRelativeLayout;
    private TextView mTitleRightTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_receive_orders);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(TITLE);
        mTitleRightTextView = (TextView) findViewById(R.id.title_right_textView);
        mTitleRightTextView.setText(TITLE_RIGHT_TEXT);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mCancleRelativeLayout = (RelativeLayout) findViewById(R.id.rl_right);
        mBackRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so rl_back is the one case that
        // does anything.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
