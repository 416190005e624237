/*
 * Shows the confirmation details of a transport order fetched by its id, then passes the order id
 * and total price on to PayWayActivity. Callers open it through toConfirmOrder, which puts the
 * "orderid" and "isPay" extras. assignViews reads those extras before changeView uses isPay and
 * doGetOrderDetail uses orderId, so the onCreate order matters. When isPay is false the commit
 * button is hidden. totalPrice is set only after a successful detail response.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.selsavex.IamBestDoctor.module.bean.L_ConfirmTransOrderDetailBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 * @Title: L_ConfirmOrderActivity
 * @Classname com.selsavex.IamBestDoctor.business.activity.discovery.L_ConfirmOrderActivity
 * @Description: 发现-->需求者-->确认订单
 */

public class L_ConfirmOrderActivity extends FinishActivity implements View.OnClickListener{

    private static final String TITLE="确认转运订单";
    private RelativeLayout mBackRelativeLayout;
    private TextView mTitleText;
    private TextView tvConfirmName;
    private TextView tvConfirmPhone;
    private TextView tvConfirmYiyuan;
    private TextView tvConfirmArrivetime;
    private TextView tvConfirmArriveaddress;
    private TextView tvConfirmDriverperson;
    private TextView tvConfirmDriverpersonphone;
    private TextView tvConfirmHospital;
    private TextView tvConfirmHospitalphone;
    private TextView tvConfirmAllmoney;
    private Button commitOrdersButton;

    /**
     * Both come from the launching intent. They stay null and false when no "orderid" extra was
     * supplied.
     */
    private String orderId;
    private boolean isPay;
    /**
     * The raw price string from the server without the currency sign. It stays null until the
     * detail request succeeds.
     */
    private String totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_confirmorder);
        assignViews();
        changeView();

        //进入Activity的时候，先获取订单详情
        doGetOrderDetail();
    }

    private void assignViews() {
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(TITLE);

        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);


        tvConfirmName = (TextView) findViewById(R.id.tv_confirm_name);
        tvConfirmPhone = (TextView) findViewById(R.id.tv_confirm_phone);
        tvConfirmYiyuan = (TextView) findViewById(R.id.tv_confirm_yiyuan);
        tvConfirmArrivetime = (TextView) findViewById(R.id.tv_confirm_arrivetime);
        tvConfirmArriveaddress = (TextView) findViewById(R.id.tv_confirm_arriveaddress);
        tvConfirmDriverperson = (TextView) findViewById(R.id.tv_confirm_driverperson);
        tvConfirmDriverpersonphone = (TextView) findViewById(R.id.tv_confirm_driverpersonphone);
        tvConfirmHospital = (TextView) findViewById(R.id.tv_confirm_hospital);
        tvConfirmHospitalphone = (TextView) findViewById(R.id.tv_confirm_hospitalphone);
        tvConfirmAllmoney = (TextView) findViewById(R.id.tv_confirm_allmoney);

        commitOrdersButton = (Button) findViewById(R.id.commit_orders_button);

        // isPay is read only when an order id is present, so an intent without "orderid" leaves
        // isPay false and the commit button hidden.
        if (null != getIntent().getStringExtra("orderid")) {
            isPay = getIntent().getBooleanExtra("isPay", false);
            orderId = getIntent().getStringExtra("orderid");
        }


        mBackRelativeLayout.setOnClickListener(this);
        commitOrdersButton.setOnClickListener(this);
    }

    /**
     * Hides the back area in both cases. The commit button is hidden only when isPay is false, so
     * payment can start only when the launch asked for it.
     */
    public void changeView() {
        if (isPay) {
            mBackRelativeLayout.setVisibility(View.INVISIBLE);
        } else {
            mBackRelativeLayout.setVisibility(View.INVISIBLE);
            commitOrdersButton.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转确认转运订单页
     *
     * @param context
     * @param orderId
     * @param isPay
     */
    public static void toConfirmOrder(Context context, String orderId, boolean isPay) {
        // The extra keys "orderid" and "isPay" must match those read in assignViews.
        Intent ConfirmIntent = new Intent(context, L_ConfirmOrderActivity.class);
        ConfirmIntent.putExtra("orderid", orderId);
        ConfirmIntent.putExtra("isPay", isPay);
        context.startActivity(ConfirmIntent);
    }

    private void doGetOrderDetail() {
        HttpUtil.getTransOrderDetail(orderId, new HttpResponseListener<L_ConfirmTransOrderDetailBean>() {
            @Override
            public void onSuccess(L_ConfirmTransOrderDetailBean l_confirmTransOrderDetailBean) {
                // Only status "200" fills the views; any other status leaves them as laid out and
                // totalPrice null.
                if (l_confirmTransOrderDetailBean.getStatus().equals("200")) {
                    L_ConfirmTransOrderDetailBean.ResultEntity resultEntity = l_confirmTransOrderDetailBean.getResult();
                    if (null != resultEntity) {
                        L_ConfirmTransOrderDetailBean.ResultEntity.SyTransorderEntity entity = resultEntity.getSyTransorder();
                        // A missing transport-order entity skips only name, phone and hospital;
                        // the arrival, driver, contact and price fields are still filled from
                        // resultEntity.
                        if (null != entity) {
                            tvConfirmName.setText(entity.getName());
                            tvConfirmPhone.setText(entity.getContactPhone());
                            tvConfirmYiyuan.setText(entity.getHospital());
                        }
                        tvConfirmArrivetime.setText(resultEntity.getArriveTime());
                        tvConfirmArriveaddress.setText(resultEntity.getArriveAddress());
                        tvConfirmDriverperson.setText(resultEntity.getDriver());
                        tvConfirmDriverpersonphone.setText(resultEntity.getDriverPhone());
                        tvConfirmHospital.setText(resultEntity.getHoscontactMan());
                        tvConfirmHospitalphone.setText(resultEntity.getHoscontactPhone());
                        // The price is shown with a yuan sign but stored raw: "150" is shown as
                        // "￥150" while "150" is what goes to PayWayActivity.
                        tvConfirmAllmoney.setText("￥" + resultEntity.getTotalPrice());

                        //获取到总价进行参数传递
                        totalPrice = resultEntity.getTotalPrice();
                    }
                }
            }

            @Override
            public void onFailure() {
                // Without the detail there is no total to pay, so the order cannot go on to payment.
                Toast.makeText(L_ConfirmOrderActivity.this, "获取详情失败", Toast.LENGTH_SHORT).show();
                commitOrdersButton.setEnabled(false);
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //确认下单
            case R.id.commit_orders_button:
                // Sends whatever totalPrice holds at click time. If the detail has not arrived
                // yet, the "totalPrice" extra is null.
                Intent intent = new Intent(this, PayWayActivity.class);
                intent.putExtra("transorderId", orderId);
                intent.putExtra("totalPrice", totalPrice);
                startActivity(intent);
                break;

            //返回
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
