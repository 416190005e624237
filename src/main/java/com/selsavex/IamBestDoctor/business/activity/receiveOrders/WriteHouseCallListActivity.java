/*
 * Fills in the house-call record for one order, whose id comes from the "orderId" extra. Every
 * time the screen resumes, getTreatInfo reloads the saved notes, the patient name, the diagnoses
 * and the prescribed medicines, and puts them into the notes field and two list adapters.
 * Returning from the add-diagnosis or add-prescription screens therefore shows the server's
 * current data. The submit button sends the trimmed notes. On status "200" it opens
 * CheckHouseCallListActivity with the order id and the notes.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.selsavex.IamBestDoctor.business.adapter.WriteDiagnoseAdapter;
import com.selsavex.IamBestDoctor.business.adapter.WritePrescriptionAdapter;
import com.selsavex.IamBestDoctor.module.bean.CommitWriteHouseCallBean;
import com.selsavex.IamBestDoctor.module.bean.GetTreatInfoVoBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.base.utils.ToastUtil;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

/**
 * 填写出诊单页面
 */

public class WriteHouseCallListActivity extends FinishActivity implements View.OnClickListener {
    private static final String TITLE = "填写出诊单";
    private TextView mTitle;
    private RelativeLayout mBackRelativeLayout;
    private Button mCommitOrdersButton;
    private String mOrderId;
    private TextView mDiagnoseAddTextView,mPriscriptionAddTextView,mPatientNameTextView;
    private EditText mPatientFaceTreatEdit;
    private ListView mHasDiagnoseList,mPrescriptionList;
    private WriteDiagnoseAdapter mWriteDiagnoseAdapter;
    private WritePrescriptionAdapter mPrescriptionAdapter;
    /**
     * Replaced, not merged, by the server's diagnosis list on each successful load.
     */
    private ArrayList<GetTreatInfoVoBean.Result.SyBasicillSets> mDiagnoseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_house_call_list);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when coming back from the add screens, which is how the data they change
        // reaches this screen.
        getTreatInfo();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mCommitOrdersButton = (Button) findViewById(R.id.commit_orders_button);
        mDiagnoseAddTextView = (TextView)findViewById(R.id.diagnose_add_textView);
        mPriscriptionAddTextView = (TextView)findViewById(R.id.priscription_add_textView);
        mPatientNameTextView = (TextView)findViewById(R.id.patient_name_textView);
        mPatientFaceTreatEdit = (EditText)findViewById(R.id.face_treat_editText);
        mHasDiagnoseList = (ListView)findViewById(R.id.write_basicill_listView);
        mPrescriptionList = (ListView)findViewById(R.id.write_prescription_listView);

        // mOrderId stays null when the extra is empty, and getTreatInfo then sends null as the id.
        if (!getIntent().getStringExtra("orderId").isEmpty()){
            mOrderId = getIntent().getStringExtra("orderId");
            Log.e("orderId.......>>",mOrderId);
        }
        // Both adapters start empty; getTreatInfo fills them.
        mWriteDiagnoseAdapter = new WriteDiagnoseAdapter(this);
        mHasDiagnoseList.setAdapter(mWriteDiagnoseAdapter);

        mPrescriptionAdapter = new WritePrescriptionAdapter(this);
        mPrescriptionList.setAdapter(mPrescriptionAdapter);

        mBackRelativeLayout.setOnClickListener(this);
        mCommitOrdersButton.setOnClickListener(this);
        mDiagnoseAddTextView.setOnClickListener(this);
        mPriscriptionAddTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both add buttons open their screen with the notes typed so far, which it sends along.
            case R.id.diagnose_add_textView:
                Intent diagnoseIntent = new Intent(this, AddDiagnoseActivity.class);
                // Leading and trailing spaces are stripped, so "  fever " is sent as "fever".
                diagnoseIntent.putExtra("faceTreat", mPatientFaceTreatEdit.getText().toString().trim());
                startActivity(diagnoseIntent);
                break;
            case R.id.priscription_add_textView:
                Intent prescriptionIntent = new Intent(this, AddPrescriptionActivity.class);
                prescriptionIntent.putExtra("faceTreat", mPatientFaceTreatEdit.getText().toString().trim());
                startActivity(prescriptionIntent);
                break;
            case R.id.commit_orders_button:
                commitHouseCall();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
    private void getTreatInfo() {
        HttpUtil.GetTreatInfo(mOrderId, new HttpResponseListener<GetTreatInfoVoBean>() {
            @Override
            public void onSuccess(GetTreatInfoVoBean getTreatInfoVoBean) {
                if ("200".equals(getTreatInfoVoBean.getStatus())){
                    // Overwrites whatever the user typed with the server's saved notes on each
                    // resume; text sent to an add screen shows up here only if the server returns
                    // it.
                    mPatientFaceTreatEdit.setText(getTreatInfoVoBean.getResult().getFaceTreat());
                    mPatientNameTextView.setText(getTreatInfoVoBean.getResult().getName());
                    mDiagnoseList = getTreatInfoVoBean.getResult().getSyBasicillSets();
                    // Each successful load hands both lists from this answer to the adapters
                    // through addData.
                    mWriteDiagnoseAdapter.addData(getTreatInfoVoBean.getResult().getSyBasicillSets());
                    Log.e("WriteData...",getTreatInfoVoBean.getResult().getSyBasicillSets().toString());
                    mPrescriptionAdapter.addData(getTreatInfoVoBean.getResult().getSyMedicineSets());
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
    private void commitHouseCall() {
        Log.e("faceTreat...>",mPatientFaceTreatEdit.getText().toString().trim());
        // Only the trimmed notes text is sent with this call.
        HttpUtil.CommitHouseCall(mPatientFaceTreatEdit.getText().toString().trim(), new HttpResponseListener<CommitWriteHouseCallBean>() {
            @Override
            public void onSuccess(CommitWriteHouseCallBean commitWriteHouseCallBean) {
                // Only status "200" moves on; other statuses and failures show nothing and keep
                // the user on this screen.
                if ("200".equals(commitWriteHouseCallBean.getStatus())){
                    ToastUtil.showShort("提交填写出诊单成功");
                    Intent intent = new Intent(WriteHouseCallListActivity.this,CheckHouseCallListActivity.class);
                    intent.putExtra("orderId",mOrderId);
                    // The notes are read again when the answer arrives, so edits made while the
                    // request was in flight are passed along.
                    intent.putExtra("faceTreat",mPatientFaceTreatEdit.getText().toString().trim());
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
