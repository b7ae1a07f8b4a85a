package app.insets

import android.content.Context
import app.operations.ConfigurationResponseParser
import com.zendanex.itraffic.R
import com.zendanex.msgproxyserver.configuration.entity.Configuration
import okio.buffer
import okio.source

/**
 * Process-wide holder of the main screen's context and of the server configuration whose refresh
 * rates and congestion colours the sync tasks and map layers read. Callers lock on the instance
 * when they replace [context].
 */
class AppContext private constructor() {

    var context: Context? = null

    var configuration = Configuration()
        private set

    /**
     * The configuration the app holds until the server's first answer: the bundled default
     * (res/raw/configuration.bin, in the form of that answer, with time stamp 0 so that the first
     * answer brings every part), read by the answer's own parser.
     */
    fun loadBundledConfiguration(context: Context) {
        val parser = ConfigurationResponseParser()
        context.resources.openRawResource(R.raw.configuration).source().buffer().use { parser.createEngine(it) }
        configuration = parser.result.configurationUpdate.configuration
    }

    companion object {
        private val INSTANCE = AppContext()

        @JvmStatic
        fun getInstance(): AppContext = INSTANCE
    }
}
