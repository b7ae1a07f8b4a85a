// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (library not served):
// a horizontal RecyclerView carousel with the members the app calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {

    private boolean slideOnFling;
    private com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer itemTransformer;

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

    /** Applies the transformer to every visible item after each scroll, by distance from centre. */
    public void setItemTransformer(com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        post(this::applyItemTransformer);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformer();
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, (childCentre - centre) / width);
        }
    }
}
