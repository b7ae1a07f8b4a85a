package app.builtins

import app.builtins.k_2
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns : k_2(LockBasedStorageManager("DefaultBuiltIns")) {
    init {
        c(false)
    }

    companion object {
        /**
         * Built on first access, then shared by all callers.
         */
        val defaultInstance: Lazy<DefaultBuiltIns> = lazy { DefaultBuiltIns() }
    }
}
