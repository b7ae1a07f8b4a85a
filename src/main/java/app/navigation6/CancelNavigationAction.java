/*
 * Click handler for a car screen that reports to the shared Android Auto manager that navigation
 * ended, with cancel as the reason.
 */
package app.navigation6;

import androidauto.AndroidAutoManager;

import androidx.car.app.model.OnClickListener;

import com.zendanex.androidauto.data.NavigationEndedFromCarReason;

public final class CancelNavigationAction implements OnClickListener {

    @Override
    public final void onClick() {
        AndroidAutoManager androidAutoManager = AndroidAutoManager.INSTANCE;
        androidAutoManager.onNavigationEnded(NavigationEndedFromCarReason.CANCEL);
    }
}
