package app.homework.lifecycle

import com.zendanex.itraffic.homeworkaddress.view.AddressSetupOption
import com.zendanex.itraffic.search.SearchAddressFragment

/**
 * Hands the option picked on the address setup cards to the screen showing them. Kind 1: target is
 * a SearchAddressFragment.
 */
class AddressSetupController(private val kind: Int, private val target: Any) : (AddressSetupOption) -> Unit {
    override fun invoke(option: AddressSetupOption) {
        when (kind) {
            1 -> (target as SearchAddressFragment).onAddressSetupOptionSelected(option)
        }
    }
}
