/*
 * Draws the image as a circle of diameter min(width, height) inside the padding, scaled so it
 * fills that circle's square with no gaps, and centred. onDraw turns the drawable into a bitmap
 * through getBitmap. It then maps the bitmap onto the circle with a BitmapShader whose local
 * matrix scales and shifts it. When no bitmap can be had, ImageView's normal drawing is used
 * instead. The paint and matrix fields are reused by every draw.
 */
package com.lib.ext.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片居中裁剪后画在一个圆里（直径取宽高中较小的一个）。
 */
public class CircleImageView extends ImageView {

    /**
     * Anti-aliasing smooths the circle's edge; the shader is replaced on each draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null bitmap means no drawable or a drawable without any usable size.
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // Padding is removed first, so the circle and its centre sit inside the content area.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 200x100 content area gives radius 50 and centre (100, 50).
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // 居中裁剪：按较大的缩放比铺满圆所在的正方形
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        // With a 400x200 bitmap and radius 50, scale = max(100/400, 100/200) = 0.5, so the bitmap
        // becomes 200x100 and the circle's 100x100 square is fully covered.
        matrix.setScale(scale, scale);
        // The shift puts the scaled bitmap's centre on (cx, cy): here (100 - 100, 50 - 50) = (0,
        // 0).
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP repeats edge pixels past the bitmap, but after the scale above the circle never
        // reaches them.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /**
     * BitmapDrawable 直接取位图，其他图先画到一张位图上；没有图或没有尺寸时返回 null
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size, such as a colour, is drawn at the view's size
        // instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are saved and then restored after drawing, so ImageView's own
        // layout of the same drawable is not changed.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }
}
