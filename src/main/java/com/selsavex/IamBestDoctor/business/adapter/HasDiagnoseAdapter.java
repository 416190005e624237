/*
 * Shows the diagnoses already picked as a list, one row per entry, with the name and a severity
 * label, a delete icon and a modify link. addData hands the adapter the picked list and the full
 * list of selectable diagnoses. The adapter keeps the picked list as its backing data, so row
 * deletes and replacePostionData both change that same object, which getHasBasicillEntity returns.
 * Modify opens ModifyDiagnoseActivity for a result, passing the row's fields, its position and the
 * selectable list. The host activity then passes the edited values back through
 * replacePostionData.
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

import com.selsavex.IamBestDoctor.business.activity.receiveOrders.AddDiagnoseActivity;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.ModifyDiagnoseActivity;
import com.selsavex.IamBestDoctor.module.bean.AddDiagnoseBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

public class HasDiagnoseAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to build the edit intent. Modify only launches when this context is
     * an AddDiagnoseActivity.
     */
    private Context mContext;
    /**
     * Picked diagnoses and the adapter's backing data. getCount reports 0 while this is null.
     */
    private ArrayList<AddDiagnoseBean.ResultEntity.HasBasicillEntity> mHasBasicillEntity = new ArrayList<>();
    /**
     * Selectable diagnoses. They are never drawn, only sent in the modify intent as a serializable
     * extra under "bundle". Modify does nothing while this is null.
     */
    private ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity> mBasicillEntity = new ArrayList<>();

    public HasDiagnoseAdapter(Context context) {
        mContext = context;
    }

    public void addData(ArrayList<AddDiagnoseBean.ResultEntity.HasBasicillEntity> hasBasicillEntity,
                        ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity> basicillEntity) {
        // Empties the old list, then keeps the caller's list itself rather than a copy. Later
        // deletes and edits are made directly on the caller's object.
        if (mHasBasicillEntity != null) {
            mHasBasicillEntity.clear();
        }
        mHasBasicillEntity = hasBasicillEntity;
        mBasicillEntity = basicillEntity;
        notifyDataSetChanged();
    }

    /**
     * Copies name, level and id from the edited entry onto the entry already at postion, so
     * objects and order stay unchanged. Example: editing row 2 rewrites the fields of the third
     * entry in place. postion must be within 0 to size-1, or get throws IndexOutOfBoundsException.
     */
    public void replacePostionData(int postion, AddDiagnoseBean.ResultEntity.HasBasicillEntity hasBasicillEntity) {
        mHasBasicillEntity.get(postion).setName(hasBasicillEntity.getName());
        mHasBasicillEntity.get(postion).setLevel(hasBasicillEntity.getLevel());
        mHasBasicillEntity.get(postion).setId(hasBasicillEntity.getId());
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


    public List<AddDiagnoseBean.ResultEntity.HasBasicillEntity> getHasBasicillEntity() {
        return mHasBasicillEntity;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View mView = null;
        Holder mHolder;
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.item_has_diagnose, null);
            mHolder = new Holder();

            mHolder.mHasDiagnoseName = (TextView) mView.findViewById(R.id.has_diagnose_item_textView);

            mHolder.mDeleteItemImage = (ImageView) mView.findViewById(R.id.delete_item_imageView);

            mHolder.mModifyText = (TextView) mView.findViewById(R.id.modify_textView);

            mView.setTag(mHolder);
        } else {
            mHolder = (Holder) mView.getTag();
        }
        // Level "0" maps to the first label and "1" to the second. Any other value, null included,
        // falls through to the third. Example: name "A" with level "1" shows as "A/" followed by
        // the second label.
        if (mHasBasicillEntity != null) {
            String mLevel;
            if ("0".equals(mHasBasicillEntity.get(i).getLevel())) {
                mLevel = "轻度";
            } else if ("1".equals(mHasBasicillEntity.get(i).getLevel())) {
                mLevel = "偏重";
            } else {
                mLevel = "重度";
            }
            mHolder.mHasDiagnoseName.setText(mHasBasicillEntity.get(i).getName() + "/" + mLevel);

            mHolder.mDeleteItemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Removes the entry at the position this row was drawn for, then refreshes the
                    // list so the later rows shift up by one.
                    mHasBasicillEntity.remove(i);
                    notifyDataSetChanged();

                }
            });


            mHolder.mModifyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mBasicillEntity != null) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, ModifyDiagnoseActivity.class);
                        intent.putExtra("name", mHasBasicillEntity.get(i).getName());
                        intent.putExtra("level", mHasBasicillEntity.get(i).getLevel());
                        intent.putExtra("id", mHasBasicillEntity.get(i).getId());
                        // The position is sent as a string so the result handler can find which
                        // row to overwrite through replacePostionData.
                        intent.putExtra("position", i + "");   //判断用户点击的是 listView 里的那个位置
                        bundle.putSerializable("bundle", mBasicillEntity);
                        intent.putExtras(bundle);

                        // Launches with request code 1 only from AddDiagnoseActivity. From any
                        // other context the click is ignored.
                        if (mContext instanceof AddDiagnoseActivity) {
                            ((Activity) mContext).startActivityForResult(intent, 1);
                        }
                    }

                }
            });
        }


        return mView;
    }

    class Holder {
        TextView mHasDiagnoseName;
        ImageView mDeleteItemImage;
        TextView mModifyText;
    }
}
