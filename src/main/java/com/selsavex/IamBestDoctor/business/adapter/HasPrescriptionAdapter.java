/*
 * Shows the medicine sets already picked for a prescription, one row each, as name, use way and
 * dose joined by "/". Each row has a delete icon and a modify link. addDataHasPre gives the
 * adapter the picked list to use as its backing data, plus the selectable list, which is only
 * forwarded to the edit screen. Modify opens ModifyPrescriptionActivity for a result with the
 * row's id, name, use way, dose, quantity and position. The host is expected to write the edited
 * values back with replacePostionData at that position. Quantity travels through the edit but
 * never appears in the row text.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.receiveOrders.AddPrescriptionActivity;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.ModifyPrescriptionActivity;
import com.selsavex.IamBestDoctor.module.bean.AddPrescriptionBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

public class HasPrescriptionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Picked medicine sets. getCount reports 0 while this is null, and getmHaSyMedicineSetsList
     * hands out this same object, so callers see every delete and edit.
     */
    private ArrayList<AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean> mHaSyMedicineSetsList = new ArrayList<>();
    /**
     * Selectable medicine sets. They are never drawn, only attached to the modify intent as a
     * serializable extra under "bundle".
     */
    private ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> mSyMedicineSetsBean = new ArrayList<>();


    public HasPrescriptionAdapter(Context context) {
        mContext = context;
    }

    public void addDataHasPre(ArrayList<AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean> haSyMedicineSetsList,
                              ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> syMedicineSetsBean) {
        // Empties the old list before keeping a reference to the caller's list. From then on the
        // adapter mutates the caller's object directly.
        if (mHaSyMedicineSetsList != null) {
            mHaSyMedicineSetsList.clear();
        }
        mHaSyMedicineSetsList = haSyMedicineSetsList;
        mSyMedicineSetsBean = syMedicineSetsBean;
        notifyDataSetChanged();
    }

    /**
     * Overwrites name, use way, dose, quantity and id on the existing entry, keeping its object
     * and place in the list. postion must be a valid index, or get throws
     * IndexOutOfBoundsException.
     */
    public void replacePostionData(int postion, AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean haSyMedicineSetsBean) {

        mHaSyMedicineSetsList.get(postion).setName(haSyMedicineSetsBean.getName());
        mHaSyMedicineSetsList.get(postion).setUseway(haSyMedicineSetsBean.getUseway());
        mHaSyMedicineSetsList.get(postion).setDose(haSyMedicineSetsBean.getDose());
        mHaSyMedicineSetsList.get(postion).setQuantity(haSyMedicineSetsBean.getQuantity());
        mHaSyMedicineSetsList.get(postion).setId(haSyMedicineSetsBean.getId());

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHaSyMedicineSetsList == null ? 0 : mHaSyMedicineSetsList.size();
    }


    @Override
    public Object getItem(int i) {
        return null;
    }


    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Returns the live backing list, not a copy, so the caller reads the set as it stands after
     * any deletes and edits.
     */
    public ArrayList<AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean> getmHaSyMedicineSetsList(){
        return mHaSyMedicineSetsList;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View mView = null;
        Holder mHolder;
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.item_has_prescription, null);

            mHolder = new Holder();

            mHolder.mHasPreTextView = (TextView) mView.findViewById(R.id.has_prescription_item_textView);

            mHolder.mModifyTextView = (TextView) mView.findViewById(R.id.modify_textView);

            mHolder.mDeleteImageView = (ImageView) mView.findViewById(R.id.delete_item_imageView);

            mView.setTag(mHolder);
        } else {
            mHolder = (Holder) mView.getTag();
        }
        if (mHaSyMedicineSetsList != null) {
            // Example: name "A", use way "oral" and dose "5mg" show as "A/oral/5mg". Null fields
            // are concatenated as the text "null".
            mHolder.mHasPreTextView.setText(mHaSyMedicineSetsList.get(position).getName() + "/" +
                    mHaSyMedicineSetsList.get(position).getUseway() + "/" +
                    mHaSyMedicineSetsList.get(position).getDose());

            //item 图片删除被点击
            mHolder.mDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the entry at the position this row was bound to, then refreshes so
                    // the rows below move up.
                    mHaSyMedicineSetsList.remove(position);
                    notifyDataSetChanged();
                }
            });


            //修改 item 内容点击
            mHolder.mModifyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the entry when the click happens. A null entry skips the launch
                    // entirely.
                    AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean medicineSetsBean = mHaSyMedicineSetsList.get(position);
                    if (medicineSetsBean != null) {
                       Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, ModifyPrescriptionActivity.class);
                        intent.putExtra("id",medicineSetsBean.getId());
                        intent.putExtra("name",medicineSetsBean.getName());
                        intent.putExtra("useway",medicineSetsBean.getUseway());
                        intent.putExtra("dose",medicineSetsBean.getDose());
                        intent.putExtra("quantity",medicineSetsBean.getQuantity());
                        // The position goes as a string so the result handler can tell which row
                        // to overwrite.
                        intent.putExtra("position",position+"");
                        bundle.putSerializable("bundle",mSyMedicineSetsBean);
                        intent.putExtras(bundle);

                        // Starts for a result with request code 1 only when hosted by
                        // AddPrescriptionActivity. Other contexts ignore the click.
                        if (mContext instanceof AddPrescriptionActivity){
                            ((Activity) mContext).startActivityForResult(intent,1);
                        }
                    }

                }
            });
        }

        return mView;
    }

    class Holder {
        TextView mHasPreTextView;
        TextView mModifyTextView;
        ImageView mDeleteImageView;
    }
}
