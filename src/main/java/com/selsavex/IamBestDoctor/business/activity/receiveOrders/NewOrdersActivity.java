/*
 * Shows the list of new orders near a position handed in by the caller. onCreate wires the title
 * bar and an initially empty list, then parses the "lat" and "lon" extras into doubles. Each time
 * the screen resumes, and each time the right-hand title button is tapped, a loading dialog
 * appears and requestNewOrders asks the server for orders at that position. The answer fills the
 * adapter and shows a toast, and the dialog is closed in both onSuccess and onFailure.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.selsavex.IamBestDoctor.business.adapter.NewOrdersRecyclerViewAdapter;
import com.selsavex.IamBestDoctor.business.widget.SpacesItemDecoration;
import com.selsavex.IamBestDoctor.module.bean.NewOrdersBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 * 新订单页面
 */

public class NewOrdersActivity extends FinishActivity implements View.OnClickListener{
    private static final String TITLE = "新订单";
    private static final String TITLE_RIGHT_TEXT = "刷新订单";
    private TextView mTitle,mTitleRightTextView;
    private RelativeLayout mBackRelativeLayout,mRefreshOrdersRelativeLayout;
    private RecyclerView mNewOrdersRecyclerView;
    private NewOrdersRecyclerViewAdapter mNewOrdersRecyclerViewAdapter;

    /**
     * Position sent with every order request; each stays 0.0 when its extra is an empty string,
     * since only non-empty extras are parsed.
     */
    private double mLat;
    private double mLon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_orders);
        initView();

    }
    private void initView() {
        mTitle = (TextView)findViewById(R.id.tv_title);
        mTitle.setText(TITLE);
        mTitleRightTextView = (TextView)findViewById(R.id.title_right_textView);
        mTitleRightTextView.setText(TITLE_RIGHT_TEXT);
        mBackRelativeLayout = (RelativeLayout)findViewById(R.id.rl_back);
        mRefreshOrdersRelativeLayout = (RelativeLayout)findViewById(R.id.rl_right);
        mNewOrdersRecyclerView = (RecyclerView)findViewById(R.id.new_orders_recyclerView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mNewOrdersRecyclerView.setLayoutManager(linearLayout);
        mNewOrdersRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        // Starts empty; only requestNewOrders fills it.
        mNewOrdersRecyclerViewAdapter = new NewOrdersRecyclerViewAdapter(this);
        mNewOrdersRecyclerView.setAdapter(mNewOrdersRecyclerViewAdapter);

        Log.e("neworders...lat..lon",getIntent().getStringExtra("lat")+", "+getIntent().getStringExtra("lon"));
        // Double.parseDouble throws NumberFormatException on text that is not a decimal number, so
        // the caller must pass values such as "31.23".
        if (!getIntent().getStringExtra("lat").isEmpty()){
            mLat = Double.parseDouble(getIntent().getStringExtra("lat"));
        }
        if (!getIntent().getStringExtra("lon").isEmpty()){
            mLon = Double.parseDouble(getIntent().getStringExtra("lon"));
        }
        mBackRelativeLayout.setOnClickListener(this);
        mRefreshOrdersRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again whenever the user returns to this screen, so the
        // list is reloaded on every return; the dialog shown here is closed by the request's
        // callbacks.
        LoadingDialog.showDialog(this);
        if (!"".equals(mLat) && !"".equals(mLon)){
            requestNewOrders();
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on views other than the two title-bar areas fall through and do nothing.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                if (!"".equals(mLat) && !"".equals(mLon)){
                    // The old rows stay on screen under the dialog until the new answer arrives.
                    LoadingDialog.showDialog(this);
                    requestNewOrders();
                }
                break;
        }
    }
    private void requestNewOrders() {
        Log.e("新订单的经纬度:",mLat+"/"+mLon);
        HttpUtil.NewOrders(mLat, mLon, new HttpResponseListener<NewOrdersBean>() {
            @Override
            public void onSuccess(NewOrdersBean newOrdersBean) {
                // The status arrives as a string; only "200" puts rows in the list.
                if ("200".equals(newOrdersBean.getStatus())) {
                    // The answer replaces the orders on screen, an empty one too.
                    mNewOrdersRecyclerViewAdapter.setData(newOrdersBean.getResult());
                    // A non-empty result shows "refresh succeeded"; an empty one shows "no new
                    // orders yet".
                    if (!newOrdersBean.getResult().isEmpty()){
                        Toast.makeText(NewOrdersActivity.this,"刷新成功",Toast.LENGTH_SHORT).show();
                    }else if (newOrdersBean.getResult().isEmpty()){
                        Toast.makeText(NewOrdersActivity.this,"暂时还没有最新订单哦",Toast.LENGTH_SHORT).show();
                    }
                }
                // "500" shows "query failed"; any other status shows no toast and leaves the list
                // unchanged.
                if ("500".equals(newOrdersBean.getStatus())) {
                    Toast.makeText(NewOrdersActivity.this,"查询失败",Toast.LENGTH_SHORT).show();
                }

                // Runs for every status, so the dialog never stays open after an answer.
                LoadingDialog.cancelDialog();
            }

            @Override
            public void onFailure() {
                // Transport failure: the list keeps its previous rows and the dialog closes.
                Toast.makeText(NewOrdersActivity.this,"刷新失败",Toast.LENGTH_SHORT).show();
                LoadingDialog.cancelDialog();
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
