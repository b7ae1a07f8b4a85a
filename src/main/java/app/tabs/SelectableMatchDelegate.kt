/*
 * Item delegate for view type 2 that draws a selectable match card from a ContentItem, whose item
 * holds both the match and a selected flag. Binding fills the card's texts and flags and attaches
 * a ToggleSelectionListener to cellBody. It then applies the item's current selection, so a
 * recycled holder shows this item's state. The selection is stored on the item, not on the holder,
 * so it survives scrolling and rebinding.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.databinding2.CardInfoBinding
import listing.ListItem
import delegates.ItemDelegate
import util.formatTime
import util.getFlagResource
import util.mapFlag

class SelectableMatchDelegate : ItemDelegate() {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardInfoBinding.inflate(inflater)
        return SelectableMatchViewHolder(binding)
    }

    override fun bindViewHolder(item: ListItem, holder: ViewHolder) {
        (item as ContentItem).let { contentItem ->
            (holder as SelectableMatchViewHolder).let {
                // contentItem.item pairs the match with its selected flag; item.item is the match
                // itself.
                val match = contentItem.item.item
                it.binding.run {
                    primaryText.text = match.id.toString()
                    // A null from mapFlag clears the group image with resource 0.
                    match.groupName.mapFlag().let { flag ->
                        if (flag != null) {
                            groupImage.setImageResource(flag)
                        } else {
                            groupImage.setImageResource(0)
                        }
                    }

                    titleText.text = match.firstTeamShortName
                    badgeText.text = match.secondTeamShortName

                    // setFlagImage falls back to flag_none when the acronym is null or has no
                    // entry in the flag table.
                    SelectableMatchViewHolder.setFlagImage(team1Image, match.firstTeamAcronym)
                    val code = match.secondTeamAcronym
                    SelectableMatchViewHolder.setFlagImage(team2Image, code)
                    // This second call sets team2Image again, so the image from getFlagResource is
                    // the one the second team shows.
                    team2Image.setImageResource(code.getFlagResource())
                    placeTimeText.text = ConsumerItrafficApp.context.getString(R.string.general_info_place_time, match.time.formatTime(), match.stadiumName)

                    // The listener is attached to cellBody, not the root, so only taps on the card
                    // body toggle the selection.
                    cellBody.setOnClickListener(ToggleSelectionListener(contentItem, it))
                }
                // Selection is applied on every bind from the item's flag, which matches what
                // ToggleSelectionListener draws on a tap.
                it.setSelected(contentItem.item.selected)
            }
        }
    }

    override fun getItemViewType() = 2
}
