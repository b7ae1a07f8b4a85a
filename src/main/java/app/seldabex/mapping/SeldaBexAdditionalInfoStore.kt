package app.seldabex.mapping

import app.cache.SharedPrefsListCache
import app.camera.timesignature.SeldaBexParams
import app.persistence.DescriptorStore
import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexAdditionalInfoEntity

/**
 * The additional camera info the server sent (angles, tolerance, road ids, sound, displayed limit,
 * type), kept in preferences and read back as [SeldaBexParams].
 */
class SeldaBexAdditionalInfoStore private constructor() :
    SharedPrefsListCache<SeldaBexAdditionalInfoEntity, SeldaBexParams>(
        Any(),
        Any(),
        object : DescriptorStore<SeldaBexAdditionalInfoEntity>(SeldaBexAdditionalInfoEntity::class.java) {
            override fun getKey(): String = "speed_camera_additional_info"
        },
        SeldaBexEntityMapper()
    ) {

    /** The stored info, or null when none was saved yet. */
    fun get(): List<SeldaBexParams>? = getItems()

    companion object {
        @JvmStatic
        val instance: SeldaBexAdditionalInfoStore by lazy { SeldaBexAdditionalInfoStore() }
    }
}
