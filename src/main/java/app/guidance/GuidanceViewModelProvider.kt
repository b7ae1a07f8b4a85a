/*
 * A function object that, when invoked, builds a GuidanceViewModelFactory from the activity and
 * the extras of the given intent; the extras may be null.
 */
package app.guidance

import android.content.Intent
import com.zendanex.itraffic.guidance.GuidanceActivity
import guidance2.GuidanceViewModelFactory

class GuidanceViewModelProvider(private val activity: GuidanceActivity, private val intent: Intent) :
    () -> GuidanceViewModelFactory {
    override fun invoke(): GuidanceViewModelFactory {
        return GuidanceViewModelFactory(
            activity, intent.extras
        )
    }
}
