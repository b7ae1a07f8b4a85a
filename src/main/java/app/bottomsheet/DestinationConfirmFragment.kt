/*
 * Lets the user confirm a destination's pin on a map before sending a report. When the map signals
 * it has loaded, the fragment reads the Destination passed in the hosting activity's intent,
 * stores it, makes its coordinates the selected location and moves the camera there. Choosing a
 * location then opens a confirmation dialog whose buttons go to ReportPoiDialogListener. The
 * dialog fields are public and are replaced or dismissed by other classes, and onLocationSelected
 * reads destination, so it must run after onMapLoaded has set it.
 */
package app.bottomsheet

import android.view.WindowManager
import androidx.core.app.LocaleManagerCompat
import app.map.MapPayload
import app.map.model2.MapLoadedEvent
import app.navigation.utils.MapLanguages
import app.navigation3.ReportPoiDialogListener
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import geocode.LocationGeocoder
import geocode.ReverseGeocoder
import locationpicker.LocationSelectorFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DestinationConfirmFragment : LocationSelectorFragment(MapLanguages.getCurrentLanguage()) {

    lateinit var confirmationDialog: MaterialDialog
    lateinit var progressDialog: MaterialDialog

    lateinit var destination: Destination

    /**
     * Picks the geocoder's naming language from the first app-specific locale if one is set,
     * otherwise from the first system locale; a language code starting with "ar", case ignored
     * (e.g. "ar" from ar-SA), gives an Arabic-name geocoder, and a null locale gives false.
     */
    override fun createPresenter(): ReverseGeocoder {
        val context = ConsumerItrafficApp.getContext()
        val locales =
            LocaleManagerCompat.getApplicationLocales(context)
        val nameLocale =
            if (!locales.isEmpty)
                locales[0]
            else
                LocaleManagerCompat.getSystemLocales(context)[0]
        val isArabic =
            nameLocale?.language?.startsWith("ar", true) ?: false
        return LocationGeocoder(isArabic)

    }

    override fun onMapReady() {
    }

    /**
     * EventBus delivers this on the main thread; if the activity, its extras or the "destination"
     * extra is absent, the value is null and the cast to the non-null Destination throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        val extras = activity?.intent?.extras
        val destination = extras?.getSerializable("destination")
        this.destination = destination as Destination
        selectedLocation = LatLng(
            destination.location.latitude,
            this.destination.location.longitude
        )

        val mapFragment = mapFragment
        // Centres the camera on the selected pin at zoom level 14.25.
        mapFragment.applyCameraUpdate(
            MapPayload.LatLngPayload(
                selectedLocation!!,
                14.25
            ),
            null
        )
    }

    /**
     * The location argument is not read; the dialog text uses the stored destination's localized
     * name, and autoDismiss closes the dialog after any button.
     */
    override fun onLocationSelected(location: LatLng?) {
        val alertDialogBuilder = MaterialDialog.Builder(
            requireContext()
        )
        alertDialogBuilder.title(R.string.confirmation)
        alertDialogBuilder.content(resources.getString(R.string.checkPin, destination.localizedName))
        alertDialogBuilder.positiveText(R.string.send)
        alertDialogBuilder.negativeText(R.string.cancel)
        alertDialogBuilder.canceledOnTouchOutside(false)
        alertDialogBuilder.autoDismiss(true)
        alertDialogBuilder.onAny(ReportPoiDialogListener(this))
        confirmationDialog =
            alertDialogBuilder.build()
        confirmationDialog.getActionButton(DialogAction.NEGATIVE)
            .setAllCapsCompat(false)
        confirmationDialog.getActionButton(DialogAction.POSITIVE).setAllCapsCompat(false)
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when the dialog opens.
        confirmationDialog.window!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        confirmationDialog.show()
    }
}
