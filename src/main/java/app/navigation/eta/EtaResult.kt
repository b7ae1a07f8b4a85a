/*
 * Holds the fields of one ETA reply; only etaList is non-nullable, so readers must handle null for
 * every other field.
 */
package app.navigation.eta

import com.zendanex.msgnavigationservices.entity.Eta
import model.ChangeSet

class EtaResult(
    val etaList: List<Eta>,
    val betterRouteAvailable: Boolean?,
    val betterRouteDifferenceMins: Int?,
    val mainMessage: String?,
    val subMessage: String?,
    val suggestionType: String?,
    val suggestionTypeExtraParams: String?
) : ChangeSet
