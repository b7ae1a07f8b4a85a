package callbacks

import com.zendanex.msgcommons.entity.Destination2

/** Taps on the stadiums of the details screen's static map preview do nothing. */
object MapLayerCallback : (Destination2) -> Unit {
    override fun invoke(destination: Destination2) {
    }
}
