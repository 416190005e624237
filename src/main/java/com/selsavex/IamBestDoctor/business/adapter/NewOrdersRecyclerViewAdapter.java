/*
 * Lists incoming orders in a RecyclerView with the patient name, address and description, plus a
 * receive button on each row. Pressing receive sends that order's id and geo code through
 * HttpUtil.ClickReceiveOrders. On status "200" it opens OrdersHandingActivity with the id the
 * server returns. On status "700" it shows a short toast. Any other status, a failure, a
 * cancellation or completion gives no feedback. setData replaces the list contents in place, and
 * every row reads its fields from that list by position.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.OrdersHandingActivity;
import com.selsavex.IamBestDoctor.module.bean.ClickReceiveOrdersBean;
import com.selsavex.IamBestDoctor.module.bean.NewOrdersBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

public class NewOrdersRecyclerViewAdapter extends RecyclerView.Adapter<NewOrdersRecyclerViewAdapter.RecyclerViewHolder> {

    private final Context mContext;
    /**
     * Created once from the context and reused for every row the RecyclerView asks for.
     */
    private final LayoutInflater mLayoutInflater;
    /**
     * Owned copy of the orders. setData clears it and refills it from the caller's list.
     */
    private ArrayList<NewOrdersBean.Result> mResultList = new ArrayList<>();

    public NewOrdersRecyclerViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<NewOrdersBean.Result> resultList){
        mResultList.clear();
        mResultList.addAll(resultList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passes the parent so the row gets the RecyclerView's layout params. attachToRoot false
        // leaves adding the view to RecyclerView itself.
        return new RecyclerViewHolder(mLayoutInflater.inflate(R.layout.item_new_orders, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder mNewOrdersHolder, final int position) {
        // Name, address and description are taken straight from the entry at this position, with
        // no formatting.
        mNewOrdersHolder.mPatientNameTextView.setText(mResultList.get(position).getName());

        mNewOrdersHolder.mPatientAddressTextView.setText(mResultList.get(position).getAddress());

        mNewOrdersHolder.mPatientDescriptionTextView.setText(mResultList.get(position).getDescription());

        mNewOrdersHolder.mReveiveOrdersTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the id and geo code from the list when the click happens, using the
                // position captured at bind time.
                getReceiveOrders(mResultList.get(position).getId(),mResultList.get(position).getGeoCode());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mResultList == null ? 0 : mResultList.size();
    }


    /**
     * 抢接请求
     */
    private void getReceiveOrders(String orderId, String geoCode) {

        HttpUtil.ClickReceiveOrders(orderId, geoCode, new HttpResponseListener<ClickReceiveOrdersBean>() {

            @Override
            public void onSuccess(ClickReceiveOrdersBean getReceiveOrdersBean) {

                // "200" means the grab succeeded. The result string is the order id, passed on as
                // the "mOrderId" extra.
                if ("200".equals(getReceiveOrdersBean.getStatus())){
                    String mOrderId = getReceiveOrdersBean.getResult();
                    Intent intent = new Intent(mContext, OrdersHandingActivity.class);
                    intent.putExtra("mOrderId",mOrderId);
                    mContext.startActivity(intent);
                }else if (getReceiveOrdersBean.getStatus().equals("700")){
                    Toast.makeText(mContext, "该单已被接下", Toast.LENGTH_SHORT).show();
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
     * Holds the four views of one row, looked up once when the holder is created so binding never
     * searches the layout again.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView mReveiveOrdersTextView;

        private TextView mPatientNameTextView;

        private TextView mPatientAddressTextView;

        private TextView mPatientDescriptionTextView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            mReveiveOrdersTextView = (TextView) itemView.findViewById(R.id.receive_orders_textView);

            mPatientNameTextView = (TextView) itemView.findViewById(R.id.patient_name_textView);

            mPatientAddressTextView = (TextView) itemView.findViewById(R.id.patient_address_textVeiw);

            mPatientDescriptionTextView = (TextView) itemView.findViewById(R.id.patient_description_textView);
        }
    }
}
