/*
 * Offers the bank choice for a new card as two tabs. The tabs are backed by a FragmentPagerAdapter
 * of two L_CardType pages and joined to a PagerSlidingTabStrip. The static ChooseCardType launcher
 * starts this screen for a result and keeps both the launch intent and the request code in static
 * fields. setResultAndFinish puts bankId and bankName on that same intent, returns it with the
 * request code as the result code, and closes the screen; the rl_back area closes it with no
 * result.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseFragmentActivity;
import com.selsavex.IamBestDoctor.business.fragment.meSelf.L_CardType;
import com.selsavex.IamBestDoctor.business.widget.NoScrollViewPager;
import com.selsavex.IamBestDoctor.business.widget.PagerSlidingTabStrip;
import com.mivatro.IamBestDoctor.R;

/**
 * 选择银行卡界面
 */
public class L_ChooseCardType extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private PagerSlidingTabStrip psChooseMenubar;
    private NoScrollViewPager viewpagerChooseContent;
    /**
     * Holds the last request code given to ChooseCardType; setResultAndFinish reuses it as the
     * result code.
     */
    private static int requeCode;
    private static Intent chooseCard;

    private void assignViews() {
        psChooseMenubar = (PagerSlidingTabStrip) findViewById(R.id.ps_choose_menubar);
        viewpagerChooseContent = (NoScrollViewPager) findViewById(R.id.viewpager_choose_content);
        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("添加银行卡");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_choose_card);
        assignViews();
        viewpagerChooseContent.setAdapter(new CardTypeFragmentAdapter(getSupportFragmentManager()));
        // The tab strip follows this pager, taking its two tabs from the adapter's page titles.
        psChooseMenubar.setViewPager(viewpagerChooseContent);
    }

    public static void ChooseCardType(Activity context, int requecodr) {
        chooseCard = new Intent(context, L_ChooseCardType.class);
        context.startActivityForResult(chooseCard, requecodr);
        requeCode = requecodr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 返回指定的信息
     */
    public void setResultAndFinish(String bank_id, String bank_Nmae) {
        // chooseCard must already have been set by ChooseCardType in this process, or it is null
        // here. When the launcher was L_AddBankCard with GETBANKID, its onActivityResult reads
        // these two extras.
        chooseCard.putExtra("bankId", bank_id);
        chooseCard.putExtra("bankName", bank_Nmae);
        setResult(requeCode, chooseCard);
        finish();
    }

    private class CardTypeFragmentAdapter extends FragmentPagerAdapter {

        public CardTypeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The array's length sets the page count, so it fixes the pager at exactly two pages.
         */
        String[] title = {"储蓄卡", "信用卡"};

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each position builds its L_CardType once and returns the cached instance on later
            // calls. Both pages are created the same way, with no arguments. Positions other than
            // 0 and 1 would return null, but getCount keeps the pager to positions 0 and 1.
            Fragment fragment = null;
            if (position == 0) {
                if (l_BandCard == null) {
                    l_BandCard = new L_CardType();
                }
                fragment = l_BandCard;
            } else if (position == 1) {
                if (l_XinCard == null) {
                    l_XinCard = new L_CardType();
                }
                fragment = l_XinCard;

            }
            return fragment;
        }

        L_CardType l_BandCard;
        L_CardType l_XinCard;


        @Override
        public CharSequence getPageTitle(int position) {

            // Out-of-range positions get an empty title instead of an array index exception.
            return position < 0 || position >= title.length ? "" : title[position];
        }
    }

}
