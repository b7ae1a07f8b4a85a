/*
 * Holds map settings state shared between the activity and the settings sheet.
 */
package app.layers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor

class MapSettingsViewModel : ViewModel() {
    val mapTypeLiveData = MutableLiveData<Int>()
    val layerStatusLiveData = MutableLiveData<LayerStatus>()
    /**
     * Must be assigned before the sheet reads it.
     */
    lateinit var mapSettingsDescriptor: MapSettingsDescriptor
}
