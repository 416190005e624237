/*
 * Shows a list of banks fetched from the server and hands the tapped bank back to the host screen.
 * onViewCreated wires the ListView to a private adapter and then starts the request. A success
 * with status "200" appends the returned banks to the adapter, which redraws. A tap reads the id
 * and name at that position and passes them to the host's setResultAndFinish, so the fragment must
 * be hosted by L_ChooseCardType. onDestroy drops the adapter, and the response callback checks for
 * that before touching it.
 */
package com.selsavex.IamBestDoctor.business.fragment.meSelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.BankCardUtils;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_ChooseCardType;
import com.selsavex.IamBestDoctor.module.bean.L_BankList;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class L_CardType extends Fragment {

    private ListView listView;
    private CardTypeAdapter cardTypeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.l_fragment_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and adapter must exist before initData, since the response callback writes
        // into the adapter.
        assignViews(view);
        initData();
    }

    private void assignViews(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        cardTypeAdapter = new CardTypeAdapter();
        listView.setAdapter(cardTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast throws ClassCastException if the fragment is placed in any other
                // activity.
                L_ChooseCardType lChooseCardType = (L_ChooseCardType) getActivity();
                // The row is identified by position, not by the id argument, because the adapter's
                // getItemId returns 0 for every row.
                lChooseCardType.setResultAndFinish(cardTypeAdapter.getId(position), cardTypeAdapter.getName(position));
            }
        });
    }

    private void initData() {
        HttpUtil.GetBankList(new HttpResponseListener<L_BankList>() {
            @Override
            public void onSuccess(L_BankList result) {
                // Only status "200" changes the list; with any other status the list stays as it
                // was, and the failure, cancel and finish hooks do nothing.
                if (result.getStatus().equals("200")) {
                    // The adapter is gone once the screen was left before the answer came.
                    if (cardTypeAdapter != null) {
                        cardTypeAdapter.addData(result.getResult());
                    }
                } else if (result.getStatus().equals("")) {
                    LogUtil.e("session过期");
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a response arriving later finds null and skips the update.
        cardTypeAdapter = null;
    }

    private class CardTypeAdapter extends BaseAdapter {

        private List<L_BankList.ResultBean> resultBeen = new ArrayList<>();

        /**
         * Appends rather than replaces, so calling it twice with the same list shows each bank
         * twice.
         */
        public void addData(List<L_BankList.ResultBean> resultBeen) {
            this.resultBeen.addAll(resultBeen);
            notifyDataSetChanged();
        }

        /**
         * Returns null for a position outside the list, such as -1 or size(); joining with ""
         * turns the id into a String whatever type the bean returns.
         */
        public String getId(int position) {
            return (position >= 0 && position < resultBeen.size()) ? resultBeen.get(position).getId() + "" : null;
        }

        public String getName(int position) {
            return (position >= 0 && position < resultBeen.size()) ? resultBeen.get(position).getBankName() + "" : null;
        }

        @Override
        public int getCount() {
            return resultBeen.size();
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
            // Reuses the recycled row when the ListView offers one, and the holder kept in its tag
            // saves the findViewById lookups.
            View mView = view;
            CardTypeHolder cardTypeHolder;
            if (mView == null) {
                mView = View.inflate(L_CardType.this.getActivity(), R.layout.l_item_cardtype, null);
                cardTypeHolder = new CardTypeHolder();
                cardTypeHolder.tvCardName = (TextView) mView.findViewById(R.id.tv_card_name);
                cardTypeHolder.ivCardIcon = (ImageView) mView.findViewById(R.id.iv_card_icon);
                mView.setTag(cardTypeHolder);
            } else {
                cardTypeHolder = (CardTypeHolder) mView.getTag();
            }
            L_BankList.ResultBean resultBean = resultBeen.get(i);
            // A null bean leaves the row's earlier text and icon in place, which on a recycled row
            // belong to another bank.
            if (resultBean != null) {
                cardTypeHolder.tvCardName.setText(resultBean.getBankName());
                // BankCardUtils chooses the icon resource from the bank id.
                cardTypeHolder.ivCardIcon.setImageResource(BankCardUtils.showIcon(false, resultBean.getId()));
            }
            return mView;
        }

        private class CardTypeHolder {
            private TextView tvCardName;
            private ImageView ivCardIcon;
        }
    }

}
