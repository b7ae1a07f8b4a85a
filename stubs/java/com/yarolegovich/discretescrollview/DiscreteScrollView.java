// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (library not served):
// a horizontal RecyclerView carousel with the members the app calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {

    private boolean slideOnFling;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** With slide on fling, a fling moves past several items instead of one. */
    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return slideOnFling ? super.fling(velocityX, velocityY) : super.fling(velocityX / 4, velocityY / 4);
    }
}
