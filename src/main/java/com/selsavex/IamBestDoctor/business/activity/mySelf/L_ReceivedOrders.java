/*
 * Lists the orders the doctor has accepted, fetched by HttpUtil.GetDoctorOrders, inside a
 * pull-to-refresh layout. The first load starts from a one-shot global layout listener, so
 * setRefreshing(true) runs after the first layout pass. Later loads come from swipe gestures, and
 * each load stops the spinner in onFinished. A "200" reply with rows replaces the adapter's data
 * and shows the list; an empty or null list shows the empty-state block instead. The inner
 * OrderAdapter keeps its own copy of the rows, builds items through a view holder, and wires each
 * item's detail link to CheckHouseCallListActivity for that order.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.CheckHouseCallListActivity;
import com.selsavex.IamBestDoctor.module.bean.L_DocorOrdersBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class L_ReceivedOrders extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    /**
     * Empty-state block, shown in place of the list when the reply has no orders.
     */
    private LinearLayout llReceivedorderNull;
    private ListView lvReceivedorderContent;
    private OrderAdapter orderAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Outer layout whose first layout pass triggers the automatic load in onCreate.
     */
    private LinearLayout root;


    private void assignViews() {
        llReceivedorderNull = (LinearLayout) findViewById(R.id.ll_receivedorder_null);
        lvReceivedorderContent = (ListView) findViewById(R.id.lv_receivedorder_content);

        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("已接订单");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        orderAdapter = new OrderAdapter();
        lvReceivedorderContent.setAdapter(orderAdapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw_receivedorder_refresh);

        // Four colours are given, alternating two, which the spinner cycles through while it
        // turns.
        swipeRefreshLayout.setColorSchemeResources(R.color.swap_holo_green_bright,
                R.color.swap_holo_bule_bright, R.color.swap_holo_green_bright,
                R.color.swap_holo_bule_bright);


        root= (LinearLayout) findViewById(R.id.root);
        // A pull runs the same initData as the first load; the layout shows its own spinner during
        // a pull, and onFinished hides it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.e("我已经在刷新了");
                initData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_receivedorders);
        assignViews();

        // The load is deferred to the first layout pass instead of being run directly in onCreate,
        // so the spinner is turned on once the views have been measured.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the automatic load runs once
                // per creation and not on every later relayout.
                root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                swipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
    }

    private void initData() {

        // Every call replaces the whole list rather than appending, so repeated pulls never
        // duplicate rows.
        HttpUtil.GetDoctorOrders(new HttpResponseListener<L_DocorOrdersBean>() {
            @Override
            public void onSuccess(L_DocorOrdersBean l_docorOrdersBean) {
                // A non-200 status changes neither the list nor the empty block; only the spinner
                // is stopped.
                if (l_docorOrdersBean.getStatus().equals("200")) {
                    LogUtil.e("l_docorOrdersBean.getResult() != null" + (l_docorOrdersBean.getResult() != null));
                    LogUtil.e("l_docorOrdersBean.getResult()" + l_docorOrdersBean.getResult());
                    if (l_docorOrdersBean.getResult() != null) {
                        // An empty list leaves the adapter's old rows in place but hides the list,
                        // so the empty block is what the user sees.
                        if (l_docorOrdersBean.getResult().size() > 0) {
                            llReceivedorderNull.setVisibility(View.GONE);
                            lvReceivedorderContent.setVisibility(View.VISIBLE);
                            orderAdapter.resetData(l_docorOrdersBean.getResult());
                        } else {
                            llReceivedorderNull.setVisibility(View.VISIBLE);
                            lvReceivedorderContent.setVisibility(View.GONE);
                        }
                    } else {
                        llReceivedorderNull.setVisibility(View.VISIBLE);
                        lvReceivedorderContent.setVisibility(View.GONE);
                    }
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
                // This one call stops the spinner for both the automatic first load and every
                // pull.
                swipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * Opens the list with no extras; its data is fetched by the activity itself.
     */
    public static void ToSeeOrder(Context context) {
        Intent OrderIntent = new Intent(context, L_ReceivedOrders.class);
        context.startActivity(OrderIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Adapter over the accepted orders. Its count follows its own list, which only resetData
     * changes.
     */
    private class OrderAdapter extends BaseAdapter {

        private List<L_DocorOrdersBean.ResultEntity> entityList = new ArrayList<>();

        /**
         * Copies the rows into the adapter's own list, so later changes to the caller's list are
         * not seen, then asks the ListView to redraw.
         */
        public void resetData(List<L_DocorOrdersBean.ResultEntity> entityList) {
            this.entityList.clear();
            this.entityList.addAll(entityList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entityList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OrderHoder oderHoder;
            // Inflate and look up child views only for a new row; a recycled row reuses the holder
            // stored in its tag.
            if (view == null) {
                view = View.inflate(L_ReceivedOrders.this, R.layout.l_item_orders, null);
                oderHoder = new OrderHoder();
                oderHoder.tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
                oderHoder.tvOrderTimedetail = (TextView) view.findViewById(R.id.tv_order_timedetail);
                oderHoder.tvOrdername = (TextView) view.findViewById(R.id.tv_ordername);
                oderHoder.tvOrderdescription = (TextView) view.findViewById(R.id.tv_orderdescription);
                oderHoder.ivOrderjsStatus = (ImageView) view.findViewById(R.id.iv_orderjsStatus);
                oderHoder.tv = (TextView) view.findViewById(R.id.tv);
                oderHoder.tvOrdertotalFee = (TextView) view.findViewById(R.id.tv_ordertotalFee);
                oderHoder.tvOrderDetail = (TextView) view.findViewById(R.id.tv_orderdetail);
                view.setTag(oderHoder);
            } else {
                oderHoder = (OrderHoder) view.getTag();
            }

            final L_DocorOrdersBean.ResultEntity resultEntity = entityList.get(i);

            if (resultEntity != null) {
                // The pick time is shown even when the order detail is null; name, symptoms,
                // status icon, fee and link all need the detail.
                oderHoder.tvOrderTime.setText(resultEntity.getPickTime());
                final L_DocorOrdersBean.ResultEntity.SyOrderDetailEntity syOrderDetailEntity = resultEntity.getSyOrderDetail();
                if (syOrderDetailEntity != null) {
                    oderHoder.tvOrdername.setText("患者：" + syOrderDetailEntity.getName());
                    oderHoder.tvOrderdescription.setText("症状：" + syOrderDetailEntity.getDescription());

                    // jsStatus "1" shows the paid icon and "0" the waiting-for-payment icon; any
                    // other value leaves the image as it was.
                    if(syOrderDetailEntity.getJsStatus().equals("1")) {
                        oderHoder.ivOrderjsStatus.setImageResource(R.mipmap.item_received_orders_paided_icon);
                    } else if (syOrderDetailEntity.getJsStatus().equals("0")) {
                        oderHoder.ivOrderjsStatus.setImageResource(R.mipmap.item_received_orders_waiting_paid_icon);
                    }
                    // The fee is shown as a plain number through string concatenation, with no
                    // formatting.
                    oderHoder.tvOrdertotalFee.setText(syOrderDetailEntity.getTotalFee()+"");

                    // A new listener is set on each bind, so a recycled row's link always opens
                    // the order that row currently shows.
                    oderHoder.tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(L_ReceivedOrders.this,CheckHouseCallListActivity.class);
                            // The order id is passed as a string under "orderId", and "faceTreat"
                            // always carries the fixed value "XX".
                            intent.putExtra("orderId", syOrderDetailEntity.getId()+"");
                            intent.putExtra("faceTreat","XX");
                            startActivity(intent);
                        }
                    });
                }

            }
            return view;
        }

        /**
         * Holds a row's child views so getView looks them up once, when the row is inflated.
         */
        private class OrderHoder {
            private TextView tvOrderTime;
            private TextView tvOrderTimedetail;
            private TextView tvOrdername;
            private TextView tvOrderdescription;
            private ImageView ivOrderjsStatus;
            private TextView tv;
            private TextView tvOrdertotalFee;
            private TextView tvOrderDetail;
        }
    }
}
