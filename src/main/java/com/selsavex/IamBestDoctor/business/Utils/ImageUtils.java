/*
 * Loads images by URL or local path into an ImageView through xUtils' image binder. One
 * ImageOptions built in the constructor holds the placeholders and is shared by every load.
 */
package com.selsavex.IamBestDoctor.business.Utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 用 xUtils 把网络地址或本地路径的图片加载到 ImageView（含 CircleImageView），
 * 加载中和加载失败时显示构造时给的占位图。
 */
public class ImageUtils {

    private ImageOptions options;

    /**
     * @param loadingDrawable 加载中显示的图
     * @param failureDrawable 加载失败显示的图
     */
    public ImageUtils(Drawable loadingDrawable, Drawable failureDrawable) {
        // Built once, so every loadImage call by this instance uses the same loading and failure
        // drawables.
        options = new ImageOptions.Builder()
                .setLoadingDrawable(loadingDrawable)
                .setFailureDrawable(failureDrawable)
                .build();
    }

    /**
     * 加载图片
     */
    public void loadImage(ImageView view, String url) {
        // Binding to a view that is already loading lets xUtils handle the earlier request for
        // that view.
        x.image().bind(view, url, options);
    }
}
