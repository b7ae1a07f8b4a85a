/*
 * Wraps a list of TwentyFourCategory values in one data class.
 */
package twentyfour

import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory

data class TwentyFourContainer (
    val twentyFourCategories: List<TwentyFourCategory>
)
