/*
 * Shows social media links as rows with an icon and a title, both chosen from the link's type.
 * Each row's click goes through a SocialMediaLinkClickListener, which calls the adapter's
 * onLinkClick with that link. Icon and title are picked on every bind from the same type, so
 * adding a type means editing both mappings.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemIconTextBindingBase
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.data.SocialMediaLink
import com.zendanex.itraffic.personalization.data.SocialMediaLinkType

/**
 * RecyclerView adapter to display a list of social media links
 * Each row displays the icon and text representing the link destination
 */
class SocialMediaLinkAdapter(
    private val links: List<SocialMediaLink>,
    val onLinkClick: (SocialMediaLink) -> Unit
) : RecyclerView.Adapter<SocialMediaLinkAdapter.ViewHolder>() {

    override fun getItemCount(): Int = links.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemIconTextBindingBase =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_icon_text, null, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val link = links[position]

        // For example, TIKTOK maps to ic_tiktok. Any type not listed falls back to ic_web, the
        // same icon as WEBSITE.
        val iconResId = when (link.type) {
            SocialMediaLinkType.FACEBOOK -> R.drawable.ic_facebook
            SocialMediaLinkType.TWITTER -> R.drawable.ic_twitter
            SocialMediaLinkType.TIKTOK -> R.drawable.ic_tiktok
            SocialMediaLinkType.INSTAGRAM -> R.drawable.ic_instagram
            SocialMediaLinkType.WEBSITE -> R.drawable.ic_web
            else -> R.drawable.ic_web
        }

        // Unlisted types fall back to R.string.web, not website_text. So WEBSITE and unknown types
        // share an icon but show different titles.
        val titleResource = when (link.type) {
            SocialMediaLinkType.FACEBOOK -> R.string.facebook_page
            SocialMediaLinkType.INSTAGRAM -> R.string.instagram_page
            SocialMediaLinkType.TWITTER -> R.string.twitter_account
            SocialMediaLinkType.TIKTOK -> R.string.tiktok_account
            SocialMediaLinkType.WEBSITE -> R.string.website_text
            else -> R.string.web
        }

        with(holder) {
            binding.iconView.setImageResource(iconResId)
            binding.titleView.setText(titleResource)
            // The listener holds the adapter and reads onLinkClick from it at click time.
            binding.root.setOnClickListener(
                SocialMediaLinkClickListener(
                    this@SocialMediaLinkAdapter,
                    link
                )
            )
        }
    }

    inner class ViewHolder(val binding: ItemIconTextBindingBase) :
        RecyclerView.ViewHolder(binding.root)
}
