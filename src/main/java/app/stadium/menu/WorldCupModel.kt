/*
 * Loads a stadium's model or its suggested gate routes for the location held in LocationHolder.
 * The blocking Retrofit call runs in a GlobalScope coroutine, and the result goes to a callback on
 * the main dispatcher. The private fetchers throw on HTTP errors, while the public wrappers catch
 * every exception and pass null. Callers therefore see null alike for a missing location, a server
 * error or a network failure.
 */
package app.stadium.menu

import app.callbacks2.ErrorBody
import app.network.api.RetrofitServiceHolder
import app.stadium.model.GateRoute
import app.stadium.model.StadiumModel
import com.google.gson.Gson
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.worldcup.data.EntityMappers
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.msgcommons.exceptions.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationHolder

class WorldCupModel {
  private val api = RetrofitServiceHolder(WorldCupApi::class.java)

  val programs = mutableSetOf<Any>()


  private fun fetchSuggestedGateRoutes(stadiumId: Int, parkingType: ParkingType): List<GateRoute>? {
    // Without a stored location no request is made and the result is null.
    val location = LocationHolder.location ?: return null
    // As an expression without else this when must cover every ParkingType, so a new constant
    // stops compilation until it is mapped here.
    val type = when (parkingType) {
      ParkingType.SPECTATOR -> "spectator"
      ParkingType.HOSPITALITY -> "hospitality"
      ParkingType.MEDIA -> "media"
    }
    val response = api.getService().getGateRoutes(NavigationUtils.getArabicOrEnglishCode(), stadiumId,
      location.latitude, location.longitude, type).execute()
    if (!response.isSuccessful) {
      val errorCode = response.code()
      try { Gson().fromJson(response.errorBody()!!.string(), ErrorBody::class.java) } catch (e: Exception) { }
      throw ServerException(errorCode)
    }
    // The possibly null body goes to mapAllNullable; a null result stays null through the safe
    // call, otherwise toList returns it as a List.
    return EntityMappers.gateRouteMapper.mapAllNullable(response.body())?.toList()
  }

  private fun fetchStadiumModel(stadiumId: Int): StadiumModel? {
    val location = LocationHolder.location ?: return null
    val response = api.getService().getStadiumModel(
      NavigationUtils.getArabicOrEnglishCode(),
      stadiumId,
      latitude = location.latitude, longitude = location.longitude).execute()
    if (!response.isSuccessful) {
      val errorCode = response.code()
      try { Gson().fromJson(response.errorBody()!!.string(), ErrorBody::class.java) } catch (e: Exception) { }
      throw ServerException(errorCode)
    }
    // Unlike the routes call, this requires a body on success; a null one throws and the wrapper
    // reports null.
    return EntityMappers.stadiumModelMapper.convert(response.body()!!)
  }



  fun getSuggestedGateRoutes(stadiumId: Int, parkingType: ParkingType, callback: (routes: List<GateRoute>?) -> Unit) {
    // The fetch runs on Dispatchers.Default, GlobalScope's default, and only the callback switches
    // to Main.
    GlobalScope.launch {
      val routes = try {
        fetchSuggestedGateRoutes(stadiumId, parkingType)
      } catch (e: Exception) { null }

      withContext(Dispatchers.Main) {
        callback(routes)
      }
    }
  }

  fun retrieveStadiumModel(stadiumId: Int, callback: (model: StadiumModel?) -> Unit) {
    GlobalScope.launch {
      val model = try {
        fetchStadiumModel(stadiumId)
      } catch (e: Exception) { null }

      withContext(Dispatchers.Main) {
        callback(model)
      }
    }
  }
}
