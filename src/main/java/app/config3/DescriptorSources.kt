/*
 * Builds one persisted store per descriptor kind from the given context, each bound to the class
 * it holds. DescriptorRepository reads these stores before falling back to bundled resources. The
 * fetch tasks write downloaded descriptors into them.
 */
package app.config3

import android.content.Context
import com.zendanex.itraffic.config.ContributeDescriptor
import com.zendanex.itraffic.config.descriptors.CyclingDescriptor
import com.zendanex.itraffic.config.descriptors.StadiumDescriptor
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor

class DescriptorSources(appContext: Context) {

  val mapSettingsSource: MapSettingsDescriptorStore
  /**
   * Holds MapSettingsDescriptor like mapSettingsSource but is a different store class, and only
   * the navigation fetch writes it.
   */
  val remoteMapSettingsSource: NavigationMapSettingsDescriptorStore
  val contributeSource: ContributeDescriptorStore
  val stadiumSource: StadiumDescriptorStore
  val cyclingSource: CyclingDescriptorStore

  init {
    this.mapSettingsSource = MapSettingsDescriptorStore(appContext, MapSettingsDescriptor::class.java)
    this.remoteMapSettingsSource = NavigationMapSettingsDescriptorStore(appContext, MapSettingsDescriptor::class.java)
    this.contributeSource = ContributeDescriptorStore(appContext, ContributeDescriptor::class.java)
    this.stadiumSource = StadiumDescriptorStore(appContext, StadiumDescriptor::class.java)
    this.cyclingSource = CyclingDescriptorStore(appContext, CyclingDescriptor::class.java)
  }

}
