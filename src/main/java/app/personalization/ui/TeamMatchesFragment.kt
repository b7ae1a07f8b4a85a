/*
 * Builds a page of the followed-teams pager in code: a vertical RecyclerView of one team's
 * matches.
 */
package app.personalization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.personalization.FullTeamWithMatches
import app.tabs.MatchListAdapter

/**
 * One page of the followed-teams pager: the matches of the team passed under "matches".
 */
class TeamMatchesFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // A missing or null "matches" argument gives an empty list. requireArguments still throws
        // when the fragment has no arguments at all.
        val teamWithMatches = requireArguments().getSerializable("matches") as FullTeamWithMatches?
        list.adapter = MatchListAdapter(teamWithMatches?.matches ?: emptyList(), MatchTapHandler(2, this))
        return list
    }
}
