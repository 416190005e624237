/*
 * Shows a read-only list of diagnoses with the name and the severity label in two separate text
 * views. There are no click actions. addData replaces the contents by copying the given list and
 * logs the new contents at error level.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.module.bean.GetTreatInfoVoBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

public class WriteDiagnoseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned by the adapter and never null. addData clears and refills it rather than swapping the
     * reference.
     */
    private ArrayList<GetTreatInfoVoBean.Result.SyBasicillSets> mHasBasicillEntity = new ArrayList<>();

    public WriteDiagnoseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing null makes addAll throw NullPointerException after the old entries are already
     * cleared.
     */
    public void addData(ArrayList<GetTreatInfoVoBean.Result.SyBasicillSets> hasBasicillEntity) {
        mHasBasicillEntity.clear();
        mHasBasicillEntity.addAll(hasBasicillEntity);

        // Logs the list's toString at error level on every load, under a fixed tag.
        Log.e("mHasBasicillEntity...>",mHasBasicillEntity.toString());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHasBasicillEntity == null ? 0 : mHasBasicillEntity.size();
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
        View mView = null;
        Holder mHolder;
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.item_write_diagnose, null);
            mHolder = new Holder();
            //初始化 view
            mHolder.mNameText = (TextView) mView.findViewById(R.id.write_diagnose_symptom_name_textView);
            mHolder.mLevelText = (TextView) mView.findViewById(R.id.write_diagnose_level_name_textView);
            mView.setTag(mHolder);
        } else {
            mHolder = (Holder) mView.getTag();
        }
        if (mHasBasicillEntity != null) {
            String mLevel;
            // Level "0" gives the first label and "1" the second. Every other value, null
            // included, gives the third. Example: level "2" shows the third label.
            if ("0".equals(mHasBasicillEntity.get(i).getLevel())) {
                mLevel = "轻度";
            } else if ("1".equals(mHasBasicillEntity.get(i).getLevel())) {
                mLevel = "偏重";
            } else {
                mLevel = "重度";
            }
            // The label and name go into separate views, so the layout decides how they sit next
            // to each other.
            mHolder.mLevelText.setText(mLevel);
            mHolder.mNameText.setText(mHasBasicillEntity.get(i).getName());
        }
        return mView;
    }
    class Holder {
        TextView mNameText;
        TextView mLevelText;
    }
}
