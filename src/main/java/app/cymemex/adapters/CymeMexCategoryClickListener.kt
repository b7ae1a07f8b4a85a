package app.cymemex.adapters

import android.widget.ImageView
import com.zendanex.itraffic.entity.CymeMexCategory

/** Told when a crowd-report category is tapped; view is the category's icon. */
interface CymeMexCategoryClickListener {
    fun onCategoryClick(category: CymeMexCategory, view: ImageView)
}
