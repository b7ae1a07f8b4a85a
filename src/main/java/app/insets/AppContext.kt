package app.insets

import android.content.Context
import com.zendanex.msgproxyserver.configuration.entity.Configuration

/**
 * Process-wide holder of the main screen's context and of the server configuration whose refresh
 * rates and congestion colours the sync tasks and map layers read. Callers lock on the instance
 * when they replace [context].
 */
class AppContext private constructor() {

    var context: Context? = null

    val configuration = Configuration()

    companion object {
        private val INSTANCE = AppContext()

        @JvmStatic
        fun getInstance(): AppContext = INSTANCE
    }
}
