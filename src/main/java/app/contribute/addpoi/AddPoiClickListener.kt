/*
 * Handles the add-POI submit click. It reads two name fields from the activity's binding, the
 * resolver's current location and the sub-module id. When both names are empty it shows a message
 * dialog and stops. Otherwise it sends an AddPoiRequest through Services.service and lets the
 * dialog's observer handle the reply.
 */
package app.contribute.addpoi

import android.view.View
import app.databinding2.LoginFormBinding
import com.zendanex.itraffic.R
import com.zendanex.itraffic.modules.contribute.addPoi.AddPoiActivity
import com.zendanex.itraffic.reportpoi.data.ReportableLocation
import com.zendanex.itraffic.reportpoi.data.ReportableName
import com.zendanex.itraffic.reportpoi.data.ReportableNewPoi
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import di.AddPoiRequest
import di.Services
import ralrelix.AddRalreLixDialog

class AddPoiClickListener(private val activity: AddPoiActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val reportDialog = AddRalreLixDialog(activity)

        val id: Int = activity.contributeSubModuleDescriptor.id

        val destinationType: DestinationType = DestinationType.DROPPED
        val point: GeoPoint = activity.resolver.location.toGeoPoint()

        // The two text fields of this binding carry the English and Arabic names; binding must be
        // non-null and a LoginFormBinding, or these casts throw.
        val englishPoiName: String = (activity.binding!! as LoginFormBinding).emailField.text.toString()
        val arabicPoiName: String = (activity.binding!! as LoginFormBinding).passwordField.text.toString()

        val location = ReportableLocation(point.latitude, point.longitude)

        // isEmpty only checks length, so a name made of spaces passes this check.
        if(englishPoiName.isEmpty() && arabicPoiName.isEmpty()) {
            val message = activity.getString(R.string.error_add_poi_name_empty)
            reportDialog.showMessageDialog(message)
            return
        }

        // When only one name is given, it is used for both languages
        var name = ReportableName(englishPoiName, arabicPoiName)
        if(englishPoiName.isNotEmpty() && arabicPoiName.isEmpty())
            name = ReportableName(englishPoiName, englishPoiName)
        else if(englishPoiName.isEmpty() && arabicPoiName.isNotEmpty())
            name = ReportableName(arabicPoiName, arabicPoiName)

        // For example, English "Park" with Arabic empty sends ReportableName("Park", "Park").
        val reportableNewPoi = ReportableNewPoi(name, location, id)
        val addPoiRequest = AddPoiRequest(reportableNewPoi)
        // The activity is the lifecycle owner, so the observation is bound to the screen's
        // lifecycle.
        Services.service.send(addPoiRequest).observe(activity, reportDialog.observorBlock)
    }
}
