package com.lib.base.bitmap.core;

import android.graphics.Bitmap;

public interface IMemoryCache {
    /**
     * 根据给定的 key 从缓存中获取一张图片
     *
     * @param key 缓存图片的 key
     * @return bitmap
     */
    Bitmap get(String key);

    void put(String key, Bitmap value);

    void remove(String key);

    /**
     * Drops every cached bitmap at once, unlike remove, which drops one key.
     */
    void evictAll();
}
