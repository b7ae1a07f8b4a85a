package callbacks

import com.zendanex.msgcommons.entity.Destination

/** Taps on the stadiums of the details screen's static map preview do nothing. */
object MapLayerCallback : (Destination) -> Unit {
    override fun invoke(destination: Destination) {
    }
}
