/*
 * Forwards a click on a link row to the adapter's onLinkClick with the link the row was bound to.
 */
package app.tabs

import android.view.View
import com.zendanex.itraffic.personalization.data.SocialMediaLink

/**
 * Click listener for social media links
 */
class SocialMediaLinkClickListener(
    private val adapter: SocialMediaLinkAdapter,
    private val link: SocialMediaLink
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onLinkClick(link)
    }
}
