/*
 * Wraps one target object and forwards calls to it, with the lock methods acting on a
 * ReentrantLock and the cache methods acting on a notification controller.
 */
package app.dialog

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock
import permissions.Lockable

class LockStorage : Lockable, SimpleLock {
    @JvmField
    val target: Any

    constructor(flags: Int) : super() {
        this.target = ReentrantLock()
    }

    constructor(controller: SeldaBexNotificationController) : super() {
        this.target = controller
    }

    override fun flushCache() {
        (target as SeldaBexNotificationController).showSoundPicker(true)
    }

    override fun clearCache() {
        (target as SeldaBexNotificationController).showPermissionDenied()
    }

    override fun reset() {
    }

    override fun lock() {
        (target as Lock).lock()
    }

    override fun unlock() {
        (target as Lock).unlock()
    }
}
