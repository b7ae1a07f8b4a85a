package app.home.tasks

import app.events.PayloadEvent
import app.share.SearchTarget
import com.zendanex.itraffic.modules.home.fragments.HomeFragment

class ShareLinkTask(private val fragment: HomeFragment, private val event: PayloadEvent) : Runnable
{
    override fun run()
    {
        // The payload must be a SearchTermTarget, or this cast throws.
        val target = event.payload as SearchTarget.SearchTermTarget
        fragment.openGlobalSearch(target.searchText)
    }
}
