/*
 * Gathers companion-level helpers used across the app: it builds ViewModels through reflection,
 * builds REST URLs, filters flag keys, decodes an Event from a binary stream, and refreshes the
 * automatic-alert geofences. The refresh reads a time range from ConfigRepository and picks a
 * number from the app or system locale. It then calls GeofenceApi synchronously. On success it
 * posts a change event on the default EventBus and stores the body as JSON in default shared
 * preferences. Every failure in the refresh comes back as false rather than an exception, and
 * because execute() blocks, callers run it off the main thread.
 */
package app.events.parsers

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import app.callbacks2.ErrorBody
import app.network.api.RetrofitServiceHolder
import okio.BufferedSource
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.exceptions.ServerException
import app.config2.ConfigRepository
import app.util2.MapUtils
import events.GeofenceForAutomaticAlertEntityChanged
import flags.FlagValue
import api.GeofenceApi
import geometry.FloatPair
import androidx.core.app.LocaleManagerCompat
import app.logging.AppLogger
import androidx.preference.PreferenceManager
import app.telemetry.TextJoiner

class GeofenceUpdater {


  companion object {

    @JvmStatic
    fun unitPair(): FloatPair = FloatPair(1.0f, 1.0f)

    @JvmStatic
    fun <T : ViewModel> newViewModelInstance(modelClass: Class<out T>): T = try {
      modelClass.getDeclaredConstructor().newInstance()
    } catch (e: NoSuchMethodException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    }

    @JvmStatic
    fun buildUrl(i: Int?, endpoint: String): String {
      val s = TextJoiner.appendPath(
        app.network.api.ServerUrls.baseUrl() + "trafficserver/rest", endpoint)
      if (i == null) return s
      return "$s&w=$i"
    }

    // Keys whose flag is neither enabled nor locked and that match the predicate
    @JvmStatic
    fun filterKeys(
      flags: Map<String, FlagValue?>,
      predicate: (String) -> Boolean
    ): ArrayList<String> {
      // The first pass copies matches into a LinkedHashMap, so the returned keys keep the input
      // map's iteration order.
      val remaining = LinkedHashMap<String, FlagValue?>()
      for (entry in flags.entries) {
        val value = entry.value
        if (!value?.enabled!! && !value.locked) remaining[entry.key] = value
      }
      val result = ArrayList<String>()
      for (key in remaining.keys) {
        if (predicate(key)) result.add(key)
      }
      return result
    }

    @JvmStatic
    fun readEvent(reader: BufferedSource): Event {
      // Fields are read in a fixed order with no tags, so this sequence must match the writer
      // exactly; reading one field out of place shifts every later one.
      val event = Event()
      event.setId(reader.readInt())
      event.name = MapUtils.readString(reader)
      event.description = MapUtils.readString(reader)
      // The 32-bit seconds value is made unsigned before widening, so stored bits 0xFFFFFFFF give
      // 4294967295 seconds rather than -1, and × 1000 turns that into milliseconds.
      val u = reader.readInt().toUInt()
      event.startTimestampMillis = u.toLong() * 1000
      val endSeconds = reader.readInt().toUInt()
      event.endTimestampMillis = endSeconds.toLong() * 1000
      event.category = reader.readInt()
      event.imageUrl = MapUtils.readString(reader)
      event.url = MapUtils.readString(reader)
      event.creatorName = MapUtils.readString(reader)
      event.venueName = MapUtils.readString(reader)
      event.locationDescription = MapUtils.readString(reader)
      event.phoneNumber = MapUtils.readString(reader)
      event.location = GeoPoint(MapUtils.readScaledCoordinate(reader, 6), MapUtils.readScaledCoordinate(reader, 6))
      // Any non-zero byte marks the event expired.
      event.isExpired = reader.readByte() != 0.toByte()
      return event
    }

    @JvmStatic
    fun updateAutomaticGeofences(): Boolean {
      AppLogger.log(
        false,
        "automaticGeofences",
        "automaticGeofencesLog",
        "auto alert updateAutomaticGeoFences()"
      )
      // One try wraps the whole call, so network errors, a missing body and ServerException all
      // end as false.
      return try {
        AppLogger.log(
          false,
          "automaticGeofences",
          "automaticGeofencesLog",
          "auto alert callServer"
        )
        val geofenceApi = RetrofitServiceHolder<GeofenceApi>().apply {
          serviceClass = GeofenceApi::class.java
        }.getService()
        val configEntity = ConfigRepository.instance.get()
        // The value falls back to 120 minutes when the repository returns no config.
        val automaticGeofencesTimeRangeRequestedFromServerMinutes: Int =
          configEntity?.automaticGeofencesTimeRangeRequestedFromServerMinutes ?: 120
        val context = ConsumerItrafficApp.getContext()
        val applicationLocales = AppCompatDelegate.getApplicationLocales()
        // Fall back to the system locale when no application locale is set
        val locale =
          if (!applicationLocales.isEmpty()) applicationLocales[0]
          else LocaleManagerCompat.getSystemLocales(context)[0]

        val language = locale?.language
        // Only the language code is checked: "ar" or anything starting with it yields 2, while any
        // other language or a null locale yields 1.
        val position = if (language?.startsWith("ar", ignoreCase = true) == true) 2 else 1

        val response = geofenceApi.getAutomaticGeofences(
          automaticGeofencesTimeRangeRequestedFromServerMinutes,
          position
        ).execute()

        if (response.isSuccessful) {
          // A successful response is expected to carry a body; a null one throws here and the
          // outer catch returns false.
          val body = response.body()!!
          AppLogger.log(
            false,
            "automaticGeofences",
            "automaticGeofencesLog",
            "auto alert ALL automaticAlertGeoFences = $body"
          )
          EventBus.getDefault().post(GeofenceForAutomaticAlertEntityChanged())
          // Gson turns the body back into JSON under GEOFENCES_FOR_AUTOMATIC_ALERTS, and edit with
          // no arguments applies the change asynchronously rather than committing it.
          PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit {
            putString("GEOFENCES_FOR_AUTOMATIC_ALERTS", Gson().toJson(body))
          }
          true
        } else {
          // A non-2xx status becomes a ServerException carrying the HTTP code, which the outer
          // catch turns into false.
          val code = response.code()
          try {
            Gson().fromJson(response.errorBody()!!.string(), ErrorBody::class.java)
          } catch (e: Exception) {
          }
          throw ServerException(code)
        }
      } catch (e: Exception) {
        false
      }
    }
  }
}
