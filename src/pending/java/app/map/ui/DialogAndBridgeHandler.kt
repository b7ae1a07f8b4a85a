package app.map.ui

import android.util.Log
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.perf.FirebasePerfRegistrar
import com.zendanex.itraffic.ui.activities.SearchResultsActivity2

/**
 * One object serves several callbacks; each method casts target to the type it needs and throws if
 * it is another type.
 */
class DialogAndBridgeHandler(val target: Any) : MaterialDialog.SingleButtonCallback, k7.e_2, x4.f_2 {

    override fun apply(s: Any?): Any? {
        val xEvent = s as g8.s_2
        return run {
            target as V3.a_2
            val s: String = g8.t_2.b.c(xEvent)
            Log.d("EventGDTLogger", "Session Event Type: ${xEvent.a.name}")
            s.toByteArray(Charsets.UTF_8)
        }
    }

    /**
     * The dialog button always closes the search results screen.
     */
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        (target as SearchResultsActivity2).finish()
    }

    override fun d(v: k7.v_2): Any? {
        return FirebasePerfRegistrar.b(target as k7.u_2, v)
    }

}
