package app.personalization.ui

import app.personalization.FullTeamWithMatches
import app.tabs.PagerSyncListener
import app.tabs.TabPagerAdapter
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment

/**
 * Posted once the personalization tab's team pager has its adapter: gives the dot pager the teams,
 * puts it on page 0 and links both pagers, the flag following the selected team.
 */
class TeamDotPagerSync(
    private val fragment: PersonalizationMainFragment,
    private val teams: List<FullTeamWithMatches>,
    private val kind: Int
) : Runnable {

    override fun run() {
        val binding = fragment.binding
        binding.teamsForDotIndicatorPager.adapter = TabPagerAdapter(fragment.requireActivity(), teams)
        binding.dotsIndicator.pager?.removeOnPageChangeListener()
        binding.teamsForDotIndicatorPager.setCurrentItem(0, false)
        // View state saving is off, so a restored position cannot override page 0.
        binding.teamsForDotIndicatorPager.isSaveEnabled = false
        binding.dotsIndicator.setViewPager2(binding.teamsForDotIndicatorPager)

        val settingsStore = PagerSyncListener(
            binding.teamsPager,
            binding.teamsForDotIndicatorPager,
            MapFlags(kind, fragment)
        )
        // Kept on the fragment so the next data can unregister it from the team pager.
        fragment.settingsStore = settingsStore
        binding.teamsPager.registerOnPageChangeCallback(settingsStore)
    }
}
