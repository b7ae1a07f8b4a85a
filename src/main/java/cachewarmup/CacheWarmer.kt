package cachewarmup

import app.config2.ConfigRepository

/** Reads the stored main config into memory during the prefetch, so the first screens find it held. */
object CacheWarmer {

    fun warmUp() {
        ConfigRepository.instance.get()
    }
}
