/*
 * Loads transport orders through HttpUtil.doGetTransOrderList, filtered by the "jsStatus" string
 * from the fragment arguments, and shows them in a RecyclerView inside a SwipeRefreshLayout. When
 * the result is empty or the status is not "200", an empty-state layout is shown instead. The
 * nested adapter draws each order and forwards taps on the row, the left button and the right
 * button to an onLyItemClickListener that initview installs. That listener maps the left button's
 * label to the modify, confirm or pay screen, and the right button to a phone call. initview must
 * run before onResume, because every load uses the views and the adapter it creates.
 */
package com.selsavex.IamBestDoctor.business.fragment.discovery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.discovery.L_ConfirmOrderActivity;
import com.selsavex.IamBestDoctor.business.activity.discovery.L_ModifyOrderActivity;
import com.selsavex.IamBestDoctor.business.widget.SpacesItemDecoration;
import com.selsavex.IamBestDoctor.module.bean.L_TransOrderListBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

public class L_OrderQueryFragment extends Fragment implements View.OnClickListener {

    private SwipeRefreshLayout mOrdersQuerySwipeRefreshLayout;
    private RecyclerView mOrdersQueryRecyclerView;
    private OrdersQueryRecyclerViewAdapter mOrdersQueryAdapter;
    private LinearLayout root;
    private LinearLayout llOrderQueryNull;
    /**
     * Filter sent with every order request; set from the arguments in initview, so the fragment
     * must be created with a Bundle or getArguments() is null and initview throws.
     */
    private String jsStatus=null;
    /**
     * These labels are both the text of a row's left button and the case keys in
     * onLyLeftItemClick, because the click handler reads the shown text back; any label that
     * matches no case makes the tap do nothing.
     */
    private static  final  String BTSTR_MODIFY = "修改";
    private static  final  String BTSTR_PAY = "去支付";
    private static  final  String BTSTR_SUBMIT = "已支付";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.l_fragment_orderquery, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview(view);
    }

    /**
     * Loads at once, then adds a listener that runs on the next layout pass, turns the refresh
     * spinner on and loads again, so each resume sends two requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        doGetOrderList();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it fire once; left in place it would start a
                // new request on every later layout pass.
                root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mOrdersQuerySwipeRefreshLayout.setRefreshing(true);
                doGetOrderList();
            }
        });
    }
    /**
     * Shows the list and hides the empty view before the request, so the spinner stays visible
     * while loading. onFailure and onCancelled change nothing, which leaves the previous rows on
     * screen. onFinished is the only callback that stops the spinner.
     */
    private void doGetOrderList() {
        llOrderQueryNull.setVisibility(View.GONE);
        mOrdersQuerySwipeRefreshLayout.setVisibility(View.VISIBLE);
        HttpUtil.doGetTransOrderList(jsStatus, new HttpResponseListener<L_TransOrderListBean>() {
            @Override
            public void onSuccess(L_TransOrderListBean lTransOrderListBean) {
                if (lTransOrderListBean.getStatus().equals("200")) {
                    // For example, three results replace the adapter's rows with those three. Zero
                    // results hide the list and leave the adapter's old rows in place behind the
                    // empty view.
                    if(lTransOrderListBean.getResult().size()>0)
                    {
                        llOrderQueryNull.setVisibility(View.GONE);
                        mOrdersQuerySwipeRefreshLayout.setVisibility(View.VISIBLE);
                        mOrdersQueryAdapter.resetData(lTransOrderListBean.getResult());
                    }else{
                        llOrderQueryNull.setVisibility(View.VISIBLE);
                        mOrdersQuerySwipeRefreshLayout.setVisibility(View.GONE);
                    }


                }else{
                    llOrderQueryNull.setVisibility(View.VISIBLE);
                    mOrdersQuerySwipeRefreshLayout.setVisibility(View.GONE);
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
                mOrdersQuerySwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Must run before any load. It wires the list, reads the filter argument and installs the
     * click handler that turns adapter events into screen changes or calls.
     */
    private void initview(View view) {
        root = (LinearLayout) view.findViewById(R.id.root);
        llOrderQueryNull = (LinearLayout) view.findViewById(R.id.ll_receivedorder_null);
        llOrderQueryNull.setOnClickListener(this);
        mOrdersQuerySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.orders_query_swipeRefreshLayout);
        mOrdersQueryRecyclerView = (RecyclerView) view.findViewById(R.id.orders_query_recycleView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mOrdersQueryRecyclerView.setLayoutManager(linearLayout);
        // Adds spacing between rows through SpacesItemDecoration.
        mOrdersQueryRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mOrdersQueryAdapter = new OrdersQueryRecyclerViewAdapter(getActivity());
        mOrdersQueryRecyclerView.setAdapter(mOrdersQueryAdapter);
        Bundle arguments = getArguments();
        jsStatus = arguments.getString("jsStatus");
        mOrdersQueryAdapter.setLyItemClickListener(new onLyItemClickListener() {
            @Override
            public void onLyLeftItemClick(String id, String Tips) {
                // Dispatches on the label the adapter put on the button. BTSTR_SUBMIT opens the
                // confirm screen with false, and BTSTR_PAY opens the same screen with true.
                switch (Tips) {
                    case BTSTR_MODIFY:
                        toModifyOrder(id);
                        break;
                    case BTSTR_SUBMIT:
                        toConfirmOrder(id);
                        break;
                    case BTSTR_PAY:
                        topayOrder(id);
                        break;
                }
            }

            @Override
            public void onLyRightItemClick(String id,String consultPhone) {
                // ACTION_CALL places the call directly instead of opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + consultPhone));
                getActivity().startActivity(intent);
            }

            @Override
            public void onLyItemClickListener(String id) {
                // A tap on the row body opens the confirm screen with false, the same target as
                // the BTSTR_SUBMIT label.
                L_ConfirmOrderActivity.toConfirmOrder(getActivity(),id,false);
            }
        });

        mOrdersQuerySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetOrderList();
            }
        });
    }

    //修改
    private void toModifyOrder(String orderid) {
        L_ModifyOrderActivity.toModifyOrder(getActivity(),orderid);

    }

    private void toConfirmOrder(String orderid) {
        L_ConfirmOrderActivity.toConfirmOrder(getActivity(), orderid, false);
    }

    /**
     * Differs from toConfirmOrder only in passing true as the last argument.
     */
    private void topayOrder(String orderid) {
        L_ConfirmOrderActivity.toConfirmOrder(getActivity(), orderid, true);
    }
    private void toconsulting(String orderid) {
    }

    /**
     * Only the empty-state layout is registered here, so tapping it shows the spinner and retries
     * the load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_receivedorder_null:
                mOrdersQuerySwipeRefreshLayout.setRefreshing(true);
                doGetOrderList();
                break;
        }
    }




    /**
     * Inner class, so it can use the fragment's constants. It keeps its own row list, which only
     * resetData changes.
     */
    public class OrdersQueryRecyclerViewAdapter extends RecyclerView.Adapter<OrdersQueryRecyclerViewAdapter.RecyclerViewHolder> {
        private final Context mContext;
        private final LayoutInflater mLayoutInflater;
        /**
         * A private list, so that later changes to the list passed to resetData do not alter what
         * the RecyclerView has already been told about.
         */
        private List<L_TransOrderListBean.ResultBean> resultBeen = new ArrayList<L_TransOrderListBean.ResultBean>();
        private onLyItemClickListener mLyItemClickListener;

        public OrdersQueryRecyclerViewAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        /**
         * Clears, copies and then notifies, so the RecyclerView redraws from the new rows; passing
         * null would throw after the old rows are already gone.
         */
        public void resetData(List<L_TransOrderListBean.ResultBean> resultBean) {
            this.resultBeen.clear();
            this.resultBeen.addAll(resultBean);
            notifyDataSetChanged();
        }

        public void setLyItemClickListener(onLyItemClickListener onLyItemClickListener) {
            mLyItemClickListener = onLyItemClickListener;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(mLayoutInflater.inflate(R.layout.item_waiting_orders_query, parent, false));
        }


        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
            // A null entry binds nothing and leaves the holder as it was.
            L_TransOrderListBean.ResultBean lBean = resultBeen.get(position);
            if (lBean != null) {
                // The string concatenation turns the id into the String the listener callbacks
                // expect.
                final String id = lBean.getId()+"";
                final String consultPhone = lBean.getConsultPhone();
                // A missing contact name or phone shows "待确认" after the prefix. For example, a
                // null hoscontactMan gives "医院联系人:  待确认".
                holder.tvOrderHosname.setText("医院联系人:  "+(lBean.getHoscontactMan()==null?"待确认":lBean.getHoscontactMan()));
                holder.tvOrderHosphone.setText("医院联系电话:  "+(lBean.getHoscontactPhone()==null?"待确认":lBean.getHoscontactPhone()));
                holder.tvOrderTotalfree.setText(lBean.getTotalPrice());
                // Only "1" counts as paid; "0", "2" or any other value shows "未支付". The same field
                // also picks the left button label below.
                if(lBean.getJsStatus().equals("1"))
                {
                    holder.notPayTextView.setText("已支付");
                }else{
                    holder.notPayTextView.setText("未支付");
                }
                L_TransOrderListBean.ResultBean.SyTransorderBean syTransorderBean = lBean.getSyTransorder();
                if (syTransorderBean != null) {
                    holder.tvOrderDate.setText(syTransorderBean.getOrderTime());
                    holder.tvOrderAddress.setText("转运："+syTransorderBean.getAddress()+" > "+syTransorderBean.getTargetadd());
                    // Values other than "0" to "3", and a missing syTransorder, show no status,
                    // so a recycled row keeps nothing of the order it showed before.
                    switch (syTransorderBean.getStStatus()){
                        case "0":
                            holder.tvOrderSubmitstatus.setText("失效");
                            break;
                        case "1":
                            holder.tvOrderSubmitstatus.setText("待确定");
                            break;
                        case "2":
                            holder.tvOrderSubmitstatus.setText("已确定");
                            break;
                        case "3":
                            holder.tvOrderSubmitstatus.setText("锁定");
                            break;
                        default:
                            holder.tvOrderSubmitstatus.setText("");
                            break;
                    }
                } else {
                    holder.tvOrderDate.setText("");
                    holder.tvOrderAddress.setText("");
                    holder.tvOrderSubmitstatus.setText("");
                }
                // Without veriTime (not reviewed yet) the left button is BTSTR_MODIFY. Once reviewed it
                // shows when syTransorder exists and jsStatus is "1" (label BTSTR_SUBMIT) or "0"
                // (label BTSTR_PAY). Otherwise it is hidden.
                if (lBean.getVeriTime() == null){
                    holder.itemLeftTextView.setVisibility(View.VISIBLE);
                    holder.itemLeftTextView.setText(BTSTR_MODIFY);

                } else {
                    if (syTransorderBean != null) {
                        if (lBean.getJsStatus().equals("1")) {
                            holder.itemLeftTextView.setVisibility(View.VISIBLE);
                            holder.itemLeftTextView.setText(BTSTR_SUBMIT);

                        }else if(lBean.getJsStatus().equals("0")) {
                            holder.itemLeftTextView.setVisibility(View.VISIBLE);
                            holder.itemLeftTextView.setText(BTSTR_PAY);

                        }else{
                            holder.itemLeftTextView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.itemLeftTextView.setVisibility(View.GONE);
                    }
                }

                // Listeners are set again on every bind, so a recycled view captures this row's id
                // and phone and not those of the order it showed before.
                if (mLyItemClickListener != null){
                    holder.itemLeftTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label is read when the button is clicked, so dispatch follows
                            // whatever text this bind gave the button.
                            mLyItemClickListener.onLyLeftItemClick(id,holder.itemLeftTextView.getText().toString());
                        }
                    });
                    holder.itemRightTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLyItemClickListener.onLyRightItemClick(id,consultPhone);
                        }
                    });
                    holder.llOrderAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLyItemClickListener.onLyItemClickListener(id);
                        }
                    });
                }

            }
        }


        @Override
        public int getItemCount() {
            return resultBeen.size();
        }


        /**
         * Looks up each child view once per inflated row, so binding does no findViewById calls.
         */
        class RecyclerViewHolder extends RecyclerView.ViewHolder {
            private TextView tvOrderDate;
            private TextView notPayTextView;
            private ImageView lineImageView;
            private TextView tvOrderSubmitstatus;
            private TextView tvOrderAddress;
            private TextView tvOrderHosname;
            private TextView tvOrderHosphone;
            private TextView tvOrderTotalfree;
            private TextView itemRightTextView;
            private TextView itemLeftTextView;
            private LinearLayout llOrderAll;

            public RecyclerViewHolder(View itemView) {
                super(itemView);
                tvOrderDate = (TextView) itemView.findViewById(R.id.tv_order_date);
                notPayTextView = (TextView) itemView.findViewById(R.id.not_pay_textView);
                lineImageView = (ImageView) itemView.findViewById(R.id.line_ImageView);
                tvOrderSubmitstatus = (TextView) itemView.findViewById(R.id.tv_order_submitstatus);
                tvOrderAddress = (TextView) itemView.findViewById(R.id.tv_order_address);
                tvOrderHosname = (TextView) itemView.findViewById(R.id.tv_order_hosname);
                tvOrderHosphone = (TextView) itemView.findViewById(R.id.tv_order_hosphone);
                tvOrderTotalfree = (TextView) itemView.findViewById(R.id.tv_order_totalfree);
                itemRightTextView = (TextView) itemView.findViewById(R.id.item_right_textView);
                itemLeftTextView = (TextView) itemView.findViewById(R.id.item_left_textView);
                llOrderAll = (LinearLayout) itemView.findViewById(R.id.ll_order_all);
            }
        }
    }

    /**
     * Row callbacks: the left button passes the order id and its current label, the right button
     * passes the id and the consult phone, and the row body passes the id only.
     */
    public interface onLyItemClickListener {
        void onLyLeftItemClick(String id, String Tips);
        void onLyRightItemClick(String id,String consultPhone);
        void onLyItemClickListener(String id);
    }
}
