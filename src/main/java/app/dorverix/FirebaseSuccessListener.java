package app.dorverix;

import com.zendanex.itraffic.utils.BookmarkDialogManager.DeleteCallback;

/**
 * The delete listener of a bookmark dialog; target is the bottom menu presenter that asked.
 */
public final class FirebaseSuccessListener implements DeleteCallback {

    public final Object target;

    public FirebaseSuccessListener(Object target) {
        this.target = target;
    }
}
