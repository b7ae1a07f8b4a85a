package app.crashlytics.rollout

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.t_2

object ProcessInfoProvider {

    /**
     * Builds the process details for the given process; it is never marked as the default process.
     *
     * @param processName Process name.
     * @param pid Process id.
     * @param importance Android process importance value.
     * @return The per-process info model.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0
    ): t_2 {
        val builder = t_2.a_2()
        builder.a = processName
        builder.b = pid
        builder.c = importance
        builder.d = false
        // mark name, pid and importance as set
        builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
        return builder.a()
    }

    /**
     * Returns the list of processes that belong to the same UID as the current process.
     */
    fun getProcessesForCurrentUid(context: Context): List<t_2> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A missing ActivityManager or a null process list gives an empty result, and null entries
        // are dropped.
        val processes = am?.runningAppProcesses.orEmpty().filterNotNull()
        return processes
            .filter { it.uid == uid }
            .map { info ->
                val builder = t_2.a_2()
                // One entry without a name throws, which aborts the whole list rather than
                // skipping that entry.
                val processName = info.processName
                    ?: throw NullPointerException("Null processName")
                builder.a = processName
                builder.b = info.pid
                builder.c = info.importance
                // Only the entry whose name equals the application's process name is flagged as
                // the default process.
                builder.d = processName == currentProcessName
                // mark name, pid, importance and default flag as set
                builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
                builder.a()
            }
    }

    /**
     * Returns the process details of the current process if present in the UID process list,
     * or a synthesized current-process entry as a best-effort fallback.
     */
    fun getCurrentProcess(context: Context): CrashlyticsReport.e_2.d_2.a_2.c_2 {
        val myPid = Process.myPid()
        // If the own pid is not among the listed processes, a fresh entry is built with importance
        // 0 and the default flag false.
        return getProcessesForCurrentUid(context).firstOrNull { it.b() == myPid }
            ?: createProcessInfo(
                processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Process.myProcessName()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName() ?: ""
                } else {
                    ""
                },
                pid = myPid,
                importance = 0
            )
    }
}
