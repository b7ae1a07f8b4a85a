package app.dorverix;

import app.tasks.SuccessCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.W_2;
import com.zendanex.itraffic.utils.BookmarkDialogManager.DeleteCallback;

/**
 * The target must be a FirebaseMessaging and the result a W_2, or the casts throw
 * ClassCastException.
 */
public final class FirebaseSuccessListener implements DeleteCallback, SuccessCallback {

    public final Object target;

    public FirebaseSuccessListener(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging firebaseMessaging = ((FirebaseMessaging) target);
        W_2 destination = (W_2) result;
        if (firebaseMessaging.f.b() && destination.h.a() != null) {
            // g is read under the destination's own lock, and when it is set, f(0L) is skipped.
            synchronized (destination) {
                if (destination.g) {
                    return;
                }
            }
            destination.f(0L);
        }
    }
}
