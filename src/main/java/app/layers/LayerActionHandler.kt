/*
 * Serves two screens through one untyped two-argument callback, chosen by kind. For the layers
 * sheet it logs the toggle, merges the new state into the layer map saved as JSON under
 * MAP_LAYERS, and posts it to the shared view model. For the number dialog it validates the typed
 * limit and sends an edit request. Every caller must pass the argument types its kind casts to.
 */
package app.layers

import com.zendanex.itraffic.R

import app.map.analytics.MapSymbolAnalytics
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.zendanex.itraffic.reportpoi.data.PoiEditingTypesLookup
import com.zendanex.itraffic.reportpoi.data.ReportableSeldaBexEdit
import android.widget.EditText
import di.Services
import net.norderel.RequestDispatcher
import ralrelix.NumberInputDialog

// kind 0: a map layer was switched in the settings sheet; otherwise a speed limit was entered in the number dialog
class LayerActionHandler(val kind: Int, val target: Any) : Function2<Any?, Any?, Unit>  {
	override fun invoke(p1: Any?, p2: Any?) {
		when(kind) {
			0 -> {

			val layerId = p1 as Int
			val isActive = p2 as Boolean

			MapSymbolAnalytics.logEvent("maps.map_layer_status_changed", mapOf("map_analytics_layer_id" to layerId, "new_status" to isActive))


			val json = Gson().toJson(HashMap<Int, Boolean>())
			// Starts from an empty map when nothing is saved yet.
			val layersStatusJson = PreferencesHolder.preferences.getString("MAP_LAYERS", json)
			val layersStatus: HashMap<Int, Boolean> = Gson().fromJson(layersStatusJson, LayerStatusTypeToken().type)
			// Read-modify-write keeps other layers' states: saved {1:true} with layer 2 turned off
			// becomes {1:true,2:false}.
			layersStatus[layerId] = isActive
			val updatedLayersStatusJson = Gson().toJson(layersStatus)
			val editor = PreferencesHolder.preferences.edit()
			editor.putString("MAP_LAYERS", updatedLayersStatusJson)
			editor.apply()
			(this.target as MapSettingsLayersSheet).viewModel.layerStatusLiveData.value = LayerStatus(layerId, isActive)
		}
			else -> {
				val mDialog = p1 as MaterialDialog
				val lookup = p2 as PoiEditingTypesLookup?
				with (this.target as NumberInputDialog)  {
				val context = activity
				val listener = this@with.listener

				// With no listener, nothing is sent.
				listener?.let {
					val dialogView = this.dialog.customView!!;
					val editNumber = dialogView.findViewById<EditText>(R.id.editNumber)!!;
					val number: Int

					try {
						number = Integer.parseInt(editNumber.text.toString());
					} catch (e: Exception) {
						editNumber.error = context.getString(R.string.number_error)
						// Leaves the dialog open with the error shown.
						return
					}

					// Accepts 21 to 120 inclusive; 20 and 121 are both rejected.
					if (number <= 20 || number >= 121) {
						editNumber.error = context.getString(R.string.number_bounds_error)
					} else {

						val reportable = ReportableSeldaBexEdit(it.id, number)
						Services.service
						val call = RequestDispatcher.dispatch { Services.reportService.editSeldaBex(reportable) }

						val observer = this@with.observorBlock

						call.observe(context, observer)
					}
				}
				}
			}
		}
	}
}
