/*
 * Detects single taps on list tiles by feeding touch events to a GestureDetector during
 * RecyclerView's intercept pass. It passes the tapped view and its adapter position to an
 * OnItemClickListener. Returning true from the intercept hands the rest of the gesture to the
 * list, so the tile's own touch handling is cancelled.
 */
package com.KT.baby_laugh.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a tile of a list with the tile's position. A tile that handles its own clicks
 * is left to them.
 */
public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public ItemClickTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Because onSingleTapUp returns true, the detector's onTouchEvent returns true only for
        // the up event that ends a tap, so scrolls and long presses are not reported.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // setOnClickListener makes a view clickable, so tiles from FilterAdapter and
        // FavSongAdapter are skipped here. Because && stops early, the detector also sees only
        // events that land over non-clickable tiles.
        if (child != null && !child.isClickable() && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
