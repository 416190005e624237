package com.selsavex.IamBestDoctor.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.module.bean.L_MyWalletBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows withdrawal records, capped at first so at most three rows appear. showMore lifts the cap
 * to every record loaded. addData appends rather than replaces, so repeated calls build up the
 * list. showCount alone decides what getCount reports, and so how many rows the list asks for.
 */
public class L_WalletAdapter extends BaseAdapter {
    private Context context;
    private List<L_MyWalletBean.ResultBean.JydwithdrawApplyBean> jydwithdrawApplies = new ArrayList<>();
    /**
     * Number of rows reported to the list. It is 0 until the first addData.
     */
    private int showCount=0;

    public L_WalletAdapter(Context context) {
        super();
        this.context=context;
    }

    @Override
    public int getCount() {
        return showCount;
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
     * 获取提现记录
     */
    public void addData(List<L_MyWalletBean.ResultBean.JydwithdrawApplyBean> jydwithdrawApplies) {
        // Appends, then caps the visible count at three. Example: 5 records loaded gives showCount
        // 3, while 2 records give 2.
        this.jydwithdrawApplies.addAll(jydwithdrawApplies);
        if(this.jydwithdrawApplies.size()>=3){
            showCount = 3;
        }else{
            showCount = this.jydwithdrawApplies.size();
        }
        notifyDataSetChanged();
    }

    /**
     * 点击显示更多
     */
    public void showMore(){
        // Raises showCount to the full record count and redraws. Example: 5 records with 3 showing
        // becomes 5 rows.
        if(jydwithdrawApplies.size()>=showCount){
            showCount = jydwithdrawApplies.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        L_WalletHolder holder=null;
        View v = view;
        // Builds a new row only when none is recycled. Otherwise it reuses the holder stored in
        // the tag.
        if (v == null) {
            v= View.inflate(context, R.layout.l_item_wallet,null);
            holder=new L_WalletHolder();
            holder.tv_walletitem_title = (TextView) v.findViewById(R.id.tv_walletitem_title);
            holder.tv_walletitem_date = (TextView) v.findViewById(R.id.tv_walletitem_date);
            holder.tv_walletitem_money = (TextView) v.findViewById(R.id.tv_walletitem_money);
            v.setTag(holder);
        } else {
            holder = (L_WalletHolder) v.getTag();

        }
        L_MyWalletBean.ResultBean.JydwithdrawApplyBean apply = jydwithdrawApplies.get(i);
        // Title is a fixed prefix followed by the bank name. The amount is turned into text with
        // String.valueOf.
        holder.tv_walletitem_title.setText("提现到" + apply.getBankName());
        holder.tv_walletitem_date.setText(apply.getCreateDate());
        holder.tv_walletitem_money.setText(String.valueOf(apply.getApplyMoney()));
        return v;
    }
    private class L_WalletHolder{
        private TextView tv_walletitem_title,tv_walletitem_date,tv_walletitem_money;
    }
}
