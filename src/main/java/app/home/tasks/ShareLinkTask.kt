/*
 * Opens global search on the home fragment using the text carried by an incoming share link.
 */
package app.home.tasks

import appevents.IncomingShareLinkEvent
import app.share.SearchTarget
import com.zendanex.itraffic.modules.home.fragments.HomeFragment

class ShareLinkTask(private val fragment: HomeFragment, private val event: IncomingShareLinkEvent) : Runnable
{
    override fun run()
    {
        // The cast throws unless the result is a SearchTermTarget.
        val target = event.result as SearchTarget.SearchTermTarget
        fragment.openGlobalSearch(target.searchText)
    }
}
