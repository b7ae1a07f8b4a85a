package app.personalization.ui

import app.flags.FlagResources
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import java.util.Locale

/**
 * Page change of the personalization tab's looping team pager: the flag shows the team of the
 * selected page. Page 1 is the first team; the end copies (0 and last) stand for the last and
 * first team.
 */
class MapFlags(private val kind: Int, private val fragment: PersonalizationMainFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val teams = fragment.personalizationData?.teamMatches
        if (teams.isNullOrEmpty()) return
        val index = ((position - 1) % teams.size + teams.size) % teams.size
        val resourceId = teams[index].team.name?.let {
            FlagResources.flagImages[it.uppercase(Locale.ENGLISH)]
        } ?: R.drawable.ic_generic_flag
        fragment.binding.teamFlagImage.setImageResource(resourceId)
    }
}
