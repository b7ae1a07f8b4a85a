package app.address.util

import java.util.concurrent.atomic.AtomicReference

/** The address dialog waiting to be closed, if any; cleared once it is dismissed. */
object DialogManager {
    val pending = AtomicReference<DialogState?>()
}
