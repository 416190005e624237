package com.lib.base.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

import com.lib.base.bitmap.core.BitmapDisplayConfig;

/**
 * 用于显示图片过渡图和加载失败图的回调接口
 */
public interface Displayer {

    /**
     * 加载完成后向 view 对象中显示图片
     *
     * @param view   传入的 view 对象
     * @param bitmap 需要显示的 bitmap 对象
     * @param config 传入的配置参数
     */
    void loadCompletedisplay(View view, Bitmap bitmap, BitmapDisplayConfig config);

    /**
     * 向 view 中加入默认的 bitmap
     *
     * @param view      传入的 view 对象
     * @param resBitmap 需要显示的 bitmap 对象
     */
    void loadFailDisplay(View view, Bitmap resBitmap);
}
