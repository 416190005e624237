/*
 * Edits an existing transport order. The order's details are loaded by id into editable fields.
 * New pickup and target addresses are picked through GetPlaceActivity with request codes 1 and 2,
 * and all values are then submitted together with the picked coordinates. A loading dialog is
 * shown before each request and cancelled in that request's onFinished. Coordinates are set only
 * when an address is picked, so an address filled from the loaded detail is submitted with null
 * coordinates.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_TransOrderDetailBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 * @Title: L_ModifyOrderActivity
 * @Classname com.selsavex.IamBestDoctor.business.activity.discovery.L_ModifyOrderActivity
 * @Description: 我的订单  修改地址
 */

public class L_ModifyOrderActivity extends BaseActivity implements View.OnClickListener {


    private EditText etOrderName, etOrderPhone, etOrderDetailstatus;
    private TextView tvOrderAddress, tvOrderTaraddress;

    /**
     * The pickup (mLat, mLng) and target (mTargetaddLat, mTargetaddLon) coordinates. They stay
     * null until the matching address is picked in onActivityResult.
     */
    private String mLat, mLng, mTargetaddLat, mTargetaddLon;

    private Button commitOrdersButton;

    private LinearLayout llBar;
    private RelativeLayout rlTitle;
    private RelativeLayout rlBack, rlRight;

    private TextView tvTitle;

    /**
     * Taken from the "orderid" extra in onCreate and used for both the detail request and the
     * submit request.
     */
    private String orderId = null;


    private void assignViews() {
        etOrderName = (EditText) findViewById(R.id.et_order_name);
        tvOrderAddress = (TextView) findViewById(R.id.order_address_textView);
        tvOrderTaraddress = (TextView) findViewById(R.id.order_taraddress_textView);
        etOrderPhone = (EditText) findViewById(R.id.et_order_phone);
        etOrderDetailstatus = (EditText) findViewById(R.id.et_order_detailstatus);
        commitOrdersButton = (Button) findViewById(R.id.commit_orders_button);

        commitOrdersButton.setOnClickListener(this);
        tvOrderAddress.setOnClickListener(this);
        tvOrderTaraddress.setOnClickListener(this);

        llBar = (LinearLayout) findViewById(R.id.ll_bar);

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("修改订单");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_modifyorder);
        assignViews();

        //上一页传来一个订单号
        orderId = getIntent().getStringExtra("orderid");

        //初始化下方订单详情
        doGetDetail();
    }

    //来自我的订单页面 传递一个订单号
    public static void toModifyOrder(Context context, String orderId) {
        Intent modifyOrder = new Intent(context, L_ModifyOrderActivity.class);
        modifyOrder.putExtra("orderid", orderId);
        context.startActivity(modifyOrder);
    }


    /**
     * A null result or any status other than "200" shows the same failure toast; the fields then
     * keep their layout text. The dialog is cancelled in onFinished whatever the outcome.
     */
    private void doGetDetail() {
        LoadingDialog.showDialog(this);
        HttpUtil.doGetTransOrderDetail(orderId, new HttpResponseListener<L_TransOrderDetailBean>() {
            @Override
            public void onSuccess(L_TransOrderDetailBean lTransOrderDetailBean) {
                if (lTransOrderDetailBean.getStatus().equals("200")) {
                    L_TransOrderDetailBean.ResultBean resultBean = lTransOrderDetailBean.getResult();
                    if (resultBean != null) {

                        etOrderName.setText(resultBean.getName());
                        tvOrderAddress.setText(resultBean.getAddress());
                        tvOrderTaraddress.setText(resultBean.getTargetadd());
                        etOrderPhone.setText(resultBean.getContactPhone());
                        etOrderDetailstatus.setText(resultBean.getSituation());

                    }else{
                        Toast.makeText(L_ModifyOrderActivity.this,"获取详情失败",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(L_ModifyOrderActivity.this,"获取详情失败",Toast.LENGTH_SHORT).show();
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
                LoadingDialog.cancelDialog();
            }
        });
    }



    /**
     * 所有的点击事件 逻辑较为简单   可直接放入onClick中
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.commit_orders_button:
                doSubmitModify();
                break;

            //返回
            case R.id.rl_back:
                finish();
                break;


            // Request code 1 marks a pickup-address result and 2 a target-address result;
            // onActivityResult uses these codes to decide which setter to call.
            case R.id.order_address_textView:
                Intent addressIntent = new Intent(this, GetPlaceActivity.class);
                startActivityForResult(addressIntent, 1);
                break;

            case R.id.order_taraddress_textView:
                //target address

                Intent intentTaraddress = new Intent(this, GetPlaceActivity.class);
                startActivityForResult(intentTaraddress, 2);
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the shown pickup address and keeps its coordinates for the next submit;
     * setOrderTaraddressData does the same for the target address.
     */
    public void setOrderAddressData(String lat, String lng, String address) {
        tvOrderAddress.setText(address);
        mLat = lat;
        mLng = lng;




        Log.e("患者地址信息", lat + " //" + lng + "// " + address);
    }

    public void setOrderTaraddressData(String lat, String lng, String address) {
        tvOrderTaraddress.setText(address);
        mTargetaddLat = lat;
        mTargetaddLon = lng;
        Log.e("目标地址信息", lat + " //" + lng + "// " + address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result intent is applied whatever the resultCode. Missing "lat", "lng" or
        // "address" extras arrive as null.
        if (data != null) {
            switch (requestCode) {
                //患者地址
                case 1:
                    setOrderAddressData(
                            data.getStringExtra("lat"),
                            data.getStringExtra("lng"),
                            data.getStringExtra("address"));
                    break;
                case 2:
                    setOrderTaraddressData(
                            data.getStringExtra("lat"),
                            data.getStringExtra("lng"),
                            data.getStringExtra("address"));
                    break;
                default:
                    break;
            }
        }
    }

    private void doSubmitModify() {
        LoadingDialog.showDialog(this);
        // Each value is trimmed and then has every ASCII space removed, so " A B " becomes "AB",
        // including inside addresses and the situation text.
        String name = etOrderName.getText().toString().trim().replace(" ", "");
        String addresss = tvOrderAddress.getText().toString().trim().replace(" ", "");
        String tarAddress = tvOrderTaraddress.getText().toString().trim().replace(" ", "");
        String phone = etOrderPhone.getText().toString().trim().replace(" ", "");
        String detail = etOrderDetailstatus.getText().toString().trim().replace(" ", "");

        // The argument order is id, name, address, target address, situation, phone, then the four
        // coordinates, with situation before phone. Reordering the locals here would send values
        // into the wrong parameters.
        HttpUtil.doSubmitTransOrder(orderId, name, addresss, tarAddress, detail, phone,
                mLat, mLng, mTargetaddLat, mTargetaddLon, new HttpResponseListener<L_BaseBean>() {

            @Override
            public void onSuccess(L_BaseBean lBaseBean) {
                // A "200" status shows the success toast; any other status shows the failure
                // toast. In both cases the screen stays open.
                if (lBaseBean.getStatus().equals("200")) {

                    Toast.makeText(L_ModifyOrderActivity.this,"修改成功",Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(L_ModifyOrderActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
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
                LoadingDialog.cancelDialog();
            }
        });
    }


}
