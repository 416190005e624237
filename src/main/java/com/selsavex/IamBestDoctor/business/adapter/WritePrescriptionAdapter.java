/*
 * Backs a list view of medicine sets. addData replaces the whole backing list and asks the
 * attached view to redraw. getCount reports the list size, and getView inflates a row and fills it
 * with the entry's name and its useway text joined to its dose.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.module.bean.GetTreatInfoVoBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

public class WritePrescriptionAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until the first addData call.
     */
    private ArrayList<GetTreatInfoVoBean.Result.SyMedicineSets> mSyMedicineSets = new ArrayList<>();

    public WritePrescriptionAdapter(Context context){
        mContext = context;
    }

    /**
     * Clears first, so repeated calls replace the rows rather than append to them; passing an
     * empty list empties the view.
     */
    public void addData(ArrayList<GetTreatInfoVoBean.Result.SyMedicineSets> syMedicineSets){
        mSyMedicineSets.clear();
        mSyMedicineSets.addAll(syMedicineSets);

        // Makes the list view call getCount and getView again for the new contents.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mSyMedicineSets == null ? 0 : mSyMedicineSets.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = null;
        Holder mHolder;
        if(mView==null){
            mView = View.inflate(mContext, R.layout.item_write_prescription,null);
            mHolder=new Holder();
            mHolder.mNameText=(TextView)mView.findViewById(R.id.write_medicine_name_textView);
            mHolder.mUsewayDoselText = (TextView)mView.findViewById(R.id.write_useway_dose_textView);
            // Stores the holder as the row's tag, which is where the else branch reads it back
            // from.
            mView.setTag(mHolder);
        }else{
            mHolder=(Holder) mView.getTag();
        }
        if(mSyMedicineSets!=null){
            mHolder.mNameText.setText(mSyMedicineSets.get(position).getName());
            // Useway and dose are concatenated with no separator between them, e.g. useway "oral"
            // and dose "10mg" show as "oral10mg".
            mHolder.mUsewayDoselText.setText(mSyMedicineSets.get(position).getUseway() + mSyMedicineSets.get(position).getDose());
        }
        return mView;
    }
    /**
     * Keeps the row's two TextViews so they are looked up once, when the row is inflated.
     */
    class Holder{
        TextView mNameText;
        TextView mUsewayDoselText;
    }
}
