/*
 * Builds one equal-width TextView tab for each adapter page inside a horizontal LinearLayout and
 * keeps selectedPosition in step with the pager. A tab click calls pager.setCurrentItem, and the
 * pager's page listener calls selectTab, which recolours every tab and invalidates so that onDraw
 * paints the bar under the child at selectedPosition. setViewPager reads the adapter right away,
 * so the adapter must be set first, and each call removes the old tabs and builds new ones.
 */
package com.selsavex.IamBestDoctor.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;

/**
 * ViewPager 上方的标签栏：每页一个标签（文字取 getPageTitle），点标签翻到那一页，
 * 翻页时选中的标签变成强调色并在下面画一条指示线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int selectedPosition = 0;
    private Paint indicatorPaint = new Paint();
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator bar is only painted in onDraw, so
        // drawing must be turned on here.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.me_bg));
        // This is 2dp converted to pixels, and the cast truncates the result; for example, density
        // 3.0 gives 6 px and density 1.33 gives 2.66, which becomes 2.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 绑定 ViewPager（须已设好适配器），按适配器的页面建立标签
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip evenly, so three tabs in a 900 px strip get
            // 300 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(getResources().getColor(i == position ? R.color.me_bg : R.color.withdraw_textcolor));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index with no child, for example before any tabs exist,
        // and the check then draws no bar.
        View tab = tabsContainer.getChildAt(selectedPosition);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
