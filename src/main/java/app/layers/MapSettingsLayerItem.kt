/*
 * Row model for one map layer; only active changes after creation.
 */
package app.layers

class MapSettingsLayerItem(
	val layerId: Int,
	val title: String,
	val imagePlaceholder: Int?,
	val image: String?,
	var active: Boolean)
