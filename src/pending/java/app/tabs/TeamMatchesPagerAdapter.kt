package app.tabs

import com.zendanex.itraffic.R

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.personalization.FullTeamWithMatches
import app.personalization.ui.TeamMatchesFragment
import host.DialogHost
import pager.FragmentPageAdapter
import util.CoordinateListFactory

class TeamMatchesPagerAdapter(
    host: DialogHost,
    teamsWithMatches: List<FullTeamWithMatches>
) : FragmentPageAdapter(host) {

    // One extra page at each end of the real pages.
    val teamMatches: List<FullTeamWithMatches> =
        CoordinateListFactory.listOf(teamsWithMatches.R()) + teamsWithMatches +
            CoordinateListFactory.listOf(teamsWithMatches.H())

    /**
     * This is two more than the real count: 3 teams give 5 pages, with the real ones at 1..3.
     */
    override fun getItemCount(): Int = teamMatches.size

    override fun createFragment(position: Int): Fragment {
        val matches = teamMatches[position]
        val fragment: Fragment = TeamMatchesFragment()
        val bundle = Bundle()
        // Each page gets its entry under "matches", so FullTeamWithMatches must be Serializable.
        bundle.putSerializable("matches", matches)
        fragment.d0(bundle)
        return fragment
    }
}
