/*
 * Tournament stages, from the group stage through the final.
 */
package com.zendanex.itraffic.personalization.constants

import androidx.annotation.Keep

@Keep
enum class Stage{
    GROUP, ROUND_OF_16, QUARTER_FINAL, SEMI_FINAL, THIRD_PLACE, FINAL;
}
