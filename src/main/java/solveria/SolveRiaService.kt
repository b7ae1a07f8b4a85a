package solveria

import com.zendanex.itraffic.solveria.entities.MetroStation
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SolveRiaService {

    /** The metro stations with their lines, names in the given language. */
    @GET("metro/{lang}/android/stations")
    fun getStations(@Path("lang") lang: String): Call<List<MetroStation>>
}
