package selnotia

import Ch.f_2
import Ch.s_2
import Ch.t_2
import com.zendanex.itraffic.dralelia.data.DraleLiaEntity
import com.zendanex.itraffic.dralelia.data.DraleLiaSummaryEntity
import zh.b_2

/**
 * Callers here run these calls with execute(), which blocks the calling thread.
 */
interface DraleLiaApi {

    @f_2("pois/{lang}/android/special_pois/v2")
    fun fetchSpecialPois(
            @s_2("lang") lang: String
    ): b_2<List<DraleLiaSummaryEntity>>

    /**
     * The repository always passes false for sendStadiums and sends the current position.
     */
    @f_2("pois/{lang}/android/special_poi/{id}/model")
    fun fetchDraleLia(
            @s_2("lang") lang: String,
            @s_2("id") id: Int,
            @t_2("latitude") latitude: Double,
            @t_2("longitude") longitude: Double,
            @t_2("sendStadiums") sendStadiums: Boolean
    ): b_2<DraleLiaEntity>
}
