/*
 * Binds scheduled matches into CardInfoBinding cards. Unlike MatchListAdapter, the place and time
 * line here also carries a short date. Every view the card uses is set again on each bind: the
 * click listener, the group flag, the id, the date, time and stadium line, both team flags and
 * both short names.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.databinding2.CardInfoBinding
import app.personalization.Match
import util.currentLocale
import util.formatTime
import util.mapFlag
import util.setFlag
import java.text.SimpleDateFormat

class ScheduledMatchAdapter(val items: List<Match>, private val onSelected: (Match) -> Unit) : Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardInfoBinding.inflate(inflater)
        return ScheduledMatchViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as ScheduledMatchViewHolder).let {
            val match = items[position]
            it.binding.run {
                // A fresh MatchClickListener on each bind makes a tap report the match at this
                // position, not one from the holder's earlier use.
                root.setOnClickListener(MatchClickListener(onSelected, match))
                // Resource 0 clears the group image when mapFlag finds no drawable for the group
                // name.
                match.groupName.mapFlag().let { flag ->
                    if (flag == null) {
                        groupImage.setImageResource(0)
                    } else {
                        groupImage.setImageResource(flag)
                    }
                }
                // toString makes the id show as text instead of being read as a string resource
                // id.
                primaryText.text = match.id.toString()
                // Format arguments in order: a short date from the "MMM d" pattern in the current
                // locale (in English, for example, "Jun 5"), then the time from formatTime, then
                // the stadium name.
                placeTimeText.text = ConsumerItrafficApp.context.getString(
                    R.string.schedule_info_format,
                    SimpleDateFormat("MMM d", currentLocale()).format(match.time),
                    match.time.formatTime(),
                    match.stadiumName)
                team1Image.setFlag(match.firstTeamAcronym)
                team2Image.setFlag(match.secondTeamAcronym)
                titleText.text = match.firstTeamShortName
                badgeText.text = match.secondTeamShortName
            }
        }
    }

    class ScheduledMatchViewHolder(val binding: CardInfoBinding) : ViewHolder(binding.root)
}
