package com.lib.base.bitmap.core;

/**
 * 图片显示的配置参数，由 Displayer 在显示加载完成的图片时接收。
 */
public class BitmapDisplayConfig {
}
