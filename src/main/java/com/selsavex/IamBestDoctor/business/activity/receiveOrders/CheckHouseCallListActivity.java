/*
 * Shows a read-only visit order. On creation it reads "orderId" from the intent, requests that
 * order's details, and fills in the patient name, the faceTreat text, the three fees, and two
 * lists (diagnoses and medicine sets) through their adapters. The back area sends a broadcast with
 * the FINISH_ACTION action inherited from FinishActivity, then closes this screen.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.selsavex.IamBestDoctor.business.adapter.CheckDiagnoseAdapter;
import com.selsavex.IamBestDoctor.business.adapter.CheckPrescriptionAdapter;
import com.selsavex.IamBestDoctor.module.bean.GetAfterReceiveInfoBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

public class CheckHouseCallListActivity extends FinishActivity implements View.OnClickListener {

    private static final String TITLE = "查看出诊单";
    private TextView mTitle;
    private RelativeLayout mBackRelativeLayout;
    private String mOrderId;
    private ListView mDiagnoseListView, mPrescriptionListView;
    private CheckDiagnoseAdapter mCheckDiagAdapter;
    private CheckPrescriptionAdapter mCheckPreAdapter;
    private TextView mPatientNameText, mPatientFaceTreatText, mTotalFeeText, mServiceFeeText, mMedicineFeeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_house_call_list);
        // initView must run first, because the request reads mOrderId and the callback writes into
        // adapters that initView creates.
        initView();
        getCheckHouseCallInfo();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(TITLE);

        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);

        mPatientNameText = (TextView) findViewById(R.id.patient_name_textView);
        mPatientFaceTreatText = (TextView) findViewById(R.id.patient_faceTreat_textView);
        mTotalFeeText = (TextView) findViewById(R.id.total_fee_textView);
        mServiceFeeText = (TextView) findViewById(R.id.service_fee_textView);
        mMedicineFeeText = (TextView) findViewById(R.id.medicine_fee_textView);

        mDiagnoseListView = (ListView) findViewById(R.id.diagnose_listView);
        mPrescriptionListView = (ListView) findViewById(R.id.prescription_listView);
        mCheckDiagAdapter = new CheckDiagnoseAdapter(this);
        mCheckPreAdapter = new CheckPrescriptionAdapter(this);
        mDiagnoseListView.setAdapter(mCheckDiagAdapter);
        mPrescriptionListView.setAdapter(mCheckPreAdapter);

        // mOrderId stays null when the intent has no "orderId" extra, and is passed to the request
        // that way.
        if (getIntent().getStringExtra("orderId") != null) {
            mOrderId = getIntent().getStringExtra("orderId");
        }

        mBackRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                closeAllActivity();
                break;
            default:
                break;
        }
    }

    private void getCheckHouseCallInfo() {
        // Appending "" turns a null id into the text "null", so the log call always gets a string.
        Log.e("orderId.....>", mOrderId + "");
        HttpUtil.GetCheckHouseCallInfo(mOrderId, new HttpResponseListener<GetAfterReceiveInfoBean>() {
            @Override
            public void onSuccess(GetAfterReceiveInfoBean getAfterReceiveInfoBean) {
                // Only a "200" status with a non-null result fills the views; otherwise they keep
                // what the layout defines.
                if ("200".equals(getAfterReceiveInfoBean.getStatus()) && getAfterReceiveInfoBean.getResult() != null) {
                    mPatientNameText.setText(getAfterReceiveInfoBean.getResult().getName());
                    mPatientFaceTreatText.setText(getAfterReceiveInfoBean.getResult().getFaceTreat());
                    // Each fee goes through String.valueOf, so the number is shown as its text
                    // form before setText.
                    mTotalFeeText.setText(String.valueOf(getAfterReceiveInfoBean.getResult().getTotalFee()));
                    mServiceFeeText.setText(String.valueOf(getAfterReceiveInfoBean.getResult().getServiceFee()));
                    mMedicineFeeText.setText(String.valueOf(getAfterReceiveInfoBean.getResult().getMedicineFee()));

                    // The prescription list takes the result's medicine sets and the diagnosis
                    // list takes its illness sets.
                    mCheckPreAdapter.addData(getAfterReceiveInfoBean.getResult().getSyMedicineSets());
                    mCheckDiagAdapter.addData(getAfterReceiveInfoBean.getResult().getSyBasicillSets());
                }
            }

            // Failure, cancellation and finish do nothing, so the screen stays unfilled if the
            // request does not succeed.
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
     * The broadcast is sent before this screen finishes, so any receiver for FINISH_ACTION gets it
     * even as this activity closes.
     */
    public void closeAllActivity() {
        Intent intent = new Intent();
        intent.setAction(FINISH_ACTION);
        sendBroadcast(intent);
        this.finish();
    }
}
