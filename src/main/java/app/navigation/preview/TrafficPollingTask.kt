/*
 * Polls traffic for the current route every 60 seconds. Each run builds an MlsTrafficRequest from
 * trafficInput, stores the TrafficResponse list as the line drawer's trafficPoints, and posts a
 * TrafficLineUpdater to the main thread to redraw. Both trafficInput and weakFragment must be set
 * before the first run, and a result is dropped if the drawer has already been collected.
 */
package app.navigation.preview

import android.os.Handler
import android.os.Looper
import app.navigation.eta.MlsTrafficRequest
import app.navigation.eta.TrafficResponse
import model.ChangeSet
import scheduler.ServerOperationTask
import com.zendanex.msgcommons.operation.Operation
import com.zendanex.msgnavigationservices.entity.MlsTrafficInput
import java.lang.ref.WeakReference

class TrafficPollingTask : ServerOperationTask<ChangeSet>() {
    internal var trafficInput: MlsTrafficInput? = null
    internal var weakFragment: WeakReference<NavigationLineDrawer>? = null

    override fun getIntervalMillis(): Long = 60_000

    override fun createOperation(): Operation {
        return MlsTrafficRequest(this.trafficInput!!)
    }

    override fun handleResult(result: ChangeSet) {
        (result as TrafficResponse).let {
            weakFragment!!.get()?.apply {
                trafficPoints = it.trafficList
                Handler(Looper.getMainLooper())
                    .post(TrafficLineUpdater(this))
            }
        }
    }
}
