/*
 * Retrofit endpoint that fetches the HLS zoom mapping configuration as one entity.
 */
package hls

import com.zendanex.itraffic.msgmaps.hls.entities.HlsZoomMappingConfigEntity
import retrofit2.Call
import retrofit2.http.GET

interface HlsZoomConfigService {

    @GET("traffic/hls/zoom/config")
    fun getHlsZoomConfig(): Call<HlsZoomMappingConfigEntity>

}
