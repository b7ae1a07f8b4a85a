/*
 * Geocoder callback that stores a non-null address on the controller, then shows the controller's
 * current address in the subtitle.
 */
package com.zendanex.itraffic.ui.utils

import com.zendanex.msgcommons.entity.LatLng

class AddressUpdateHandler(
    val owner: MapEditorController
) : (String?, LatLng) -> Unit {
    override fun invoke(addr: String?, at: LatLng) {
        if (addr != null) {
            owner.address = addr
        }
        val c = owner.binder
        c.subtitleText.text = owner.address
    }
}
