/*
 * Adds a fixed gap of space pixels below every RecyclerView item, the last item included, by
 * setting only the bottom offset.
 */
package com.selsavex.IamBestDoctor.business.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的行间距：每一项下方留出 space 像素。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
