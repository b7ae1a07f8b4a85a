package ralrelix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.zendanex.itraffic.homeworkaddress.view.AddressSetupOptions
import com.zendanex.itraffic.search.SearchAddressFragment

/**
 * The address setup cards in the form the compose runtime calls a composable lambda in: with the
 * composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun addressSetupContent(fragment: SearchAddressFragment): (Composer, Int) -> Unit {
    val content: @Composable () -> Unit = { AddressSetupOptions(fragment) }
    return content as (Composer, Int) -> Unit
}
