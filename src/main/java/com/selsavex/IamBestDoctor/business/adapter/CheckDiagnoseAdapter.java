/*
 * Shows the diagnoses from a GetAfterReceiveInfoBean as list rows, each with the diagnosis name
 * and a severity label. Callers replace the whole list with addData, which triggers a redraw;
 * getCount and getView then read that list by position.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.module.bean.GetAfterReceiveInfoBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

public class CheckDiagnoseAdapter extends BaseAdapter {


    private Context mContext;
    private List<GetAfterReceiveInfoBean.ResultEntity.SyBasicillSetsBean> mSyBasicillSetsBean = new ArrayList<>();

    public CheckDiagnoseAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list from the previous call is cleared in place before the new one is stored by
     * reference, so other code still holding the old list sees it emptied; passing null makes
     * getCount return 0.
     */
    public void addData(List<GetAfterReceiveInfoBean.ResultEntity.SyBasicillSetsBean> basicillSets) {
        if (mSyBasicillSetsBean != null) {
            mSyBasicillSetsBean.clear();
        }
        mSyBasicillSetsBean = basicillSets;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSyBasicillSetsBean == null ? 0 : mSyBasicillSetsBean.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        View mView = null;
        Holder mHolder;
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.item_diagnose_check_house_call, null);
            mHolder = new Holder();
            mHolder.mNameText = (TextView) mView.findViewById(R.id.name_textView);
            mHolder.mLevelText = (TextView) mView.findViewById(R.id.level_textView);
            mView.setTag(mHolder);
        } else {
            mHolder = (Holder) mView.getTag();
        }

        // A null entry still yields a row, but its text views keep the layout's defaults.
        if (mSyBasicillSetsBean.get(position) != null) {
            mHolder.mNameText.setText(mSyBasicillSetsBean.get(position).getName());
            // Level "0" shows mild and "1" moderately heavy; any other value, including null,
            // falls through to severe.
            if ("0".equals(mSyBasicillSetsBean.get(position).getLevel())) {

                mHolder.mLevelText.setText("轻度");

            } else if ("1".equals(mSyBasicillSetsBean.get(position).getLevel())) {

                mHolder.mLevelText.setText("偏重");

            } else {

                mHolder.mLevelText.setText("重度");
            }
        }
        return mView;
    }

    class Holder {
        TextView mNameText,
                mLevelText;
    }
}
