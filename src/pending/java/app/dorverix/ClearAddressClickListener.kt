/*
 * On click, clears the saved home or work address. It nulls the in-memory holder, removes the
 * stored key from shared preferences and posts the matching cleared event on the default EventBus.
 * It then dismisses the dialog, marks the presenter's menu dirty and asks the dismiss listener, if
 * one is set, to refresh.
 */
package app.dorverix

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.addresses.AlternateServices
import app.addresses.DefaultServices
import app.addresses.HomeAddressClearedEvent
import app.addresses.WorkAddressClearedEvent
import com.zendanex.itraffic.app.ConsumerItrafficApp
import org.greenrobot.eventbus.EventBus

class ClearAddressClickListener(
        val isHomeAddress: Boolean,
        val dialog: AlertDialog,
        val bottomMenuPresenter: BottomMenuPresenter
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (isHomeAddress) {
            DefaultServices.DEFAULT.data = null
            // Mode 0 is Context.MODE_PRIVATE. apply writes to disk asynchronously, so the removal
            // may reach disk after the event is posted.
            ConsumerItrafficApp.appContext.getSharedPreferences("home_work_address_pref_repo", 0).edit().remove("savedHomeAddressKey").apply()
            EventBus.getDefault().post(HomeAddressClearedEvent())
        } else {
            AlternateServices.ALTERNATE.data = null
            ConsumerItrafficApp.appContext.getSharedPreferences("home_work_address_pref_repo", 0).edit().remove("savedWorkAddressKey").apply()
            EventBus.getDefault().post(WorkAddressClearedEvent())
        }
        dialog.dismiss()
        bottomMenuPresenter.menuHolder.setDirty(true)
        val refreshable = bottomMenuPresenter.dismissListener
        if (refreshable != null) {
            refreshable.refresh()
        }
    }
}
