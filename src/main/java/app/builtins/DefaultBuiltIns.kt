/*
 * Supplies a KotlinBuiltIns whose built-ins module is created during construction, with one shared
 * instance built on first access.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns : KotlinBuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {
    init {
        createBuiltInsModule(false)
    }

    companion object {
        val defaultInstance: Lazy<DefaultBuiltIns> = lazy { DefaultBuiltIns() }
    }
}
