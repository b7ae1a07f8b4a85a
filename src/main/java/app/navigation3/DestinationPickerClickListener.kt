/*
 * Handles taps on the search panel's tab list and the confirm button of a dialog. Each method
 * casts target to the type it needs, so an instance works only for the callback that matches its
 * target. A tap does one of three things. It may build a current-location Destination and pass it
 * to the panel's callback. It may show a toast when no location is known. Or it may launch the
 * location selector activity through the panel's launcher.
 */
package app.navigation3

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.Toast
import app.search3.SearchTabsPanel
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendanex.itraffic.search.SearchLocationSelectorActivity
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.itraffic.utils.ConfirmCancelListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.location.LocationHolder
import java.util.Locale

// Row type 0 picks the current location as destination, row type 1 opens the location selector.
class DestinationPickerClickListener(val target: Any) : OnItemClickListener,
    MaterialDialog.SingleButtonCallback {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val panel = target as SearchTabsPanel
        // position indexes panel.tabs, so it must be a valid index into that list; the tab's type,
        // not its position, chooses the branch.
        val tabType = panel.tabs[position].type
        val fragment = panel.fragment
        // Types other than 0 and 1 fall through with no action.
        if (tabType != 0) {
            if (tabType == 1) {
                val launcher = panel.launcher
                val context = fragment.requireContext()
                // The selector is launched with no launch options.
                launcher.launch(Intent(context, SearchLocationSelectorActivity::class.java), null)
            }
        } else {
            val location = LocationHolder.currentLocation
            // When LocationHolder has no current location, no Destination is built and the user
            // gets a short toast instead.
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                val point = GeoPoint(latitude, longitude)
                val context = fragment.requireContext()
                val type = DestinationType.CURRENT_LOCATION
                // The same label is resolved once in Arabic and once in English
                val arabicLocale = Locale("ar")
                // Each lookup copies the current configuration before setting the locale. The
                // context's own configuration stays unchanged, and only the derived context uses
                // that language.
                val arabicConfiguration = Configuration(context.resources.configuration)
                arabicConfiguration.setLocale(arabicLocale)
                val arabicName =
                    context.createConfigurationContext(arabicConfiguration).resources.getString(2131951908)
                val englishLocale = Locale("en")
                val englishConfiguration = Configuration(context.resources.configuration)
                englishConfiguration.setLocale(englishLocale)
                val englishName =
                    context.createConfigurationContext(englishConfiguration).resources.getString(2131951908)
                // The Destination carries id -1 and type CURRENT_LOCATION, the current
                // coordinates, and the Arabic name before the English one.
                val destination = Destination(-1, type, 0, point, arabicName, englishName, false, null)
                panel.callback.onResultSelected(destination)
            } else {
                val context = fragment.requireContext()
                val message = panel.fragment.getString(2131952503)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * dialog and action are not checked, so any button that reaches this callback confirms.
     */
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        (target as ConfirmCancelListener).onConfirm()
    }
}
