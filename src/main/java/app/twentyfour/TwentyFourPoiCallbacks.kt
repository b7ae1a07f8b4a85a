package app.twentyfour

import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi

/** What the 24/7 place lists do when a place, or its details button, is tapped. */
class TwentyFourPoiCallbacks(
    val onPoiClick: (TwentyFourPoi) -> Unit,
    val onPoiDetailsClick: (TwentyFourPoi) -> Unit
)
