package app.viewmodel

import android.app.Application
import app.config3.DescriptorRepository
import app.mvvm.BaseViewModel
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor

/**
 * The contribute screen's three lists, read from the contribute descriptor: events first, map
 * errors second, place types third.
 */
class ContributeViewModel(application: Application) : BaseViewModel<Any>(application) {

    fun firstItems(): List<ContributeSubModuleDescriptor> = DescriptorRepository.loadContributeDescriptor().events

    fun secondItems(): List<ContributeSubModuleDescriptor> = DescriptorRepository.loadContributeDescriptor().mapErrors

    fun thirdItems(): List<ContributeSubModuleDescriptor> = DescriptorRepository.loadContributeDescriptor().poiTypes
}
