/*
 * Binds a list of matches into DetailCardBaseBinding cards. Each card shows the group flag, the
 * match id, the place and time, and both teams' flags and short names. Tapping a card goes through
 * MatchTapListener, which calls onSelected with that card's match.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.databinding2.DetailCardBaseBinding
import app.personalization.Match
import util.formatTime
import util.mapFlag
import util.setFlag

class MatchListAdapter(val matches: List<Match>, private val onSelected: (Match) -> Unit) : Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DetailCardBaseBinding.inflate(inflater)
        return MatchListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return matches.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as MatchListViewHolder).let {
            val match = matches[position]
            it.binding.run {
                // mapFlag gives a drawable id for the group name or null; on null, resource 0
                // clears the image so a recycled card drops the previous group's flag.
                match.groupName.mapFlag().let { flag ->
                    if (flag == null) {
                        groupImage.setImageResource(0)
                    } else {
                        groupImage.setImageResource(flag)
                    }
                }
                root.setOnClickListener(MatchTapListener(onSelected, match))
                // toString makes the id show as plain decimal text; setText with an Int would be
                // taken as a string resource id.
                title1.text = match.id.toString()
                // Uses the application-wide context for the format string, filling it with the
                // time from formatTime and then the stadium name.
                placeTimeText.text = ConsumerItrafficApp.context.getString(R.string.general_info_place_time, match.time.formatTime(), match.stadiumName)
                team1Image.setFlag(match.firstTeamAcronym)
                team2Image.setFlag(match.secondTeamAcronym)
                title2.text = match.firstTeamShortName
                subtitle2.text = match.secondTeamShortName
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the adapter.
     */
    class MatchListViewHolder(val binding: DetailCardBaseBinding) : ViewHolder(binding.root)
}
