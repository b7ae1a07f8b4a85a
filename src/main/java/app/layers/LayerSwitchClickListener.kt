/*
 * Copies the switch's new checked state into its item, then reports the layer id and state to the
 * adapter's handler.
 */
package app.layers

import android.view.View
import android.widget.Switch

class LayerSwitchClickListener(private val item: MapSettingsLayerItem, private val switchView: Switch, private val adapter: MapSettingsLayersAdapter) : View.OnClickListener {
	override fun onClick(view: View) {
		item.active = switchView.isChecked
		adapter.handler.invoke(item.layerId, item.active)
	}
}
