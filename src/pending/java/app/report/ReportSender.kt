/*
 * Wraps one delegate object and uses it in three different roles. It sets message text on a data
 * binding, runs as a Play services success continuation, and configures a writer that serializes
 * an object to a string. The constructor chosen decides what delegate holds, and each method casts
 * delegate to the type it needs. So only the methods matching that constructor work, and the
 * others throw ClassCastException.
 */
package app.report

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.node.V_2
import androidx.databinding.DataBindingUtil
import app.R
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.p_2
import databinding.CrashViewBinding
import java.io.IOException
import java.io.StringWriter
import view.MessageView

class ReportSender(@JvmField val delegate: Any?) :
    MessageView,
    SuccessContinuation<Any?, Void?> {

    constructor() : this(t6.n_2())
    /**
     * Inflates the crash view into contentVG, attached to it, and keeps the binding as delegate,
     * which setMessage then relies on.
     */
    constructor(contentVG: ViewGroup) : this(
        DataBindingUtil.inflate<CrashViewBinding>(
            LayoutInflater.from(contentVG.getContext()),
            R.layout.crash_view,
            contentVG,
            true,
            null
        )
    )

    /**
     * Null settings only log a warning. Both paths return an already completed Task with a null
     * result, so a chain that follows goes on either way.
     */
    override fun then(o: Any?): Task<Void?> {
        val cur = o as com.google.firebase.crashlytics.internal.settings.c_2?
        return if (cur == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            Tasks.forResult(null)
        } else {
            val sessions = delegate as V_2
            p_2.a(sessions.b as p_2)

            val controller: p_2 = sessions.b as p_2
            controller.m.f(null, controller.e.a)
            controller.q.d(null)
            Tasks.forResult(null)
        }
    }

    override fun setMessage(s: String) {
        (delegate as CrashViewBinding).message.setText(s)
    }

    fun serialize(obj: Any?): String {
        val crashlyticsEvent = StringWriter()
        // An IOException is caught here, and whatever text was written before it is returned.
        try {
            with(delegate as B7.e_2) {
                val generator = B7.f_2(crashlyticsEvent, a, b, c, d)
                generator.h(obj)
                generator.j()
                generator.b.flush()
            }
        } catch (e: IOException) {
        }
        return crashlyticsEvent.toString()
    }
}
