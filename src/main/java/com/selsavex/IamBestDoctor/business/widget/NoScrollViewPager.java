/*
 * Makes a ViewPager whose finger swiping can be switched off by a flag. When the flag is set, both
 * touch hooks return false without calling super, so the pager neither takes touches away from its
 * children nor drags pages.
 */
package com.selsavex.IamBestDoctor.business.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手指滑动翻页的 ViewPager；关闭后只能用 setCurrentItem 换页。
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true 时不响应滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll true the && stops before super, so the pager's drag handling never sees
        // the event.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
