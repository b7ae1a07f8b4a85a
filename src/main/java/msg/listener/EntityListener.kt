package msg.listener

import com.zendanex.msgcommons.entity.Destination2

/** What a list of saved places reports: the place picked, and a label given to a place. */
interface EntityListener {
    fun onEntitySelected(entity: Destination2)

    fun onEntityLabelSet(entity: Destination2, label: String?)
}
