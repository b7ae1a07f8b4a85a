/*
 * Builds one TeamMatchesFragment page per team, with the list padded for looping, and hands each
 * fragment its team under the "matches" argument key.
 */
package app.tabs

import com.zendanex.itraffic.R

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.personalization.FullTeamWithMatches
import app.personalization.ui.TeamMatchesFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import util.CoordinateListFactory

/**
 * teamsWithMatches must not be empty, since last() and first() throw NoSuchElementException when
 * the adapter is built; teams A, B, C give pages C, A, B, C, A.
 */
class TeamMatchesPagerAdapter(
    host: FragmentActivity,
    teamsWithMatches: List<FullTeamWithMatches>
) : FragmentStateAdapter(host) {

    // One extra page at each end of the real pages.
    val teamMatches: List<FullTeamWithMatches> =
        CoordinateListFactory.listOf(teamsWithMatches.last()) + teamsWithMatches +
            CoordinateListFactory.listOf(teamsWithMatches.first())

    override fun getItemCount(): Int = teamMatches.size

    override fun createFragment(position: Int): Fragment {
        val matches = teamMatches[position]
        val fragment: Fragment = TeamMatchesFragment()
        val bundle = Bundle()
        // Passing the team through arguments rather than a constructor lets the system recreate
        // the fragment with the same data; this needs FullTeamWithMatches to be Serializable.
        bundle.putSerializable("matches", matches)
        fragment.arguments = bundle
        return fragment
    }
}
