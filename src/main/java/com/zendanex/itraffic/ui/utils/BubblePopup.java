/*
 * Shows a RecyclerView inside a bubble just below an anchor view, on a full-screen overlay added
 * to rootView, and takes it down again with an animation. show measures the anchor in rootView
 * coordinates into the anchor fields, builds overlay, container and bubble, and scales them in;
 * dismiss reuses those anchor fields for its pivot and removes the views when its animation ends.
 * activity and rootView must be assigned before show is called.
 */
package com.zendanex.itraffic.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.bl.BubbleLayout;

import app.util.AppUtils;
import ui.animation.DampedOscillationInterpolator;

public final class BubblePopup implements android.view.View.OnClickListener
{
    /**
     * Set by show and cleared only when the dismissal of the popup currently shown has finished.
     */
    public boolean showing;
    public Activity activity;
    public int anchorX;
    public int anchorY;
    public int anchorWidth;
    public int anchorHeight;

    public ViewGroup rootView;
    public RelativeLayout overlayLayout;
    public RelativeLayout listContainer;
    public BubbleLayout bubbleLayout;

    public void dismiss()
    {
        // The pivot is the anchor's bottom centre; anchorWidth / 2 is integer division, so anchorX
        // 100 and width 41 give 120, not 120.5.
        float align_half_anchor_width = anchorX + anchorWidth / 2;
        float bottom_list = anchorY + anchorHeight;
        Animation growAnimation = new ScaleAnimation(1.f, 1.2f, 1.f, 1.2f, align_half_anchor_width, bottom_list);
        growAnimation.setStartOffset(0);
        growAnimation.setDuration(150);

        float shrinkPivotX = anchorX + anchorWidth / 2;
        float shrinkPivotY = anchorY + anchorHeight;
        // Starts when the 150 ms grow step ends and runs 250 ms, so the whole dismissal takes 400
        // ms.
        Animation shrinkAnimation = new ScaleAnimation(1.f, 0.f, 1.f, 0.f, shrinkPivotX, shrinkPivotY);
        shrinkAnimation.setStartOffset(150);
        shrinkAnimation.setDuration(250);

        // The true argument makes both steps share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(growAnimation);
        animationSet.addAnimation(shrinkAnimation);
        // The views are captured, so a show that replaces the fields before this animation ends
        // keeps its new popup.
        final RelativeLayout listContainer = this.listContainer;
        final RelativeLayout overlayLayout = this.overlayLayout;
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listContainer.removeAllViews();
                overlayLayout.removeAllViews();
                rootView.removeView(overlayLayout);
                // If show ran again during this animation, the field already points to the newer
                // overlay, so showing must stay true.
                if (BubblePopup.this.overlayLayout == overlayLayout) {
                    showing = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Only the list container is animated; the overlay stays in place until it is removed at
        // the end.
        listContainer.startAnimation(animationSet);
    }

    public void show(View view, RecyclerView.Adapter adapter)
    {
        // The old popup keeps animating on its own views while the new views are built below.
        if (showing) {
            dismiss();
        }

        // Locate the anchor view within the root view
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        // Converts the anchor's rect into rootView coordinates; the anchor must be a descendant of
        // rootView or this call throws IllegalArgumentException.
        rootView.offsetDescendantRectToMyCoords(view, rect);
        anchorX = rect.left;
        anchorY = rect.top;
        anchorWidth = view.getWidth();
        anchorHeight = view.getHeight();

        showing = true;

        // Create an overlay layer
        Context context = activity;
        overlayLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setBackgroundColor(context.getResources().getColor(2131100554));
        overlayLayout.setFocusable(true);
        overlayLayout.setClickable(true);
        // The overlay takes taps outside the bubble, which onClick turns into a dismissal.
        overlayLayout.setOnClickListener(this);
        rootView.addView(overlayLayout, layoutParams);

        // Height of the list, limited to the space below the anchor view
        double dynamicHeight = adapter.getItemCount() * (int)context.getResources().getDimension(2131165470)
                + (int)context.getResources().getDimension(2131165469);
        // Example: getItemCount() of 5 times a 48 px dimension plus a 16 px dimension gives 256. With a root
        // height of 800, a listTop of 600 and 8 dp at 16 px, the space left is 184, so the height
        // is 184.
        float rootHeight = rootView.getHeight();
        float listTop = anchorY + anchorHeight;
        // The item count is read once here, so items added later do not enlarge the popup; the 8
        // dp keep a margin above rootView's bottom edge.
        int height = (int)Math.min(dynamicHeight, rootHeight - (AppUtils.dpToPx(context, 8) + listTop));

        listContainer = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        // The container's top sits on the anchor's bottom edge, the same listTop used for the
        // height.
        listContainer.setY(anchorY + anchorHeight);
        overlayLayout.addView(listContainer, layoutParams);

        bubbleLayout = (BubbleLayout)(LayoutInflater.from(context).inflate(2131558808, null));
        RecyclerView list = bubbleLayout.findViewById(2131362929);
        list.setLayoutManager(new LinearLayoutManager(context, 1, false));
        list.setNestedScrollingEnabled(false);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Apply bubble arrow offset
        float width = anchorX + anchorWidth / 2;
        BubbleLayout bubble = bubbleLayout;
        // Take the arrow and border insets out of the padding before moving the arrow
        int paddingLeft = bubble.getPaddingLeft();
        int paddingRight = bubble.getPaddingRight();
        int paddingTop = bubble.getPaddingTop();
        int paddingBottom = bubble.getPaddingBottom();
        float horizontalInset = bubble.c;
        float verticalInset = bubble.e;
        // The arrow direction's ordinal picks the side: 0 and 4 the left, 1 and 5 the right, 2, 6
        // and 8 the top, 3, 7 and 9 the bottom; other ordinals leave padding as is.
        switch (bubble.getArrowDirection().ordinal()) {
            case 4:
            case 0:
                paddingLeft = (int) (paddingLeft - horizontalInset);
                break;
            case 5:
            case 1:
                paddingRight = (int) (paddingRight - horizontalInset);
                break;
            case 6:
            case 8:
            case 2:
                paddingTop = (int) (paddingTop - verticalInset);
                break;
            case 7:
            case 9:
            case 3:
                paddingBottom = (int) (paddingBottom - verticalInset);
                break;
            default:
                break;
        }
        float borderInset = bubble.h;
        // The border inset comes off all four sides, and only when it is positive.
        if (borderInset > 0.0f) {
            paddingLeft = (int) (paddingLeft - borderInset);
            paddingRight = (int) (paddingRight - borderInset);
            paddingTop = (int) (paddingTop - borderInset);
            paddingBottom = (int) (paddingBottom - borderInset);
        }
        // Example: ordinal 0, left padding 30, horizontal inset 12 and border inset 2 give a left
        // padding of 16.
        bubble.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        bubble.f = width;
        bubble.a();
        // Add to the list container
        listContainer.addView(bubbleLayout, layoutParams);

        bubbleLayout.setFocusable(true);
        bubbleLayout.setClickable(true);
        // Being clickable, the bubble stops taps from reaching the overlay, and onClick ignores
        // them, so the popup stays open.
        bubbleLayout.setOnClickListener(this);

        // Show animation
        float align_half_anchor_width = anchorX + anchorWidth / 2;
        float bottom_list = anchorY + anchorHeight;
        // Grows from zero around the same bottom-centre pivot that dismiss uses, over one second.
        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, align_half_anchor_width, bottom_list);
        animation.setInterpolator(new DampedOscillationInterpolator());
        animation.setStartOffset(0);
        animation.setDuration(1000);
        listContainer.startAnimation(animation);
    }

    @Override
    public void onClick(View v)
    {
        if (v == overlayLayout) {
            // click on the background overlay
            dismiss();
        }
    }
}
