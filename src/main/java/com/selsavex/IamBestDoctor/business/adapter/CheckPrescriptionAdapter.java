/*
 * Shows the prescribed medicines from a GetAfterReceiveInfoBean as list rows with name, usage and
 * dose. addData swaps in a new list and triggers a redraw; getCount and getView then read that
 * list by position.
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

public class CheckPrescriptionAdapter extends BaseAdapter {


    private Context mContext;
    private List<GetAfterReceiveInfoBean.ResultEntity.SyMedicineSets> mSyMedicineSets = new ArrayList<>();

    public CheckPrescriptionAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list from the previous call is cleared in place before the new one is stored by
     * reference, so other code still holding the old list sees it emptied; passing null makes
     * getCount return 0.
     */
    public void addData(List<GetAfterReceiveInfoBean.ResultEntity.SyMedicineSets> medicineSetses) {
        if (mSyMedicineSets != null) {
            mSyMedicineSets.clear();
        }
        mSyMedicineSets = medicineSetses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSyMedicineSets == null ? 0 : mSyMedicineSets.size();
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
            mView = View.inflate(mContext, R.layout.item_prescription_check_house_call, null);
            mHolder = new Holder();
            mHolder.nameText = (TextView) mView.findViewById(R.id.prescription_name_textView);
            mHolder.usewayText = (TextView) mView.findViewById(R.id.prescription_useway_textView);
            mHolder.doseText = (TextView) mView.findViewById(R.id.prescription_dose_textView);
            mView.setTag(mHolder);
        } else {
            mHolder = (Holder) mView.getTag();
        }

        // A null entry still yields a row with the layout's default text; otherwise the three
        // strings are shown as given, with no formatting.
        if (mSyMedicineSets.get(position) != null) {
            mHolder.nameText.setText(mSyMedicineSets.get(position).getName());
            mHolder.usewayText.setText(mSyMedicineSets.get(position).getUseway());
            mHolder.doseText.setText(mSyMedicineSets.get(position).getDose());
        }
        return mView;
    }

    class Holder {
        TextView nameText,
                usewayText,
                doseText;
    }
}
