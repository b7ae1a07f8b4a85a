package app.twentyfour

import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory

/** What the 24/7 category grid does with a tapped category. */
class TwentyFourCategoryCallbacks(val onCategoryClick: (TwentyFourCategory) -> Unit)
