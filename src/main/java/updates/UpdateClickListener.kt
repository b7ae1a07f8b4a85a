/*
 * Routes a tap by kind. Kind 0 expects an UpdateItemDelegate and an Update, and passes the update
 * to the delegate's listener if one is set. Any other kind expects a RouteLabelBinder and a
 * CymeMexReport, shows a short toast, tells the weakly held view it is done, and casts a vote with
 * false; EventClickListener's matching branch votes true.
 */
package updates

import android.view.View
import android.widget.Toast
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.entity.Update
import com.zendanex.itraffic.utils.RouteLabelBinder
import com.zendanex.itraffic.app.ConsumerItrafficApp

class UpdateClickListener(val target: Any, val kind: Int, val payload: Any): View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                // A target or payload of another type throws ClassCastException.
                val delegate: UpdateItemDelegate = target as UpdateItemDelegate
                val update: Update = payload as Update
                delegate.listener?.onUpdateClick(update)
            }

            else -> {
                val delegate: RouteLabelBinder = target as RouteLabelBinder
                val report: CymeMexReport = payload as CymeMexReport

                val context = ConsumerItrafficApp.context
                val toast = Toast.makeText(context, context.getString(2131952868), Toast.LENGTH_SHORT)
                toast.show()

                val callback = delegate.viewRef.get()
                callback?.onDone()

                delegate.helper.castVote(report, false)
            }
        }
    }
}
