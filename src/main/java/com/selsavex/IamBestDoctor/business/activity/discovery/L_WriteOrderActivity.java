/*
 * Collects a patient transfer order: the patient's name, phone and condition, plus a pick-up place
 * and a target place. The two places are chosen in GetPlaceActivity, which is launched with
 * request codes 1 and 2. onActivityResult routes each result to a setter that shows the address
 * and stores its coordinates. Tapping a preset condition label appends its text to the description
 * field. Submitting checks the fields in a fixed order and only then calls
 * HttpUtil.doAddSyTransOrder. A "200" status opens ServiceAuditingActivity; any other status shows
 * the server message.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.AuthPhoneNumUtil;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.selsavex.IamBestDoctor.module.bean.L_WriOrderBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 *
 * <p>转运订单填写<P/>
 */

public class L_WriteOrderActivity extends FinishActivity implements View.OnClickListener {
    private LinearLayout llBar;
    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private TextView tvOrderItem1;
    private TextView tvOrderItem2;
    private TextView tvOrderItem3;
    private TextView tvOrderItem4;
    private TextView tvOrderItem5;
    private TextView tvOrderItem6;
    private TextView tvOrderItem7;
    private TextView mOrderAddressText;
    private TextView mOrderTaraddressText;
    private EditText etOrderName;
    private EditText etOrderPhone;
    private EditText etOrderDetailstatus;
    private Button commitOrdersButton;

    /**
     * Coordinates of the two chosen places. They stay null until a place result arrives.
     * doSubmitOrder treats null as empty, so an order cannot be sent while a coordinate is
     * missing.
     */
    private String mLat;
    private String mLng;
    private String mTargetaddLon;
    private String mTargetaddLat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_writeorder);
        assignViews();
    }

    private void assignViews(){
        etOrderName = (EditText) findViewById(R.id.et_order_name);
        mOrderAddressText = (TextView) findViewById(R.id.order_address_textView);
        mOrderTaraddressText = (TextView) findViewById(R.id.order_taraddress_textView);
        etOrderPhone = (EditText) findViewById(R.id.et_order_phone);
        etOrderDetailstatus = (EditText) findViewById(R.id.et_order_detailstatus);

        commitOrdersButton = (Button) findViewById(R.id.commit_orders_button);
        // The activity is the single click listener for the submit button, the back area, the
        // seven preset labels and the two address fields. onClick tells them apart by view id.
        commitOrdersButton.setOnClickListener(this);

        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);


        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("填写转运订单");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);

        tvOrderItem1 = (TextView) findViewById(R.id.tv_order_item_1);
        tvOrderItem2 = (TextView) findViewById(R.id.tv_order_item_2);
        tvOrderItem3 = (TextView) findViewById(R.id.tv_order_item_3);
        tvOrderItem4 = (TextView) findViewById(R.id.tv_order_item_4);
        tvOrderItem5 = (TextView) findViewById(R.id.tv_order_item_5);
        tvOrderItem6 = (TextView) findViewById(R.id.tv_order_item_6);
        tvOrderItem7 = (TextView) findViewById(R.id.tv_order_item_7);

        tvOrderItem1.setOnClickListener(this);
        tvOrderItem2.setOnClickListener(this);
        tvOrderItem3.setOnClickListener(this);
        tvOrderItem4.setOnClickListener(this);
        tvOrderItem5.setOnClickListener(this);
        tvOrderItem6.setOnClickListener(this);
        tvOrderItem7.setOnClickListener(this);

        mOrderAddressText.setOnClickListener(this);
        mOrderTaraddressText.setOnClickListener(this);
    }

    /**
     * 打开转运填写订单页
     * @param  context 上下文
     */
    public static void ToWriteOrder(Context context){
        Intent writeOrder = new Intent(context,L_WriteOrderActivity.class);
        context.startActivity(writeOrder);
    }

    /*
   * 获取患者所在位置数据
   */
    public void setOrderAddressData(String lat,String lng,String address){
        // Stores the pick-up address text together with its coordinates. doSubmitOrder later
        // requires both the text and the two coordinates to be non-empty.
        mOrderAddressText.setText(address);
        this.mLat = lat;
        this.mLng = lng;
        Log.e("患者地址信息",lat+" //"+lng+"// "+address);
    }

    /*
     *获取患者目标位置数据
     */
    public void setOrderTaraddressData(String lat,String lng,String address){
        // Same as setOrderAddressData, but for the target place. Its coordinates go into
        // mTargetaddLat and mTargetaddLon.
        mOrderTaraddressText.setText(address);
        this.mTargetaddLat = lat;
        this.mTargetaddLon = lng;
        Log.e("目标地址信息",lat+" //"+lng+"// "+address);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commit_orders_button://提交订单按钮
                doSubmitOrder();
                break;
            case R.id.rl_back://返回
                finish();
                break;
            // Request code 1 means the pick-up place and 2 means the target place.
            // onActivityResult uses the same numbers to decide which setter receives the result.
            case R.id.order_address_textView:
                Intent addressIntent = new Intent(this,GetPlaceActivity.class);
                startActivityForResult(addressIntent, 1);
                break;
            case R.id.order_taraddress_textView:
                Intent intentTaraddress = new Intent(this, GetPlaceActivity.class);
                startActivityForResult(intentTaraddress, 2);
                break;
            case R.id.tv_order_item_1:
                addDefaultStatus(R.id.tv_order_item_1);
                break;
            case R.id.tv_order_item_2:
                addDefaultStatus(R.id.tv_order_item_2);
                break;
            case R.id.tv_order_item_3:
                addDefaultStatus(R.id.tv_order_item_3);
                break;
            case R.id.tv_order_item_4:
                addDefaultStatus(R.id.tv_order_item_4);
                break;
            case R.id.tv_order_item_5:
                addDefaultStatus(R.id.tv_order_item_5);
                break;
            case R.id.tv_order_item_6:
                addDefaultStatus(R.id.tv_order_item_6);
                break;
            case R.id.tv_order_item_7:
                addDefaultStatus(R.id.tv_order_item_7);
                break;
        }
    }

    /**
     * Appends the tapped label's text to the description, putting " , " between entries. The
     * contains check skips text that already appears anywhere in the field, even as part of a
     * longer entry. Example: an empty field plus a tap on "A" gives "A"; a tap on "B" then gives
     * "A , B"; a second tap on "A" leaves it unchanged.
     */
    private void addDefaultStatus(int id) {
        TextView tv = (TextView) findViewById(id);
        String tempstr = etOrderDetailstatus.getText().toString();
        if(!tempstr.contains(tv.getText().toString())){
            etOrderDetailstatus.setText(tempstr + (TextUtils.isEmpty(tempstr)?"":" , ")+ tv.getText().toString());
        }
    }

    /**
     * Shows the loading dialog first. Every failed check cancels it after its toast. On the
     * request path, onFinished cancels it. Checks run in this order: name, pick-up place, target
     * place, phone present, phone format, description. Only the first failing check is reported.
     */
    private void doSubmitOrder(){
        LoadingDialog.showDialog(this);
        // replace removes every ASCII space, not just the outer ones. As a result, the " , "
        // separators from addDefaultStatus are sent as ",", and "A , B" becomes "A,B".
        String orderName = etOrderName.getText().toString().trim().replace(" ", "");
        String orderAddress = mOrderAddressText.getText().toString().trim().replace(" ", "");
        String orderTarAddress = mOrderTaraddressText.getText().toString().trim().replace(" ", "");
        String orderPhone = etOrderPhone.getText().toString().trim().replace(" ", "");
        String orderDetailStatus = etOrderDetailstatus.getText().toString().trim().replace(" ", "");

        if(TextUtils.isEmpty(orderName)){
            Toast.makeText(this,"请输入患者姓名",Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        }else if(!TextUtils.isEmpty(orderAddress) && !TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLng)){ //验证患者地址
            if(!TextUtils.isEmpty(orderTarAddress) && !TextUtils.isEmpty(mTargetaddLat) && !TextUtils.isEmpty(mTargetaddLon) ){ //验证目标地址
                if(TextUtils.isEmpty(orderPhone)){
                    Toast.makeText(this,"请输入患者联系方式",Toast.LENGTH_SHORT).show();
                    LoadingDialog.cancelDialog();
                }else if (!AuthPhoneNumUtil.checkPhoneNum(orderPhone)) {
                    Toast.makeText(this, "请输入正确格式的手机号码",Toast.LENGTH_SHORT).show();
                    LoadingDialog.cancelDialog();
                }else if(TextUtils.isEmpty(orderDetailStatus)){
                    Toast.makeText(this,"请输入患者情况描述",Toast.LENGTH_SHORT).show();
                    LoadingDialog.cancelDialog();
                }else{
                    // Sends the cleaned texts together with the four stored coordinate strings
                    // exactly as GetPlaceActivity returned them.
                    HttpUtil.doAddSyTransOrder(orderName, orderAddress, orderTarAddress, orderPhone, orderDetailStatus, mLat,
                            mLng, mTargetaddLat, mTargetaddLon, new HttpResponseListener<L_WriOrderBean>() {
                                @Override
                                public void onSuccess(L_WriOrderBean lBaseBean) {
                                    // Only the string status "200" counts as success. Any other
                                    // status shows a toast with the server's message appended, and
                                    // the user stays on this page.
                                    if(lBaseBean.getStatus().equals("200")){
                                        Intent intent = new Intent(L_WriteOrderActivity.this, ServiceAuditingActivity.class);
                                        startActivity(intent);
                                    }else{
                                        Toast.makeText(L_WriteOrderActivity.this, "提交失败"+lBaseBean.getMessage(), Toast.LENGTH_SHORT).show();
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
                                    // Closes the loading dialog that doSubmitOrder opened before
                                    // validation.
                                    LoadingDialog.cancelDialog();
                                }
                            });
                }
            }else{
                Toast.makeText(this,"请输入目标地址",Toast.LENGTH_SHORT).show();
                LoadingDialog.cancelDialog();
            }
        }else{
            Toast.makeText(this,"请输入患者地址",Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, for example when the picker is left without choosing, returns
        // here and keeps the place chosen earlier. Only the presence of data is checked, not
        // resultCode.
        if (data == null) return;

        // Reads the "lat", "lng" and "address" extras. The request code decides whether they
        // update the pick-up place (1) or the target place (2).
        switch (requestCode) {
            case 1:
                setOrderAddressData(data.getStringExtra("lat"), data.getStringExtra("lng"), data.getStringExtra("address"));

                break;
            case 2:
                setOrderTaraddressData(data.getStringExtra("lat"), data.getStringExtra("lng"), data.getStringExtra("address"));
                break;

        }
    }


}
