/*
 * Walks a doctor through one accepted order: it shows the patient's details and a single button
 * that reports setting out and then arriving. The order id comes from the "mOrderId" extra, and
 * the details are fetched once in onCreate. Each button tap sends the current step code in
 * mCzStatus. The server's echo of "3" switches the button to its arrived look and advances the
 * code to "4". An echo of "4" opens WriteHouseCallListActivity for the same order.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.selsavex.IamBestDoctor.module.bean.ReceiveOrdersHandleDetailBean;
import com.selsavex.IamBestDoctor.module.bean.SetOutOrArrivedBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 * 订单处理页面
 */

public class OrdersHandingActivity extends FinishActivity implements View.OnClickListener{
    private static final String TITLE = "订单处理";
    private TextView mTitle;
    private RelativeLayout mBackRelativeLayout;
    private TextView mPatientName;
    private TextView mPatientAddress;
    private TextView mPatientContactPhone;
    private TextView mPatientDescription;
    private Button mSetOutAndArrivedButton;
    /**
     * Stays null when the "mOrderId" extra is empty.
     */
    private String mOrderId;

    /**
     * Step code the next tap sends. Trace: the first tap sends "3", the server answers result "3",
     * and the code becomes "4". The next tap sends "4", the server answers "4", and the write form
     * opens.
     */
    private String mCzStatus = "3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_handing);
        initView();
        // initView must run first, because it sets mOrderId and the text views this request uses.
        getReceiveOrdersDetail();
    }

    private void initView() {
        mTitle = (TextView)findViewById(R.id.tv_title);
        mTitle.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout)findViewById(R.id.rl_back);
        mPatientName = (TextView)findViewById(R.id.patient_name_textView);
        mPatientAddress = (TextView)findViewById(R.id.patient_address_textVeiw);
        mPatientContactPhone = (TextView)findViewById(R.id.patient_contact_phone_textVeiw);
        mPatientDescription = (TextView)findViewById(R.id.patient_description_textView);
        mSetOutAndArrivedButton = (Button)findViewById(R.id.set_out_and_arrived_button);

        if (!getIntent().getStringExtra("mOrderId").isEmpty()){
            mOrderId = getIntent().getStringExtra("mOrderId");
        }
        mBackRelativeLayout.setOnClickListener(this);
        mSetOutAndArrivedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_out_and_arrived_button:
                Log.e("mCzStatus.............>",mCzStatus);
                // Taps made before an answer arrives send the same code again, because mCzStatus
                // changes only in the success callback.
                setSetOutAndArrived(mOrderId,mCzStatus);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
    private void getReceiveOrdersDetail() {
        // Fetched only in onCreate, so returning to this screen does not refresh the details.
        HttpUtil.GetReceiveOrdersHandleDetail(mOrderId, new HttpResponseListener<ReceiveOrdersHandleDetailBean>() {
            @Override
            public void onSuccess(ReceiveOrdersHandleDetailBean receiveOrdersHandleDetailBean) {
                // Fields are filled only for status "200"; other answers and failures leave the
                // views as the layout defines them.
                if ("200".equals(receiveOrdersHandleDetailBean.getStatus())) {
                    mPatientName.setText(receiveOrdersHandleDetailBean.getResult().getName());
                    mPatientAddress.setText(receiveOrdersHandleDetailBean.getResult().getAddress());
                    mPatientContactPhone.setText(receiveOrdersHandleDetailBean.getResult().getContactPhone());
                    mPatientDescription.setText(receiveOrdersHandleDetailBean.getResult().getDescription());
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

            }
        });
    }

    /**
     * The parameter shadows the field of the same name; onClick passes that field in.
     */
    private void setSetOutAndArrived(String mOrderId, String czStatus) {
        HttpUtil.SetOutOrArrived(mOrderId, czStatus, new HttpResponseListener<SetOutOrArrivedBean>() {
            @Override
            public void onSuccess(SetOutOrArrivedBean setOutOrArrivedBean) {
                // Confirmation of "set out": the button shows the arrived background and the text
                // "到达" (arrived), and the next tap reports arrival.
                if ("200".equals(setOutOrArrivedBean.getStatus()) && "3".equals(setOutOrArrivedBean.getResult())){
                    mSetOutAndArrivedButton.setBackgroundResource(R.drawable.arrived_btn_bg);
                    mSetOutAndArrivedButton.setText("到达");
                    mCzStatus = "4";
                }else if ("200".equals(setOutOrArrivedBean.getStatus()) && "4".equals(setOutOrArrivedBean.getResult())){
                    // This screen is not finished, so pressing back from the form returns here.
                    Intent intent = new Intent(OrdersHandingActivity.this,WriteHouseCallListActivity.class);
                    // The form reads its id under the key "orderId", not the "mOrderId" key this
                    // screen reads.
                    intent.putExtra("orderId",mOrderId);
                    startActivity(intent);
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

            }
        });
    }
}
