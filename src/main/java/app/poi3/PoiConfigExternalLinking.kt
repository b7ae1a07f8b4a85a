/*
 * Serializable pairing of an id with a link type, held as PoiConfig's optional external field.
 */
package app.poi3

import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigExternalLinkingType
import java.io.Serializable

data class PoiConfigExternalLinking(
    val id: Int,
    val type: PoiConfigExternalLinkingType
): Serializable
