/*
 * Shows a two-page order list whose pages are selected either by swiping or by tapping one of two
 * tab headers. Both pages are instances of the same fragment class; OrderAdapter tells them apart
 * by handing each its page index as the "jsStatus" argument. The swipe listener and the tap
 * handler both recolour the two tab labels, so the highlighted label matches the visible page
 * whichever way the page changed. The activity is opened through toQueryOrder.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseFragmentActivity;
import com.selsavex.IamBestDoctor.business.adapter.MainViewPagerAdapter;
import com.selsavex.IamBestDoctor.business.fragment.discovery.L_OrderQueryFragment;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>订单查询<P/>
 */
public class L_OrdersQueryActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private RelativeLayout mWaitingPayRelativeLayout;
    private RelativeLayout mAllOrdersRelativeLayout;
    private TextView tvWaitingPay;
    private TextView tvAllOrder;
    private ViewPager viewPagerOrderQuery;

    /**
     * Shared with OrderAdapter, which reads fragments from it by page position, so the add order
     * below decides which page each fragment becomes.
     */
    private List<Fragment> OrderFragemtnlist = new ArrayList<>();
    private L_OrderQueryFragment lOrderQueryFragmentAll;
    private L_OrderQueryFragment lOrderQueryFragmentWaitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_orders_query);
        initView();
    }

    public static void toQueryOrder(Context context) {
        Intent orderQueryIntent = new Intent(context, L_OrdersQueryActivity.class);
        context.startActivity(orderQueryIntent);
    }

    private void initView() {

        mWaitingPayRelativeLayout = (RelativeLayout) findViewById(R.id.waiting_pay_relativeLayout);
        mAllOrdersRelativeLayout = (RelativeLayout) findViewById(R.id.all_orders_relativeLayout);

        tvAllOrder = (TextView) findViewById(R.id.all_orders__textview);
        tvWaitingPay = (TextView) findViewById(R.id.waiting_pay_textview);
        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单查询");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);

        viewPagerOrderQuery = (ViewPager) findViewById(R.id.vp_orderquery_content);

        mWaitingPayRelativeLayout.setOnClickListener(this);
        mAllOrdersRelativeLayout.setOnClickListener(this);
        rlBack.setOnClickListener(this);

        lOrderQueryFragmentAll = new L_OrderQueryFragment();
        lOrderQueryFragmentWaitting = new L_OrderQueryFragment();

        // The list order fixes the page index, and each page receives its index as its status
        // argument: page 0 ("0") lists the orders waiting for payment and page 1 ("1") all
        // orders.
        OrderFragemtnlist.add(lOrderQueryFragmentWaitting);
        OrderFragemtnlist.add(lOrderQueryFragmentAll);

        // The adapter is created only after both fragments are in the list, because getItem looks
        // up its fragment by position in that list.
        viewPagerOrderQuery.setAdapter(new OrderAdapter(getSupportFragmentManager(), OrderFragemtnlist));

        viewPagerOrderQuery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            // The label of the selected page gets R.color.me_bg and the other label gets
            // R.color.withdraw_textcolor, so position 0 highlights the waiting-payment tab and
            // position 1 the all-orders tab.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvAllOrder.setTextColor(getResources().getColor(R.color.withdraw_textcolor));
                    tvWaitingPay.setTextColor(getResources().getColor(R.color.me_bg));
                } else if (position == 1) {
                    tvWaitingPay.setTextColor(getResources().getColor(R.color.withdraw_textcolor));
                    tvAllOrder.setTextColor(getResources().getColor(R.color.me_bg));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab tap recolours the labels itself before calling setCurrentItem, because
        // ViewPager does not call onPageSelected when the requested page is already showing. When
        // the page does change, onPageSelected applies the same colours a second time.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.waiting_pay_relativeLayout://待付款
                tvAllOrder.setTextColor(getResources().getColor(R.color.withdraw_textcolor));
                tvWaitingPay.setTextColor(getResources().getColor(R.color.me_bg));
                viewPagerOrderQuery.setCurrentItem(0);
                break;
            case R.id.all_orders_relativeLayout://全部订单

                tvWaitingPay.setTextColor(getResources().getColor(R.color.withdraw_textcolor));
                tvAllOrder.setTextColor(getResources().getColor(R.color.me_bg));

                viewPagerOrderQuery.setCurrentItem(1);
                break;
        }
    }

    /**
     * Fills in the "jsStatus" argument on each page fragment. It relies on the fragmentList it was
     * given containing only L_OrderQueryFragment instances, because getItem casts to that type.
     */
    private class OrderAdapter extends MainViewPagerAdapter {

        public OrderAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm, fragmentList);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment is taken from the list instead of being created, so the same instances
            // that initView added are the ones shown.
            L_OrderQueryFragment l_orderQueryFragment = (L_OrderQueryFragment) fragmentList.get(position);

            Bundle bundle = new Bundle();

            // The status is the position as a string. For example, position 1 becomes "1", which
            // is the all-orders page.
            bundle.putString("jsStatus", position + "");

            l_orderQueryFragment.setArguments(bundle);

            return l_orderQueryFragment;
        }
    }
}
