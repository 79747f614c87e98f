/*
 * Gives every tile the same fixed pixel offsets on all four sides, whatever its position.
 */
package com.KT.baby_laugh.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space, in pixels, around every tile of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with left and right both 8, two tiles in a row sit 16
        // px apart, while the outer edges get 8.
        outRect.set(left, top, right, bottom);
    }
}
