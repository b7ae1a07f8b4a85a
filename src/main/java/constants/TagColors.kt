package constants

import com.zendanex.itraffic.R

/** Background colours the details screen's tag chips take in turn. */
object TagColors {
    val chipColors: List<Int> = listOf(
        R.color.tag_chip_1,
        R.color.tag_chip_2,
        R.color.tag_chip_3,
        R.color.tag_chip_4
    )
}
