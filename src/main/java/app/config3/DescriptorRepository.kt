/*
 * Holds the app-wide map settings, contribute, cycling and stadium descriptors, each loaded on
 * first request and then kept for the process. Every loader prefers the value in its persisted
 * store from sources. Otherwise it parses a bundled raw JSON resource. The map settings,
 * contribute and stadium loaders pick an Arabic variant when the first application locale, or the
 * first system locale if no app locale is set, has a language starting with "ar". Once a field is
 * set its loader never rereads the store. The fetch tasks assign contributeDescriptor and
 * remoteMapSettings directly.
 */
package app.config3

import androidx.core.app.LocaleManagerCompat
import com.google.gson.Gson
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.config.ContributeDescriptor
import com.zendanex.itraffic.config.descriptors.CyclingDescriptor
import com.zendanex.itraffic.config.descriptors.StadiumDescriptor
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor

object DescriptorRepository {

  /**
   * Built when the object is first touched, so the application context must already be available
   * then.
   */
  @JvmField
  val sources: DescriptorSources = DescriptorSources(
    appContext = ConsumerItrafficApp.getContext()
  )

  /**
   * Reading this or the other lateinit fields directly before a loader or fetch task assigns them
   * throws UninitializedPropertyAccessException.
   */
  lateinit var mapSettingsDescriptor: MapSettingsDescriptor
  @JvmField
  var remoteMapSettings: MapSettingsDescriptor? = null
  lateinit var contributeDescriptor: ContributeDescriptor
  lateinit var cyclingDescriptor: CyclingDescriptor
  lateinit var stadiumDescriptor: StadiumDescriptor

  @JvmStatic
  fun loadMapSettingsDescriptor(): MapSettingsDescriptor {
    if (!::mapSettingsDescriptor.isInitialized) {
      var value: MapSettingsDescriptor? = null
      if (sources.mapSettingsSource.get() != null) {
        value = sources.mapSettingsSource.get()
      }
      if (value == null) {
        // local map settings
        val applicationContext = ConsumerItrafficApp.getContext()
        val locales = LocaleManagerCompat.getApplicationLocales(applicationContext)
        // The first locale may be null. The safe calls below then fall through to the default
        // resource.
        val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(applicationContext)[0]

        // For example "ar" selects map_settings_descriptor_ar, while "en" or a null locale selects
        // map_settings_descriptor.
        val rawResource = if (locale?.language?.startsWith("ar", ignoreCase = true) == true) {
          rawResource(R.raw.map_settings_descriptor_ar)
        } else {
          rawResource(R.raw.map_settings_descriptor)
        }
        value = Gson().fromJson(rawResource, MapSettingsDescriptor::class.java)
      }
      mapSettingsDescriptor = value
    }
    return mapSettingsDescriptor
  }

  @JvmStatic
  fun loadContributeDescriptor(): ContributeDescriptor {
    if (!::contributeDescriptor.isInitialized) {
      var value: ContributeDescriptor? = null
      if (sources.contributeSource.get() != null) {
        value = sources.contributeSource.get()
      }
      // Same fallback as the map settings loader, using the contribute resources.
      if (value == null) {
        // local contribute descriptor
        val applicationContext = ConsumerItrafficApp.getContext()
        val locales = LocaleManagerCompat.getApplicationLocales(applicationContext)
        val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(applicationContext)[0]

        val rawResource = if (locale?.language?.startsWith("ar", ignoreCase = true) == true) {
          rawResource(R.raw.contribute_descriptor_ar)
        } else {
          rawResource(R.raw.contribute_descriptor)
        }
        value = Gson().fromJson(rawResource, ContributeDescriptor::class.java)
      }
      contributeDescriptor = value
    }
    return contributeDescriptor
  }

  @JvmStatic
  fun loadStadiumDescriptor(): StadiumDescriptor {
    if (!::stadiumDescriptor.isInitialized) {
      // A null store value falls through to the locale-chosen bundled stadium JSON.
      var value = if (sources.stadiumSource.get() != null) sources.stadiumSource.get() else null
      if (value == null) {
        // local stadium descriptor
        val localValue = Gson()
        val applicationContext = ConsumerItrafficApp.getContext()
        val locales = LocaleManagerCompat.getApplicationLocales(applicationContext)
        val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(applicationContext)[0]

        val rawResource = rawResource(
          if (locale?.language?.startsWith("ar", ignoreCase = true) == true) R.raw.stadium_descriptor_ar
          else R.raw.stadium_descriptor
        )
        value = localValue.fromJson(rawResource, StadiumDescriptor::class.java)
      }
      stadiumDescriptor = value
    }
    return stadiumDescriptor
  }

  /** The stadium descriptor, loaded on first use (see loadStadiumDescriptor). */
  @JvmName("stadiumDescriptorLoaded")
  fun getStadiumDescriptor(): StadiumDescriptor = loadStadiumDescriptor()

  @JvmStatic
  fun loadCyclingDescriptor(): CyclingDescriptor {
    if (!::cyclingDescriptor.isInitialized) {
      // local cycling descriptor
      cyclingDescriptor = (if (sources.cyclingSource.get() != null) {
        sources.cyclingSource.get()
      } else null) ?: CyclingDescriptor(
        rawResource(R.raw.cycling_descriptor)
      )
    }
    return cyclingDescriptor
  }

  @JvmStatic
  fun rawResource(id: Int): String {
    // use closes the reader, and with it the resource stream, even if reading throws.
    return ConsumerItrafficApp.getContext().resources.openRawResource(id).bufferedReader().use { bufferedReader -> bufferedReader.readText() }
  }

}
