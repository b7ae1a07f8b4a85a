package app.mapstyle

import Ch.f_2
import Ch.s_2
import app.http.Cancellable
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigEntity

interface MapStyleConfigService {
    /**
     * lang and version fill the path placeholders; the response is the list of layer configs.
     */
    @f_2("config/{lang}/android/stylefile/layer/config/{version}")
    fun fetchConfigs(
        @s_2("lang") language: String,
        @s_2("version") version: String
    ): Cancellable<List<MapStyleConfigEntity>>
}
