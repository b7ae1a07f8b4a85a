package app.notification;

/**
 * Listener interface for swipe dismiss gestures.
 */
public interface OnSwipeDismissListener {
    
    /**
     * Called when a swipe-to-dismiss gesture is detected.
     * Typically called when the user swipes up on a card.
     */
    void onSwipedAway();
}
