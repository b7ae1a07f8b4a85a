package microapps

import com.zendanex.itraffic.config.microapps.SupportedMicroApp
import java.io.Serializable

/**
 * One entry of the main map's micro-app sheet: which app it opens, its icon and name, whether it is
 * marked new, and the app's own parameters ([extras]).
 */
data class MicroAppItem(
    val id: Int,
    val name: String,
    val app: SupportedMicroApp,
    val imageUrl: String,
    val isNew: Boolean,
    val extras: Map<String, String>,
) : Serializable
