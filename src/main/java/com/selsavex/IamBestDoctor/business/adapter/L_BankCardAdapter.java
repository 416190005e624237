/*
 * Lists bank cards with the bank name and account number. Each card's background color and icon
 * are chosen from its bank id through BankCardUtils. resetData copies the given list into the
 * adapter's own list, so later changes to the caller's list do not reach the rows. getOne gives
 * range-checked access to a single entry by position.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.BankCardUtils;
import com.selsavex.IamBestDoctor.module.bean.L_BankCard;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

public class L_BankCardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter and never null, so getCount can read its size directly.
     */
    private List<L_BankCard.ResultEntity> resultEntityList = new ArrayList<>();

    public L_BankCardAdapter(Context context) {
        super();
        this.context=context;
    }

    /**
     * 获取数据后调用
     */
    public void resetData(List<L_BankCard.ResultEntity> resultEntityList){
        // Copies the entries instead of keeping the reference. Passing null makes addAll throw
        // NullPointerException after the old list has already been cleared.
        this.resultEntityList.clear();
        this.resultEntityList.addAll(resultEntityList);
        notifyDataSetChanged();
    }

    /**
     * 获取单个数据
     */
    public L_BankCard.ResultEntity getOne(int pos){
        // Returns null for an out-of-range position. Example: with three cards, pos -1 or pos 3
        // gives null, while pos 2 gives the last card.
        if(pos >=0 && pos < resultEntityList.size()){
            return resultEntityList.get(pos);
        }
        return null;
    }

    @Override
    public int getCount() {
        return resultEntityList.size();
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
        CardHolder holder =null;
        View v=view;
        // Inflates and looks up the views only when the list offers no recycled row. Otherwise the
        // holder is taken back from the tag.
        if(v==null){
            v= View.inflate(context, R.layout.l_item_bankcard,null);
            holder = new CardHolder();
            holder.ivCardIcon = (ImageView) v.findViewById(R.id.iv_card_icon);
            holder.tvCardType = (TextView) v.findViewById(R.id.tv_card_type);
            holder.tvCardNum = (TextView) v.findViewById(R.id.tv_card_number);
            holder.cardView = (CardView) v.findViewById(R.id.cardview_card_bg);
            v.setTag(holder);
        }else{
            holder = (CardHolder) v.getTag();
        }
        L_BankCard.ResultEntity entity = resultEntityList.get(i);
        // A null entry skips binding, so a recycled row keeps whatever it showed before.
        if(entity!=null) {
            holder.tvCardType.setText(entity.getBankName());
            holder.tvCardNum.setText(entity.getAccount());
            holder.cardView.setCardBackgroundColor(BankCardUtils.showBg(entity.getBankId()));
            holder.ivCardIcon.setImageResource(BankCardUtils.showIcon(false, entity.getBankId()));
        }
        return v;
    }
    private class CardHolder{
        private TextView tvCardType,tvCardNum;
        private ImageView ivCardIcon;
        private CardView cardView;
    }
}
