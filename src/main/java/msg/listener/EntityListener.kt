package msg.listener

import com.zendanex.msgcommons.entity.Destination

/** What a list of saved places reports: the place picked, and a label given to a place. */
interface EntityListener {
    fun onEntitySelected(entity: Destination)

    fun onEntityLabelSet(entity: Destination, label: String?)
}
