/*
 * Lets a NotificationAnimator receive swipes on a card view; the fling handling reads that
 * animator's stateHolder to report a dismiss.
 */
package app.notification;

import com.zendanex.itraffic.navigationnotification.newui.SwippeableCardView;

public final class SwipeCardGestureListener extends SwipeGestureListener {
    public final NotificationAnimator owner;

    public SwipeCardGestureListener(final NotificationAnimator owner, final SwippeableCardView swippeableCardView) {
        super(swippeableCardView);
        this.owner = owner;
    }
}
