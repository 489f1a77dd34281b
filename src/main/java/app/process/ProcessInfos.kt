/*
 * Builds Crashlytics process-detail records: one from values the caller gives, and a list of this
 * app's running processes as reported by ActivityManager.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessInfos {

    /**
     * Pid and importance default to 0, and the record is never marked as the default process.
     */
    fun createProcessDetails(
        name: String,
        pid: Int = 0,
        importance: Int = 0): ProcessDetails =
        ProcessDetails.builder().apply {
            setProcessName(name)
            setPid(pid)
            setImportance(importance)
            setDefaultProcess(false)
        }.build()

    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        // Processes are matched by the app's uid; without an ActivityManager the result is empty.
        val mainProcId = context.applicationInfo.uid
        val mainProcName = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningApps = (am?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { it.uid == mainProcId }
            .map {
                ProcessDetails.builder().apply {
                    setProcessName(it.processName ?: throw NullPointerException("Null processName"))
                    setPid(it.pid)
                    setImportance(it.importance)
                    // Only the process whose name equals the application's process name is flagged
                    // as default.
                    setDefaultProcess(it.processName == mainProcName)
                }.build()
            }
        return runningApps
    }
}
