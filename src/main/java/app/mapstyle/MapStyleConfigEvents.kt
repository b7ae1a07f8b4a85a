package app.mapstyle

import android.content.Context
import app.persistence.DescriptorStore
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigEntity

/** Posted sticky when MapStyleConfigRepository first holds configs. */
class MapStyleConfigAvailableEvent

/** Posted when MapStyleConfigRepository saves configs over earlier ones. */
class MapStyleConfigUpdatedEvent

/** Keeps the fetched style configs as JSON in the default shared preferences. */
class MapStyleConfigPersistor(context: Context, beanClass: Class<MapStyleConfigEntity>) :
    DescriptorStore<MapStyleConfigEntity>(context, beanClass) {
    override fun getKey(): String = "map_style_configs"
}
