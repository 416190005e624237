/*
 * Lists up to ten place search results in a RecyclerView and lets the user pick one. Each row
 * shows the place name and an address built from city, district and name. Tapping a row packs the
 * coordinates and that address into an Intent, sets it as the result when hosted by
 * GetPlaceActivity, and finishes the hosting activity.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.discovery.GetPlaceActivity;
import com.selsavex.IamBestDoctor.module.bean.GetPlaceBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

public class GetPlaceAdapter extends RecyclerView.Adapter<GetPlaceAdapter.ViewHolder> {


    private final LayoutInflater mLayoutInflater;
    private List<GetPlaceBean.ResultBean> mResultBeans = new ArrayList<>();
    private final Context mContext;


    public GetPlaceAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The previous list is cleared in place and the new one kept by reference; the argument must
     * not be null, because clear and getItemCount call it directly.
     */
    public void addData(List<GetPlaceBean.ResultBean> resultBeans) {
        mResultBeans.clear();
        mResultBeans = resultBeans;
        this.notifyDataSetChanged();
    }

    @Override
    public GetPlaceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_get_place, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.mPlaceNameText.setText(mResultBeans.get(position).getName());
        // The address is plain concatenation with no separators, e.g. city "A", district "B", name
        // "C" gives "ABC".
        holder.mPlaceAddressText.setText(mResultBeans.get(position).getCity() + mResultBeans.get(position).getDistrict() + mResultBeans.get(position).getName());

        holder.mItemLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                // Coordinates travel as strings made by String.valueOf, so the receiving screen
                // has to parse them back into numbers.
                intent.putExtra("lat", String.valueOf(mResultBeans.get(position).getLocation().getLat()));
                intent.putExtra("lng", String.valueOf(mResultBeans.get(position).getLocation().getLng()));
                intent.putExtra("address", mResultBeans.get(position).getCity()
                        + mResultBeans.get(position).getDistrict()
                        + mResultBeans.get(position).getName());

                Log.e("详细信息：", "经度：" + mResultBeans.get(position).getLocation().getLat()
                        + "纬度：" + mResultBeans.get(position).getLocation().getLng()
                        + "详细地址： " + mResultBeans.get(position).getCity()
                        + mResultBeans.get(position).getDistrict()
                        + mResultBeans.get(position).getName());

                // Result code 1 is set only when the context is a GetPlaceActivity; any other host
                // activity is finished without a result, and a context that is not an Activity
                // makes the cast throw.
                if (mContext instanceof GetPlaceActivity) {
                    ((Activity) mContext).setResult(1, intent);
                }

                ((Activity) mContext).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the rows at ten: 15 results show 10, 3 results show 3.
        return mResultBeans.size() < 10 ? mResultBeans.size() : 10;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mPlaceNameText,
                mPlaceAddressText;
        LinearLayout mItemLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mPlaceNameText = (TextView) itemView.findViewById(R.id.place_name_textView);
            mPlaceAddressText = (TextView) itemView.findViewById(R.id.place_address_textView);
            mItemLinearLayout = (LinearLayout) itemView.findViewById(R.id.item_linearLayout);
        }
    }

}
